// Stand-in for Cobblemon's storage: each player's party and PC, as slots that hold a Pokémon or nothing.
package com.cobblemon.mod.common.api.storage

import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore
import com.cobblemon.mod.common.api.storage.pc.PCStore
import com.cobblemon.mod.common.pokemon.Pokemon
import java.util.UUID
import net.minecraft.class_3222

open class PokemonStore(size: Int) {
    val slots = arrayOfNulls<Pokemon>(size)

    /** Puts the Pokémon in the first free slot; false when the store is full. */
    fun add(pokemon: Pokemon): Boolean {
        val free = slots.indexOf(null)
        if (free < 0) return false
        slots[free] = pokemon
        return true
    }
}

class PokemonStoreManager {
    private val parties = mutableMapOf<UUID, PlayerPartyStore>()
    private val pcs = mutableMapOf<UUID, PCStore>()

    fun getParty(player: class_3222) = getParty(player.method_5667())

    fun getParty(uuid: UUID) = parties.getOrPut(uuid) { PlayerPartyStore() }

    fun getPC(uuid: UUID) = pcs.getOrPut(uuid) { PCStore() }
}
