package com.example.villagefightsback;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.npc.Villager;

/** Which side a living entity stands on. */
public final class Factions {
    private Factions() {}

    /** The members of the village: villagers and iron golems. */
    public static boolean isVillage(LivingEntity e) {
        // Every other living entity, players included, is outside the village.
        return e instanceof Villager || e instanceof IronGolem;
    }
}
