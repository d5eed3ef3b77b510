/*
 * A neutral mob effect that overrides nothing; the constructor's int is its color.
 */
package com.example.villagefightsback;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/** The Emerald Marker effect. */
public class EmeraldMarkerEffect extends MobEffect {
    public EmeraldMarkerEffect() {
        super(MobEffectCategory.NEUTRAL, 0x17DD62);
    }
}
