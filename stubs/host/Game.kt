// Stand-in for the game that hosts the mod (Fabric Loader, a Minecraft server and one game client): it
// loads the mod from fabric.mod.json, starts a server on a world folder and plays a script of steps.
package host

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.api.pokemon.PokemonProperties
import com.cobblemon.mod.common.api.scheduling.ScheduledTask
import com.cobblemon.mod.common.api.storage.PokemonStoreManager
import com.cobblemon.mod.common.platform.events.PlatformEvents
import com.cobblemon.mod.common.platform.events.ServerEvent
import com.cobblemon.mod.common.platform.events.ServerPlayerEvent
import com.google.gson.JsonParser
import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.exceptions.CommandSyntaxException
import java.nio.file.Path
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.minecraft.class_1799
import net.minecraft.class_2168
import net.minecraft.class_2170
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_3222
import net.minecraft.class_332
import net.minecraft.class_437
import net.minecraft.class_7157
import net.minecraft.class_746
import net.minecraft.class_7923
import net.minecraft.server.MinecraftServer

/** One server on the world folder, and the game client beside it. */
class Game(world: Path) {
    val server = MinecraftServer(world)
    val client: class_310 = class_310.method_1551()
    private val dispatcher = CommandDispatcher<class_2168>()
    private val players = mutableMapOf<String, class_3222>()
    private var mouseX = 0
    private var mouseY = 0

    private val screen: class_437
        get() = client.field_1755 ?: error("no screen is open")

    init {
        Cobblemon.storage = PokemonStoreManager()
        client.field_1724 = null
        client.method_1507(null)
        CommandRegistrationCallback.EVENT.listeners().forEach {
            it.register(dispatcher, class_7157(), class_2170.class_5364.field_25419)
        }
        PlatformEvents.SERVER_STARTED.emit(ServerEvent.Started(server))
    }

    /** A player joins, and the login event fires. */
    fun join(name: String) = players.getOrPut(name) { class_3222(server, name) }
        .also { PlatformEvents.SERVER_PLAYER_LOGIN.emit(ServerPlayerEvent.Login(it)) }

    fun player(name: String) = players[name] ?: join(name)

    /** Draws the open screen once, the mouse at x, y, and gives the text it shows. */
    fun render(x: Int = mouseX, y: Int = mouseY): List<String> {
        mouseX = x
        mouseY = y
        return class_332().also { screen.method_25394(it, x, y, 0F) }.texts
    }

    /** Plays one step of a script; what goes wrong is printed. */
    fun step(line: String) {
        println("> $line")
        val words = line.trim().split(Regex("\\s+"))
        try {
            when (words[0]) {
                "join" -> join(words[1])
                "client" -> client.field_1724 = class_746(player(words[1]))
                "give" -> {
                    val item = class_7923.field_41178.method_17966(class_2960(words[2])).orElseThrow { error("no item ${words[2]}") }
                    player(words[1]).method_31548().method_7394(class_1799(item, words[3].toInt()))
                }
                "pokegive" -> {
                    val pokemon = PokemonProperties.parse(words.drop(2).joinToString(" ")).create()
                    if (!Cobblemon.storage.getParty(player(words[1])).add(pokemon)) println("the party is full")
                }
                "show" -> show(player(words[1]))
                "click" -> {
                    mouseX = words[1].toInt()
                    mouseY = words[2].toInt()
                    screen.method_25402(mouseX.toDouble(), mouseY.toDouble(), 0)
                }
                "scroll" -> screen.method_25401(mouseX.toDouble(), mouseY.toDouble(), words[1].toDouble())
                "tick" -> repeat(words[1].toInt()) { screen.method_25393() }
                "render" -> render(words.getOrNull(1)?.toInt() ?: mouseX, words.getOrNull(2)?.toInt() ?: mouseY).forEach { println("  $it") }
                "wait" -> ScheduledTask.advance(words[1].toFloat())
                else -> command(player(words[0]), words.drop(1).joinToString(" ").removePrefix("/"))
            }
        } catch (e: Exception) {
            println("error: ${e.message}")
        }
    }

    private fun command(player: class_3222, command: String) {
        try {
            dispatcher.execute(command, class_2168(server, player))
        } catch (e: CommandSyntaxException) {
            player.method_43496(class_2561.method_43470(e.message))
        }
    }

    private fun show(player: class_3222) {
        val party = Cobblemon.storage.getParty(player).slots.map { it?.species?.name ?: "-" }
        val pc = Cobblemon.storage.getPC(player.method_5667()).slots.filterNotNull().map { it.species.name }
        println("  party: $party")
        println("  pc: $pc")
        println("  inventory: ${player.method_31548().field_7547.filterNot { it.method_7960() }}")
    }

    /** Stops the server, which saves the world. */
    fun stop() {
        server.method_3747()
        ScheduledTask.tasks.clear()
    }

    companion object {
        // The loader creates the mod's entrypoints once a process, before any server starts.
        init {
            val mod = JsonParser.parseReader(Game::class.java.getResourceAsStream("/fabric.mod.json")!!.reader()).asJsonObject
            val entrypoints = mod.getAsJsonObject("entrypoints")
            fun create(kind: String) = entrypoints.getAsJsonArray(kind).map { Class.forName(it.asString).getDeclaredConstructor().newInstance() }
            create("main").forEach { (it as ModInitializer).onInitialize() }
            create("client").forEach { (it as ClientModInitializer).onInitializeClient() }
        }

        /** Starts a server on the folder world, plays the steps read on standard input, then stops it. */
        @JvmStatic
        fun main(args: Array<String>) {
            val game = Game(Path.of("world"))
            System.`in`.bufferedReader().lineSequence().filter { it.isNotBlank() && !it.startsWith("#") }.forEach(game::step)
            game.stop()
        }
    }
}
