package com.example.villagefightsback.goal;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Digs a mob through to its target: while it has one, the solid block that stands in its way (at its feet or head,
 * one step toward the target) is broken. An unbreakable block is never touched.
 */
public class EmeraldDigGoal extends Goal {
    private final PathfinderMob mob;
    /** Passed on as destroyBlock's drop flag. */
    private final boolean drops;

    public EmeraldDigGoal(PathfinderMob mob, boolean drops) {
        this.mob = mob;
        this.drops = drops;
    }

    @Override
    public boolean canUse() {
        // No goal flags are set, so it runs beside the movement and targeting goals rather than in
        // place of them.
        return mob.getTarget() != null;
    }

    @Override
    public void tick() {
        LivingEntity target = mob.getTarget();
        if (target == null) {
            return;
        }
        BlockPos at = mob.blockPosition();
        BlockPos to = target.blockPosition();
        // signum gives -1, 0 or 1 per axis, e.g. a mob at x 10 with its target at x 3 steps to x
        // 9. Y is ignored, so it never digs up or down.
        BlockPos step = at.offset(Integer.signum(to.getX() - at.getX()), 0, Integer.signum(to.getZ() - at.getZ()));
        Level level = mob.level();
        // Feet first, then head, and at most one block per tick.
        for (BlockPos p : List.of(step, step.above())) {
            BlockState state = level.getBlockState(p);
            // A negative destroy speed marks an unbreakable block such as bedrock.
            if (state.isSolid() && state.getDestroySpeed(level, p) >= 0) {
                // The mob is passed as the breaker of the block.
                level.destroyBlock(p, drops, mob);
                return;
            }
        }
    }
}
