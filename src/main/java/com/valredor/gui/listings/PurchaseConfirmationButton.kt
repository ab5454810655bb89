package com.valredor.gui.listings

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_4185

/***
 * A Yes or No button of the purchase confirmation in [GtsStorageWidget]; its label shows only
 * while the confirmation is open.
 */
@Environment(EnvType.CLIENT)
class PurchaseConfirmationButton(
    x: Int,
    y: Int,
    parent: GtsStorageWidget,
    text: String,
    onPress: class_4185.class_4241
) : PurchaseButton(x, y, parent, text, 32, onPress) {
    /**
     * Unlike Purchase, this ignores whether the selected listing can be bought.
     */
    override fun isLabelShown() = parent.displayConfirmPurchase
}
