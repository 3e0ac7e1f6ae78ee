/*
 * Mod entry point: its constructor registers Config.SPEC as a COMMON config, which makes the
 * restore delay available to the event handlers.
 */
package org.hp.relog_health_fix;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(Relog_health_fix.MODID)
public final class Relog_health_fix {
  public static final String MODID = "relog_health_fix";

  public Relog_health_fix(FMLJavaModLoadingContext context) {
    context.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
  }
}
