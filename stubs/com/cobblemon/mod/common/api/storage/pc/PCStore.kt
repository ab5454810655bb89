// Stand-in for Cobblemon's PC: 30 boxes of 30.
package com.cobblemon.mod.common.api.storage.pc

import com.cobblemon.mod.common.api.storage.PokemonStore

class PCStore : PokemonStore(30 * 30)
