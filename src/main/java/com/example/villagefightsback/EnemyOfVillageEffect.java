package com.example.villagefightsback;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/** Enemy of the Village: the mark that HOSTILE and NIGHTMARE keep on every player. */
public class EnemyOfVillageEffect extends MobEffect {
    public EnemyOfVillageEffect() {
        // Harmful, dark red 0x8B0000; enemyInstance hides its particles.
        super(MobEffectCategory.HARMFUL, 0x8B0000);
    }
}
