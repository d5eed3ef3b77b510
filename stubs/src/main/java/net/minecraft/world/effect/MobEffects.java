// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

import net.minecraft.resources.*;
import net.minecraftforge.registries.*;

/**
 * Only two of Minecraft's effects.
 */
public final class MobEffects {
  public static final MobEffect GLOWING = reg("glowing", MobEffectCategory.NEUTRAL, 0x94A061),
      HERO_OF_THE_VILLAGE = reg("hero_of_the_village", MobEffectCategory.BENEFICIAL, 0x44FF44);

  private static MobEffect reg(String id, MobEffectCategory category, int color) {
    MobEffect e = new MobEffect(category, color);
    ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation(id), e);
    return e;
  }
}
