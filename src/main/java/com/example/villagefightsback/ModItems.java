/*
 * Registers the Limbo Pickaxe and one block item for each unbreakable block, through a deferred
 * register that the entry point hands to the mod bus.
 */
package com.example.villagefightsback;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Registers the mod's items: the Limbo Pickaxe, and the items that the mod's blocks drop as. */
public final class ModItems {
    private ModItems() {}

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "thevillagefightsback");

    /** Breaks one unbreakable block per point of durability (see {@link LimboPickaxeEvents}). */
    public static final RegistryObject<Item> LIMBO_PICKAXE =
            ITEMS.register("limbo_pickaxe", () -> new Item(new Item.Properties().durability(64)));

    /**
     * Shares its block's id; the pickaxe test expects a broken fake bedrock to drop this item.
     */
    public static final RegistryObject<Item> FAKE_BEDROCK = blockItem("fake_bedrock", ModBlocks.FAKE_BEDROCK);

    public static final RegistryObject<Item> X_RAY_BEDROCK = blockItem("x_ray_bedrock", ModBlocks.X_RAY_BEDROCK);

    public static final RegistryObject<Item> OBLITERATION_FURNACE =
            blockItem("obliteration_furnace", ModBlocks.OBLITERATION_FURNACE);

    private static RegistryObject<Item> blockItem(String name, RegistryObject<Block> block) {
        // The supplier runs at registration, so block.get() is read only after the blocks exist;
        // calling it earlier would fail.
        return ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    public static void register(IEventBus modBus) {
        // Called from the mod constructor, after ModBlocks.register.
        ITEMS.register(modBus);
    }
}
