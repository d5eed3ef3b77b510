package com.example.villagefightsback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Persistent state for the Obliteration Furnaces, stored with the overworld.
 *
 * <p>Each furnace owns a separate set of obliterated entity types and its own burn clock: fuel adds to
 * it and {@link #tickSecond()} drains it. While the clock is above zero the types in that furnace's set
 * count as obliterated; when it runs out the set is cleared.
 */
public class ObliterationData extends SavedData {

    /**
     * The SavedData file name; renaming it orphans existing furnace state.
     */
    private static final String NAME = "thevillagefightsback_obliteration";

    /**
     * A furnace's record is its burn clock plus the types it obliterates, keyed by its position
     * and dimension.
     */
    public static class Furnace {
        /** Ticks of burn time remaining; > 0 means currently lit. */
        public int burnTicks;
        /** The entity types obliterated while this furnace is lit. */
        public final Set<ResourceLocation> obliterated = new HashSet<>();
    }

    private final Map<GlobalPos, Furnace> furnaces = new HashMap<>();

    public static ObliterationData get(MinecraftServer server) {
        return server.overworld().getDataStorage().computeIfAbsent(ObliterationData::load, ObliterationData::new, NAME);
    }

    /** The record for a furnace, created on demand. */
    public Furnace furnace(GlobalPos at) {
        // Creating a record marks the data dirty, so even a record never fuelled gets saved.
        return furnaces.computeIfAbsent(at, k -> { setDirty(); return new Furnace(); });
    }

    /** Remove a furnace that no longer exists in the world. */
    public void remove(GlobalPos at) {
        if (furnaces.remove(at) != null) setDirty();
    }

    public boolean isBurning(GlobalPos at) {
        Furnace f = furnaces.get(at);
        return f != null && f.burnTicks > 0;
    }

    /**
     * Add burn time for one piece of fuel.
     * @return the furnace's total burn time remaining, in ticks
     */
    public int addFuel(GlobalPos at, int ticks) {
        Furnace f = furnace(at);
        // Burn time simply accumulates; two 1600-tick fuels give 3200, and no upper cap is
        // applied.
        f.burnTicks += ticks;
        setDirty();
        return f.burnTicks;
    }

    /** Advance every lit furnace's clock by one second (20 ticks). */
    public void tickSecond() {
        boolean changed = false;
        for (Furnace f : furnaces.values()) {
            if (f.burnTicks <= 0) continue;
            // The clock drains 20 per call and is floored at 0, so 30 remaining ticks reach 0 in
            // two calls rather than going negative.
            f.burnTicks = Math.max(0, f.burnTicks - 20);
            // Once the clock runs out the set is emptied, so relighting later starts with nothing
            // obliterated.
            if (f.burnTicks == 0 && !f.obliterated.isEmpty()) f.obliterated.clear();
            changed = true;
        }
        if (changed) setDirty();
    }

    /** Is this entity type currently obliterated by ANY lit furnace? */
    public boolean isObliterated(ResourceLocation type) {
        for (Furnace f : furnaces.values()) {
            // A type stays obliterated while any one lit furnace lists it.
            if (f.burnTicks > 0 && f.obliterated.contains(type)) return true;
        }
        return false;
    }

    /**
     * The burning furnace nearest a point, preferring ones in the same dimension.
     */
    public GlobalPos nearestBurning(ResourceKey<Level> dimension, BlockPos from) {
        GlobalPos bestHere = null, bestAnywhere = null;
        double hereSqr = Double.MAX_VALUE, anySqr = Double.MAX_VALUE;
        for (Map.Entry<GlobalPos, Furnace> e : furnaces.entrySet()) {
            if (e.getValue().burnTicks <= 0) continue;
            GlobalPos gp = e.getKey();
            // Distances use only block coordinates, so a furnace in another dimension is compared
            // as if it were at the same place; that one is returned only when none burns in the
            // requested dimension.
            double d = gp.pos().distSqr(from);
            if (gp.dimension().equals(dimension)) {
                if (d < hereSqr) { hereSqr = d; bestHere = gp; }
            } else if (d < anySqr) {
                anySqr = d; bestAnywhere = gp;
            }
        }
        return bestHere != null ? bestHere : bestAnywhere;
    }

    /**
     * Add a type to a BURNING furnace's obliteration set.
     * @return false if the furnace isn't lit or the type is already set here
     */
    public boolean obliterate(GlobalPos at, ResourceLocation type) {
        Furnace f = furnaces.get(at);
        // Unlit or unknown furnaces refuse new types, so a type can only be added while the clock
        // runs.
        if (f == null || f.burnTicks <= 0) return false;
        if (!f.obliterated.add(type)) return false;
        setDirty();
        return true;
    }

    public List<ResourceLocation> listFor(GlobalPos at) {
        Furnace f = furnaces.get(at);
        // A copy is returned, so callers cannot change the stored set.
        return f == null ? List.of() : new ArrayList<>(f.obliterated);
    }

    public int burnTicks(GlobalPos at) {
        Furnace f = furnaces.get(at);
        return f == null ? 0 : f.burnTicks;
    }

    // -----------------------------------------------------------------------
    // Persistence
    // -----------------------------------------------------------------------

    public static ObliterationData load(CompoundTag tag) {
        ObliterationData d = new ObliterationData();
        ListTag list = tag.getList("furnaces", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.getCompound(i);
            // The dimension is rebuilt from its saved id, and the position is unpacked from the
            // long that BlockPos.asLong wrote.
            ResourceKey<Level> dim = ResourceKey.create(Registries.DIMENSION, new ResourceLocation(t.getString("dim")));
            GlobalPos gp = GlobalPos.of(dim, BlockPos.of(t.getLong("pos")));
            Furnace f = new Furnace();
            f.burnTicks = t.getInt("burn");
            for (Tag typeTag : t.getList("types", Tag.TAG_STRING)) {
                f.obliterated.add(new ResourceLocation(typeTag.getAsString()));
            }
            d.furnaces.put(gp, f);
        }
        return d;
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        ListTag list = new ListTag();
        for (Map.Entry<GlobalPos, Furnace> e : furnaces.entrySet()) {
            CompoundTag t = new CompoundTag();
            t.putString("dim", e.getKey().dimension().location().toString());
            t.putLong("pos", e.getKey().pos().asLong());
            t.putInt("burn", e.getValue().burnTicks);
            ListTag types = new ListTag();
            // The types are saved as id strings, in the format load reads back.
            for (ResourceLocation id : e.getValue().obliterated) types.add(StringTag.valueOf(id.toString()));
            t.put("types", types);
            list.add(t);
        }
        tag.put("furnaces", list);
        return tag;
    }
}
