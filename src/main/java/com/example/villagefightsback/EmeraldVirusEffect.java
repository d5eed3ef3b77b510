/*
 * A harmful mob effect that overrides nothing, drawn in the same color as Emerald Marker.
 */
package com.example.villagefightsback;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/** The Emerald Virus effect. */
public class EmeraldVirusEffect extends MobEffect {
    public EmeraldVirusEffect() {
        super(MobEffectCategory.HARMFUL, 0x17DD62);
    }
}
