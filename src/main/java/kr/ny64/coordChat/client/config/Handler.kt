/*
 * Holds the mod's three client settings and a YACL handler that loads and saves them as
 * pretty-printed JSON5 in coord-chat.json5 under the config directory. Other code shares the
 * single HANDLER.instance(). The companion loads the file once on first use, and its chatFormat
 * property replaces an empty chat format with a translated default, checking only on the first
 * read.
 */
package kr.ny64.coordChat.client.config

import com.google.gson.GsonBuilder
import dev.isxander.yacl3.config.v2.api.ConfigClassHandler
import dev.isxander.yacl3.config.v2.api.SerialEntry
import dev.isxander.yacl3.config.v2.api.serializer.GsonConfigSerializerBuilder
import dev.isxander.yacl3.platform.YACLPlatform
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_1074

@Environment(EnvType.CLIENT)
class Handler {
    /**
     * Stored empty by default; Handler.chatFormat replaces an empty value with the translated text
     * and saves it.
     */
    @SerialEntry(comment = "Chatting format. Use \${x}, \${y}, \${z}, and \${dimension} as placeholders.")
    var chatFormat: String = ""

    @SerialEntry(comment = "Specify the format to insert when you press the button above the chat box. You can use the variables \${x}, \${y}, \${z}, and \${dimension}.")
    var insertFormat: String = "\${x}, \${y}, \${z} (\${dimension})"

    @SerialEntry(comment = "If true, the chat input will be set to draft mode, allowing you to edit the message before sending.")
    var isDraft: Boolean = true

    @Environment(EnvType.CLIENT)
    companion object {
        val HANDLER: ConfigClassHandler<Handler> = ConfigClassHandler.createBuilder(Handler::class.java)
            .serializer { config ->
                GsonConfigSerializerBuilder.create(config)
                    .setPath(YACLPlatform.getConfigDir().resolve("coord-chat.json5"))
                    .appendGsonBuilder(GsonBuilder::setPrettyPrinting)
                    .setJson5(true)
                    .build()
            }
            .build()

        /**
         * Checked once per run: after the first read, a chat format emptied later is returned
         * empty rather than refilled.
         */
        private var initialized = false

        // Falls back to the translated default format the first time it is read while empty
        val chatFormat: String
            get() {
                if (!initialized) {
                    if (HANDLER.instance().chatFormat.isEmpty()) {
                        HANDLER.instance().chatFormat = class_1074.method_4662("coord-chat.message.coordinates")
                        HANDLER.save()
                    }
                    initialized = true
                }
                return HANDLER.instance().chatFormat
            }

        /**
         * Placed after HANDLER because companion initializers run in declaration order; if it came
         * earlier, HANDLER would still be null here.
         */
        init {
            HANDLER.load()
        }

    }
}
