/*
 * Runs each test against its own Game, built on a temporary world folder, started before the test
 * and stopped after it. The helpers read listings, party species, PC species and a player's
 * messages from that game's server.
 */
package com.valredor

import com.cobblemon.mod.common.Cobblemon
import host.Game
import java.nio.file.Path
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.io.TempDir

/** Each test plays on a server of its own, on a fresh world folder, through the host stand-in. */
abstract class GameTest {
    @TempDir
    lateinit var world: Path
    lateinit var game: Game

    @BeforeEach
    fun startServer() {
        game = Game(world)
    }

    @AfterEach
    fun stopServer() {
        game.stop()
    }

    fun steps(vararg lines: String) = lines.forEach(game::step)

    fun listings() = ListingsData.getServerState(game.server).activeListings

    /**
     * Free party slots read as null, so each species keeps its slot's place.
     */
    fun party(name: String) = Cobblemon.storage.getParty(game.player(name)).slots.map { it?.species?.name }

    fun pc(name: String) = Cobblemon.storage.getPC(game.player(name).method_5667()).slots.filterNotNull().map { it.species.name }

    fun messages(name: String) = game.player(name).messages
}
