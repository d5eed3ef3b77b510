// Stand-in for Forge's EntityLeaveLevelEvent.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.*;

public class EntityLeaveLevelEvent extends net.minecraftforge.eventbus.api.Event {
  private final Entity entity;

  public EntityLeaveLevelEvent(Entity entity) { this.entity = entity; }
  public Entity getEntity() { return entity; }
}
