// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.living.*;

public abstract class Mob extends LivingEntity {
  public final GoalSelector goalSelector = new GoalSelector();
  private final PathNavigation navigation = new PathNavigation(this);
  private LivingEntity target;
  private boolean persistenceRequired;

  protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

  public void setTarget(LivingEntity target) {
    LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target);
    if (MinecraftForge.EVENT_BUS.post(event)) return;
    this.target = event.getNewTarget();
  }

  public LivingEntity getTarget() { return target; }
  public PathNavigation getNavigation() { return navigation; }
  public void setPersistenceRequired() { persistenceRequired = true; }
  public boolean isPersistenceRequired() { return persistenceRequired; }

  public void tick() {
    super.tick();
    goalSelector.tick();
    navigation.tick();
  }
}
