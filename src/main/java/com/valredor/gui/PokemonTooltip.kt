/*
 * Builds a Pokémon's tooltip as an ordered list of coloured text lines: nature, ability, level,
 * gender, shininess, then one IV line for each of six stats.
 */
package com.valredor.gui

import com.cobblemon.mod.common.api.pokemon.stats.Stats
import com.cobblemon.mod.common.pokemon.Pokemon
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_2561

@Environment(EnvType.CLIENT)
object PokemonTooltip {
    fun parse(pokemon: Pokemon): List<class_2561> {
        val iv = pokemon.ivs
        val ev = pokemon.evs
        val lore = ArrayList<String>()

        // Nature names are namespaced identifiers; show only the part after the colon
        lore.add("§2Nature: §a${pokemon.nature.name.toString().split(":")[1]}")
        lore.add("§2Ability: §a${pokemon.ability.name}")
        lore.add("§2Level: §a${pokemon.level}")
        lore.add("§2Gender: §a${pokemon.gender}")
        // Colour depends on the value: yellow for Yes, red for No.
        lore.add("§2Shiny: ${if (pokemon.shiny) "§eYes" else "§cNo"}")
        lore.add("§7Stats:")
        // Each IV is looked up by its stat key and printed unchanged.
        lore.add("§dHP §8- §3IV: §a${iv[Stats.HP]}")
        lore.add("§cAtk §8- §3IV: §a${iv[Stats.ATTACK]}")
        lore.add("§6Def §8- §3IV: §a${iv[Stats.DEFENCE]}")
        lore.add("§5SpAtk §8- §3IV: §a${iv[Stats.SPECIAL_ATTACK]}")
        lore.add("§eSpDef §8- §3IV: §a${iv[Stats.SPECIAL_DEFENCE]}")
        lore.add("§3Spe §8- §3IV: §a${iv[Stats.SPEED]}")

        // Each string becomes one list element, in the order added.
        return lore.map { class_2561.method_30163(it) }
    }
}
