// Stand-in for the dedicated server's start.
package net.minecraft.server;

import java.nio.file.*;
import java.util.*;
import net.minecraftforge.registries.*;

public final class Main {
  // WORLD_FOLDER SECONDS [PLAYER ...], as in the README.
  public static void main(String[] args) {
    MinecraftServer server = new MinecraftServer(Path.of(args[0]));
    for (String name : List.of(args).subList(2, args.length)) server.join(name, server.overworld());
    // SECONDS × 20 unpaced ticks; a real server runs until stopped.
    for (int i = 0; i < Integer.parseInt(args[1]) * 20; i++) server.tickServer();
    server.getPlayerList().getPlayers().forEach(p -> System.out.println(p.getScoreboardName() + " holds " + p.getInventory()
        + " and the effects " + p.getActiveEffects().stream().map(i -> ForgeRegistries.MOB_EFFECTS.getKey(i.getEffect()) + " (" + i.getDuration() + " ticks)").toList()));
  }
}
