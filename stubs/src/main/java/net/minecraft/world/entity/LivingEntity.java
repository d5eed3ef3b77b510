// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.eventbus.api.*;

public abstract class LivingEntity extends Entity {
  private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
  private float health = 20;

  protected LivingEntity(EntityType<?> type, Level level) { super(type, level); }

  public boolean addEffect(MobEffectInstance inst) {
    MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, inst);
    MinecraftForge.EVENT_BUS.post(event);
    if (event.getResult() == Event.Result.DENY) return false;
    effects.put(inst.getEffect(), inst);
    return true;
  }

  public boolean removeEffect(MobEffect effect) { return effects.remove(effect) != null; }
  public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }
  public boolean hasEffect(MobEffect effect) { return effects.containsKey(effect); }
  public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }
  public ItemStack getMainHandItem() { return ItemStack.EMPTY; }
  public void broadcastBreakEvent(InteractionHand hand) {}
  public boolean isAlive() { return health > 0; }

  public boolean hurt(DamageSource source, float amount) {
    if (!isAlive()) return false;
    // Damage is taken as given, with no armour, invulnerability time or hurt and attack events as
    // in Minecraft.
    health -= amount;
    // Cancelling this changes nothing here; Forge skips the death when it is cancelled.
    if (health <= 0) MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
    return true;
  }

  public void tick() { effects.values().removeIf(i -> !i.tick()); }
}
