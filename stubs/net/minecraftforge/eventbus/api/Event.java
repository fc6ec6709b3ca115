// Stand-in for Forge's Event (Forge cannot be had here), on net.neoforged:bus.
package net.minecraftforge.eventbus.api;

public class Event extends net.neoforged.bus.api.Event {
}
