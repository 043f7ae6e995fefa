// Stand-in for CraftBukkit on Minecraft 1.8.8.
package org.bukkit.craftbukkit.v1_8_R3;

public class CraftServer extends org.bukkit.Server {
	public CraftServer() {
		super("1.8.8");
	}
}
