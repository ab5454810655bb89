// Stand-in for Cobblemon's Pokémon properties: text such as "pikachu level=12 shiny=yes", made into a Pokémon and back.
package com.cobblemon.mod.common.api.pokemon

import com.cobblemon.mod.common.api.pokemon.stats.Stats
import com.cobblemon.mod.common.pokemon.Ability
import com.cobblemon.mod.common.pokemon.Gender
import com.cobblemon.mod.common.pokemon.Nature
import com.cobblemon.mod.common.pokemon.Pokemon
import com.cobblemon.mod.common.pokemon.Species
import com.cobblemon.mod.common.util.cobblemonResource
import net.minecraft.class_2960

enum class PokemonPropertyExtractor { ALL }

/** Values by name; a word without "=" is the species. */
class PokemonProperties(val values: Map<String, String>) {
    companion object {
        fun parse(text: String) = PokemonProperties(
            text.trim().split(Regex("\\s+")).associate { it.substringBefore("=", "species") to it.substringAfter("=") }
        )
    }

    fun asString(separator: String = " ") =
        values.entries.joinToString(separator) { (key, value) -> if (key == "species") value else "$key=$value" }

    fun create() = applyTo(Pokemon())

    fun applyTo(pokemon: Pokemon): Pokemon {
        values["species"]?.let { pokemon.species = Species(it) }
        values["level"]?.let { pokemon.level = it.toInt() }
        values["gender"]?.let { pokemon.gender = Gender.valueOf(it.uppercase()) }
        values["shiny"]?.let { pokemon.shiny = it == "yes" }
        values["nature"]?.let { pokemon.nature = Nature(if (":" in it) class_2960(it) else cobblemonResource(it)) }
        values["ability"]?.let { pokemon.ability = Ability(it) }
        values["tradeable"]?.let { pokemon.tradeable = it == "yes" }
        for (stat in Stats.entries) {
            values["${stat.name.lowercase()}_iv"]?.let { pokemon.ivs[stat] = it.toInt() }
            values["${stat.name.lowercase()}_ev"]?.let { pokemon.evs[stat] = it.toInt() }
        }
        return pokemon
    }
}
