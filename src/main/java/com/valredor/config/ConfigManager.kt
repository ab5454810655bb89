/*
 * Keeps a single GtsConfig read from a pretty-printed JSON file in a cobble-gts folder under the
 * Fabric config directory. loadConfig must run before config is read, because the getter throws
 * until a value is set. A missing file is replaced by a default config that is written to disk.
 * Any exception while loading is logged, and defaults are used without being saved.
 */
package com.valredor.config

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valredor.CobbleGtsMod
import java.io.FileReader
import java.io.FileWriter
import java.nio.file.Files
import java.nio.file.Path
import net.fabricmc.loader.api.FabricLoader

object ConfigManager {
    private val gson: Gson = GsonBuilder().setPrettyPrinting().create()
    private val configDir: Path = FabricLoader.getInstance().configDir.resolve("cobble-gts")
    private val configFile: Path = configDir.resolve("gts-config.json")

    private var loadedConfig: GtsConfig? = null

    /**
     * Throws rather than returning null, so GtsCommand's reads of currency and maxListings fail if
     * loadConfig has not run.
     */
    val config: GtsConfig
        get() = loadedConfig ?: throw IllegalStateException("Configuration not loaded")

    fun loadConfig() {
        try {
            // The folder is created first so that a default file can be written into it.
            Files.createDirectories(configDir)

            if (!Files.exists(configFile)) {
                loadedConfig = createDefaultConfig()
                saveConfig()
                CobbleGtsMod.logInfo("Created default gts configuration")
            } else {
                FileReader(configFile.toFile()).use { reader ->
                    loadedConfig = gson.fromJson(reader, GtsConfig::class.java)
                }
                CobbleGtsMod.logInfo("Loaded gts configuration")
            }
        } catch (e: Exception) {
            CobbleGtsMod.LOGGER.error("Failed to load gts configuration", e)
            loadedConfig = createDefaultConfig()
        }
    }

    private fun saveConfig() {
        try {
            // Writes whatever loadedConfig holds; write errors are only logged, and the in-memory
            // config stays in use.
            FileWriter(configFile.toFile()).use { writer ->
                gson.toJson(loadedConfig, writer)
            }
        } catch (e: Exception) {
            CobbleGtsMod.LOGGER.error("Failed to save gts configuration", e)
        }
    }

    /**
     * Defaults come from GtsConfig's no-argument constructor.
     */
    private fun createDefaultConfig(): GtsConfig = GtsConfig()
}
