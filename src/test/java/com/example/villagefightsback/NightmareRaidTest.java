/*
 * Drives a small server through nightmare raids. Each case builds a fresh Host at a given
 * difficulty, sets the overworld's day time, places a village brain node block, joins a player 40
 * blocks from it and ticks. It then counts as raiders the PathfinderMobs for which
 * NightmareRaid.isHunting holds. The cases check that at day time 13000 on difficulty 3 four
 * tagged raiders spawn around 20 blocks from the closer of two players and dig through a wall to
 * reach them, that a day clock or difficulty 2 sends none, and that a node economy at level 3
 * raises the raid to sixteen mobs with one iron golem. They also check that hunting raiders
 * force-load chunks until the raider dies or its player leaves, and that a bell appears only where
 * a raider made the kill.
 */
package com.example.villagefightsback;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.example.villagefightsback.goal.EmeraldDigGoal;
import com.example.villagefightsback.goal.NightmareHuntGoal;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.world.ForgeChunkManager;
import org.junit.jupiter.api.Test;

class NightmareRaidTest {
    /**
     * Both fields are replaced on every raid call, so after a second call a test only sees the
     * latest Host and player.
     */
    private Host h;
    private ServerPlayer p;

    /** A node at (x, 4, 40) and a player at (x, 4, 0); each test has its own x, as a node raids once a day. */
    private void raid(int x, int difficulty, long dayTime, int ticks) throws Exception {
        h = new Host(difficulty);
        h.server.overworld().setDayTime(dayTime);
        h.server.overworld().setBlockAndUpdate(new BlockPos(x, 4, 40), ModBlocks.VILLAGE_BRAIN_NODE.get().defaultBlockState());
        p = h.join("nr" + x);
        // ServerPlayer's constructor puts a new player at (0.5, 4, 0.5), so the position must be
        // set after join.
        p.setPos(x, 4, 0);
        // Passing 0 ticks lets a caller add a player or change the node's economy before the first
        // tick runs.
        h.ticks(ticks);
    }

    private List<PathfinderMob> raiders() {
        // The box spans x and z from -999 to 999 and y from 0 to 9, which covers every node used
        // here. The predicate drops mobs that have stopped hunting.
        return h.server.overworld().getEntitiesOfClass(PathfinderMob.class, new AABB(-999, 0, -999, 999, 9, 999), NightmareRaid::isHunting);
    }

    @Test
    void sunsetSendsOneRaidADayAtTheNearestPlayer() throws Exception {
        raid(0, 3, 13_000, 0);
        h.join("far").setPos(300, 4, 0);
        h.ticks(20);
        List<PathfinderMob> raiders = raiders();
        assertEquals(4, raiders.size());
        for (PathfinderMob m : raiders) {
            assertTrue(m.getTags().contains("raider") && m.isPersistenceRequired() && m.getTarget() == p);
            // Each raider must stand between 16.5 and 23.5 blocks from the player, that is, on a
            // ring of radius about 20.
            assertTrue(Math.abs(Math.sqrt(m.blockPosition().distSqr(p.blockPosition())) - 20) < 3.5);
            assertTrue(m.goalSelector.getAvailableGoals().stream().anyMatch(g -> g.getGoal() instanceof NightmareHuntGoal));
            assertTrue(m.goalSelector.getAvailableGoals().stream().anyMatch(g -> g.getGoal() instanceof EmeraldDigGoal));
        }
        // An empty curative list means milk cannot clear the scent, since a new MobEffectInstance
        // starts with a milk bucket.
        assertTrue(p.getEffect(ModEffects.NIGHTMARE_SCENT.get()).getCurativeItems().isEmpty());
        assertTrue(h.server.getScoreboard().getPlayerTeam("tvfb_nightmare_scent").getPlayers().contains("nr0"));
        assertTrue(p.shown.contains("Prepare... (red, bold)"));
        BlockPos at = raiders.get(0).blockPosition();  // a wall in the way, to dig through
        // The player is at the origin, so stepping each coordinate back by its sign puts stone on
        // the raider's first step toward them; for example, a raider at (14, 4, 14) gets stone at
        // (13, 4, 13).
        h.server.overworld().setBlockAndUpdate(at.offset(-Integer.signum(at.getX()), 0, -Integer.signum(at.getZ())), Blocks.STONE.defaultBlockState());
        // PathNavigation moves one block a tick and never into a solid block, so the blocked
        // raider can arrive within 60 ticks only once the stone is gone.
        h.ticks(60);
        assertEquals(4, raiders().size());
        assertTrue(raiders().stream().allMatch(m -> m.blockPosition().equals(p.blockPosition())));
    }

    @Test
    void theRaidFollowsTheClockTheModeAndTheEconomy() throws Exception {
        raid(100, 3, 1_000, 20);
        assertTrue(raiders().isEmpty());
        raid(100, 2, 13_000, 20);
        assertTrue(raiders().isEmpty());
        raid(200, 3, 13_000, 0);
        BrainNodeData data = BrainNodeData.get(h.server);
        // The economy is raised before any tick, so it already counts for the first raid, which
        // must then hold 16 mobs instead of 4.
        data.econ(data.nodes().iterator().next()).level = 3;
        h.ticks(20);
        List<PathfinderMob> raiders = raiders();
        assertEquals(16, raiders.size());
        assertEquals(1, raiders.stream().filter(m -> m instanceof IronGolem).count());
        assertInstanceOf(IronGolem.class, raiders.get(1));
    }

    @Test
    void theHuntHoldsAChunkUntilItsPlayerOrRaiderIsGone() throws Exception {
        raid(-100, 3, 13_000, 40);
        PathfinderMob m = raiders().get(0), killed = raiders().get(1);
        ChunkPos held = m.chunkPosition(), gone = killed.chunkPosition();
        assertTrue(ForgeChunkManager.isForced(h.server.overworld(), "thevillagefightsback", m.getUUID(), held.x, held.z));
        // 100 damage is far above the 20 health a LivingEntity starts with, so one hit kills, and
        // one tick later that raider's chunk must be released.
        killed.hurt(new DamageSource(p), 100);
        h.ticks(1);
        assertFalse(ForgeChunkManager.isForced(h.server.overworld(), "thevillagefightsback", killed.getUUID(), gone.x, gone.z));
        // Once the target has left, within 40 ticks the survivor must stop hunting, drop its
        // target and release its chunk.
        h.server.leave(p);
        h.ticks(40);
        assertFalse(NightmareRaid.isHunting(m) || m.getTarget() != null);
        assertFalse(ForgeChunkManager.isForced(h.server.overworld(), "thevillagefightsback", m.getUUID(), held.x, held.z));
    }

    @Test
    void onlyARaiderKillLeavesABell() throws Exception {
        raid(-200, 3, 13_000, 20);
        // A death with no attacking entity must leave air where the player stood. The next raid
        // uses another x, so it gets a fresh node.
        p.hurt(new DamageSource(null), 100);
        assertTrue(h.server.overworld().getBlockState(p.blockPosition()).isAir());
        raid(-300, 3, 13_000, 20);
        p.hurt(new DamageSource(raiders().get(0)), 100);
        assertTrue(h.server.overworld().getBlockState(p.blockPosition()).is(Blocks.BELL));
    }
}
