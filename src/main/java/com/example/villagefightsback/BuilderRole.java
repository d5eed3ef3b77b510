package com.example.villagefightsback;

import net.minecraft.world.entity.npc.Villager;

/** A villager's builder role, kept on the villager as a persistent flag. */
public final class BuilderRole {
    private static final String NBT_BUILDER = "vgun_builder";

    private BuilderRole() {}

    public static boolean isBuilder(Villager v) {
        // A missing flag reads false, so a villager never flagged is not a builder.
        return v.getPersistentData().getBoolean(NBT_BUILDER);
    }
}
