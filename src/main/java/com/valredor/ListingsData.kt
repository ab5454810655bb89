/*
 * Keeps the server-wide list of active listings as a persisted class_18 state, which all callers
 * share through getServerState. When saved data exists it is read through createFromNbt; otherwise
 * a new empty instance is built. method_75 writes the list back under "listings". Every method
 * that changes the list calls method_80.
 */
package com.valredor

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.api.storage.pc.PCStore
import com.valredor.CobbleGtsMod.Companion.MOD_ID
import java.util.UUID
import net.minecraft.class_18
import net.minecraft.class_1937
import net.minecraft.class_2487
import net.minecraft.class_2499
import net.minecraft.server.MinecraftServer

class ListingsData : class_18() {
    val activeListings = mutableListOf<Listing>()

    fun addListing(listing: Listing) {
        method_80()
        activeListings.add(listing)
    }

    fun removeListing(id: UUID) {
        method_80()
        activeListings.removeAll { it.id == id }
    }

    /**
     * Returns how many listings were removed. A listing qualifies when it was created before the
     * cutoff, for example createdAt 1000 with expire 2000. It is dropped only if pc.add returns
     * true; otherwise it stays active for a later pass.
     */
    fun expireListings(expire: Long ) : Int {
        var result = 0

        // Only listings whose Pokemon made it back to the seller's PC are removed
        val deleteListings = mutableListOf<Listing>()
        for (listing in activeListings) {
            if (listing.createdAt < expire) {
                val pc: PCStore = Cobblemon.storage.getPC(listing.sellerId)
                if (pc.add(listing.pokemon)) {
                    deleteListings.add(listing)
                    result++
                }
            }
        }

        // Removal waits until here because removing inside the for loop would make the list
        // iterator throw ConcurrentModificationException.
        activeListings.removeAll(deleteListings)

        method_80()
        
        return result
    }

    override fun method_75(nbt: class_2487?): class_2487? {
        val listingsNbt = class_2499()

        activeListings.forEach { listingsNbt.add(it.toNbt()) }

        nbt?.method_10566("listings", listingsNbt)

        return nbt
    }

    companion object {
        private const val SAVE_KEY = "${MOD_ID}_${MOD_ID}-listings"

        fun createFromNbt(nbt: class_2487): ListingsData {
            val state = ListingsData()
            // 10 is the compound tag type
            val nbtListings = nbt.method_10554("listings", 10)
            val listings = nbtListings.map { Listing.fromNbt(it as class_2487) }.toMutableList()
            state.activeListings.addAll(listings)
            return state
        }

        fun getServerState(server: MinecraftServer): ListingsData {
            val persistentStateManager = server.method_3847(class_1937.field_25179)?.method_17983()
                ?: error("Could not access persistent state manager")
            return persistentStateManager.method_17924(
                ::createFromNbt,
                ::ListingsData,
                SAVE_KEY
            )
        }
    }
}
