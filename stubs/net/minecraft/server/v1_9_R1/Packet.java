// Stand-in for Minecraft 1.9.2's Packet.
package net.minecraft.server.v1_9_R1;

public interface Packet {
}
