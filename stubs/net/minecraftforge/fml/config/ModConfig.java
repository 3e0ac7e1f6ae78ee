// Stand-in for Forge's ModConfig: the config types.
package net.minecraftforge.fml.config;

public final class ModConfig {
  /**
   * Only COMMON exists here; Forge also has CLIENT and SERVER.
   */
  public enum Type { COMMON }
}
