// Stand-in for CraftBukkit on Minecraft 1.10.2.
package org.bukkit.craftbukkit.v1_10_R1;

public class CraftServer extends org.bukkit.Server {
	public CraftServer() {
		super("1.10.2");
	}
}
