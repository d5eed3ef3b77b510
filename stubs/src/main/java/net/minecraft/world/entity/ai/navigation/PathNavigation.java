// Stand-in for Minecraft's PathNavigation: straight at the goal, a block a tick.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;

public class PathNavigation {
  private final Mob mob;
  private Entity goal;

  public PathNavigation(Mob mob) { this.mob = mob; }

  /**
   * Speed is ignored and no path is computed, so this always succeeds.
   */
  public boolean moveTo(Entity entity, double speed) { goal = entity; return true; }
  public void stop() { goal = null; }

  public void tick() {
    if (goal == null) return;
    BlockPos at = mob.blockPosition(), to = goal.blockPosition();
    BlockPos next = at.offset(Integer.signum(to.getX() - at.getX()), 0, Integer.signum(to.getZ() - at.getZ()));
    if (!mob.level().getBlockState(next).isSolid() && !mob.level().getBlockState(next.above()).isSolid()) {
      mob.setPos(next.getX() + 0.5, next.getY(), next.getZ() + 0.5);
    }
  }
}
