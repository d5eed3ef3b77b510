// Stand-in for Minecraft's MobEffectInstance.
package net.minecraft.world.effect;

import java.util.*;
import net.minecraft.world.item.*;

public class MobEffectInstance {
  private final MobEffect effect;
  private int duration;
  private List<ItemStack> curativeItems = List.of(new ItemStack(Items.MILK_BUCKET));

  /**
   * Amplifier and flags are ignored; Minecraft stores them.
   */
  public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
    this.effect = effect;
    this.duration = duration;
  }

  public MobEffect getEffect() { return effect; }
  public int getDuration() { return duration; }
  public List<ItemStack> getCurativeItems() { return curativeItems; }
  public void setCurativeItems(List<ItemStack> items) { curativeItems = items; }

  public boolean tick() { return --duration > 0; }
}
