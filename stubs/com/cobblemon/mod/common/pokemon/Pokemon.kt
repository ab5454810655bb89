// Stand-in for Cobblemon's Pokémon: the fields the mod shows and trades; its NBT holds its property text's values.
package com.cobblemon.mod.common.pokemon

import com.cobblemon.mod.common.api.pokemon.PokemonProperties
import com.cobblemon.mod.common.api.pokemon.PokemonPropertyExtractor
import com.cobblemon.mod.common.api.pokemon.stats.Stats
import com.cobblemon.mod.common.util.cobblemonResource
import net.minecraft.class_1799
import net.minecraft.class_2487
import net.minecraft.class_2960

enum class Gender { MALE, FEMALE, GENDERLESS }

class Species(val name: String)

class Nature(val name: class_2960)

class Ability(val name: String)

class Pokemon {
    var species = Species("unknown")
    var level = 1
    var gender = Gender.GENDERLESS
    var shiny = false
    var nature = Nature(cobblemonResource("hardy"))
    var ability = Ability("none")
    val ivs = Stats.entries.associateWith { 0 }.toMutableMap()
    val evs = Stats.entries.associateWith { 0 }.toMutableMap()
    var tradeable = true

    /**
     * This always returns the empty stack, where Cobblemon gives the Pokémon's held item.
     */
    fun heldItem(): class_1799 = class_1799.field_8037

    fun asRenderablePokemon() = this

    fun createPokemonProperties(extractor: PokemonPropertyExtractor): PokemonProperties {
        val stats = Stats.entries.flatMap { stat ->
            val key = stat.name.lowercase()
            listOf("${key}_iv" to "${ivs[stat]}", "${key}_ev" to "${evs[stat]}")
        }
        return PokemonProperties(linkedMapOf(
            "species" to species.name, "level" to "$level", "gender" to gender.name.lowercase(),
            "shiny" to yesNo(shiny), "nature" to "${nature.name}", "ability" to ability.name,
            "tradeable" to yesNo(tradeable)
        ) + stats)
    }

    /**
     * This writes each property as a string tag, unlike Cobblemon's own NBT layout; loadFromNBT
     * below reads it back.
     */
    fun saveToNBT(nbt: class_2487): class_2487 {
        createPokemonProperties(PokemonPropertyExtractor.ALL).values.forEach(nbt::method_10582)
        return nbt
    }

    fun loadFromNBT(nbt: class_2487): Pokemon {
        PokemonProperties(nbt.method_10541().associateWith(nbt::method_10558)).applyTo(this)
        return this
    }

    private fun yesNo(value: Boolean) = if (value) "yes" else "no"
}
