/*
 * A beneficial mob effect with no overrides; its second constructor argument is the color.
 */
package com.example.villagefightsback;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/** Karat's Will effect. */
public class KaratsWillEffect extends MobEffect {
    public KaratsWillEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xFFD700);
    }
}
