package com.example.villagefightsback;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.GlobalPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Once a second each recorded brain node may send its Nightmare raid; also where a node may stand, and how its
 * units come into the world.
 */
@Mod.EventBusSubscriber(modid = "thevillagefightsback", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BrainNodeEvents {
    private BrainNodeEvents() {}

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        MinecraftServer server = event.getServer();
        // Runs at the end of every 20th tick, which is once a second at 20 ticks per second.
        if (event.phase != TickEvent.Phase.END || server.getTickCount() % 20 != 0) {
            return;
        }
        BrainNodeData data = BrainNodeData.get(server);
        for (GlobalPos node : data.nodes()) {
            ServerLevel level = server.getLevel(node.dimension());
            // A dimension that is not loaded yields null. Its nodes are skipped this time and stay
            // recorded.
            if (level != null) {
                // The day number, e.g. a day time of 50000 gives day 2.
                NightmareRaid.trySunsetRaid(level, data, node, level.getDayTime() / 24000L);
            }
        }
    }

    /**
     * The surface spot itself where a node can stand there (replaceable, no fluid, a sturdy top face below), else
     * {@code null}.
     */
    public static BlockPos placeableNodeSpot(ServerLevel level, BlockPos surface) {
        BlockPos below = surface.below();
        // Replaceable blocks include water and lava, so the fluid check keeps nodes out of them
        // and out of waterlogged blocks.
        if (level.getBlockState(surface).canBeReplaced() && level.getFluidState(surface).isEmpty()
                && level.getBlockState(below).isFaceSturdy(level, below, Direction.UP)) {
            return surface;
        }
        return null;
    }

    /**
     * Creates a unit of {@code type} on the ground within two blocks of {@code anchor}, runs {@code setup} on it and
     * adds it to the level; {@code null} where the type makes no entity.
     */
    public static Entity spawnUnitNear(ServerLevel level, BlockPos anchor, EntityType<?> type, Consumer<Entity> setup) {
        Entity unit = type.create(level);
        if (unit == null) {
            return null;
        }
        // Each axis is offset by -2 to 2. The heightmap gives the first free block above the
        // ground, with leaves ignored, so units do not land on trees.
        BlockPos at = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                anchor.offset(level.getRandom().nextInt(5) - 2, 0, level.getRandom().nextInt(5) - 2));
        // The 0.5 centres the unit on the block.
        unit.setPos(at.getX() + 0.5, at.getY(), at.getZ() + 0.5);
        // Set up before it is added, so the unit enters the world already configured.
        setup.accept(unit);
        level.addFreshEntity(unit);
        return unit;
    }
}
