// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

public class Item {
  final int maxDamage;

  public Item(Properties properties) { maxDamage = properties.maxDamage; }

  public static class Properties {
    private int maxDamage;

    /**
     * Only maxDamage is recorded in this stub; Minecraft's durability also limits the stack size
     * to 1.
     */
    public Properties durability(int maxDamage) { this.maxDamage = maxDamage; return this; }
  }
}
