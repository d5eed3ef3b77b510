// Stand-in for Forge's ForgeConfigSpec.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.core.file.*;
import com.electronwill.nightconfig.toml.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;

public class ForgeConfigSpec {
  private final List<ConfigValue<?>> values;

  private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

  /**
   * A missing file or key falls back to the default and nothing is written back, unlike Forge,
   * which creates and corrects the file.
   */
  public void load(Path file) {
    Config config = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
    for (ConfigValue<?> v : values) v.value = config.get(v.path);
  }

  public static class Builder {
    private final List<ConfigValue<?>> values = new ArrayList<>();

    public Builder comment(String comment) { return this; }

    public <T> ConfigValue<T> define(String path, T defaultValue) {
      ConfigValue<T> v = new ConfigValue<>(path, defaultValue);
      values.add(v);
      return v;
    }

    public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
  }

  public static class ConfigValue<T> implements Supplier<T> {
    private final String path;
    private final T defaultValue;
    private Object value;

    ConfigValue(String path, T defaultValue) { this.path = path; this.defaultValue = defaultValue; }

    @SuppressWarnings("unchecked")
    public T get() { return value != null ? (T) value : defaultValue; }
  }
}
