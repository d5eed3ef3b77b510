/*
 * Checks the forced difficulty effects on a server whose config sets the mode: which effect each
 * mode keeps on players, that spectators get none, and which targeting and effects each mode
 * refuses.
 */
package com.example.villagefightsback;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;

class DifficultyEffectsTest {
    @Test
    void eachModeForcesItsEffectOnPlayersButSpectators() throws Exception {
        Host h = new Host(2);
        ServerPlayer p = h.join("fx1");
        h.join("fx2").setGameMode(GameType.SPECTATOR);
        h.ticks(40);
        // No curative items, so milk cannot remove the mark.
        assertTrue(p.getEffect(ModEffects.ENEMY_OF_THE_VILLAGE.get()).getCurativeItems().isEmpty());
        assertEquals(580, p.getEffect(ModEffects.ENEMY_OF_THE_VILLAGE.get()).getDuration());  // over 300 left: kept
        h.ticks(280);
        // By tick 320 the 600 ticks applied at tick 20 are down to 300, so the effect is renewed
        // to full.
        assertEquals(600, p.getEffect(ModEffects.ENEMY_OF_THE_VILLAGE.get()).getDuration());
        h.difficulty(0);
        h.ticks(20);
        // Peaceful swaps the Enemy mark for Hero of the Village.
        assertTrue(p.hasEffect(MobEffects.HERO_OF_THE_VILLAGE) && !p.hasEffect(ModEffects.ENEMY_OF_THE_VILLAGE.get()));
        h.difficulty(1);
        ServerPlayer neutral = h.join("fx3");
        h.ticks(20);
        // Under Neutral neither a new player nor the spectator carries any effect.
        assertTrue(neutral.getActiveEffects().isEmpty() && h.join("fx2").getActiveEffects().isEmpty());
    }

    @Test
    void onlyPlayersAreSparedTargetingAndDeniedTheOppositeEffect() throws Exception {
        Host h = new Host(0);
        ServerPlayer p = h.join("fx4");
        Villager v = EntityType.VILLAGER.create(h.server.overworld());
        v.setTarget(p);
        // Under Peaceful a villager's target on a player is refused.
        assertNull(v.getTarget());
        // In Peaceful a player refuses Enemy of the Village, while a villager accepts it.
        assertFalse(p.addEffect(VillageEvents.enemyInstance(100)));
        assertTrue(v.addEffect(VillageEvents.enemyInstance(100)));
        h.difficulty(2);
        v.setTarget(p);
        assertSame(p, v.getTarget());
        assertFalse(p.addEffect(new MobEffectInstance(MobEffects.HERO_OF_THE_VILLAGE, 100, 0, false, false, true)));
    }

    @Test
    void anUnknownDifficultyIsNeutral() {
        // Id 7 is no mode, so it falls back to Neutral.
        assertEquals(Difficulty.NEUTRAL, Difficulty.byId(7));
        assertEquals("Hostile (red): permanent \"Enemy of the Village\" effect (white)", Difficulty.HOSTILE.label().toString());
    }
}
