// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.resources.*;
import net.minecraftforge.registries.*;

public final class Items {
  /**
   * Both are plain Items with default properties; in Minecraft BELL is a BlockItem.
   */
  public static final Item BELL = reg("bell"), MILK_BUCKET = reg("milk_bucket");

  private static Item reg(String id) {
    Item item = new Item(new Item.Properties());
    ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
    return item;
  }
}
