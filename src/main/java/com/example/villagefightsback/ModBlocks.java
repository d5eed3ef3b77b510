/*
 * Registers the mod's four blocks through a deferred register that the entry point hands to the
 * mod bus. Three are plain blocks made unbreakable; the brain node block mirrors its placement and
 * removal into BrainNodeData on the server.
 */
package com.example.villagefightsback;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Registers the mod's blocks. */
public final class ModBlocks {
    private ModBlocks() {}

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "thevillagefightsback");

    public static final RegistryObject<Block> VILLAGE_BRAIN_NODE =
            BLOCKS.register("village_brain_node", () -> new BrainNodeBlock(Block.Properties.of()));

    // The next three are unbreakable in survival; only the Limbo Pickaxe takes them out.
    public static final RegistryObject<Block> FAKE_BEDROCK =
            BLOCKS.register("fake_bedrock", () -> new Block(unbreakable()));

    public static final RegistryObject<Block> X_RAY_BEDROCK =
            BLOCKS.register("x_ray_bedrock", () -> new Block(unbreakable()));

    public static final RegistryObject<Block> OBLITERATION_FURNACE =
            BLOCKS.register("obliteration_furnace", () -> new Block(unbreakable()));

    private static Block.Properties unbreakable() {
        // A destroy time of -1 makes a block unbreakable, which the dig goal also skips; the huge
        // resistance keeps explosions off it.
        return Block.Properties.of().strength(-1.0F, 3600000.0F);
    }

    /**
     * Must run during mod construction, before the registry events fire; the entry point does
     * this.
     */
    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
    }

    /** The Village Brain Node: keeps the world's list of nodes in step with the blocks. */
    private static final class BrainNodeBlock extends Block {
        BrainNodeBlock(Properties properties) {
            super(properties);
        }

        @Override
        public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
            // Only the server keeps node data; a client-side placement is ignored.
            if (level instanceof ServerLevel sl) {
                // GlobalPos holds the dimension, so nodes at the same coordinates in different
                // dimensions stay apart.
                BrainNodeData.get(sl.getServer()).add(GlobalPos.of(level.dimension(), pos));
            }
        }

        @Override
        public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
            if (level instanceof ServerLevel sl) {
                // Removal drops the node's economy too; a node later placed at the same spot
                // starts at level 0.
                BrainNodeData.get(sl.getServer()).remove(GlobalPos.of(level.dimension(), pos));
            }
        }
    }
}
