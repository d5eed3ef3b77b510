// Stand-in for Minecraft's Level: flat ground, bedrock at y 0 and stone to y 3.
package net.minecraft.world.level;

import java.io.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.scores.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.*;
import net.minecraftforge.registries.*;

public abstract class Level {
  public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("overworld")),
      NETHER = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("the_nether"));

  public final RandomSource random = new RandomSource();
  private final ResourceKey<Level> dimension;
  private final Map<BlockPos, BlockState> blocks = new HashMap<>();
  private final List<Entity> entities = new ArrayList<>();
  private long gameTime, dayTime;

  protected Level(ResourceKey<Level> dimension) { this.dimension = dimension; }

  public ResourceKey<Level> dimension() { return dimension; }
  public long getGameTime() { return gameTime; }
  public long getDayTime() { return dayTime; }
  public void setDayTime(long time) { dayTime = time; }
  public RandomSource getRandom() { return random; }
  /**
   * Fixed for every dimension in this stub; in Minecraft the range comes from the dimension type,
   * such as 0 to 256 in the Nether.
   */
  public int getMinBuildHeight() { return -64; }
  public int getMaxBuildHeight() { return 320; }
  public abstract Scoreboard getScoreboard();

  public BlockState getBlockState(BlockPos pos) {
    BlockState set = blocks.get(pos);
    if (set != null) return set;
    return (pos.getY() == 0 ? Blocks.BEDROCK : pos.getY() < 4 ? Blocks.STONE : Blocks.AIR).defaultBlockState();
  }

  public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }

  /**
   * The flags are ignored and no neighbours are updated, unlike Minecraft, where flags select
   * block updates and client syncing.
   */
  public boolean setBlock(BlockPos pos, BlockState state, int flags) {
    BlockState old = getBlockState(pos);
    if (old == state) return false;
    blocks.put(pos, state);
    if (old.getBlock() != state.getBlock()) old.getBlock().onRemove(old, this, pos, state, false);
    state.getBlock().onPlace(state, this, pos, old, false);
    return true;
  }

  public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }

  public boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker) {
    BlockState state = getBlockState(pos);
    if (state.isAir()) return false;
    if (drop) {
      // Drops one of each item named in the block's loot table JSON, without Minecraft's rolls,
      // conditions or functions.
      for (String item : lootTableItems(ForgeRegistries.BLOCKS.getKey(state.getBlock()))) {
        addFreshEntity(new ItemEntity(this, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5,
            new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(item)))));
      }
    }
    return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
  }

  private static List<String> lootTableItems(ResourceLocation block) {
    InputStream in = Level.class.getResourceAsStream("/data/" + block.getNamespace() + "/loot_tables/blocks/" + block.getPath() + ".json");
    if (in == null) return List.of();
    try (Scanner json = new Scanner(in)) {
      return json.findAll("\"name\"\\s*:\\s*\"([^\"]+)\"").map(m -> m.group(1)).toList();
    }
  }

  /**
   * Does nothing in this stub; Minecraft plays the sound to nearby players.
   */
  public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}

  public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
    int y = getMaxBuildHeight();
    while (y > getMinBuildHeight()) {
      BlockState below = getBlockState(new BlockPos(pos.getX(), y - 1, pos.getZ()));
      if (below.isSolid() || !below.getFluidState().isEmpty()) break;
      y--;
    }
    return new BlockPos(pos.getX(), y, pos.getZ());
  }

  public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

  /**
   * Tests only a point at the entity's block centre; Minecraft takes entities whose bounding boxes
   * intersect the box.
   */
  public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
    return entities.stream().filter(type::isInstance).map(type::cast)
        .filter(e -> box.contains(e.blockPosition().getX() + 0.5, e.blockPosition().getY(), e.blockPosition().getZ() + 0.5))
        .filter(filter).toList();
  }

  public void tick() {
    gameTime++;
    dayTime++;
    for (Entity e : List.copyOf(entities)) {
      if (e.isAlive()) e.tick();
    }
    entities.removeIf(e -> !e.isAlive() && !MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(e)));
  }
}
