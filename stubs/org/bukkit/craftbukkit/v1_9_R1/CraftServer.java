// Stand-in for CraftBukkit on Minecraft 1.9.2.
package org.bukkit.craftbukkit.v1_9_R1;

public class CraftServer extends org.bukkit.Server {
	public CraftServer() {
		super("1.9.2");
	}
}
