// Stand-in for Cobblemon's stats.
package com.cobblemon.mod.common.api.pokemon.stats

/**
 * Cobblemon's Stats also has accuracy and evasion; this stub has only these six.
 */
enum class Stats { HP, ATTACK, DEFENCE, SPECIAL_ATTACK, SPECIAL_DEFENCE, SPEED }
