// Stand-in for Minecraft's Scoreboard.
package net.minecraft.world.scores;

import java.util.*;

public class Scoreboard {
  private final Map<String, PlayerTeam> teams = new HashMap<>();

  public PlayerTeam getPlayerTeam(String name) { return teams.get(name); }
  public PlayerTeam addPlayerTeam(String name) { PlayerTeam t = new PlayerTeam(); teams.put(name, t); return t; }

  public boolean addPlayerToTeam(String player, PlayerTeam team) {
    teams.values().forEach(t -> t.getPlayers().remove(player));
    return team.getPlayers().add(player);
  }

  /**
   * Does nothing if the player is not on the team; Minecraft throws IllegalStateException.
   */
  public void removePlayerFromTeam(String player, PlayerTeam team) { team.getPlayers().remove(player); }
}
