// Stand-in for Minecraft's ServerAddress: a host and a port.
package net.minecraft.client.multiplayer.resolver;

public record ServerAddress(String host, int port) {
	private static final int DEFAULT_PORT = 25565;

	/** Reads "host" or "host:port"; a missing or unreadable port is the default. */
	public static ServerAddress parseString(String address) {
		int colon = address.lastIndexOf(':');
		if (colon > 0) {
			try {
				return new ServerAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
			} catch (NumberFormatException e) {
				return new ServerAddress(address.substring(0, colon), DEFAULT_PORT);
			}
		}
		return new ServerAddress(address, DEFAULT_PORT);
	}

	@Override
	public String toString() {
		return host + ":" + port;
	}
}
