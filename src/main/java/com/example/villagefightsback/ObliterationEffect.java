/*
 * A harmful mob effect that overrides nothing; the hex int is its display color.
 */
package com.example.villagefightsback;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/** Obliteration effect. */
public class ObliterationEffect extends MobEffect {
    public ObliterationEffect() {
        super(MobEffectCategory.HARMFUL, 0x1A1A1A);
    }
}
