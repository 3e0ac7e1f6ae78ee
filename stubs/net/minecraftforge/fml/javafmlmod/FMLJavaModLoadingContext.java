// Stand-in for Forge's mod loading context: registering a config loads it.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class FMLJavaModLoadingContext {
  public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
    // This loads at once, while Forge loads registered configs later, during mod loading.
    spec.load();
  }
}
