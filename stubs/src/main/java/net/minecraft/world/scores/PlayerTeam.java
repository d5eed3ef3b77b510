// Stand-in for Minecraft's PlayerTeam.
package net.minecraft.world.scores;

import java.util.*;
import net.minecraft.*;
import net.minecraft.network.chat.*;

public class PlayerTeam {
  private final Collection<String> players = new HashSet<>();

  public Collection<String> getPlayers() { return players; }
  public void setColor(ChatFormatting color) {}  // names are not drawn here
  public void setDisplayName(Component name) {}
}
