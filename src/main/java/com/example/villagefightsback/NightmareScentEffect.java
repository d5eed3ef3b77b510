package com.example.villagefightsback;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/** The Nightmare Scent on a player hunted by a Nightmare raid. */
public class NightmareScentEffect extends MobEffect {
    public NightmareScentEffect() {
        super(MobEffectCategory.HARMFUL, 0x550000);
    }
}
