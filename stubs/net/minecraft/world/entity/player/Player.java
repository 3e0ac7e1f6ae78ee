// Stand-in for Minecraft's Player: the base of ServerPlayer.
package net.minecraft.world.entity.player;

public abstract class Player {
}
