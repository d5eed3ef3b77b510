// Stand-in for the dedicated server's start.
package net.minecraft.server;

import java.nio.file.*;
import java.util.*;
import net.minecraftforge.registries.*;

public final class Main {
  // WORLD_FOLDER SECONDS [PLAYER ...]: the players join the Overworld, the server runs, and what they hold is printed.
  public static void main(String[] args) {
    MinecraftServer server = new MinecraftServer(Path.of(args[0]));
    for (String name : List.of(args).subList(2, args.length)) server.join(name, server.overworld());
    server.runSeconds(Integer.parseInt(args[1]));
    server.getPlayerList().getPlayers().forEach(p -> System.out.println(p.getScoreboardName() + " holds " + p.getInventory()
        + " and the effects " + p.getActiveEffects().stream().map(i -> ForgeRegistries.MOB_EFFECTS.getKey(i.getEffect()) + " (" + i.getDuration() + " ticks)").toList()));
  }
}
