/*
 * Checks the client GTS screen by clicking, scrolling and rendering through Game: the screen built
 * from the listings packet, slot selection, the Purchase confirmation and paging. The tests read
 * what the screen shows as the list of rendered texts. Coordinates follow the layout given for the
 * 480 by 270 window.
 */
package com.valredor.gui.listings

import com.cobblemon.mod.common.api.pokemon.PokemonProperties
import com.valredor.GameTest
import com.valredor.Listing
import com.valredor.ListingsData
import java.util.UUID
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * The screen opens in a 480 by 270 window: the first slot is at 115, 68 and the slots step by 27;
 * Purchase is at 302, 192, Yes at 298, 192 and No at 334, 192.
 */
class GtsScreenTest : GameTest() {
    /**
     * Read from the client on each access, so it follows a screen that a purchase replaces.
     */
    private val screen get() = game.client.field_1755 as GtsScreen

    /** Ash lists eevee for 10 and vulpix for 5; Misty, on the client, opens the screen. */
    private fun openTwoListings() = steps(
        "pokegive Ash pikachu", "pokegive Ash eevee", "pokegive Ash vulpix", "Ash /gts sell 2 10", "Ash /gts sell 3 5",
        "give Misty minecraft:diamond 10", "client Misty", "Misty /gts", "tick 10", "render"
    )

    @Test
    fun `the listings packet opens the screen with the listings in order and shows a selected one`() {
        openTwoListings()
        assertEquals(listOf("eevee", "vulpix"), screen.listings.map { it.pokemon.species.name })

        // 120, 72 lies just inside the first slot at 115, 68, selecting eevee.
        steps("click 120 72")

        // With a listing selected, Purchase shows first, followed by the seller and the price.
        assertEquals(listOf("Purchase", "Seller", "Ash", "Price", "10", "Diamonds"), game.render(0, 0).take(6))
        assertTrue("eevee" in game.render(0, 0))
    }

    @Test
    fun `selecting a slot, Purchase, then Yes buys the listing and opens a fresh screen`() {
        openTwoListings()
        val first = screen

        // The first slot, then Purchase at 302, 192, then Yes at 298, 192.
        steps("click 120 72", "click 310 198", "click 300 198")

        assertEquals(listOf("vulpix"), listings().map { it.pokemon.species.name })
        assertEquals("eevee", party("Misty")[0])
        // A purchase replaces the screen with one built from the listings that remain.
        assertNotSame(first, screen)
        assertEquals(listOf("vulpix"), screen.listings.map { it.pokemon.species.name })
    }

    @Test
    fun `No closes the confirmation, the selected slot unselects and an empty slot keeps the selection`() {
        openTwoListings()

        // No at 334, 192 closes the confirmation and keeps the same screen and both listings.
        steps("click 120 72", "click 310 198", "click 340 198")
        assertEquals(listOf("Purchase", "Seller"), game.render(0, 0).take(2))
        assertEquals(2, listings().size)
        assertSame(screen, game.client.field_1755)

        // 115 + 27 × 5 = 250, so 255 falls in the sixth slot, which is empty; the selection stays.
        steps("click 255 72")
        assertEquals("Seller", game.render(0, 0)[1])

        steps("click 120 72")
        // Clicking the selected slot clears it, and only the two slots' level labels remain.
        assertEquals(listOf("cobblemon.ui.lv.number 1", "cobblemon.ui.lv.number 1"), game.render(0, 0))
    }

    @Test
    fun `the wheel shows the 31st listing on the second page and wraps back to the first`() {
        val data = ListingsData.getServerState(game.server)
        // The levels run 1 to 31, so each rendered level names its listing.
        for (level in 1..31) {
            val pokemon = PokemonProperties.parse("magikarp level=$level").create()
            data.addListing(Listing(UUID.randomUUID(), UUID.randomUUID(), "Ash", 1, "minecraft:diamond", 0, 0, pokemon))
        }
        steps("client Misty", "Misty /gts", "tick 10", "render")
        // Each rendered text ends in the level, which is read back as a number.
        val levels = { game.render(0, 0).map { it.substringAfterLast(' ').toInt() } }
        // The first page holds 30 slots.
        assertEquals((1..30).toList(), levels())

        // A negative amount counts as wheel down and turns to page two, which holds only the 31st
        // listing.
        steps("scroll -1")
        assertEquals(listOf(31), levels())

        // Past the last page the grid wraps back to the first.
        steps("scroll -1")
        assertEquals((1..30).toList(), levels())
    }
}
