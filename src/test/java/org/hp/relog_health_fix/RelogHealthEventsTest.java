/*
 * Checks the mod's logout, login and server-tick handlers through the example host's relog and
 * tick helpers. Each test starts with a new player at 35 of 40 health and expects any restore
 * exactly 60 ticks after login.
 */
package org.hp.relog_health_fix;

import static example.RelogExample.relog;
import static example.RelogExample.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class RelogHealthEventsTest {
  private static final String KEY = "relog_health_fix_saved_health";
  private final MinecraftServer server = new MinecraftServer();
  private ServerPlayer player;

  @BeforeClass
  public static void loadMod() {
    new Relog_health_fix(new FMLJavaModLoadingContext());
  }

  @Before
  public void joinWithBoostedHealth() {
    player = new ServerPlayer(server, new GameProfile(UUID.randomUUID(), "Steve"));
    player.maxHealth = 40.0F;
    // Max is raised first since the setter clamps to it: at 20, asking for 35 would give 20.
    player.m_21153_(35.0F);
  }

  private boolean saved() {
    return player.getPersistentData().m_128441_(KEY);
  }

  @Test
  public void restoresSavedHealthAtTheEndOfTheDueTick() {
    relog(player, 20.0F);
    // Relog clamped health to 20; max 40 again lets the saved 35 apply unclamped.
    player.maxHealth = 40.0F;
    // One tick short of due, so health is still 20.
    tick(server, 59);
    assertEquals(20.0F, player.m_21223_(), 0.0F);
    tick(server, 1);
    assertEquals(35.0F, player.m_21223_(), 0.0F);
    assertFalse(saved());
  }

  @Test
  public void deadLogoutStoresNothingAndDropsOlderValue() {
    // Planted to show that a dead logout also removes an older value.
    player.getPersistentData().m_128350_(KEY, 10.0F);
    player.m_21153_(0.0F);
    RelogHealthEvents.onPlayerLoggedOut(new PlayerEvent.PlayerLoggedOutEvent(player));
    assertFalse(saved());
  }

  @Test
  public void invalidSavedHealthIsDroppedAtLogin() {
    // NaN and zero are both dropped; health stays 35 because nothing lowered it.
    for (float saved : new float[] {Float.NaN, 0.0F}) {
      player.getPersistentData().m_128350_(KEY, saved);
      RelogHealthEvents.onPlayerLoggedIn(new PlayerEvent.PlayerLoggedInEvent(player));
      assertFalse(saved());
      tick(server, 60);
      assertEquals(35.0F, player.m_21223_(), 0.0F);
    }
  }

  @Test
  public void logoutBeforeRestoreKeepsFirstSavedHealth() {
    relog(player, 20.0F);
    // The second logout, at health 20, precedes any tick; ending at 35 shows the first value was
    // kept.
    relog(player, 20.0F);
    player.maxHealth = 40.0F;
    tick(server, 60);
    assertEquals(35.0F, player.m_21223_(), 0.0F);
  }

  @Test
  public void restoreAboveMaxHealthIsClamped() {
    relog(player, 20.0F);
    // Max stays 20, so the saved 35 is clamped, yet the entry is still cleared.
    tick(server, 60);
    assertEquals(20.0F, player.m_21223_(), 0.0F);
    assertFalse(saved());
  }

  @Test
  public void removedOrDeadPlayerIsLeftAlone() {
    relog(player, 40.0F);
    // Dead at the due tick, so health stays 0.
    player.m_21153_(0.0F);
    tick(server, 60);
    assertEquals(0.0F, player.m_21223_(), 0.0F);
    player.m_21153_(30.0F);
    relog(player, 40.0F);
    player.m_21153_(10.0F);
    // Removed players are skipped, keeping 10.
    player.removed = true;
    tick(server, 60);
    assertEquals(10.0F, player.m_21223_(), 0.0F);
    assertFalse(saved());
  }
}
