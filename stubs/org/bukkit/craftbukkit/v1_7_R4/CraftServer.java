// Stand-in for CraftBukkit on Minecraft 1.7.10.
package org.bukkit.craftbukkit.v1_7_R4;

public class CraftServer extends org.bukkit.Server {
	public CraftServer() {
		super("1.7.10");
	}
}
