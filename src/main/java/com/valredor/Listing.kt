/*
 * Holds one market listing (a seller, a price in a named currency, creation and expiry times, and
 * the Pokemon on offer) and converts it to and from a class_2487 tree. toNbt writes each scalar
 * under a fixed key and nests the Pokemon's own saved data under "pokemon". fromNbt reads those
 * same keys back, so the two methods must change together.
 */
package com.valredor

import com.cobblemon.mod.common.pokemon.Pokemon
import java.util.UUID
import net.minecraft.class_2487

data class Listing(
    val id: UUID,
    val sellerId: UUID,
    val sellerName: String,
    val price: Int,
    val currency: String,
    val createdAt: Long,
    val expiresAt: Long,
    val pokemon: Pokemon
) {
    fun toNbt(): class_2487 {
        val nbt = class_2487()
        nbt.method_25927("id", id)
        nbt.method_25927("sellerId", sellerId)
        nbt.method_10582("sellerName", sellerName)
        nbt.method_10569("price", price)
        nbt.method_10582("currency", currency)
        nbt.method_10544("createdAt", createdAt)
        nbt.method_10544("expiresAt", expiresAt)

        val pokemonNbt = class_2487()

        // The Pokemon writes itself into a fresh child compound rather than the listing's root,
        // which keeps its keys from clashing with id, price and the other listing fields.
        pokemon.saveToNBT(pokemonNbt)

        nbt.method_10566("pokemon", pokemonNbt)

        return nbt
    }

    companion object {
        fun fromNbt(nbt: class_2487): Listing {

            val pokemon = Pokemon()

            val pokemonNbt = nbt.method_10562("pokemon")
            
            pokemon.loadFromNBT(pokemonNbt)

            return Listing(
                nbt.method_25926("id"),
                nbt.method_25926("sellerId"),
                nbt.method_10558("sellerName"),
                nbt.method_10550("price"),
                // Older listings were saved without a currency
                if (nbt.method_10545("currency")) nbt.method_10558("currency") else "minecraft:diamond",
                nbt.method_10537("createdAt"),
                nbt.method_10537("expiresAt"),
                pokemon
            )
        }
    }
}
