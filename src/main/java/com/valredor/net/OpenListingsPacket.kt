/*
 * Sends a player the server's active listings in one packet on the OPEN_ID channel, and registers
 * a receiver on the ID channel that reads one string from each request and ignores it.
 * sendOpenPacket gets the shared ListingsData state through the player's server, tells the player
 * the listing total, then writes a count followed by one record per listing.
 */
package com.valredor.net

import com.cobblemon.mod.common.api.pokemon.PokemonPropertyExtractor
import com.valredor.ListingsData
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_7923
import net.minecraft.server.MinecraftServer

object OpenListingsPacket {
    val ID: class_2960  = class_2960("cobble-gts", "gts_listings")
    val OPEN_ID: class_2960 = class_2960("cobble-gts", "open_gts_listings")

    fun register() {

        // reads the request payload and discards it
        ServerPlayNetworking.registerGlobalReceiver(ID) {
            _, _, _, buf, _ ->
                buf.method_19772()
        }
    }
    fun sendOpenPacket(player: class_3222) {
        // If the player's world has no server, the method returns without sending anything.
        val server: MinecraftServer = player.method_37908().method_8503() ?: return
        val listingsData: ListingsData = ListingsData.getServerState(server)
        val buf = PacketByteBufs.create()
        val allListings = listingsData.activeListings
        player.method_43496(class_2561.method_43470("Total listings: ${allListings.size}"))
        // The count comes first so the reader knows how many records follow, and the field order
        // below must match the order the receiver reads them.
        buf.writeInt(allListings.size)
        for (listing in allListings) {
            buf.method_10797(listing.id)
            buf.method_10797(listing.sellerId)
            buf.method_10814(listing.sellerName)
            buf.writeInt(listing.price)
            buf.method_10814(listing.currency)
            // display name of the currency item, or the raw id if it is not a registered item
            val currencyDisplayName = class_7923.field_41178.method_17966(class_2960(listing.currency))
                .map { item -> item.method_7848().string }
                .orElse(listing.currency)
            buf.method_10814(currencyDisplayName)
            buf.writeLong(listing.expiresAt)

            // The Pokémon is sent as one string of all its properties, separated by spaces.
            buf.method_10814(listing.pokemon.createPokemonProperties(PokemonPropertyExtractor.ALL).asString(" "))

        }
        ServerPlayNetworking.send(player, OPEN_ID, buf)

    }
}
