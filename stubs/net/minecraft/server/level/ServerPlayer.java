// Stand-in for Minecraft's ServerPlayer: its server, profile, persistent data, health and removed flag.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
  public final MinecraftServer f_8924_;
  /**
   * Max health is a plain field here; Minecraft reads it from the player's max-health attribute.
   */
  public float maxHealth = 20.0F;
  public boolean removed;
  private final GameProfile profile;
  private final CompoundTag persistentData = new CompoundTag();
  private float health = 20.0F;

  public ServerPlayer(MinecraftServer server, GameProfile profile) {
    this.f_8924_ = server;
    this.profile = profile;
  }

  public UUID m_20148_() {
    return profile.id();
  }

  public GameProfile m_36316_() {
    return profile;
  }

  public CompoundTag getPersistentData() {
    return persistentData;
  }

  public float m_21223_() {
    return health;
  }

  public void m_21153_(float health) {
    this.health = Math.max(0.0F, Math.min(health, maxHealth));
  }

  public float m_21233_() {
    return maxHealth;
  }

  public boolean m_213877_() {
    return removed;
  }

  public boolean m_6084_() {
    return !removed && health > 0.0F;
  }
}
