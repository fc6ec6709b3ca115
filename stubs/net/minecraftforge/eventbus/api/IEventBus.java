// Stand-in for Forge's IEventBus (Forge cannot be had here); net.neoforged:bus does the work.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

import net.neoforged.bus.api.BusBuilder;

public interface IEventBus {

    /** Adds a listener for the event type that the listener takes, found as Forge's bus finds it. */
    <T extends Event> void addListener(Consumer<T> listener);

    void post(Event event);

    static IEventBus create() {
        net.neoforged.bus.api.IEventBus bus = BusBuilder.builder().build();
        return new IEventBus() {
            @Override
            public <T extends Event> void addListener(Consumer<T> listener) {
                bus.addListener(listener);
            }

            @Override
            public void post(Event event) {
                bus.post(event);
            }
        };
    }
}
