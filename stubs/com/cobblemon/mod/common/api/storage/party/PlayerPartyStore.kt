// Stand-in for Cobblemon's party: six places.
package com.cobblemon.mod.common.api.storage.party

import com.cobblemon.mod.common.api.storage.PokemonStore

data class PartyPosition(val slot: Int)

class PlayerPartyStore : PokemonStore(6) {
    fun get(slot: Int) = slots.getOrNull(slot)

    fun remove(position: PartyPosition): Boolean {
        if (slots[position.slot] == null) return false
        slots[position.slot] = null
        return true
    }

    fun occupied() = slots.count { it != null }
}
