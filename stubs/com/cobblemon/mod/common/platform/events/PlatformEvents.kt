// Stand-in for Cobblemon's platform events, which the host fires.
package com.cobblemon.mod.common.platform.events

import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

class SimpleObservable<T> {
    private val handlers = mutableListOf<(T) -> Unit>()

    /**
     * This subscribe takes no priority and returns nothing, unlike Cobblemon's, which returns a
     * subscription.
     */
    fun subscribe(handler: (T) -> Unit) {
        handlers += handler
    }

    fun emit(event: T) = handlers.forEach { it(event) }
}

object PlatformEvents {
    val SERVER_PLAYER_LOGIN = SimpleObservable<ServerPlayerEvent.Login>()
    val SERVER_STARTED = SimpleObservable<ServerEvent.Started>()
}

interface ServerPlayerEvent {
    class Login(val player: class_3222) : ServerPlayerEvent
}

interface ServerEvent {
    class Started(val server: MinecraftServer) : ServerEvent
}
