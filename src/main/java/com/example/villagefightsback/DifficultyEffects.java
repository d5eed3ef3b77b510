package com.example.villagefightsback;

import java.util.ArrayList;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Keeps the difficulty's forced effects topped up on every player, re-applying them once a second so they never
 * expire and {@link Config#difficulty difficulty} changes take effect live.
 */
@Mod.EventBusSubscriber(modid = "thevillagefightsback", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DifficultyEffects {
    /** How often, in ticks, the forced effects are re-asserted - once a second. */
    private static final int REFRESH_INTERVAL = 20;

    /** Long enough that it never lapses between refreshes, short enough to be self-cleaning. */
    private static final int DURATION = 600;

    private DifficultyEffects() {}

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        // The tick counter is checked modulo 20, so with DURATION 600 an effect is refreshed well
        // before it could lapse.
        if (event.getServer().getTickCount() % REFRESH_INTERVAL != 0) {
            return;
        }
        // The obliteration furnaces burn down on the same once-a-second beat, whatever the difficulty.
        ObliterationData.get(event.getServer()).tickSecond();
        Difficulty d = Difficulty.current();
        // NEUTRAL is skipped entirely, so switching to it leaves any effect already applied to run
        // out on its own within 600 ticks.
        if (d == Difficulty.NEUTRAL) {
            return;  // no forced effect, no work
        }
        for (ServerPlayer p : event.getServer().getPlayerList().getPlayers()) {
            if (p.isSpectator()) continue;  // spectators are left alone
            if (d.forcesHero()) {
                // Ambient and particles off but icon shown; the opposite effect is stripped right
                // after so a mode switch replaces it within a second.
                force(p, new MobEffectInstance(MobEffects.HERO_OF_THE_VILLAGE, DURATION, 0, false, false, true));
                p.removeEffect(ModEffects.ENEMY_OF_THE_VILLAGE.get());
            } else if (d.forcesEnemy()) {
                force(p, VillageEvents.enemyInstance(DURATION));
                p.removeEffect(MobEffects.HERO_OF_THE_VILLAGE);
            }
        }
    }

    /**
     * (Re)imposes {@code inst} unless the player still holds the same effect with more than half of
     * {@link #DURATION} left.
     */
    private static void force(ServerPlayer p, MobEffectInstance inst) {
        MobEffectInstance held = p.getEffect(inst.getEffect());
        // With DURATION 600 the threshold is 300: an effect with 301 ticks left is kept, one with
        // 300 or fewer is re-applied at full length.
        if (held != null && held.getDuration() > DURATION / 2) {
            return;  // still doing its job; leave it be
        }
        // Cleared on the new instance only, before it is added, so it is in place before the
        // player holds it.
        inst.setCurativeItems(new ArrayList<>());  // a forced effect is not something a bucket of milk may undo
        p.addEffect(inst);
    }

    /** Under PEACEFUL, members of the village may not pick a player as their target. */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onVillageTargetsPlayer(LivingChangeTargetEvent event) {
        if (!Difficulty.current().forcesHero()) {
            return;
        }
        if (!(event.getNewTarget() instanceof Player)) {
            return;  // only player targets are blocked
        }
        // Checked last because it is the most specific test; the cheaper difficulty and target
        // checks rule out most events first.
        if (!Factions.isVillage(event.getEntity())) {
            return;
        }
        event.setCanceled(true);
    }

    /**
     * While the difficulty forces one of the two village effects on players, the opposite one cannot be applied to
     * a player.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onApplicable(MobEffectEvent.Applicable event) {
        // Only server players are affected, so mobs can still receive either effect.
        if (!(event.getEntity() instanceof ServerPlayer)) {
            return;
        }
        Difficulty d = Difficulty.current();
        if (d == Difficulty.NEUTRAL) {
            return;
        }
        MobEffect effect = event.getEffectInstance().getEffect();
        // Only two branches are needed because NEUTRAL returned above and every other mode forces
        // exactly one of the two effects.
        boolean forbidden = d.forcesHero()
                ? effect == ModEffects.ENEMY_OF_THE_VILLAGE.get()
                : effect == MobEffects.HERO_OF_THE_VILLAGE;
        if (forbidden) {
            event.setResult(Event.Result.DENY);
        }
    }
}
