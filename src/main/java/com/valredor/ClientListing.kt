/*
 * Holds one listing as decoded on the client: its ids, seller, price and currency, expiry time,
 * and the rebuilt Pokémon.
 */
package com.valredor

import com.cobblemon.mod.common.pokemon.Pokemon
import java.util.UUID
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

@Environment(EnvType.CLIENT)
data class ClientListing(val id: UUID, val sellerId: UUID, val sellerName: String, val price: Int, val currency: String, val currencyName: String?, val expiresAt: Long, val pokemon: Pokemon)
