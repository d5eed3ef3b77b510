package com.example.villagefightsback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The starting items: the starter bell on a player's first login, and a hint shown a little later. HostileStart,
 * which runs after this on the same login, takes the bell back and cancels the hint.
 */
@Mod.EventBusSubscriber(modid = "thevillagefightsback", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class StartingItems {
    /** PlayerPersisted flag: this player has had the starting items. */
    private static final String NBT_GIVEN = "vgun_starting_items";
    /** How long after the login the hint is shown, in ticks. */
    private static final int HINT_DELAY = 100;

    /** The server tick at which each pending hint is due; in memory only, like HostileStart's countdowns. */
    private static final Map<UUID, Integer> HINTS = new HashMap<>();

    private StartingItems() {}

    // HIGH, so the bell is in the inventory before HostileStart (NORMAL) looks for it.
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Forge copies the PlayerPersisted compound onto the new player after death, so the flag
        // outlives respawns.
        CompoundTag persisted = player.getPersistentData().getCompound("PlayerPersisted");
        if (persisted.getBoolean(NBT_GIVEN)) {
            return;
        }
        // The flag is set before the bell is given, so later logins never give a second bell.
        persisted.putBoolean(NBT_GIVEN, true);
        // getCompound returns a detached empty tag when the key is missing, so the tag has to be
        // put back.
        player.getPersistentData().put("PlayerPersisted", persisted);
        player.getInventory().add(new ItemStack(Items.BELL));
        // Due tick, e.g. a login at tick 1000 gets its hint at tick 1100, five seconds later.
        HINTS.put(player.getUUID(), player.getServer().getTickCount() + HINT_DELAY);
    }

    /** Drops the player's starting-item hint if it is still pending. */
    public static void cancelHint(ServerPlayer player) {
        // Called by HostileStart on the same login; nothing happens when no hint is pending.
        HINTS.remove(player.getUUID());
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Skips the map walk on the common tick with nothing pending.
        if (event.phase != TickEvent.Phase.END || HINTS.isEmpty()) {
            return;
        }
        int now = event.getServer().getTickCount();
        // Every due entry is removed whether or not its player is online, so a hint is shown at
        // most once.
        HINTS.entrySet().removeIf(e -> {
            if (e.getValue() > now) {
                return false;
            }
            ServerPlayer p = event.getServer().getPlayerList().getPlayer(e.getKey());
            if (p != null) {
                p.displayClientMessage(Component.literal("Your starting items are in your inventory.")
                        .withStyle(ChatFormatting.YELLOW), false);
            }
            return true;
        });
    }
}
