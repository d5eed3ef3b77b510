// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.*;

public class Inventory {
  private final ItemStack[] items = new ItemStack[36];
  public int selected;

  public Inventory() { Arrays.fill(items, ItemStack.EMPTY); }

  public int getContainerSize() { return items.length; }
  public ItemStack getItem(int i) { return items[i]; }
  public void setItem(int i, ItemStack stack) { items[i] = stack; }
  public ItemStack getSelected() { return items[selected]; }

  /**
   * Never merges into matching stacks; Minecraft's add tops those up first.
   */
  public boolean add(ItemStack stack) {
    for (int i = 0; i < items.length; i++) {
      if (items[i].isEmpty()) { items[i] = stack; return true; }
    }
    return false;
  }

  public String toString() { return Arrays.stream(items).filter(s -> !s.isEmpty()).toList().toString(); }
}
