// Stand-in for Fabric API's packet sender, handed to receivers; the mod answers through the networking classes instead.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
