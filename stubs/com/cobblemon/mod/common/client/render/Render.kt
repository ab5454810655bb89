// Stand-in for Cobblemon's text and item drawing: text is kept on the draw context; items are not drawn.
package com.cobblemon.mod.common.client.render

import net.minecraft.class_1799
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_4587

fun drawScaledText(
    context: class_332, text: class_2561, x: Number, y: Number, scale: Float = 1F, centered: Boolean = false,
    shadow: Boolean = false
) {
    context.texts += text.string
}

fun renderScaledGuiItemIcon(itemStack: class_1799, x: Double, y: Double, scale: Double, matrixStack: class_4587) {
}
