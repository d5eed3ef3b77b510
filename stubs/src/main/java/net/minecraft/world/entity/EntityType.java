// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import java.util.function.*;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.level.*;

/**
 * Only villager and iron golem types.
 */
public class EntityType<T extends Entity> {
  public static final EntityType<Villager> VILLAGER = new EntityType<>(Villager::new);
  public static final EntityType<IronGolem> IRON_GOLEM = new EntityType<>(IronGolem::new);

  private final BiFunction<EntityType<T>, Level, T> factory;

  public EntityType(BiFunction<EntityType<T>, Level, T> factory) { this.factory = factory; }

  public T create(Level level) { return factory.apply(this, level); }
}
