// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public abstract class Player extends LivingEntity {
  private final GameProfile profile;
  private final Inventory inventory = new Inventory();
  private final Abilities abilities = new Abilities();

  protected Player(Level level, GameProfile profile) {
    // Null entity type here; Minecraft uses EntityType.PLAYER.
    super(null, level);
    this.profile = profile;
    uuid = profile.getId();
  }

  public GameProfile getGameProfile() { return profile; }
  public String getScoreboardName() { return profile.getName(); }
  public Inventory getInventory() { return inventory; }
  public Abilities getAbilities() { return abilities; }
  public abstract boolean isSpectator();
  public abstract void displayClientMessage(Component message, boolean actionBar);
  public ItemStack getMainHandItem() { return inventory.getSelected(); }
}
