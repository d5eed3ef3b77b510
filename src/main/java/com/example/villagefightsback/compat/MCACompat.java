package com.example.villagefightsback.compat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Optional support for MCA, whose villagers join the raids where it is installed. No MCA class is compiled against:
 * its villager types and guard profession are looked up in the registries by id, and are missing without MCA.
 */
public final class MCACompat {
    private MCACompat() {}

    /** An MCA villager, to be made a guard; {@code null} without MCA. */
    public static EntityType<?> guardType(RandomSource random) {
        // One random draw, an even chance of the male or the female id.
        return ForgeRegistries.ENTITY_TYPES.getValue(
                new ResourceLocation("mca", random.nextBoolean() ? "male_villager" : "female_villager"));
    }

    /** An MCA villager where MCA is installed, else the vanilla villager. */
    public static EntityType<?> villagerType(RandomSource random) {
        EntityType<?> mca = guardType(random);
        // Falls back to the vanilla villager when MCA's type is not found.
        return mca != null ? mca : EntityType.VILLAGER;
    }

    /** Gives an MCA villager MCA's guard profession; any other unit is left as it is. */
    public static void makeGuard(Entity e) {
        // Looked up on every call, not cached.
        VillagerProfession guard = ForgeRegistries.VILLAGER_PROFESSIONS.getValue(new ResourceLocation("mca", "guard"));
        // The type check leaves vanilla villagers alone even where MCA is installed.
        if (guard != null && e instanceof Villager v && v.getType() != EntityType.VILLAGER) {
            v.setVillagerData(v.getVillagerData().setProfession(guard));
        }
    }
}
