/*
 * Walks the Limbo Pickaxe through each case: ordinary blocks, creative mode, survival breaks of
 * bedrock and fake bedrock, the drops, wear of one point per block, and the pickaxe breaking on
 * its last point.
 */
package com.example.villagefightsback;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class LimboPickaxeTest {
    @Test
    void onlyASurvivalPickaxeBreaksUnbreakableBlocks() throws Exception {
        Host h = new Host(1);
        ServerLevel level = h.server.overworld();
        ServerPlayer p = h.join("lp1");
        BlockPos bedrock = new BlockPos(0, 0, 3), fake = new BlockPos(2, 4, 0);
        ItemStack pickaxe = new ItemStack(ModItems.LIMBO_PICKAXE.get());
        p.getInventory().setItem(0, pickaxe);
        // The test pairs a true result with the block left standing, as the next check confirms.
        assertTrue(p.leftClick(bedrock.above()));  // stone
        p.setGameMode(GameType.CREATIVE);
        assertTrue(p.leftClick(bedrock));
        p.setGameMode(GameType.SURVIVAL);
        assertTrue(level.getBlockState(bedrock).is(Blocks.BEDROCK) && level.getBlockState(bedrock.above()).is(Blocks.STONE));
        level.setBlockAndUpdate(fake, ModBlocks.FAKE_BEDROCK.get().defaultBlockState());
        // Both must return false; the || stops after the first true.
        assertFalse(p.leftClick(bedrock) || p.leftClick(fake));
        assertTrue(level.getBlockState(bedrock).isAir() && level.getBlockState(fake).isAir());
        var drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(-9, -9, -9, 9, 9, 9), e -> true);
        // Only the fake bedrock drops, as its own item; the real bedrock leaves nothing.
        assertTrue(drops.size() == 1 && drops.get(0).getItem().is(ModItems.FAKE_BEDROCK.get()));
        assertEquals(2, pickaxe.getDamageValue());
        // 63 of 64 points are used, so the next break takes the last and the pickaxe is gone.
        pickaxe.setDamageValue(63);
        p.leftClick(bedrock.offset(1, 0, 0));
        assertTrue(p.getMainHandItem().isEmpty());
        p.getInventory().setItem(0, new ItemStack(Items.BELL));
        // Without the pickaxe, survival bedrock stays.
        assertTrue(p.leftClick(bedrock.offset(-1, 0, 0)));
    }
}
