// Example host: plays Forge's and the server's part, loading the mod, relogging a player and ticking the server.
package example;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.hp.relog_health_fix.Config;
import org.hp.relog_health_fix.RelogHealthEvents;
import org.hp.relog_health_fix.Relog_health_fix;

public final class RelogExample {
  public static void main(String[] args) {
    new Relog_health_fix(new FMLJavaModLoadingContext());
    MinecraftServer server = new MinecraftServer();
    ServerPlayer player = new ServerPlayer(server, new GameProfile(UUID.randomUUID(), "Steve"));
    player.maxHealth = 40.0F;
    player.m_21153_(35.0F);
    relog(player, 20.0F);
    player.maxHealth = 40.0F;
    for (int ticks : new int[] {Config.RESTORE_DELAY_TICKS.get() - 1, 1}) {
      tick(server, ticks);
      System.out.println(player.m_36316_().getName() + " has health " + player.m_21223_());
    }
  }

  public static void relog(ServerPlayer player, float maxHealth) {
    float health = player.m_21223_();
    // Handlers are called directly here, where Forge would pass these events through its event bus
    // to the subscribed methods.
    RelogHealthEvents.onPlayerLoggedOut(new PlayerEvent.PlayerLoggedOutEvent(player));
    player.maxHealth = maxHealth;
    player.m_21153_(health);
    RelogHealthEvents.onPlayerLoggedIn(new PlayerEvent.PlayerLoggedInEvent(player));
  }

  public static void tick(MinecraftServer server, int ticks) {
    for (int i = 0; i < ticks; i++) {
      RelogHealthEvents.onServerTick(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
      server.tickCount++;
      RelogHealthEvents.onServerTick(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
    }
  }
}
