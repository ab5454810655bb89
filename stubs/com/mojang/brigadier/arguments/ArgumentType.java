// Stand-in for Brigadier's argument type: reads one word of a typed line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /**
     * This takes a single word, whereas Brigadier's parse reads from a StringReader.
     */
    T parse(String word) throws CommandSyntaxException;
}
