// Stand-in for Minecraft 1.10.2's Packet.
package net.minecraft.server.v1_10_R1;

public interface Packet {
}
