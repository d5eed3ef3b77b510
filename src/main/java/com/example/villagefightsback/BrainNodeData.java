/*
 * Keeps the world's Village Brain Nodes, keyed by dimension and position, each with an Economy, in
 * one saved-data entry on the overworld. Adding or removing a node marks the data dirty so the
 * game writes it out; save turns the map into a list of compounds and load rebuilds the map from
 * that list.
 */
package com.example.villagefightsback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * The world's Village Brain Nodes and each node's economy, stored with the overworld. The node block adds and removes
 * itself here.
 */
public class BrainNodeData extends SavedData {
    private static final String NAME = "thevillagefightsback_brain_nodes";

    /** A node's economy; its level sizes the node's Nightmare raid. */
    public static class Economy {
        public int level;

        public int getLevel() {
            return level;
        }
    }

    private final Map<GlobalPos, Economy> nodes = new HashMap<>();

    public static BrainNodeData get(MinecraftServer server) {
        // Loads the entry from disk on first use, or makes an empty one; nodes of every dimension
        // share this one record.
        return server.overworld().getDataStorage().computeIfAbsent(BrainNodeData::load, BrainNodeData::new, NAME);
    }

    public void add(GlobalPos node) {
        // putIfAbsent keeps an existing node's economy, so a repeat add changes nothing and is not
        // saved again.
        if (nodes.putIfAbsent(node, new Economy()) == null) setDirty();
    }

    public void remove(GlobalPos node) {
        if (nodes.remove(node) != null) setDirty();
    }

    public Set<GlobalPos> nodes() {
        // The map's live key set: adding or removing a node while a caller iterates it would break
        // the loop.
        return nodes.keySet();
    }

    /** The node's economy; a node not recorded has a fresh one, at level 0. */
    public Economy econ(GlobalPos node) {
        // The default is a new object that is never put in the map, so changes made to it are
        // lost.
        return nodes.getOrDefault(node, new Economy());
    }

    public static BrainNodeData load(CompoundTag tag) {
        BrainNodeData d = new BrainNodeData();
        // A missing list reads as empty, so a world with no saved entry starts with no nodes.
        ListTag list = tag.getList("nodes", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.getCompound(i);
            ResourceKey<Level> dim =
                    ResourceKey.create(Registries.DIMENSION, new ResourceLocation(t.getString("dim")));
            Economy e = new Economy();
            e.level = t.getInt("level");
            d.nodes.put(GlobalPos.of(dim, BlockPos.of(t.getLong("pos"))), e);
        }
        return d;
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        ListTag list = new ListTag();
        for (Map.Entry<GlobalPos, Economy> e : nodes.entrySet()) {
            CompoundTag t = new CompoundTag();
            t.putString("dim", e.getKey().dimension().location().toString());
            t.putLong("pos", e.getKey().pos().asLong());
            t.putInt("level", e.getValue().level);
            list.add(t);
        }
        tag.put("nodes", list);
        return tag;
    }
}
