// Stand-in for Minecraft's GoalSelector; every usable goal runs.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
  private final Set<WrappedGoal> goals = new LinkedHashSet<>();

  public void addGoal(int priority, Goal goal) { goals.add(new WrappedGoal(goal)); }
  public Set<WrappedGoal> getAvailableGoals() { return goals; }
  public void tick() { goals.forEach(WrappedGoal::tick); }
}
