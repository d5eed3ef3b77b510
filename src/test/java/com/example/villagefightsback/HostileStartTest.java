/*
 * Checks the login start under each mode: Hostile takes back the bell, counts down and raises
 * exactly one brain node; Neutral keeps the bell and the hint; and the node comes only for an
 * overworld login while setup is not pending.
 */
package com.example.villagefightsback;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class HostileStartTest {
    private static int nodes(Host h) {
        // 220 ticks covers the whole countdown before the nodes are counted.
        h.ticks(220);
        return BrainNodeData.get(h.server).nodes().size();
    }

    @Test
    void hostileLoginRaisesOneNodeAfterTheCountdown() throws Exception {
        Host h = new Host(2);
        ServerPlayer p = h.join("hs1");
        // The bell that StartingItems gave is already taken back.
        assertFalse(p.getInventory().getItem(0).is(Items.BELL));
        assertEquals(1, nodes(h));
        // The countdown shows 10 down to 1, one message each.
        for (int i = 0; i < 10; i++) assertEquals((10 - i) + " (red, bold)", p.shown.get(i));
        assertEquals("The village is here. (dark_red, bold)", p.shown.get(10));
        BlockPos node = BrainNodeData.get(h.server).nodes().iterator().next().pos();
        assertTrue(h.server.overworld().getBlockState(node).is(ModBlocks.VILLAGE_BRAIN_NODE.get()));
        double d = Math.sqrt(node.distSqr(p.blockPosition()));
        // The node stands at height 4, about 20 blocks from the player.
        assertTrue(node.getY() == 4 && d > 17.5 && d < 22.5, node::toString);
        h.server.leave(p);
        h.join("hs1");
        // A second login by the same player adds no node.
        assertEquals(1, nodes(h));
    }

    @Test
    void neutralKeepsTheBellAndShowsTheHint() throws Exception {
        Host h = new Host(1);
        ServerPlayer p = h.join("hs2");
        assertEquals(0, nodes(h));
        assertTrue(p.getInventory().getItem(0).is(Items.BELL));
        assertEquals(List.of("Your starting items are in your inventory. (yellow)"), p.shown);
    }

    @Test
    void onlyAnOverworldLoginOutsideSetupCounts() throws Exception {
        Host h = new Host(2);
        CompoundTag tag = new CompoundTag();
        tag.putBoolean("setupPending", true);
        // A pending setup blocks the node even on an overworld login.
        h.server.overworld().getDataStorage().set("thevillagefightsback_world_mode", WorldModeData.load(tag));
        h.server.leave(h.join("hs3"));
        assertEquals(0, nodes(h));
        // An empty tag reads setupPending as false.
        h.server.overworld().getDataStorage().set("thevillagefightsback_world_mode", WorldModeData.load(new CompoundTag()));
        // A Nether login raises no node either.
        h.server.leave(h.server.join("hs3", h.server.getLevel(Level.NETHER)));
        assertEquals(0, nodes(h));
        h.join("hs3");
        assertEquals(1, nodes(h));
    }
}
