/*
 * Registers a client key binding, K by default, and checks it at the end of every client tick. A
 * fresh press builds a message from the player's truncated position, a formatted dimension name
 * and the chat format. When isDraft is on, the message opens a prefilled class_408; otherwise it
 * is sent straight to the server. wasKeyPressed keeps state from one tick to the next, so holding
 * the key down sends only once.
 */
package kr.ny64.coordChat.client

import kr.ny64.coordChat.client.config.Handler
import kr.ny64.coordChat.client.utils.Formatter
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper
import net.minecraft.class_304
import net.minecraft.class_3675
import net.minecraft.class_408
import org.lwjgl.glfw.GLFW
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Top-level and public, so code elsewhere in the module can log under the CoordChat name.
 */
var logger: Logger = LoggerFactory.getLogger("CoordChat")

@Environment(EnvType.CLIENT)
class MainClient : ClientModInitializer {

    private lateinit var sendCoordsKey: class_304
    // True from the tick that sent a message until the first tick on which the key is seen
    // released.
    private var wasKeyPressed = false

    override fun onInitializeClient() {
        logger.info("Starting coord-chat!")
        sendCoordsKey = KeyBindingHelper.registerKeyBinding(
            class_304(
                "key.coord-chat.send",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_K,
                class_304.class_11900.field_62557
            )
        )

        ClientTickEvents.END_CLIENT_TICK.register { client ->
            if (sendCoordsKey.method_1434()) {
                // A press while there is no player leaves the flag false, so a key that is still
                // held when the player appears fires on that tick.
                if (!wasKeyPressed && client.field_1724 != null) {
                    // toInt truncates toward zero: x = -3.7 gives -3, and 3.7 gives 3.
                    val x = client.field_1724!!.method_23317().toInt()
                    val y = client.field_1724!!.method_23318().toInt()
                    val z = client.field_1724!!.method_23321().toInt()
                    // The first read through the companion may fill an empty format with the
                    // translated default and save it to disk.
                    val chatFormat = Handler.chatFormat

                    val currentDimension = client.field_1687!!.method_27983().method_29177().toString()
                    val dimensionName = Formatter.formatDimensionName(currentDimension)

                    val message = Formatter.formatCoordinates(x, y, z, dimensionName, chatFormat)

                    // isDraft decides between opening a class_408 prefilled with the message and
                    // sending it to the server as a chat message.
                    if (Handler.HANDLER.instance().isDraft) {
                        // Chatting draft
                        client.method_1507(class_408(message, true))
                    } else {
                        // Chatting instant
                        client.field_1724!!.field_3944.method_45729(message)
                    }

                    wasKeyPressed = true

                }
            } else {
                wasKeyPressed = false
            }
        }
    }
}
