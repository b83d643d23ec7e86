// Stand-in for Minecraft's RenderType: how and with which texture geometry is drawn.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {
}
