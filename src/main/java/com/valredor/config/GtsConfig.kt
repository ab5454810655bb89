package com.valredor.config

/**
 * Settings kept in config/cobble-gts/gts-config.json. Gson builds it through the no-argument
 * constructor, so a key missing from the file keeps its default.
 */
class GtsConfig(
    val currency: String = "minecraft:diamond",
    val maxListings: Int = 5,
    val expirationTimeHours: Int = 48,
    val enableDebugLogging: Boolean = false
)
