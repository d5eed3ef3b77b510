package com.example.villagefightsback;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The Limbo Pickaxe's one trick: a survival player holding it breaks otherwise unbreakable blocks with a single
 * left click, at the cost of one point of durability per block.
 */
@Mod.EventBusSubscriber(modid = "thevillagefightsback", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class LimboPickaxeEvents {
    private LimboPickaxeEvents() {}

    /** What the Limbo Pickaxe may break: two unbreakable vanilla blocks and the mod's own unbreakable blocks. */
    private static boolean isUnmineableTarget(BlockState state) {
        // The check happens before the creative test so that non-target blocks are never cancelled
        // for any game mode.
        return state.is(Blocks.BEDROCK) || state.is(Blocks.REINFORCED_DEEPSLATE)
                || state.is(ModBlocks.FAKE_BEDROCK.get()) || state.is(ModBlocks.X_RAY_BEDROCK.get())
                || state.is(ModBlocks.OBLITERATION_FURNACE.get());
    }

    /** Only the mod's blocks drop when broken; the vanilla ones do not. */
    private static boolean dropsWhenBroken(BlockState state) {
        return state.is(ModBlocks.FAKE_BEDROCK.get())
                || state.is(ModBlocks.X_RAY_BEDROCK.get())
                || state.is(ModBlocks.OBLITERATION_FURNACE.get());
    }

    @SubscribeEvent
    public static void onLeftClick(PlayerInteractEvent.LeftClickBlock event) {
        Player player = event.getEntity();
        ItemStack held = player.getMainHandItem();
        if (!held.is(ModItems.LIMBO_PICKAXE.get())) {
            return;
        }
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        BlockState state = level.getBlockState(pos);
        if (!isUnmineableTarget(state)) {
            return;
        }
        // Creative players fall through with the event left uncancelled.
        if (player.getAbilities().instabuild) {
            return;  // creative players break blocks the normal way
        }
        // Cancelled on both sides so the client does not start its own break animation, while the
        // actual break happens only on the server.
        event.setCanceled(true);  // no normal mining; the block is broken here instead
        if (level instanceof ServerLevel sl) {
            // The player is passed as the breaker, with drops only for the mod's own blocks.
            sl.destroyBlock(pos, dropsWhenBroken(state), player);
            sl.playSound(null, pos, state.getSoundType().getBreakSound(), SoundSource.BLOCKS, 1.0F, 0.7F);
            // When durability runs out the break callback plays on the main hand, which is where
            // the pickaxe was checked.
            held.hurtAndBreak(1, player, p -> p.broadcastBreakEvent(InteractionHand.MAIN_HAND));
        }
    }
}
