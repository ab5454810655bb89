/*
 * Registers a client receiver for the open-listings packet. The receiver decodes a count-prefixed
 * list of listings, rebuilds each Pokémon from a properties string, and opens the GTS screen with
 * them.
 */
package com.valredor

import com.cobblemon.mod.common.api.pokemon.PokemonProperties
import com.valredor.gui.listings.GtsScreen
import com.valredor.net.OpenListingsPacket
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.fabricmc.fabric.api.networking.v1.PacketSender
import net.minecraft.class_2540
import net.minecraft.class_310
import net.minecraft.class_634

@Environment(EnvType.CLIENT)
class CobbleGtsClient : ClientModInitializer {
	override fun onInitializeClient() {
		ClientPlayNetworking.registerGlobalReceiver(OpenListingsPacket.OPEN_ID) { client: class_310, handler: class_634, buf: class_2540, respSender: PacketSender ->
			val numListings = buf.readInt()
			val listings = mutableListOf<ClientListing>()

			// Each record is read field by field in a fixed order that must match the sender's
			// writes. A count of zero yields an empty list, and the screen still opens.
			for (i in 0 until numListings) {
				val listingId = buf.method_10790()
				val sellerId = buf.method_10790()
				val sellerName = buf.method_19772()
				val price = buf.readInt()
				val currency = buf.method_19772()
				val currencyName = buf.method_19772()
				val expiresAt = buf.readLong()
				val pokemonJson = buf.method_19772()

				listings.add(
					ClientListing(
						listingId,
						sellerId,
						sellerName,
						price,
						currency,
						currencyName,
						expiresAt,
						PokemonProperties.parse(pokemonJson).create()
					)
				)
			}

			// Decoding runs on the receiving thread; only the screen change goes to the client
			// thread. GtsScreen gets the UUID from client.field_1724, or null if that field is
			// null.
			client.execute {
				// Open new screen
				client.method_1507(GtsScreen(listings, client.field_1724?.method_5667()))
			}
		}
	}
}
