/*
 * Registers as a harmful mob effect; it overrides nothing, and the int sets its display color.
 */
package com.example.villagefightsback;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/** Emerald Diarrhea effect. */
public class EmeraldDiarrheaEffect extends MobEffect {
    public EmeraldDiarrheaEffect() {
        super(MobEffectCategory.HARMFUL, 0x3B7A2A);
    }
}
