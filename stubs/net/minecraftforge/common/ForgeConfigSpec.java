// Stand-in for Forge's config spec: int settings at their defaults, readable once the spec is loaded.
package net.minecraftforge.common;

public final class ForgeConfigSpec {
  private boolean loaded;

  public void load() {
    loaded = true;
  }

  public static final class Builder {
    private final ForgeConfigSpec spec = new ForgeConfigSpec();

    public Builder comment(String comment) {
      return this;
    }

    /**
     * Path and range are ignored here; Forge keeps loaded values within min and max.
     */
    public IntValue defineInRange(String path, int defaultValue, int min, int max) {
      return new IntValue(spec, defaultValue);
    }

    public ForgeConfigSpec build() {
      return spec;
    }
  }

  public static final class IntValue {
    private final ForgeConfigSpec spec;
    private final int value;

    private IntValue(ForgeConfigSpec spec, int value) {
      this.spec = spec;
      this.value = value;
    }

    public Integer get() {
      if (!spec.loaded) {
        throw new IllegalStateException("Config not loaded");
      }
      return value;
    }
  }
}
