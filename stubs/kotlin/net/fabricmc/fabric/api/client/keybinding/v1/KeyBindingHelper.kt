// Stand-in for Fabric API's KeyBindingHelper: hands the binding to the client, which presses it.
package net.fabricmc.fabric.api.client.keybinding.v1

import net.minecraft.class_304
import net.minecraft.class_310

object KeyBindingHelper {
    fun registerKeyBinding(binding: class_304) = binding.also { class_310.method_1551().keys += it }
}
