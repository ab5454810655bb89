// Stand-in for Cobblemon's widget helpers: a widget that passes clicks to the widgets added to it, and texture drawing, which draws nothing.
package com.cobblemon.mod.common.api.gui

import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_339
import net.minecraft.class_4587

abstract class ParentWidget(x: Int, y: Int, width: Int, height: Int, message: class_2561) :
    class_339(x, y, width, height, message) {
    private val children = mutableListOf<class_339>()

    fun addWidget(widget: class_339) {
        children += widget
    }

    fun removeWidget(widget: class_339) {
        children -= widget
    }

    override fun method_25402(pMouseX: Double, pMouseY: Double, pButton: Int) =
        children.any { it.method_25402(pMouseX, pMouseY, pButton) }
}

fun blitk(
    matrixStack: class_4587, texture: class_2960, x: Number, y: Number, width: Number, height: Number,
    scale: Float = 1F, alpha: Number = 1F
) {
}
