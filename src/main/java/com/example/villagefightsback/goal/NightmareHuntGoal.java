/*
 * Steers a mob toward the player that NightmareRaid.huntedBy names for it, at normal speed, for as
 * long as a player is named.
 */
package com.example.villagefightsback.goal;

import com.example.villagefightsback.NightmareRaid;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

/** A Nightmare raider's hunt: while {@link NightmareRaid#huntedBy} names a player, the mob makes for that player. */
public class NightmareHuntGoal extends Goal {
    private final PathfinderMob mob;

    public NightmareHuntGoal(PathfinderMob mob) {
        this.mob = mob;
    }

    @Override
    public boolean canUse() {
        // Also checked each tick to keep the goal running, since canContinueToUse defaults to
        // canUse.
        return NightmareRaid.huntedBy(mob) != null;
    }

    @Override
    public void tick() {
        ServerPlayer player = NightmareRaid.huntedBy(mob);
        if (player != null) {
            mob.getNavigation().moveTo(player, 1.0D);
        }
    }

    @Override
    public void stop() {
        // Clears the path so the mob stops once the hunt ends.
        mob.getNavigation().stop();
    }
}
