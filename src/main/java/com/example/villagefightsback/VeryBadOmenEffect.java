/*
 * A harmful mob effect with no overrides; the constructor passes its category and color.
 */
package com.example.villagefightsback;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/** Very Bad Omen effect. */
public class VeryBadOmenEffect extends MobEffect {
    public VeryBadOmenEffect() {
        super(MobEffectCategory.HARMFUL, 0x0B6138);
    }
}
