/*
 * Sets up the server side of the trade system: it loads config, registers the command and the
 * listings packet, then handles purchases, login notices and listing expiry. A purchase request
 * carries a listing id. On the server thread it finds the listing, plans which inventory slots can
 * pay, and removes that currency. It then delivers the Pokémon to the party or PC, and either
 * drops the listing and credits the seller or refunds the buyer. Listings and earnings live in
 * ListingsData and PlayerBank, which are fetched from the server on each use.
 */
package com.valredor

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.api.scheduling.ScheduledTask
import com.cobblemon.mod.common.platform.events.PlatformEvents
import com.cobblemon.mod.common.platform.events.ServerEvent
import com.cobblemon.mod.common.platform.events.ServerPlayerEvent
import com.valredor.command.GtsCommand
import com.valredor.config.ConfigManager
import com.valredor.net.OpenListingsPacket
import com.valredor.net.PurchaseListingPacket
import java.time.Instant
import java.time.temporal.ChronoUnit
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.minecraft.class_1799
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_5321
import net.minecraft.class_7923
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class CobbleGtsMod : ModInitializer {
	companion object {
		const val MOD_ID = "cobble-gts"
		val LOGGER: Logger = LoggerFactory.getLogger(MOD_ID)

		/**
		 * Reads the config on every call, so debug output follows enableDebugLogging; it is
		 * written at info level with a [DEBUG] prefix.
		 */
		fun logDebug(message: String) {
			if (ConfigManager.config.enableDebugLogging) {
				LOGGER.info("[DEBUG] $message")
			}
		}

		fun logError(message: String, throwable: Throwable? = null) {
			if (throwable != null) {
				LOGGER.error(message, throwable)
			} else {
				LOGGER.error(message)
			}
		}

		fun logWarn(message: String) {
			LOGGER.warn(message)
		}

		fun logInfo(message: String) {
			LOGGER.info(message)
		}
	}

	override fun onInitialize() {
		LOGGER.info("Initializing Cobble-Gts Mod")

		// Loaded before anything is registered, since the handlers and the expiry task below read
		// settings such as expirationTimeHours from it.
		ConfigManager.loadConfig()

		CommandRegistrationCallback.EVENT.register(GtsCommand::register)
		OpenListingsPacket.register()

		ServerPlayNetworking.registerGlobalReceiver(PurchaseListingPacket.ID) { server, player, handler, buf, responseSender ->
			val listingId = buf.method_10790()
			// Packets arrive on the network thread; the purchase runs on the server thread.
			server.execute {
				// An id not among activeListings, such as one already bought, gets the not-found
				// message but still reaches the refresh at the end.
				val listingData = ListingsData.getServerState(server)
				val listing = listingData.activeListings.find { it.id == listingId }
				var isSuccessful = false

				if (listing == null) {
					player.method_43496(class_2561.method_43470("Could not find listing"))
				}
				else {
					val price = listing.price
					// Builds a registry key from the listing's currency string; get() unwraps the
					// lookup, so the string must name a registered item.
					val currencyItem = class_7923.field_41178.method_40264(
						class_5321.method_29179(
							class_7923.field_41178.method_30517(),
							class_2960(listing.currency)
						)
					).get()

					// Find sufficient currency to purchase the listing
					val removalSlots = mutableListOf<RemovalSlot>()
					// Slots are only planned here, so a shortfall leaves the inventory untouched.
					// Example: price 100 with 64 in slot 0 and 64 in slot 3 gives RemovalSlot(0,
					// 64), leaving 36, then RemovalSlot(3, 36).
					var remainingCost = price
					// The seller takes back their own listing without paying
					if (player.method_5667() == listing.sellerId) {
						// With cost zero the loop breaks at once, no currency is taken, and the
						// seller is later credited an empty list.
						remainingCost = 0
					}
					for (i in 0..player.method_31548().field_7547.size - 1) {
						// Finished finding money to buy listing
						if (remainingCost <= 0) { break }
						val stack = player.method_31548().field_7547.getOrNull(i) ?: continue

						// Only select stacks of the appropriate currency
						if (stack.method_41406(currencyItem)) {
							// If the current stack can cover the remaining cost
							if (stack.method_7947() >= remainingCost) {
								removalSlots.add(
									RemovalSlot(i, remainingCost)
								)
								remainingCost = 0
							}
							// If the current stack can only cover part of the remaining costs
							else {
								removalSlots.add(
									RemovalSlot(i, stack.method_7947())
								)
								remainingCost -= stack.method_7947()
							}
						}
					}

					if (remainingCost > 0) {
						player.method_43496(class_2561.method_43470("You do not have enough currency for this listing (${price} ${listing.currency})"))
					}
					else {
						// Currency is removed only once the full cost is covered. The taken stacks
						// are kept so they can go to the seller or back to the buyer.
						val removedCurrency = mutableListOf<class_1799>()
						// Take the currency out of the buyer's inventory
						for (slot in removalSlots) {
							val removedStack = player.method_31548().method_5434(slot.slot, slot.amount)
							removedCurrency.add(removedStack)
						}

						val pokemon = listing.pokemon
						val storage = Cobblemon.storage

						// The party is tried first and the PC second. isSuccessful becomes true
						// only if one of them accepted the Pokémon.
						val party = storage.getParty(player)
						if (!party.add(pokemon)) {
							val pc = storage.getPC(player.method_5667())
							if (!pc.add(pokemon)) {
								player.method_43496(class_2561.method_43470("Failed to add pokemon to either party or PC"))
								isSuccessful = false
							} else {
								player.method_43496(class_2561.method_43470("You bought ${pokemon.species.name} from ${listing.sellerName}. The pokemon has been sent to your PC."))
								isSuccessful = true
							}
						} else {
							player.method_43496(class_2561.method_43470("You bought ${pokemon.species.name} from ${listing.sellerName}. The pokemon has been added to your party."))
							isSuccessful = true
						}

						// The listing is removed and the seller credited only after delivery. On
						// failure, the same stacks are inserted back into the buyer's inventory.
						if (isSuccessful) {
							listingData.removeListing(listingId)
							val playerBank = PlayerBank.getServerState(server)
							playerBank.addEarnings(listing.sellerId, removedCurrency)
						}
						else {
							// Give currency back to player since pokemon wasn't received
							for (removedStack in removedCurrency) {
								player.method_31548().method_7394(removedStack)
							}
						}
					}
				}

				// Runs after every outcome, including a missing listing or too little currency.
				OpenListingsPacket.sendOpenPacket(player)
			}
		}

		PlatformEvents.SERVER_PLAYER_LOGIN.subscribe { event: ServerPlayerEvent.Login ->
			val player = event.player
			// Without a server reference the handler returns and shows no message.
			val server = player.field_13995 ?: return@subscribe

			val playerBank = PlayerBank.getServerState(server)
			if (playerBank.hasEarnings(player.method_5667())) {
				player.method_43496(class_2561.method_43470("§2[GTS] §rOne or more of your listings sold! Use /gts claim to get your earnings"))
			}
		}
		// After startup a repeating task is built. Each run takes now minus expirationTimeHours as
		// an epoch-millisecond cutoff, passes it to expireListings and logs the count returned.
		PlatformEvents.SERVER_STARTED.subscribe { event: ServerEvent.Started ->
			val server = event.server
			LOGGER.info("Adding listing expiration task")
			ScheduledTask.Builder()
				.identifier("cobble-gts|expire-listings")
				.iterations(-1)
				.interval(600f)
				.execute { task ->
					LOGGER.info("Clearing expired listings")
					val listingData = ListingsData.getServerState(server)

					val currentTs = Instant.now()
					// Example: with expirationTimeHours = 24 and now at T ms, the cutoff is T −
					// 86,400,000.
					val expirationTs = currentTs
						.minus(ConfigManager.config.expirationTimeHours.toLong(), ChronoUnit.HOURS)
						.toEpochMilli()
					LOGGER.info("Expiring listings for ts: $expirationTs")

					val expiredListings = listingData.expireListings(expirationTs)
					LOGGER.info("Removed $expiredListings expired listings")
				}
				.build()
		}
	}

	/**
	 * One planned withdrawal: an inventory slot index and how many items to take from it.
	 */
	data class RemovalSlot(val slot: Int, val amount: Int)
}
