// Stand-in for Forge's marker of event handler methods.
package net.minecraftforge.eventbus.api;

/**
 * Without runtime retention, reflection cannot see this, unlike Forge's annotation.
 */
public @interface SubscribeEvent {
}
