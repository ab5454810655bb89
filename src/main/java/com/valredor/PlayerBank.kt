/*
 * Persists, for each player UUID, a list of class_1799 stacks waiting to be claimed, as a class_18
 * state obtained through getServerState. method_75 stores one list per player under the UUID's
 * string form, and createFromNbt parses those keys back with UUID.fromString. addEarnings appends
 * to a player's list, updateEarnings replaces the whole list, and both call method_80.
 */
package com.valredor

import com.valredor.CobbleGtsMod.Companion.MOD_ID
import java.util.UUID
import net.minecraft.class_1799
import net.minecraft.class_18
import net.minecraft.class_1937
import net.minecraft.class_2487
import net.minecraft.class_2499
import net.minecraft.server.MinecraftServer

class PlayerBank : class_18() {
    val unclaimedEarnings = mutableMapOf<UUID, MutableList<class_1799>>()

    fun addEarnings(player: UUID, stacks: MutableList<class_1799>) {
        if (!unclaimedEarnings.containsKey(player)) {
            // The caller's list is stored as the same object, so later changes the caller makes to
            // that list also change the bank's entry.
            unclaimedEarnings[player] = stacks
        } else {
            unclaimedEarnings[player]?.addAll(stacks)
        }
        method_80()
    }

    fun updateEarnings(player: UUID, stacks : MutableList<class_1799>) {
        unclaimedEarnings[player] = stacks
        method_80()
    }

    fun hasEarnings(player: UUID): Boolean {
        // An entry that is present but empty, for example after updateEarnings with an empty list,
        // counts as no earnings.
        return unclaimedEarnings.containsKey(player) && unclaimedEarnings[player]?.isNotEmpty() == true
    }

    override fun method_75(nbt: class_2487?): class_2487? {
        // Each player has a list of ItemStacks
        val data = class_2487()

        unclaimedEarnings.forEach { (player, stacks) ->
            val list = class_2499()
            stacks.forEach { stack ->
                list.add(stack.method_7953(class_2487()))
            }
            data.method_10566(player.toString(), list)
        }

        nbt?.method_10566("unclaimedEarnings", data)

        return nbt
    }

    companion object {

        private const val SAVE_KEY = "${MOD_ID}_player-bank"
    
        fun createFromNbt(nbt: class_2487): PlayerBank {
            val state = PlayerBank()

            val data = nbt.method_10562("unclaimedEarnings")
            data.method_10541().forEach { player ->
                // 10 is the compound tag type
                val list = data.method_10554(player, 10)
                val stacks = mutableListOf<class_1799>()
                list.forEach { stack ->
                    stacks.add(class_1799.method_7915(stack as class_2487))
                }
                // A key that is not a valid UUID string makes UUID.fromString throw, which aborts
                // the whole load.
                state.unclaimedEarnings[UUID.fromString(player)] = stacks
            }

            return state
        }

        fun getServerState(server: MinecraftServer): PlayerBank {
            val persistentStateManager = server.method_3847(class_1937.field_25179)?.method_17983()
                ?: error("Could not access persistent state manager")
            return persistentStateManager.method_17924(
                ::createFromNbt,
                ::PlayerBank,
                SAVE_KEY
            )
            
        }
    }
}
