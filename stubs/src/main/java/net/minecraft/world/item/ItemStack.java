// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.function.*;
import net.minecraft.world.entity.*;
import net.minecraftforge.registries.*;

public class ItemStack {
  public static final ItemStack EMPTY = new ItemStack(null);

  private final Item item;
  private int count = 1;
  private int damage;

  public ItemStack(Item item) { this.item = item; }

  public boolean isEmpty() { return item == null || count <= 0; }
  public boolean is(Item other) { return !isEmpty() && item == other; }
  public void shrink(int n) { count -= n; }
  public int getDamageValue() { return damage; }
  public void setDamageValue(int damage) { this.damage = damage; }

  /**
   * Unlike Minecraft, creative players and Unbreaking do not prevent damage here.
   */
  public <T extends LivingEntity> void hurtAndBreak(int amount, T entity, Consumer<T> onBroken) {
    if (isEmpty() || item.maxDamage <= 0) return;
    damage += amount;
    if (damage >= item.maxDamage) {
      onBroken.accept(entity);
      shrink(1);
      damage = 0;
    }
  }

  public String toString() {
    return count + " " + ForgeRegistries.ITEMS.getKey(item);
  }
}
