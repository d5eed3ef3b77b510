package com.example.villagefightsback;

import com.example.villagefightsback.compat.MCACompat;
import com.example.villagefightsback.goal.EmeraldDigGoal;
import com.example.villagefightsback.goal.NightmareHuntGoal;
import com.example.villagefightsback.infection.MinerRole;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.GlobalPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.world.ForgeChunkManager;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * <b>The Nightmare Raid</b>.
 *
 * <p>After sunset, when the difficulty allows it, a brain node raises a raid party near the player
 * closest to it and marks that player with the Nightmare Scent. The raiders hunt that player, keeping
 * their chunks loaded, until the player is gone, dead or spectating.
 *
 * <p>If a marked player is killed by a raider in the Overworld, a bell is planted where they died.
 */
@Mod.EventBusSubscriber(modid = "thevillagefightsback", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class NightmareRaid {

    private NightmareRaid() {}

    /** How long the Nightmare Scent marks a player (12000 ticks). */
    public static final int  SCENT_TICKS = 12_000;
    private static final long SUNSET_TIME = 12_000;

    /** Raiders deployed, by the node's economy level (4 → 4 → 8 → 16 → 32). */
    private static final int[] RAID_SIZE_BY_STAGE = { 4, 4, 8, 16, 32 };

    public static final String NBT_HUNTING = "vgun_nightmare_hunting";

    /** Entity tag on a Nightmare raider. */
    public static final String TAG_RAIDER = "raider";

    private static final String NBT_HUNTED = "vgun_nightmare_hunted";
    private static final Map<GlobalPos, Long> LAST_RAID = new HashMap<>();
    private static final int RAID_DISTANCE = 20;
    private static final String SCENT_TEAM = "tvfb_nightmare_scent";

    /** The player this mob is hunting, if it is a Nightmare raider. */
    public static ServerPlayer huntedBy(Entity e) {
        if (!isHunting(e) || !(e.level() instanceof ServerLevel level)) return null;
        String id = e.getPersistentData().getString(NBT_HUNTED);
        return id.isEmpty() ? null : level.getServer().getPlayerList().getPlayer(UUID.fromString(id));
    }

    /** Is this mob one of this feature's marked raiders? */
    public static boolean isHunting(Entity e) {
        return e.getPersistentData().getBoolean(NBT_HUNTING);
    }

    /**
     * Fires a Nightmare raid toward the player nearest the node, at most once per node per day, once the
     * time of day is past sunset.
     */
    public static void trySunsetRaid(ServerLevel level, BrainNodeData data, GlobalPos node, long day) {
        if (!Difficulty.current().huntsAtSunset()) return;

        // Only fire after sunset, and only once a day per node.
        if (Mth.positiveModulo(level.getDayTime(), 24000.0F) < SUNSET_TIME) return;
        // LAST_RAID lives only in memory, so after a server restart each node may raid again on a
        // day it already raided.
        if (LAST_RAID.getOrDefault(node, Long.MIN_VALUE) == day) return;

        ServerPlayer target = nearestPlayerTo(level, node.pos());
        if (target == null) return;

        // The day is recorded before any raider spawns, so a raid that finds no muster point still
        // uses up that node's raid for the day.
        LAST_RAID.put(node, day);

        // The economy level is clamped into 0..4, so a level of 7 uses the last entry (32 raiders)
        // and a negative level uses the first (4).
        int stage = Math.max(0, Math.min(RAID_SIZE_BY_STAGE.length - 1, data.econ(node).getLevel()));
        int size  = RAID_SIZE_BY_STAGE[stage];
        List<PathfinderMob> roster = raiseRaid(level, target, size, stage);
        // With no raiders spawned, the player is neither marked nor given the scent.
        if (roster.isEmpty()) return;

        mark(target);
        for (PathfinderMob raider : roster) send(raider, target);

        TheVillageFightsBack.LOGGER.info(
                "[The Village Fights Back] Nightmare raid: {} units from the node at {} hunting {} (stage {}).",
                roster.size(), node.pos(), target.getGameProfile().getName(), stage);
    }

    private static ServerPlayer nearestPlayerTo(ServerLevel level, BlockPos node) {
        ServerPlayer best = null;
        double bestD = Double.MAX_VALUE;
        for (ServerPlayer p : level.players()) {
            if (p.isSpectator() || !p.isAlive()) continue;
            double d = p.blockPosition().distSqr(node);
            if (d < bestD) { bestD = d; best = p; }
        }
        return best;
    }

    private static List<PathfinderMob> raiseRaid(ServerLevel level, ServerPlayer target, int size, int stage) {
        BlockPos anchor = musterPoint(level, target.blockPosition());
        // No standable spot means no raid at all, whatever the size.
        if (anchor == null) return List.of();
        List<PathfinderMob> out = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            EntityType<?> type = unitFor(level, stage, i);
            if (type == null) continue;
            Entity e = BrainNodeEvents.spawnUnitNear(level, anchor, type, spawned -> {
                MCACompat.makeGuard(spawned);
            });
            if (e instanceof PathfinderMob m) out.add(m);
        }
        return out;
    }

    /**
     * Stage 3+ brings an iron golem out as the second unit. Every fourth unit is a guard where one
     * exists; the rest are villagers.
     */
    private static EntityType<?> unitFor(ServerLevel level, int stage, int index) {
        // From stage 3 on, index 1 is always a golem, even where a guard type would otherwise
        // apply.
        if (stage >= 3 && index == 1) return EntityType.IRON_GOLEM;
        // Index 0 is a guard candidate too, so a raid of 8 tries guards at indices 0 and 4; if no
        // guard type exists, those slots fall back to villagers.
        if (index % 4 == 0) {
            EntityType<?> guard = MCACompat.guardType(level.getRandom());
            if (guard != null) return guard;
        }
        return MCACompat.villagerType(level.getRandom());
    }

    /** A dry, standable spot RAID_DISTANCE blocks from the target, or null after 16 failed tries. */
    private static BlockPos musterPoint(ServerLevel level, BlockPos around) {
        for (int i = 0; i < 16; i++) {
            double angle = level.getRandom().nextDouble() * Math.PI * 2;
            // Rounding lands on a ring roughly 20 blocks out. At angle 0 the offset is (+20, 0);
            // at 45 degrees it is (+14, +14).
            int x = around.getX() + (int) Math.round(Math.cos(angle) * RAID_DISTANCE);
            int z = around.getZ() + (int) Math.round(Math.sin(angle) * RAID_DISTANCE);
            BlockPos surface = level.getHeightmapPos(
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    new BlockPos(x, 0, z));
            // The spot must be free of fluid at both the feet and the floor, have a sturdy top
            // face below, and leave two non-solid blocks of headroom.
            if (level.getFluidState(surface).isEmpty()
                    && level.getFluidState(surface.below()).isEmpty()
                    && level.getBlockState(surface.below()).isFaceSturdy(level, surface.below(), Direction.UP)
                    && !level.getBlockState(surface).isSolid()
                    && !level.getBlockState(surface.above()).isSolid()) {
                return surface;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ the scent team

    private static void joinScentTeam(ServerPlayer p) {
        Scoreboard sb = p.level().getScoreboard();
        PlayerTeam team = sb.getPlayerTeam(SCENT_TEAM);
        if (team == null) {
            team = sb.addPlayerTeam(SCENT_TEAM);
            team.setColor(ChatFormatting.DARK_RED);
            team.setDisplayName(Component.literal("Hunted"));
        }
        sb.addPlayerToTeam(p.getScoreboardName(), team);
    }

    private static void leaveScentTeam(ServerPlayer p) {
        Scoreboard sb = p.level().getScoreboard();
        PlayerTeam team = sb.getPlayerTeam(SCENT_TEAM);
        if (team != null && team.getPlayers().contains(p.getScoreboardName())) {
            sb.removePlayerFromTeam(p.getScoreboardName(), team);
        }
    }

    private static void mark(ServerPlayer p) {
        // The ambient flag is off, particles are hidden and the icon is shown; glowing lasts as
        // long as the scent.
        MobEffectInstance scent = new MobEffectInstance(ModEffects.NIGHTMARE_SCENT.get(), SCENT_TICKS, 0, false, false, true);
        // An empty curative list means milk no longer removes the scent, so the mark lasts its
        // full 12000 ticks.
        scent.setCurativeItems(new ArrayList<>()); // Not milk-curable.
        p.addEffect(scent);
        p.addEffect(new MobEffectInstance(MobEffects.GLOWING, SCENT_TICKS, 0, false, false, true));
        joinScentTeam(p);
        p.sendSystemMessage(Component.literal("Prepare...")
                .withStyle(ChatFormatting.RED, ChatFormatting.BOLD));
    }

    private static void send(PathfinderMob raider, ServerPlayer target) {
        raider.getPersistentData().putBoolean(NBT_HUNTING, true);
        raider.getPersistentData().putString(NBT_HUNTED, target.getStringUUID());
        raider.addTag(TAG_RAIDER);

        // A miner turned raider loses its mining role first.
        if (raider instanceof Villager villager && MinerRole.isMiner(villager)) {
            MinerRole.demote(villager);
        }

        // Begin already hostile.
        raider.setTarget(target);
        markAggro(raider, target);

        // Scent-hunt so it tracks the player.
        if (raider.goalSelector.getAvailableGoals().stream()
                .noneMatch(g -> g.getGoal() instanceof NightmareHuntGoal)) {
            raider.goalSelector.addGoal(3, new NightmareHuntGoal(raider));
        }
        // Builders get no emerald-digging goal.
        boolean builder = raider instanceof Villager v && BuilderRole.isBuilder(v);
        if (!builder && raider.goalSelector.getAvailableGoals().stream()
                .noneMatch(g -> g.getGoal() instanceof EmeraldDigGoal)) {
            raider.goalSelector.addGoal(5, new EmeraldDigGoal(raider, true));
        }

        // Without this the raider could despawn mid-hunt and its held chunk would never be
        // released.
        raider.setPersistenceRequired();
    }

    // ------------------------------------------------------------------ retargeting scan

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Forge fires this twice per tick; acting only in END keeps the scan to a single pass per
        // tick.
        if (event.phase != TickEvent.Phase.END) return;
        MinecraftServer server = event.getServer();
        // The scan runs once every 40 ticks (2 s).
        if (server.getTickCount() % 40 != 0) return;

        // Keep the scent team in sync with the effect.
        for (ServerPlayer p : server.getPlayerList().getPlayers()) {
            // The team is dropped once the scent effect ends or is removed by any means, so the
            // red name never outlasts the mark.
            if (!p.hasEffect(ModEffects.NIGHTMARE_SCENT.get())) leaveScentTeam(p);
        }

        for (ServerLevel level : server.getAllLevels()) {
            // The box covers the whole world border range, but only entities in loaded chunks are
            // returned; that is why each raider holds its own chunk.
            for (PathfinderMob m : level.getEntitiesOfClass(PathfinderMob.class,
                    new AABB(-30_000_000, level.getMinBuildHeight(), -30_000_000,
                             30_000_000, level.getMaxBuildHeight(), 30_000_000),
                    NightmareRaid::isHunting)) {
                String hunted = m.getPersistentData().getString(NBT_HUNTED);
                // The player list spans every dimension, so the hunt continues while the target is
                // in another level.
                ServerPlayer p = hunted.isEmpty() ? null
                        : server.getPlayerList().getPlayer(UUID.fromString(hunted));

                // The hunted player being gone, dead or spectating ends the hunt.
                if (p == null || !p.isAlive() || p.isSpectator()) {
                    // Ending the hunt also releases the force-loaded chunk; a raider missed here
                    // keeps its chunk loaded.
                    stopHunting(m);
                    continue;
                }

                // Keep the kill order alive.
                if (m.getTarget() != p) m.setTarget(p);

                // Refresh the aggro record while the kill order stands.
                markAggro(m, p);
                holdChunk(level, m);
            }
        }
    }

    // ------------------------------------------------------------------ chunk persistence

    /** The chunk force-loaded for each hunting raider, by UUID. */
    private static final Map<UUID, ChunkPos> HELD = new HashMap<>();

    private static void holdChunk(ServerLevel level, PathfinderMob m) {
        ChunkPos now = m.chunkPosition();
        ChunkPos was = HELD.get(m.getUUID());
        // Raiders that stay in one chunk cause no ticket churn.
        if (now.equals(was)) return;
        if (was != null) {
            // The old ticket is released before the new one is added. The last argument makes the
            // ticket tick entities, so the raider keeps moving.
            ForgeChunkManager.forceChunk(level, "thevillagefightsback",
                    m.getUUID(), was.x, was.z, false, true);
        }
        ForgeChunkManager.forceChunk(level, "thevillagefightsback",
                m.getUUID(), now.x, now.z, true, true);
        HELD.put(m.getUUID(), now);
    }

    /** A raider that dies or is removed leaves the scan, so its ticket is released here. */
    @SubscribeEvent
    public static void onRaiderRemoved(EntityLeaveLevelEvent event) {
        if (event.getEntity() instanceof PathfinderMob m && m.getRemovalReason() != null
                && !m.getRemovalReason().shouldSave()) releaseChunk(m);
    }

    private static void releaseChunk(PathfinderMob m) {
        ChunkPos was = HELD.remove(m.getUUID());
        // A raider never recorded in HELD has no ticket to release.
        if (was == null || !(m.level() instanceof ServerLevel level)) return;
        ForgeChunkManager.forceChunk(level, "thevillagefightsback",
                m.getUUID(), was.x, was.z, false, true);
    }

    /**
     * Write the raider's aggro record for {@code target}, keeping it fresh by pushing the expiry
     * 200 ticks (10 s) out.
     */
    private static void markAggro(PathfinderMob raider, ServerPlayer target) {
        CompoundTag d = raider.getPersistentData();
        d.putUUID("vgun_aggro_uuid", target.getUUID());
        d.putLong("vgun_aggro_until", raider.level().getGameTime() + 200L);
    }

    private static void stopHunting(PathfinderMob m) {
        releaseChunk(m);
        // Dissolve the kill order: lift the raider tag, the aggro record and the hunt data, and stand down.
        m.removeTag(TAG_RAIDER);
        m.getPersistentData().remove("vgun_aggro_uuid");
        m.getPersistentData().remove("vgun_aggro_until");
        m.getPersistentData().remove(NBT_HUNTING);
        m.getPersistentData().remove(NBT_HUNTED);
        m.setTarget(null);
    }

    // ------------------------------------------------------------------ death handler

    /**
     * When a player carrying the Nightmare Scent is killed in the Overworld by a hunting raider, a bell
     * is planted where they died, if the spot is replaceable and stands on a sturdy block.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onHuntedDeath(LivingDeathEvent event) {
        // Only players carrying the scent and killed directly or indirectly by a hunting raider
        // qualify; the source entity is the shooter for projectiles.
        if (!(event.getEntity() instanceof ServerPlayer p)) return;
        if (!p.hasEffect(ModEffects.NIGHTMARE_SCENT.get())) return;
        if (!(event.getSource().getEntity() instanceof LivingEntity killer)
                || !isHunting(killer)) return;
        if (!(p.level() instanceof ServerLevel level)) return;
        if (!level.dimension().equals(Level.OVERWORLD)) return;

        // The block the player is occupying, or the one above it.
        BlockPos at = p.blockPosition();
        // If the feet block is occupied, the block above is tried once; if that is blocked too, no
        // bell is placed.
        if (!level.getBlockState(at).canBeReplaced()) at = at.above();
        if (!level.getBlockState(at).canBeReplaced()) return;
        BlockPos below = at.below();
        if (!level.getBlockState(below).isFaceSturdy(level, below, Direction.UP)) return;

        level.setBlockAndUpdate(at, Blocks.BELL.defaultBlockState());
        TheVillageFightsBack.LOGGER.info(
                "[The Village Fights Back] Nightmare: a raider killed {} at {}; the village planted a bell there.",
                p.getGameProfile().getName(), at);
    }
}
