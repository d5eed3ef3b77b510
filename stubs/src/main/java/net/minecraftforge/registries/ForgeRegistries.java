// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

public final class ForgeRegistries {
  /**
   * Registries start empty; only stub classes such as Blocks and Items add vanilla entries.
   */
  public static final List<ForgeRegistry<?>> ALL = new ArrayList<>();
  public static final ForgeRegistry<Block> BLOCKS = make();
  public static final ForgeRegistry<Item> ITEMS = make();
  public static final ForgeRegistry<MobEffect> MOB_EFFECTS = make();
  public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = make();
  public static final ForgeRegistry<VillagerProfession> VILLAGER_PROFESSIONS = make();

  private static <V> ForgeRegistry<V> make() {
    ForgeRegistry<V> r = new ForgeRegistry<>();
    ALL.add(r);
    return r;
  }
}
