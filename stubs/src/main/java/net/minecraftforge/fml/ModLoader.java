// Stand-in for Forge's mod loading.
package net.minecraftforge.fml;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import net.minecraftforge.common.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.registries.*;

public final class ModLoader {
  static final Map<String, ForgeConfigSpec> CONFIGS = new LinkedHashMap<>();
  static String activeMod;
  private static boolean loaded;

  public static synchronized void load() {
    if (loaded) return;
    loaded = true;
    try {
      Path root = Path.of(ModLoader.class.getResource("/META-INF/mods.toml").toURI()).getParent().getParent();
      List<Class<?>> classes = new ArrayList<>();
      try (Stream<Path> files = Files.walk(root)) {
        for (Path f : files.filter(f -> f.toString().endsWith(".class")).toList()) {
          String name = root.relativize(f).toString().replace(File.separatorChar, '.');
          classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
        }
      }
      for (Class<?> c : classes) {
        if (c.isAnnotationPresent(Mod.class)) {
          activeMod = c.getAnnotation(Mod.class).value();
          c.getConstructor().newInstance();
        }
      }
      // modid is not checked, so every annotated class is registered; Forge registers only the
      // subscribers of the mod being loaded.
      for (Class<?> c : classes) {
        Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
        if (s != null) (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? FMLJavaModLoadingContext.get().getModEventBus() : MinecraftForge.EVENT_BUS).register(c);
      }
      // Only RegisterEvent is posted; Forge also fires setup and other lifecycle events.
      ForgeRegistries.ALL.forEach(r -> FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent(r)));
    } catch (Exception e) {
      throw new IllegalStateException("mod loading failed", e);
    }
  }

  public static void loadServerConfigs(Path folder) {
    CONFIGS.forEach((file, spec) -> {
      if (file.endsWith("-server.toml")) spec.load(folder.resolve(file));
    });
  }
}
