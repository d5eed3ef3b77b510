/*
 * Registers nine mob effects under the mod id through one Forge deferred register. Each handle
 * below holds only a name and a factory until register hands the register to the mod event bus;
 * after that, other code reads the effect with get().
 */
package com.example.villagefightsback;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Registers the mod's mob effects. */
public final class ModEffects {
    private ModEffects() {}

    /**
     * The entries are collected here, and the effects are constructed only when the registry event
     * fires.
     */
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "thevillagefightsback");

    public static final RegistryObject<MobEffect> EMERALD_VIRUS =
            EFFECTS.register("emerald_virus", EmeraldVirusEffect::new);

    public static final RegistryObject<MobEffect> IMMUNITY =
            EFFECTS.register("immunity", ImmunityEffect::new);

    public static final RegistryObject<MobEffect> EMERALD_DIARRHEA =
            EFFECTS.register("emerald_diarrhea", EmeraldDiarrheaEffect::new);

    /**
     * DifficultyEffects forces this effect on players under HOSTILE and NIGHTMARE, and strips and
     * denies it under PEACEFUL.
     */
    public static final RegistryObject<MobEffect> ENEMY_OF_THE_VILLAGE =
            EFFECTS.register("enemy_of_the_village", EnemyOfVillageEffect::new);

    public static final RegistryObject<MobEffect> NIGHTMARE_SCENT =
            EFFECTS.register("nightmare_scent", NightmareScentEffect::new);

    public static final RegistryObject<MobEffect> OBLITERATION =
            EFFECTS.register("obliteration", ObliterationEffect::new);

    public static final RegistryObject<MobEffect> VERY_BAD_OMEN =
            EFFECTS.register("very_bad_omen", VeryBadOmenEffect::new);

    public static final RegistryObject<MobEffect> KARATS_WILL =
            EFFECTS.register("karats_will", KaratsWillEffect::new);

    public static final RegistryObject<MobEffect> EMERALD_MARKER =
            EFFECTS.register("emerald_marker", EmeraldMarkerEffect::new);

    /**
     * Must receive the mod bus, not the Forge bus, or the handles above stay empty.
     */
    public static void register(IEventBus modBus) {
        EFFECTS.register(modBus);
    }
}
