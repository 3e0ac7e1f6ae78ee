// Stand-in for Minecraft's server: its tick count, which the host advances.
package net.minecraft.server;

public class MinecraftServer {
  /**
   * Nothing here advances the count; the host's loop does, unlike the real server.
   */
  public int tickCount;

  public int m_129921_() {
    return tickCount;
  }
}
