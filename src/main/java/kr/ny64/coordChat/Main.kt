/*
 * Common Fabric entry point whose initializer runs no code.
 */
package kr.ny64.coordChat

import net.fabricmc.api.ModInitializer

class Main : ModInitializer {
    override fun onInitialize() {

    }
}
