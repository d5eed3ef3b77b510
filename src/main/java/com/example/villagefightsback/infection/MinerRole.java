package com.example.villagefightsback.infection;

import net.minecraft.world.entity.npc.Villager;

/** A villager's miner role, kept on the villager as a persistent flag. */
public final class MinerRole {
    private static final String NBT_MINER = "vgun_miner";

    private MinerRole() {}

    public static boolean isMiner(Villager v) {
        // A missing flag reads false.
        return v.getPersistentData().getBoolean(NBT_MINER);
    }

    public static void demote(Villager v) {
        // The key is removed, not set to false; isMiner reads false either way.
        v.getPersistentData().remove(NBT_MINER);
    }
}
