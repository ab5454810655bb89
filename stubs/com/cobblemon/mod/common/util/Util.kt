// Stand-in for Cobblemon's identifier and translation helpers; with no language files a text shows its key and values.
package com.cobblemon.mod.common.util

import net.minecraft.class_2561
import net.minecraft.class_2960

fun cobblemonResource(path: String) = class_2960("cobblemon", path)

fun lang(key: String, vararg values: Any): class_2561 =
    class_2561.method_43470(listOf("cobblemon.$key", *values).joinToString(" "))
