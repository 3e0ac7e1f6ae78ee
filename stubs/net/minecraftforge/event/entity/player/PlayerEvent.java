// Stand-in for Forge's PlayerEvent and its login and logout events.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public abstract class PlayerEvent {
  private final Player entity;

  protected PlayerEvent(Player entity) {
    this.entity = entity;
  }

  public Player getEntity() {
    return entity;
  }

  public static class PlayerLoggedInEvent extends PlayerEvent {
    public PlayerLoggedInEvent(Player player) {
      super(player);
    }
  }

  public static class PlayerLoggedOutEvent extends PlayerEvent {
    public PlayerLoggedOutEvent(Player player) {
      super(player);
    }
  }
}
