package com.example.villagefightsback;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/** The world's saved mode data, stored with the overworld: whether the world's setup is still pending. */
public class WorldModeData extends SavedData {
    private static final String NAME = "thevillagefightsback_world_mode";

    /**
     * False unless loaded as true; a missing key loads as false.
     */
    private boolean setupPending;

    /** The saved data, or {@code null} where none was ever saved for this world. */
    public static WorldModeData getExisting(MinecraftServer server) {
        // get, not computeIfAbsent: nothing is created here, so a world never saved reads null,
        // not false.
        return server.overworld().getDataStorage().get(WorldModeData::load, NAME);
    }

    public boolean isSetupPending() {
        return setupPending;
    }

    public static WorldModeData load(CompoundTag tag) {
        WorldModeData d = new WorldModeData();
        d.setupPending = tag.getBoolean("setupPending");
        return d;
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        tag.putBoolean("setupPending", setupPending);
        return tag;
    }
}
