/*
 * Declares only the channel identifier for purchase requests.
 */
package com.valredor.net

import net.minecraft.class_2960

object PurchaseListingPacket {
    val ID: class_2960? = class_2960.method_43902("cobble-gts", "purchase_gts_listing")
}
