// Stand-in for Cobblemon's main object and its sounds: the Pokémon storage of the running server.
package com.cobblemon.mod.common

import com.cobblemon.mod.common.api.storage.PokemonStoreManager
import com.cobblemon.mod.common.util.cobblemonResource
import net.minecraft.class_3414

object Cobblemon {
    /** Replaced by the host when a server starts. */
    var storage = PokemonStoreManager()
}

object CobblemonSounds {
    val PC_CLICK = class_3414(cobblemonResource("pc.click"))
}
