package com.example.villagefightsback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Under difficulty HOSTILE and NIGHTMARE, a Village Brain Node rises from the ground near a player's Overworld spawn
 * after a ten-second countdown shown on the action bar. The starter bell is taken back and the starting-item hint
 * is cancelled.
 */
@Mod.EventBusSubscriber(modid = "thevillagefightsback", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class HostileStart {
    /** PlayerPersisted flag: this player's start node has already been scheduled (or given up on). */
    private static final String NBT_NODE_PLACED = "vgun_hostile_start_node";

    /** Ring around the spawn for the node, in blocks. */
    private static final int MIN_DIST = 18;
    private static final int MAX_DIST = 22;
    /** The countdown before the node rises, in seconds. */
    private static final int COUNTDOWN = 10;
    /** How many ring bearings to try before declaring no usable spot exists this near spawn. */
    private static final int TRIES = 24;

    private HostileStart() {}

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            apply(player);
        }
    }

    /**
     * Schedules the start node for a player in the Overworld who has not had one yet, unless world setup is still
     * pending or the difficulty places no node.
     */
    public static void apply(ServerPlayer player) {
        MinecraftServer server = player.getServer();
        if (server != null) {
            WorldModeData data = WorldModeData.getExisting(server);
            if (data != null && data.isSetupPending()) {
                return;  // world setup is not finished yet
            }
        }
        if (!Difficulty.current().placesBrainNodeAtSpawn()) {
            return;
        }
        // Only the Overworld qualifies; a player logging in elsewhere is not flagged and will be
        // checked again on a later login.
        if (!(player.level() instanceof ServerLevel level)
                || !level.dimension().equals(Level.OVERWORLD)) {
            return;
        }
        CompoundTag persisted = player.getPersistentData().getCompound("PlayerPersisted");
        if (persisted.getBoolean(NBT_NODE_PLACED)) {
            return;
        }
        // The flag is set before the spot search, so a player whose ring has no usable spot is
        // never retried.
        persisted.putBoolean(NBT_NODE_PLACED, true);
        player.getPersistentData().put("PlayerPersisted", persisted);

        takeBackStarterBell(player);
        StartingItems.cancelHint(player);

        BlockPos spot = findRingSpot(level, player.blockPosition());
        if (spot == null) {
            TheVillageFightsBack.LOGGER.info("[The Village Fights Back] no usable brain node spot {}-{} blocks from {}'s spawn; none placed.",
                    MIN_DIST, MAX_DIST, player.getGameProfile().getName());
            return;
        }
        // The first broadcast happens 20 ticks from now, showing 10, then 9 down to 1 a second
        // apart; the node is placed one second after 1.
        PENDING.add(new Countdown(player.getUUID(), level.dimension(), spot, COUNTDOWN,
                level.getGameTime() + 20L));
        TheVillageFightsBack.LOGGER.info("[The Village Fights Back] {} difficulty: brain node will rise at {} in {}s for {}.",
                Difficulty.current().title(), spot, COUNTDOWN, player.getGameProfile().getName());
    }

    /**
     * Immutable: each tick replaces a countdown with a new record rather than changing it.
     */
    private record Countdown(UUID player, ResourceKey<Level> dim, BlockPos spot, int left,
                             long nextTick) {}

    /**
     * Held in memory only, so countdowns still pending when the server stops are lost while the
     * persisted flag stays set.
     */
    private static final List<Countdown> PENDING = new ArrayList<>();

    /** Ticks each pending countdown down (one second between broadcasts) and places the node when it reaches zero. */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || PENDING.isEmpty()) {
            return;
        }
        MinecraftServer server = event.getServer();
        List<Countdown> next = new ArrayList<>();
        for (Countdown c : PENDING) {
            ServerLevel level = server.getLevel(c.dim());
            ServerPlayer p = server.getPlayerList().getPlayer(c.player());
            // A countdown whose player has logged off or whose level is gone is dropped, not kept
            // for later.
            if (level == null || p == null) {
                continue;
            }
            if (level.getGameTime() < c.nextTick()) {
                next.add(c);
                continue;
            }
            if (c.left() > 0) {
                p.displayClientMessage(
                        Component.literal(String.valueOf(c.left()))
                                .withStyle(ChatFormatting.RED, ChatFormatting.BOLD),
                        true);
                next.add(new Countdown(c.player(), c.dim(), c.spot(), c.left() - 1,
                        level.getGameTime() + 20L));
                continue;
            }
            // Flag 3 both notifies neighbours and sends the change to clients.
            level.setBlock(c.spot(), ModBlocks.VILLAGE_BRAIN_NODE.get().defaultBlockState(), Block.UPDATE_ALL);
            p.displayClientMessage(
                    Component.literal("The village is here.")
                            .withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD),
                    true);
            TheVillageFightsBack.LOGGER.info("[The Village Fights Back] brain node risen at {} for {}.",
                    c.spot(), p.getGameProfile().getName());
        }
        // Rebuilt after the loop instead of edited during it, which would break the iteration.
        PENDING.clear();
        PENDING.addAll(next);
    }

    /** Removes one bell from the player's inventory. */
    private static void takeBackStarterBell(ServerPlayer player) {
        // Only the first bell stack found loses one item; other bells are kept.
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack st = player.getInventory().getItem(i);
            if (st.is(Items.BELL)) {
                st.shrink(1);
                return;
            }
        }
    }

    /**
     * The first usable ground point on a ring around the spawn, or {@code null} after {@link #TRIES} dry bearings.
     * The bearings are 15 degrees apart and shuffled with a seed made from the world seed and the spawn position, so
     * the search order is the same for a given world.
     */
    private static BlockPos findRingSpot(ServerLevel level, BlockPos around) {
        List<Integer> angles = new ArrayList<>();
        for (int i = 0; i < TRIES; i++) {
            // 360 / 24 = 15, giving bearings 0, 15, ..., 345.
            angles.add(i * (360 / TRIES));
        }
        // The seed fixes only the order of bearings; the distance below uses the level's own
        // random source, so chosen spots can still differ.
        Collections.shuffle(angles, new Random(level.getSeed() ^ around.asLong()));
        for (int deg : angles) {
            double rad = Math.toRadians(deg);
            // Uniform in 18..22 inclusive: the bound is 22 - 18 + 1 = 5.
            int dist = MIN_DIST + level.random.nextInt(MAX_DIST - MIN_DIST + 1);
            int x = around.getX() + (int) Math.round(Math.cos(rad) * dist);
            int z = around.getZ() + (int) Math.round(Math.sin(rad) * dist);
            BlockPos surface = level.getHeightmapPos(
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, 0, z));
            BlockPos candidate = BrainNodeEvents.placeableNodeSpot(level, surface);
            if (candidate != null) {
                return candidate;
            }
        }
        return null;
    }
}
