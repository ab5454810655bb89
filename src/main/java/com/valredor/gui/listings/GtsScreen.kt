package com.valredor.gui.listings

import com.cobblemon.mod.common.api.text.bold
import com.cobblemon.mod.common.client.gui.drawProfilePokemon
import com.cobblemon.mod.common.client.render.drawScaledText
import com.cobblemon.mod.common.pokemon.Pokemon
import com.cobblemon.mod.common.util.math.fromEulerXYZDegrees
import com.valredor.ClientListing
import java.util.UUID
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_437
import org.joml.Quaternionf
import org.joml.Vector3f

/***
 * The GTS screen: the listings grid, the previewed Pokemon and the tooltip of the hovered slot.
 *
 * * @param listings Every listing, in the order the server sent them.
 * * @param playerId The id of the viewing player.
 */
@Environment(EnvType.CLIENT)
class GtsScreen(val listings: List<ClientListing>, val playerId: UUID?) : class_437(class_2561.method_43470("GTS")) {
    var ticksElapsed = 0
    var previewPokemon: Pokemon? = null

    /**
     * Moves the selection pointer up and down by 0 to 2, one step every 2 ticks.
     */
    var selectPointerOffsetY = 0

    /**
     * Set in method_25426, which the screen runs before it first ticks, draws or scrolls; the code
     * below reads it without a check.
     */
    private lateinit var storageWidget: GtsStorageWidget

    override fun method_25426() {
        // Centres the widget in the window; with an odd leftover width or height, integer division
        // puts the extra pixel on the right or bottom.
        storageWidget = GtsStorageWidget(
            this,
            (field_22789 - GtsStorageWidget.WIDTH) / 2,
            (field_22790 - GtsStorageWidget.HEIGHT) / 2,
            playerId
        )
        method_37063(storageWidget)
    }

    override fun method_25393() {
        ticksElapsed++
        val phase = (ticksElapsed / 2) % 4
        // The phase runs 0, 1, 2, 3 every 8 ticks and 3 folds back to 1, so the offset goes 0, 1,
        // 2, 1, 0 and moves smoothly.
        selectPointerOffsetY = if (phase <= 2) phase else 4 - phase
    }

    override fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        // The widget is drawn here first, so the preview and tooltip below land on top of it.
        super.method_25394(context, mouseX, mouseY, delta)

        // The preview sits in the right panel, below the price and above the buttons.
        previewPokemon?.let { pokemon ->
            val matrices = context.method_51448()
            // Push and pop keep this translation away from the name and tooltip drawn after it.
            matrices.method_22903()
            matrices.method_22904(storageWidget.method_46426() + 220.0, storageWidget.method_46427() + 100.0, 0.0)
            drawProfilePokemon(
                pokemon.asRenderablePokemon(),
                matrices, fromEulerXYZDegrees(Quaternionf(), Vector3f(13F, 35F, 0F)),
                partialTicks = delta
            )
            matrices.method_22909()

            drawScaledText(
                context = context,
                text = class_2561.method_43470(pokemon.species.name).bold(),
                x = storageWidget.method_46426() + 220,
                y = storageWidget.method_46427() + 120,
                centered = true
            )
        }

        // Drawn last, so the tooltip covers both the grid and the preview.
        storageWidget.getSlotTooltip(mouseX, mouseY)?.let {
            context.method_51434(class_310.method_1551().field_1772, it, mouseX, mouseY)
        }
    }

    /**
     * Wheel down turns to the next page, wheel up to the one before; the grid wraps around.
     */
    override fun method_25401(mouseX: Double, mouseY: Double, amount: Double): Boolean {
        // A zero amount counts as wheel up.
        storageWidget.page += if (amount < 0) 1 else -1
        return true
    }
}
