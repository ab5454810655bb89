package com.valredor.gui.listings

import com.cobblemon.mod.common.api.text.bold
import com.cobblemon.mod.common.client.render.drawScaledText
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_4185

/***
 * The button that opens the purchase confirmation of the selected listing in [GtsStorageWidget].
 *
 * * @param x The button's x display location.
 * * @param y The button's y display location.
 * * @param parent The parent [GtsStorageWidget].
 * * @param text The button's label.
 * * @param buttonWidth The button's width.
 * * @param onPress Called when the button is pressed by the user
 */
@Environment(EnvType.CLIENT)
open class PurchaseButton protected constructor(
    x: Int,
    y: Int,
    protected val parent: GtsStorageWidget,
    text: String,
    private val buttonWidth: Int,
    onPress: class_4185.class_4241
) : class_4185(x, y, buttonWidth, HEIGHT, class_2561.method_43470(text), onPress, field_40754) {
    /**
     * Purchase is 52 wide. The confirmation buttons pass 32 to the protected constructor.
     */
    constructor(x: Int, y: Int, parent: GtsStorageWidget, onPress: class_4185.class_4241) :
        this(x, y, parent, "Purchase", 52, onPress)

    companion object {
        const val HEIGHT = 16
    }

    /**
     * Purchase shows while a listing is selected and no confirmation is open.
     */
    protected open fun isLabelShown() = parent.canPurchaseSelected() && !parent.displayConfirmPurchase

    /**
     * Only the label is drawn here, and only while isLabelShown holds. The click area stays where
     * it is even when the label is hidden.
     */
    override fun method_48579(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        if (isLabelShown()) {
            // Because the text is centred, x is the middle of the button. Four pixels down sits it
            // within the 16-pixel height.
            drawScaledText(
                context = context,
                text = method_25369().bold(),
                x = method_46426() + buttonWidth / 2,
                y = method_46427() + 4,
                centered = true
            )
        }
    }

    /**
     * Lets the parent test the mouse against this button.
     */
    fun isHovered(mouseX: Double, mouseY: Double) = method_25405(mouseX, mouseY)
}
