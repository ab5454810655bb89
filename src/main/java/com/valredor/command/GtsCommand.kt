/*
 * Registers a "gts" command tree with three paths: the bare command sends a listings-open packet
 * to the player, "claim" moves the player's stored earnings from PlayerBank into their inventory,
 * and "sell" turns a party Pokémon into a Listing stored in ListingsData. Each handler returns 0
 * when a precondition stops it and Command.SINGLE_SUCCESS otherwise. Sell runs its checks in a
 * fixed order (empty slot, currency, party size, tradeability, listing cap) before it touches the
 * party, so a refused sale leaves the party unchanged.
 */
package com.valredor.command

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.api.storage.party.PartyPosition
import com.cobblemon.mod.common.pokemon.Pokemon
import com.mojang.brigadier.Command
import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.arguments.IntegerArgumentType
import com.mojang.brigadier.context.CommandContext
import com.valredor.Listing
import com.valredor.ListingsData
import com.valredor.PlayerBank
import com.valredor.config.ConfigManager
import com.valredor.net.OpenListingsPacket
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import net.minecraft.class_1799
import net.minecraft.class_2168
import net.minecraft.class_2170
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_7157
import net.minecraft.class_7923

object GtsCommand {
    fun register(
		dispatcher: CommandDispatcher<class_2168>,
			registryAccess: class_7157,
        environment: class_2170.class_5364
    ) {
        dispatcher.register(
            class_2170.method_9247("gts")
                .then(class_2170.method_9247("sell")
                    .then(class_2170.method_9244("slot", IntegerArgumentType.integer(1, 6))
                        .suggests { ctx, builder ->
                            for (i in 1..6) builder.suggest(i)
                            builder.buildFuture()
                        }
                        .then(class_2170.method_9244("price", IntegerArgumentType.integer(0))
                            .executes { context -> executeSell(context) }
                        )
                    )
                )
                .then(class_2170.method_9247("claim")
                    .executes { context -> executeClaim(context) }
                )
                .executes { context -> executeGts(context) }
        )
    }

    private fun executeGts(context: CommandContext<class_2168>): Int {
        if (!context.source.method_43737()) {
            return 0
        }
        // When this returns null nothing is sent, but the command still reports success.
        val player = context.source.method_44023()
        player?.let {
            OpenListingsPacket.sendOpenPacket(it)
        }
        return Command.SINGLE_SUCCESS
    }

    private fun executeClaim(context: CommandContext<class_2168>): Int {
        if (!context.source.method_43737()) return 0
        val server = context.source.method_9211()

        context.source.method_44023()?.let { player ->
            val playerBank = PlayerBank.getServerState(server!!)
            // The empty default list is not stored into the map, so a player with no entry only
            // gets the "nothing to claim" message.
            val earnings = playerBank.unclaimedEarnings.getOrDefault(player.method_5667(), mutableListOf())

            if (earnings.isNotEmpty()){
                val returnedStacks = mutableListOf<class_1799>()

                // Each stack is offered to the player's inventory, and those the call reports as
                // not taken are kept; for example, with three stacks and one refused,
                // returnedStacks ends up holding that one stack.
                earnings.forEach { item: class_1799 ->
                    if (!player.method_31548().method_7394(item)){
                        returnedStacks.add(item)
                    }
                }
                if (returnedStacks.isNotEmpty()){
                    player.method_43496(class_2561.method_43470("Claimed partial earnings, make sure you have space in your inventory."))
                }else {
                    player.method_43496(class_2561.method_43470("Successfully claimed all earnings"))
                }
                // The untaken stacks go back to updateEarnings, which gets an empty list when
                // every stack was taken.
                playerBank.updateEarnings(player.method_5667(), returnedStacks)
            }else{
                player.method_43496(class_2561.method_30163("You don't have anything to claim at the moment"))
            }
        }

        return Command.SINGLE_SUCCESS
    }

    private fun executeSell(context: CommandContext<class_2168>): Int {
        // Turns the 1-based argument into the 0-based party index, so slot 1 becomes 0.
        val slot = IntegerArgumentType.getInteger(context, "slot") - 1
        val price = IntegerArgumentType.getInteger(context, "price")
        // The currency id comes from config and is checked below against a registry lookup, which
        // refuses the sale when that lookup is empty.
        val currency = class_2960(ConfigManager.config.currency)

        val player = context.source.method_44023() ?: return 0
        val party = Cobblemon.storage.getParty(player.method_5667())
        val pokemonToSell: Pokemon? = party.get(slot)

        if (pokemonToSell == null) {
            player.method_43496(class_2561.method_43470("Party slot is empty"))
            return 0
        }

        if (class_7923.field_41178.method_17966(currency).isEmpty) {
            player.method_43496(class_2561.method_43470("Invalid Currency"))
            return 0
        }

        player.method_43496(class_2561.method_43470("Attempting to sell ${pokemonToSell.species.name}"))

        // Refuses when fewer than two slots are occupied, so a sale can never leave the party with
        // zero Pokémon.
        if (party.occupied() < 2) {
            player.method_43496(class_2561.method_43470("Sale failed: Party would be empty"))
            return 0
        }

        if (!pokemonToSell.tradeable) {
            player.method_43496(class_2561.method_43470("Sale failed: Pokemon is not tradable"))
            return 0
        }

        // The listing is built before the cap check and dropped if that check fails; expiresAt
        // uses a second Instant.now() call plus 48 hours, about createdAt plus 172,800,000 ms.
        val listing = Listing(
            id = UUID.randomUUID(),
            sellerId = player.method_5667(),
            sellerName = player.method_5477().string,
            price = price,
            currency = currency.toString(),
            createdAt = Instant.now().toEpochMilli(),
            expiresAt = Instant.now().plus(48, ChronoUnit.HOURS).toEpochMilli(),
            pokemon = pokemonToSell
        )

        val server = context.source.method_9211()
        val listingsData = ListingsData.getServerState(server)
        // The cap counts every active listing whose seller matches this player; reaching it
        // refuses the sale.
        val playerListings = listingsData.activeListings.count {it.sellerId == player.method_5667()}
        if (playerListings >= ConfigManager.config.maxListings ){
            player.method_43496(class_2561.method_43470("You have reached the maximum number of listings"))
            return 0
        }

        // Only list the Pokémon if it was actually removed from the party
        if (party.remove(PartyPosition(slot))) {
            listingsData.addListing(listing)
        }

        // Success is returned even when the removal fails and no listing is added.
        return Command.SINGLE_SUCCESS
    }
}
