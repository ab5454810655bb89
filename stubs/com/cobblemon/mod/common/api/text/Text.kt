// Stand-in for Cobblemon's text styling; there is no renderer, so the text stays as it is.
package com.cobblemon.mod.common.api.text

import net.minecraft.class_2561

fun class_2561.bold(): class_2561 = this
