// Stand-in for Fabric API's client tick event: the stand-in client calls each listener at the end of a tick.
package net.fabricmc.fabric.api.client.event.lifecycle.v1

import net.minecraft.class_310

object ClientTickEvents {
    @JvmField val END_CLIENT_TICK = Event<(class_310) -> Unit>()

    class Event<T> {
        val listeners = ArrayList<T>()
        fun register(listener: T) = listeners.add(listener)
    }
}
