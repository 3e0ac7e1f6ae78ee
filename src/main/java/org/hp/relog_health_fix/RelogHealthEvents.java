/*
 * Saves the float read by m_21223_ into a player's persistent data on logout and sets it back a
 * configurable number of server ticks after login. Login puts a PendingRestore into a shared
 * in-memory map keyed by player UUID. The end-of-tick handler applies and removes due entries,
 * then clears the saved key. Logging out while a restore is still pending drops the entry, so the
 * earlier saved value carries over to the next login.
 */
package org.hp.relog_health_fix;

import com.mojang.logging.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = Relog_health_fix.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class RelogHealthEvents {
  private static final String SAVED_HEALTH_KEY = Relog_health_fix.MODID + "_saved_health";

  private static final Logger LOGGER = LogUtils.getLogger();
  /**
   * Static and unsynchronized, and touched only by the event handlers below. Each player has at
   * most one entry, because put replaces any existing entry for the same UUID.
   */
  private static final Map<UUID, PendingRestore> PENDING_RESTORES = new HashMap<>();

  private record PendingRestore(MinecraftServer server, ServerPlayer player, float health, long executeAt) {
  }

  private RelogHealthEvents() {
  }

  @SubscribeEvent
  public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
    if (!(event.getEntity() instanceof ServerPlayer player)) {
      return;
    }

    UUID playerId = player.m_20148_();
    // A restore that never ran leaves the previously saved health untouched
    if (PENDING_RESTORES.remove(playerId) != null) {
      LOGGER.debug("Kept pending health restore for {}", player.m_36316_().getName());
      return;
    }

    CompoundTag persistentData = player.getPersistentData();
    float health = player.m_21223_();
    // Non-finite or non-positive values are not stored, and any older saved value is removed, so
    // the next login schedules nothing.
    if (!Float.isFinite(health) || health <= 0.0F) {
      persistentData.m_128473_(SAVED_HEALTH_KEY);
      LOGGER.debug("Skipped storing non-positive health for {}", player.m_36316_().getName());
      return;
    }

    persistentData.m_128350_(SAVED_HEALTH_KEY, health);
    LOGGER.debug("Stored logout health for {}: {}", player.m_36316_().getName(), health);
  }

  @SubscribeEvent
  public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
    if (!(event.getEntity() instanceof ServerPlayer player)) {
      return;
    }

    CompoundTag persistentData = player.getPersistentData();
    if (!persistentData.m_128441_(SAVED_HEALTH_KEY)) {
      return;
    }

    float savedHealth = persistentData.m_128457_(SAVED_HEALTH_KEY);
    if (!Float.isFinite(savedHealth) || savedHealth <= 0.0F) {
      persistentData.m_128473_(SAVED_HEALTH_KEY);
      LOGGER.warn("Removed invalid saved health for {}", player.m_36316_().getName());
      return;
    }

    MinecraftServer server = player.f_8924_;
    int delayTicks = Config.RESTORE_DELAY_TICKS.get();
    // Example: with the default 60 and a tick count of 1000, the restore becomes due once the
    // count reaches 1060.
    long executeAt = (long) server.m_129921_() + delayTicks;

    PENDING_RESTORES.put(player.m_20148_(), new PendingRestore(server, player, savedHealth, executeAt));
    LOGGER.debug("Scheduled health restore for {} in {} ticks", player.m_36316_().getName(), delayTicks);
  }

  @SubscribeEvent
  public static void onServerTick(TickEvent.ServerTickEvent event) {
    if (event.phase != TickEvent.Phase.END) {
      return;
    }

    MinecraftServer server = event.getServer();
    long currentTick = server.m_129921_();

    Iterator<Map.Entry<UUID, PendingRestore>> iterator = PENDING_RESTORES.entrySet().iterator();
    while (iterator.hasNext()) {
      PendingRestore pendingRestore = iterator.next().getValue();

      // Entries for another server instance are skipped without being removed. An executeAt equal
      // to the current tick counts as due.
      if (pendingRestore.server() != server || pendingRestore.executeAt() > currentTick) {
        continue;
      }

      // Removing the entry before the checks below makes each entry run at most once, even if
      // those checks fail.
      iterator.remove();

      ServerPlayer player = pendingRestore.player();
      CompoundTag persistentData = player.getPersistentData();

      // The saved key is cleared here as well, so a stale value is not scheduled again on the next
      // login.
      if (player.m_213877_() || !player.m_6084_()) {
        persistentData.m_128473_(SAVED_HEALTH_KEY);
        LOGGER.debug("Skipped health restore for removed or dead player {}", player.m_36316_().getName());
        continue;
      }

      player.m_21153_(pendingRestore.health());
      float appliedHealth = player.m_21223_();
      persistentData.m_128473_(SAVED_HEALTH_KEY);

      // A read-back that differs from the requested value is logged as a warning together with
      // m_21233_. The saved key has already been removed in both branches.
      if (Float.compare(appliedHealth, pendingRestore.health()) != 0) {
        LOGGER.warn("Health restore was clamped for {}: requested {}, applied {}, max {}",
            player.m_36316_().getName(), pendingRestore.health(), appliedHealth, player.m_21233_());
      } else {
        LOGGER.info("Restored health for {}: {}", player.m_36316_().getName(), appliedHealth);
      }
    }
  }
}
