package com.valredor.gui.listings

import com.cobblemon.mod.common.api.gui.blitk
import com.cobblemon.mod.common.client.gui.drawProfilePokemon
import com.cobblemon.mod.common.client.render.drawScaledText
import com.cobblemon.mod.common.client.render.renderScaledGuiItemIcon
import com.cobblemon.mod.common.pokemon.Gender
import com.cobblemon.mod.common.pokemon.Pokemon
import com.cobblemon.mod.common.util.cobblemonResource
import com.cobblemon.mod.common.util.lang
import com.cobblemon.mod.common.util.math.fromEulerXYZDegrees
import com.valredor.gui.PokemonTooltip

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_1144
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_4185

import org.joml.Quaternionf
import org.joml.Vector3f

/***
 * A button that renders a single listing slot within [GtsStorageWidget].
 *
 * * @param x The button's x display location.
 * * @param y The button's y display location.
 * * @param index The position index.
 * * @param parent The parent [GtsStorageWidget].
 * * @param onPress Called when the button is pressed by the user
 */
@Environment(EnvType.CLIENT)
open class GtsStorageSlot(
    x: Int,
    y: Int,
    val index: Int,
    private val parent: GtsStorageWidget,
    onPress: class_4185.class_4241
) : class_4185(
    x, y, SIZE, SIZE, class_2561.method_43470("StorageSlot"), onPress, field_40754
) {
    /**
     * SIZE is the width and height in pixels of a square slot. The widget's grid steps by SIZE
     * plus its padding.
     */
    companion object {
        const val SIZE = 25

        /**
         * Textures drawn with blitk are scaled by SCALE, so their coordinates are divided by SCALE
         * first. At 0.5, posX + 21 becomes 2 * (posX + 21) and lands back at posX + 21 on screen.
         */
        const val SCALE = 0.5F

        private val genderIconMale = cobblemonResource("textures/gui/pc/gender_icon_male.png")
        private val genderIconFemale = cobblemonResource("textures/gui/pc/gender_icon_female.png")

        private val selectPointerResource = cobblemonResource("textures/gui/pc/pc_pointer.png")
        private val slotOverlayResource = cobblemonResource("textures/gui/pc/pc_slot_overlay.png")

        private val slotOverlayPastureIconResource = cobblemonResource("textures/gui/pasture/pc_slot_icon_pasture.png")
        private val slotOverlayMoveIconResource = cobblemonResource("textures/gui/pasture/pc_slot_icon_move.png")
    }

    open fun isStationary() = true

    /**
     * Returns a [Pokemon] instance (if present) within the selected position.
     *
     * @return a [Pokemon] instance, null if empty.
     */
    val pokemon: Pokemon?
        get() = parent.getPokemon(index)

    /**
     * The empty body means pressing a slot plays no click sound.
     */
    override fun method_25354(soundManager: class_1144) {}

    /***
     * A function to render the button with given mouse coordinates
     *
     * @param context The [class_332] instance to render with.
     * @param mouseX The x location of the mouse on screen.
     * @param mouseY The y location of the mouse on screen.
     * @param delta The GUI's render delta.
     */
    override fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        if (shouldRender()) {
            this.renderSlot(context, method_46426(), method_46427(), delta)
        }
    }

    /***
     * Render the button on screen.
     *
     * @param context The [class_332] instance to render with.
     * @param posX The slot's x display position.
     * @param posY The slot's y display position.
     * @param partialTicks The GUI's render delta.
     */
    fun renderSlot(context: class_332, posX: Int, posY: Int, partialTicks: Float) {
        // A slot with no listing at its index draws nothing and shows no tooltip.
        val pokemon = pokemon ?: return

        if (method_49606()) {
            context.method_51434(
                class_310.method_1551().field_1772, PokemonTooltip.parse(pokemon),
                posX, posY
            )
        }

        // Render the Pokemon icons and overlays
        val matrices = context.method_51448()

        // Clips the model to the area from (posX - 2, posY + 2) to (posX + 29, posY + 29). Every
        // scissor enabled here must be disabled below, or later drawing stays clipped.
        context.method_44379(
            posX - 2, posY + 2,
            posX + SIZE + 4, posY + SIZE + 4)

        matrices.method_22903()
        // 12.5 is half of SIZE, which centres the model horizontally in the slot.
        matrices.method_22904((posX + 12.5), posY + 1.0, 0.0)
        matrices.method_22905(2.5F, 2.5F, 1.0F)

        val renderablePokemon = pokemon.asRenderablePokemon()
        drawProfilePokemon(
            renderablePokemon,
            matrices, fromEulerXYZDegrees(Quaternionf(), Vector3f(13F, 35F, 0F)),
            state = null, partialTicks = partialTicks, 4.5F
        )
        // Pops the model transform before the scissor is disabled, so the level text and icons
        // start from the unscaled matrix.
        matrices.method_22909()

        context.method_44380()

        matrices.method_22903()
        // Lifts the text and icons to z 100 so they draw over the model.
        matrices.method_22904(0.0, 0.0, 100.0)

        val level = lang("ui.lv.number", pokemon.level)
        drawScaledText(
            context = context,
            text = level,
            x = posX + 1,
            y = posY + 1,
            scale = 0.5F,
            shadow = true
        )

        // Draw gender icons
        if (pokemon.gender != Gender.GENDERLESS) {
            blitk(
                matrixStack = matrices,
                texture = if (pokemon.gender == Gender.MALE) genderIconMale else genderIconFemale,
                x = (posX + 21) / SCALE,
                y = (posY + 1) / SCALE,
                width = 6,
                height = 8,
                scale = SCALE
            )
        }

        val heldItem = pokemon.heldItem()
        // An empty held item draws no icon.
        if (!heldItem.method_7960()) {
            renderScaledGuiItemIcon(heldItem, (posX + 16).toDouble(), (posY + 16).toDouble(), 0.5, matrixStack = matrices)
        }
        matrices.method_22909()

        matrices.method_22903()
        // z 500 keeps the selection pointer above the model and the icons.
        matrices.method_22904(0.0, 0.0, 500.0)
        // Draw the pointers
        if (method_25367()) {
            // selectPointerOffsetY is subtracted after the divide by SCALE, so on screen it moves
            // the pointer by half its value.
            blitk(
                matrixStack = matrices,
                texture = selectPointerResource,
                x = (posX + 10) / SCALE,
                y = (posY - 3) / SCALE - parent.gtsGui.selectPointerOffsetY,
                width = 11,
                height = 8,
                scale = SCALE
            )
        }

        matrices.method_22909()
    }

    /**
     * If the slot is currently selected or not.
     *
     * Determines the position of the pointer displayed along with some
     * other functions which may depend on the positions current state.
     *
     * @return if the slot is selected.
     */
    override fun method_25367(): Boolean {
        // index is an absolute listing position (page * PAGE_SIZE + slot), so the pointer shows
        // only on the page that holds the selected listing.
        return index == parent.selectedPosition
    }

    /**
     * If the slot should be rendered.
     *
     * Slots are always rendered; empty slots draw nothing.
     *
     * @return if the slot should be rendered.
     */
    open fun shouldRender(): Boolean {
        return true
    }

    /**
     * Returns true if the mouse is over the button.
     *
     * @param mouseX The x position of the mouse.
     * @param mouseY The y position of the mouse.
     * @return `true` if the mouse was hovered over the button.
     */
    fun isHovered(mouseX: Int, mouseY: Int): Boolean {
        // Both edges are inclusive, so the hover area is SIZE + 1 pixels wide. The 2-pixel padding
        // between slots keeps neighbouring areas from overlapping.
        return method_46426() <= mouseX && mouseX <= method_46426() + SIZE && method_46427() <= mouseY && mouseY <= method_46427() + SIZE
    }
}
