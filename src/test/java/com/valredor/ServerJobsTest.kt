/*
 * Drives the server side of the GTS through typed steps and a client packet, then checks listings,
 * party and PC slots, inventories, bank earnings and chat messages. Selling, buying, claiming, the
 * expiry task, the login notice, saving across a restart and the config file each get a test. Each
 * test relies on GameTest giving it a fresh server and world folder, so listings and earnings
 * start empty.
 */
package com.valredor

import com.cobblemon.mod.common.api.pokemon.stats.Stats
import com.valredor.config.ConfigManager
import com.valredor.net.PurchaseListingPacket
import host.Game
import java.nio.file.Files
import java.nio.file.Path
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs
import net.minecraft.class_1799
import net.minecraft.class_2960
import net.minecraft.class_7923
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ServerJobsTest : GameTest() {
    /**
     * The diamond item from the item registry, used to put earnings straight into the bank.
     */
    private val diamond = class_7923.field_41178.method_17966(class_2960("minecraft:diamond")).get()

    /**
     * Counts of the main inventory stacks in slot order; empty stacks have count 0 and are
     * dropped.
     */
    private fun inventory(name: String) = game.player(name).method_31548().field_7547.map { it.method_7947() }.filter { it > 0 }

    /**
     * Stack counts of the player's unclaimed earnings, or null when nothing is recorded for them.
     */
    private fun earnings(name: String) =
        PlayerBank.getServerState(game.server).unclaimedEarnings[game.player(name).method_5667()]?.map { it.method_7947() }

    /**
     * Sends the purchase packet with only the listing id; each test first runs a client step
     * naming the buyer.
     */
    private fun buy(listingId: UUID) =
        ClientPlayNetworking.send(PurchaseListingPacket.ID, PacketByteBufs.create().apply { method_10797(listingId) })

    @Test
    fun `sell lists the pokemon and takes it from the party`() {
        // Sell slots count from 1, so slot 2 lists eevee for 10 and pikachu stays.
        steps("pokegive Ash pikachu", "pokegive Ash eevee level=12", "Ash /gts sell 2 10")

        val listing = listings().single()
        assertEquals(listOf("eevee", "Ash", 10, "minecraft:diamond"),
            listOf(listing.pokemon.species.name, listing.sellerName, listing.price, listing.currency))
        // The sold Pokémon's slot empties; nothing shifts down.
        assertEquals(listOf("pikachu", null, null, null, null, null), party("Ash"))
    }

    @Test
    fun `sell refuses an empty slot, the last pokemon, an untradeable one and a seller at the cap`() {
        // Slot 2 is still empty here, and selling slot 1 would leave the party empty.
        steps("pokegive Ash pikachu", "Ash /gts sell 2 10", "Ash /gts sell 1 10")
        steps("pokegive Ash eevee tradeable=no", "Ash /gts sell 2 10")
        // Each magikarp lands in the freed slot 3; five are listed, and the sixth reaches
        // maxListings of 5 and stays in the party.
        repeat(6) { steps("pokegive Ash magikarp", "Ash /gts sell 3 1") }

        // The first five messages come in this order; the cap refusal is the last message.
        assertEquals(listOf("Party slot is empty", "Attempting to sell pikachu", "Sale failed: Party would be empty",
            "Attempting to sell eevee", "Sale failed: Pokemon is not tradable"), messages("Ash").take(5))
        assertEquals("You have reached the maximum number of listings", messages("Ash").last())
        assertEquals(5, listings().size)
        assertEquals(listOf("pikachu", "eevee", "magikarp", null, null, null), party("Ash"))
    }

    @Test
    fun `a purchase takes the price across stacks, delivers the pokemon and pays the seller's bank`() {
        // Misty holds 74 diamonds; paying 70 leaves one stack of 4.
        steps("pokegive Ash pikachu", "pokegive Ash eevee", "Ash /gts sell 2 70", "give Misty minecraft:diamond 74", "client Misty")

        buy(listings().single().id)

        assertEquals(listOf(4), inventory("Misty"))
        assertEquals("eevee", party("Misty")[0])
        assertTrue(listings().isEmpty())
        // Earnings keep stack sizes, so 70 is stored as 64 and 6.
        assertEquals(listOf(64, 6), earnings("Ash"))
    }

    @Test
    fun `a purchase refuses a short buyer and an unknown listing, sends to the PC a full party, and is free to the seller`() {
        steps("pokegive Ash pikachu", "pokegive Ash eevee", "pokegive Ash vulpix", "Ash /gts sell 2 10", "Ash /gts sell 3 10")
        steps("give Misty minecraft:diamond 9", "give Misty minecraft:emerald 5", "client Misty")
        // The ids come in listing order: eevee first, then vulpix, both at 10.
        val (eevee, vulpix) = listings().map { it.id }

        // 9 diamonds are short of 10, and emeralds do not count, so nothing changes.
        buy(eevee)
        assertEquals(listOf(9, 5), inventory("Misty"))
        assertEquals(2, listings().size)

        buy(UUID.randomUUID())
        // The refusal is checked as the second-to-last message Misty received.
        assertEquals("Could not find listing", messages("Misty").dropLast(1).last())

        // Six magikarp fill Misty's party, and the extra diamond brings her to exactly 10.
        repeat(6) { steps("pokegive Misty magikarp") }
        steps("give Misty minecraft:diamond 1")
        buy(eevee)
        // With the party full, the bought eevee goes to the PC and only the 5 emeralds remain.
        assertEquals(listOf("eevee"), pc("Misty"))
        assertEquals(listOf(5), inventory("Misty"))

        // Ash buys his own vulpix: it returns to his free slot 2 and costs nothing, so his
        // earnings stay at the 10 from Misty.
        steps("client Ash")
        buy(vulpix)
        assertEquals(listOf("pikachu", "vulpix", null, null, null, null), party("Ash"))
        assertEquals(listOf(10), earnings("Ash"))
        assertTrue(listings().isEmpty())
    }

    @Test
    fun `claim fills the inventory and keeps what did not fit`() {
        // 70 diamonds go straight into Ash's bank as two stacks.
        PlayerBank.getServerState(game.server).addEarnings(game.player("Ash").method_5667(),
            mutableListOf(class_1799(diamond, 64), class_1799(diamond, 6)))
        // 35 emerald stacks fill all but the last of the 36 main inventory slots.
        repeat(35) { steps("give Ash minecraft:emerald 64") }

        steps("Ash /gts claim")

        // Slot 35 takes the 64-stack, and the 6 stay in the bank.
        assertEquals(64, game.player("Ash").method_31548().field_7547[35].method_7947())
        assertEquals("Claimed partial earnings, make sure you have space in your inventory.", messages("Ash").last())
        assertEquals(listOf(6), earnings("Ash"))
    }

    @Test
    fun `the expiry task returns listings older than the configured hours to the seller's PC`() {
        steps("pokegive Ash pikachu", "pokegive Ash eevee", "pokegive Ash vulpix", "Ash /gts sell 2 1", "Ash /gts sell 3 1")
        // 49 hours is past the default expirationTimeHours of 48; only eevee is backdated.
        val old = Instant.now().minus(49, ChronoUnit.HOURS).toEpochMilli()
        listings()[0] = listings()[0].copy(createdAt = old)

        // After 599 waits nothing has expired; the 600th runs the check.
        steps("wait 599")
        assertEquals(2, listings().size)
        steps("wait 1")

        assertEquals(listOf("vulpix"), listings().map { it.pokemon.species.name })
        assertEquals(listOf("eevee"), pc("Ash"))
    }

    @Test
    fun `login tells a seller whose earnings wait, and no one else`() {
        // Ash has 3 diamonds waiting before anyone joins.
        PlayerBank.getServerState(game.server).addEarnings(game.player("Ash").method_5667(), mutableListOf(class_1799(diamond, 3)))

        game.join("Ash")
        game.join("Misty")

        assertEquals(listOf("§2[GTS] §rOne or more of your listings sold! Use /gts claim to get your earnings"), messages("Ash"))
        assertTrue(messages("Misty").isEmpty())
    }

    @Test
    fun `listings and earnings survive a server stop and start on the same world folder`() {
        // Non-default level, shininess, gender, nature and HP IV let the reload check that each
        // one survives.
        steps("pokegive Ash pikachu", "pokegive Ash eevee level=12 shiny=yes gender=female nature=cobblemon:bold hp_iv=31", "Ash /gts sell 2 10")
        val listing = listings().single()
        PlayerBank.getServerState(game.server).addEarnings(listing.sellerId, mutableListOf(class_1799(diamond, 7)))

        game.stop()
        // A new Game on the same folder must load what the first one saved.
        game = Game(world)

        val loaded = listings().single()
        // The loaded Pokémon is a new object, so it is compared field by field below; every other
        // listing field must match.
        assertEquals(listing.copy(pokemon = loaded.pokemon), loaded)
        val pokemon = loaded.pokemon
        assertEquals(listOf("eevee", 12, true, "FEMALE", "cobblemon:bold", 31),
            listOf(pokemon.species.name, pokemon.level, pokemon.shiny, pokemon.gender.name, "${pokemon.nature.name}", pokemon.ivs[Stats.HP]))
        assertEquals(listOf(7), earnings("Ash"))
    }

    @Test
    fun `the config file is written with its defaults and a changed file is read back`() {
        // The config path is relative to the working directory, not the test's world folder, so
        // the test deletes the file before and after.
        val file = Path.of("config/cobble-gts/gts-config.json")
        Files.deleteIfExists(file)
        try {
            ConfigManager.loadConfig()
            // Whitespace is stripped, so only the keys, the values and their order are compared.
            val written = Files.readString(file).replace(Regex("\\s"), "")
            assertEquals("""{"currency":"minecraft:diamond","maxListings":5,"expirationTimeHours":48,"enableDebugLogging":false}""", written)

            // Keys left out of the file keep their defaults, 48 and false.
            Files.writeString(file, """{"currency": "minecraft:emerald", "maxListings": 2}""")
            ConfigManager.loadConfig()
            val config = ConfigManager.config
            assertEquals(listOf("minecraft:emerald", 2, 48, false),
                listOf(config.currency, config.maxListings, config.expirationTimeHours, config.enableDebugLogging))
        } finally {
            Files.deleteIfExists(file)
            // Loading again after the deletion writes the default file for later tests.
            ConfigManager.loadConfig()
        }
    }
}
