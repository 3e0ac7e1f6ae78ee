/*
 * Builds the Forge config spec, which holds a single integer: the restore delay in server ticks,
 * defaulting to 60 and allowed from 0 to Integer.MAX_VALUE.
 */
package org.hp.relog_health_fix;

import net.minecraftforge.common.ForgeConfigSpec;

public final class Config {
  public static final ForgeConfigSpec.IntValue RESTORE_DELAY_TICKS;
  public static final ForgeConfigSpec SPEC;

  static {
    final ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

    RESTORE_DELAY_TICKS = builder
        .comment("登录后恢复生命值前等待的服务器 tick 数，默认 60 tick")
        .defineInRange("restoreDelayTicks", 60, 0, Integer.MAX_VALUE);

    SPEC = builder.build();
  }

  private Config() {
  }
}
