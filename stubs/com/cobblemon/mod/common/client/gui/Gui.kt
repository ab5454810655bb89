// Stand-in for Cobblemon's Pokémon model drawing; there is no renderer, so it draws nothing.
package com.cobblemon.mod.common.client.gui

import com.cobblemon.mod.common.pokemon.Pokemon
import net.minecraft.class_4587
import org.joml.Quaternionf

fun drawProfilePokemon(
    renderablePokemon: Pokemon, matrixStack: class_4587, rotation: Quaternionf, state: Any? = null,
    partialTicks: Float, scale: Float = 20F
) {
}
