package com.example.villagefightsback;

import net.minecraft.world.effect.MobEffectInstance;

/** The village's side of the forced difficulty effects. */
public final class VillageEvents {
    private VillageEvents() {}

    /**
     * Enemy of the Village for {@code duration} ticks, built as DifficultyEffects builds Hero of the Village:
     * amplifier 0, not ambient, no particles, icon shown.
     */
    public static MobEffectInstance enemyInstance(int duration) {
        // The booleans are ambient, visible particles and show icon, in that order. Swapping them
        // would show particles or hide the icon.
        return new MobEffectInstance(ModEffects.ENEMY_OF_THE_VILLAGE.get(), duration, 0, false, false, true);
    }
}
