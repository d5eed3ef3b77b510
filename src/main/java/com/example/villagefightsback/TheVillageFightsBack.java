package com.example.villagefightsback;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entry point. Forge constructs it once at load; it hands the mod's registers to the mod event bus and its
 * server config to Forge. The event handlers register themselves through their {@code @Mod.EventBusSubscriber}.
 */
@Mod("thevillagefightsback")
public final class TheVillageFightsBack {
    public static final Logger LOGGER = LoggerFactory.getLogger("thevillagefightsback");

    public TheVillageFightsBack() {
        // The mod bus carries registration; gameplay handlers use the Forge bus through their
        // annotations.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModEffects.register(modBus);
        ModBlocks.register(modBus);
        ModItems.register(modBus);
        // A SERVER config is per world and is loaded when the server starts, so its values can be
        // read only while a world runs.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, Config.SPEC);
    }
}
