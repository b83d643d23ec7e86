// Stand-in for Minecraft's SoundSource: the volume sliders a sound plays under.
package net.minecraft.sounds;

public enum SoundSource {
	MASTER("master"), RECORDS("record"), NEUTRAL("neutral"), AMBIENT("ambient"), UI("ui");

	private final String name;

	SoundSource(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
