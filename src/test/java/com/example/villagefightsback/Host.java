package com.example.villagefightsback;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;

/** The stand-in server with the mod, on a new world folder whose config file sets the difficulty. */
final class Host {
    final Path config;
    final MinecraftServer server;

    Host(int difficulty) throws Exception {
        // The serverconfig folder sits inside a new temporary world folder.
        config = Files.createDirectories(Files.createTempDirectory("world").resolve("serverconfig"));
        difficulty(difficulty);
        // The difficulty is written before the server is built, so the server starts with it.
        server = new MinecraftServer(config.getParent());
    }

    // Forge reloads a config file when it changes.
    void difficulty(int id) throws Exception {
        Files.writeString(config.resolve("thevillagefightsback-server.toml"), "difficulty = " + id);
        // Loads the file again at once rather than waiting for Forge to notice the change.
        ModLoader.loadServerConfigs(config);
    }

    ServerPlayer join(String name) {
        return server.join(name, server.overworld());
    }

    void ticks(int n) {
        for (int i = 0; i < n; i++) server.tickServer();
    }
}
