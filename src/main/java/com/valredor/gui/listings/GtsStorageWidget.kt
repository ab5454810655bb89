package com.valredor.gui.listings

import com.cobblemon.mod.common.CobblemonSounds
import com.cobblemon.mod.common.api.gui.ParentWidget
import com.cobblemon.mod.common.api.gui.blitk
import com.cobblemon.mod.common.api.text.bold
import com.cobblemon.mod.common.client.render.drawScaledText
import com.cobblemon.mod.common.pokemon.Pokemon
import com.cobblemon.mod.common.util.cobblemonResource
import com.valredor.ClientListing
import com.valredor.gui.PokemonTooltip
import com.valredor.net.PurchaseListingPacket

import java.util.UUID

import kotlin.math.ceil

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs
import net.minecraft.class_1109
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_3414
import net.minecraft.class_4185
import net.minecraft.class_7919

/***
 * A class for rendering the GTS listings grid and purchase interactions.
 *
 * * @param gtsGui The parent [GtsScreen].
 * * @param pX The offset px from the screens x (0).
 * * @param pY The offset px from the screens y (0).
 * * @param playerId The id of the viewing player.
 */
@Environment(EnvType.CLIENT)
class GtsStorageWidget(val gtsGui: GtsScreen, pX: Int, pY: Int, val playerId: UUID?) : ParentWidget(
    pX, pY, WIDTH, HEIGHT, class_2561.method_43470("GTS Storage")
) {
    private val purchaseButton: PurchaseButton
    private val purchaseYesButton: PurchaseConfirmationButton
    private val purchaseNoButton: PurchaseConfirmationButton

    val slots = ArrayList<GtsStorageSlot>()
    /**
     * True while the Yes/No purchase confirmation is open.
     */
    var displayConfirmPurchase = false
    var screenLoaded = false
    /**
     * Holds an absolute index into gtsGui.listings, not a slot number on the current page.
     */
    var selectedPosition: Int? = null

    var page: Int = 0
        set(value) {
            // With 31 listings this gives ceil(31 / 30.0) = 2 pages.
            val maxPages = ceil(gtsGui.listings.size / PAGE_SIZE.toDouble()).toInt()

            // Rollover between the start & end of each page
            field = when {
                // Pages wrap around. With 2 pages, -1 becomes 1 and 2 becomes 0.
                value in 1..<maxPages -> value
                value < 0 -> maxPages - 1
                else -> 0
            }

            // Update the slots to represent the new page
            setupStorageSlots()
        }

    init {
        // The slots are created before the purchase buttons.
        setupStorageSlots()

        purchaseButton = PurchaseButton(method_46426() + 194, method_46427() + 135, this) {
            // This button only opens the confirmation. Nothing is sent until Yes is pressed.
            if (!displayConfirmPurchase && canPurchaseSelected()) {
                displayConfirmPurchase = true
                playSound(CobblemonSounds.PC_CLICK)
            }
        }

        purchaseYesButton = PurchaseConfirmationButton(method_46426() + 190, method_46427() + 135, this, "Yes"
        ) {
            if (selectedPosition != null && canPurchaseSelected() && displayConfirmPurchase) {
                val packet = PacketByteBufs.create()
                // Sends the UUID of the listing at the selected absolute index. The selection and
                // the confirmation are cleared afterwards.
                packet.method_10797(gtsGui.listings[selectedPosition!!].id)
                ClientPlayNetworking.send(PurchaseListingPacket.ID, packet)
                playSound(CobblemonSounds.PC_CLICK)
                resetSelected()

                displayConfirmPurchase = false
            }
        }

        purchaseNoButton = PurchaseConfirmationButton(method_46426() + 226, method_46427() + 135, this, "No"
            ) {
            if (displayConfirmPurchase) {
                displayConfirmPurchase = false
                playSound(CobblemonSounds.PC_CLICK)
            }
        }
    }

    companion object {
        const val WIDTH = 263
        const val HEIGHT = 155

        const val SCREEN_WIDTH = 174
        const val SCREEN_HEIGHT = 155

        const val BOX_SLOT_START_OFFSET_X = 7 // How far the storage box slots are from the left of the screen
        const val BOX_SLOT_START_OFFSET_Y = 11 // How far the storage box slots are from the top of the screen
        const val BOX_SLOT_PADDING =
            2 // The padding between each box slot

        /**
         * Must equal the 5 rows by 6 columns built in setupStorageSlots, or the slot indices stop
         * lining up with pages.
         */
        const val PAGE_SIZE = 30

        private val screenOverlayResource = cobblemonResource("textures/gui/pc/pc_screen_overlay.png")
        private val screenGridResource = cobblemonResource("textures/gui/pc/pc_screen_grid.png")
        private val screenGlowResource = cobblemonResource("textures/gui/pc/pc_screen_glow.png")
    }

    /**
     * Returns the hoverable tooltip for the current x, y.
     */

    fun getSlotTooltip(x: Int, y: Int): List<class_2561>? {
        // Uses the first hovered slot. The result is null when no slot is hovered or the hovered
        // slot is empty.
        var hoveredSlot: GtsStorageSlot? = null

        for (slot in slots) {
            if (slot.isHovered(x, y)) {
                hoveredSlot = slot
                break
            }
        }

        return hoveredSlot?.let { slot ->
            val pokemon = slot.pokemon
            pokemon?.let {
                PokemonTooltip.parse(it)
            }
        }
    }

    /**
     * Uses the hovered slot's tooltip when a slot is hovered, otherwise keeps the current one.
     */
    override fun method_47400(tooltip: class_7919?) {
        var hoverSlot: GtsStorageSlot? = null
        for (slot in slots) {
            if (slot.method_49606()) {
                hoverSlot = slot
                break
            }
        }
        super.method_47400(if (hoverSlot != null) hoverSlot.method_51254() else super.method_51254())
    }

    /**
     * Plays the specified [class_3414] for the player.
     *
     * @param soundEvent The [class_3414] to play.
     */
    private fun playSound(soundEvent: class_3414) {
        // Plays the sound at pitch 1.
        class_310.method_1551().method_1483().method_4873(
            class_1109.method_4758(
                soundEvent,
                1F
            )
        )
    }

    /***
     * Whether a listing position is currently selected.
     *
     * @return if the selected listing can be purchased.
     */
    fun canPurchaseSelected(): Boolean {
        // This checks only that something is selected. A selection is set only when the clicked
        // slot holds a Pokemon.
        return selectedPosition != null
    }

    /**
     * Removes all current storage slots from the GUI.
     *
     * Removes all of the storage slots in the current GUI context.
     *
     */
    private fun resetStorageSlots() {
        // Clear the widgets with our current slot buttons
        for (widget in slots) {
            // Each slot is removed from the parent before the list is cleared, so old slots do not
            // keep receiving input.
            removeWidget(widget)
        }

        slots.clear()
    }

    /**
     * Initialises the renderables in the GUI.
     *
     * Adds all of the renderables to the GUI and initialises the GUI ready to render.
     *
     */
    fun setupStorageSlots() {
        resetStorageSlots()

        var index = 0

        // Box slots, append the slot ID to the box relative to the page.
        val boxStartX: Int = method_46426() + BOX_SLOT_START_OFFSET_X
        val boxStartY: Int = method_46427() + BOX_SLOT_START_OFFSET_Y

        // Builds 5 rows of 6 columns, 30 slots in all. Each slot is 27 pixels from its neighbour,
        // so column 3 of row 2 sits at boxStartX + 54, boxStartY + 27.
        for (y in 1..< 6) {
            for (x in 1..< 7) {
                val slotX = boxStartX + (x - 1) * (GtsStorageSlot.SIZE + BOX_SLOT_PADDING)
                val slotY = boxStartY + (y - 1) * (GtsStorageSlot.SIZE + BOX_SLOT_PADDING)

                // For example, page 1 with local index 4 gives slot index 34.
                val slotIndex: Int = page * PAGE_SIZE + index

                val widget = GtsStorageSlot(
                    slotX, slotY,
                    slotIndex,
                    this
                ) { onStorageSlotClicked(it) }

                addWidget(widget)
                slots.add(widget)

                index++
            }
        }
    }

    fun getSelectedListing(): ClientListing? {
        if (selectedPosition != null) {
            // getOrNull returns null if the selection points past the end of the listings.
            return gtsGui.listings.getOrNull(selectedPosition!!)
        }
        return null
    }

    /**
     * Renders the renderables within the GUI.
     *
     * Renders all of the renderables in the GUI based upon their mouse x, y.
     *
     * @param context The [class_332] instance to render with.
     * @param mouseX The x location of the mouse on screen.
     * @param mouseY The y location of the mouse on screen.
     * @param delta The GUI's render delta.
     */
    override fun method_48579(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        val matrices = context.method_51448()

        purchaseButton.method_25394(context, mouseX, mouseY, delta)
        purchaseYesButton.method_25394(context, mouseX, mouseY, delta)
        purchaseNoButton.method_25394(context, mouseX, mouseY, delta)

        // Render the required background screens
        blitk(
            matrixStack = matrices,
            texture = screenOverlayResource,
            x = method_46426() - 17,
            y = method_46427() - 17,
            width = 208,
            height = 189,
            alpha = if (screenLoaded) 1F else (gtsGui.ticksElapsed / 10F).coerceIn(0F, 1F)
        )

        // Draw the listing
        val listing = getSelectedListing()
        if (listing != null) {
            // Draw the seller, seller name
            drawScaledText(
                context = context,
                text = class_2561.method_43470("Seller").bold(),
                x = method_46426() + 220,
                y = method_46427() + 15,
                centered = true,
                scale = 1F,
            )

            drawScaledText(
                context = context,
                text = class_2561.method_43470(listing.sellerName).bold(),
                x = method_46426() + 220,
                y = method_46427() + 30,
                centered = true,
                scale = 1F,
            )

            // Draw the price and the currency name
            drawScaledText(
                context = context,
                text = class_2561.method_43470("Price").bold(),
                x = method_46426() + 220,
                y = method_46427() + 60,
                centered = true,
                scale = 1F,
            )

            drawScaledText(
                context = context,
                text = class_2561.method_43470("${listing.price}").bold(),
                x = method_46426() + 220,
                y = method_46427() + 75,
                centered = true,
                scale = 1F,
            )

            drawScaledText(
                context = context,
                text = class_2561.method_43470("${listing.currencyName}${if (listing.price > 1) "s" else ""}").bold(),
                x = method_46426() + 220,
                y = method_46427() + 90,
                centered = true,
                scale = 1F,
            )
        }

        // No slots are drawn until the fade has finished. screenLoaded turns on at tick 10, so the
        // slots first appear on the following frame.
        if (screenLoaded) {
            for (widget in slots) {
                widget.method_25394(context, mouseX, mouseY, delta)
            }
        } else {
            // Delay showing the GUI with a simple fade.
            if (gtsGui.ticksElapsed >= 10) {
                screenLoaded = true
            }
        }
    }


    /***
     * Triggers after a mouse click. Passes the click location
     * to the purchase buttons before the default handling.
     *
     * @param pMouseX The x position of the mouse.
     * @param pMouseY The y position of the mouse.
     * @param pButton The button id that was clicked.
     * @return the result of the parent's click handling.
     */
    override fun method_25402(pMouseX: Double, pMouseY: Double, pButton: Int): Boolean {
        // While confirming, the purchase button ignores clicks, and otherwise Yes and No do. The
        // click still goes to super afterwards, so slots stay clickable.
        if (displayConfirmPurchase) {
            // While confirming a purchase, only the confirmation buttons can be clicked.
            if (purchaseYesButton.isHovered(pMouseX, pMouseY)) {
                purchaseYesButton.method_25402(pMouseX, pMouseY, pButton)
            }
            if (purchaseNoButton.isHovered(pMouseX, pMouseY)) {
                purchaseNoButton.method_25402(pMouseX, pMouseY, pButton)
            }
        } else {
            // Test for the purchase button
            if (purchaseButton.isHovered(pMouseX, pMouseY)) {
                purchaseButton.method_25402(pMouseX, pMouseY, pButton)
            }
        }

        return super.method_25402(pMouseX, pMouseY, pButton)
    }

    /**
     * A click event that triggers when a [GtsStorageSlot] is pressed.
     */
    private fun onStorageSlotClicked(button: class_4185) {
        if (button !is GtsStorageSlot) {
            return
        }

        val clickedPosition = button.index

        // Essentially deactivate any open purchase confirmation.
        displayConfirmPurchase = false

        // User has clicked a selected Pokemon, make it not be selected
        if (selectedPosition != null && selectedPosition == clickedPosition) {
            resetSelected()
            return
        }

        val clickedPokemon = getPokemon(clickedPosition)
        // Clicking an empty slot leaves the previous selection and preview unchanged.
        if (clickedPokemon != null) {
            selectedPosition = clickedPosition
            gtsGui.previewPokemon = clickedPokemon
        }
    }

    /**
     * Resets the currently selected Pokemon and position.
     */
    private fun resetSelected() {
        selectedPosition = null
        gtsGui.previewPokemon = null
    }

    /**
     * Returns a [Pokemon] instance (if present) within the passed position.
     *
     * @param index The slot position to look for the [Pokemon].
     * @return a [Pokemon] instance, null if empty.
     */
    fun getPokemon(index: Int): Pokemon? {
        // Returns null for any index past the end of the listings.
        return gtsGui.listings.getOrNull(index)?.pokemon
    }
}
