// Stand-in for Minecraft 1.21.9's client (intermediary names): only the members coord-chat calls and the
// stand-in client (client/main/Main.kt) drives. Not the game: nothing renders, there is no server or real world.
package net.minecraft

import com.google.gson.JsonParser
import net.fabricmc.loader.launch.mods

class class_310 { // MinecraftClient
    var field_1724: class_746? = null
    var field_1755: class_437? = null
    var field_1687: class_638? = null
    val keys = ArrayList<class_304>()

    fun method_1507(screen: class_437?) { // setScreen: key bindings let go, the screen is initialised
        keys.forEach { it.pressed = false }
        field_1755 = screen
        screen?.children?.clear()
        screen?.method_25426()
    }

    companion object {
        private val instance = class_310()
        @JvmStatic fun method_1551() = instance
    }
}

class class_746(private val x: Double, private val y: Double, private val z: Double) { // ClientPlayerEntity
    fun method_23317() = x
    fun method_23318() = y
    fun method_23321() = z
    val field_3944 = class_634()
}

class class_634 { fun method_45729(message: String) = println("[SEND] $message") } // ClientPlayNetworkHandler: no server

class class_638(private val key: class_5321) { fun method_27983() = key } // ClientWorld
class class_5321(private val value: class_2960) { fun method_29177() = value } // RegistryKey
class class_2960(private val namespace: String, private val path: String) { override fun toString() = "$namespace:$path" } // Identifier

class class_2561(private val read: () -> String) { // Text
    val string get() = read()

    companion object {
        @JvmStatic fun method_43470(text: String) = class_2561 { text }
        @JvmStatic fun method_43471(key: String) = class_2561 { class_1074.method_4662(key) }
    }
}

object class_1074 { // I18n: the en_us.json of minecraft and of each mod
    private val table by lazy {
        (listOf("minecraft") + mods.map { it["id"].asString }).flatMap { id ->
            javaClass.classLoader.getResourceAsStream("assets/$id/lang/en_us.json")?.reader()
                ?.use { JsonParser.parseReader(it).asJsonObject.entrySet() }.orEmpty()
        }.associate { it.key to it.value.asString }
    }

    /**
     * The arguments are ignored in this stub, while Minecraft's I18n formats them into the
     * translated text.
     */
    @JvmStatic fun method_4662(key: String, vararg args: Any) = table[key] ?: key
}

class class_304(name: String, type: class_3675.class_307, val code: Int, category: class_11900) { // KeyBinding
    var pressed = false
    fun method_1434() = pressed

    enum class class_11900 { field_62557 }
}

class class_3675 { enum class class_307 { field_1668 } } // InputUtil.Type

open class class_437(val title: class_2561) { // Screen
    /**
     * The height is fixed here, while Minecraft sets it from the window's scaled size when the
     * screen is initialised.
     */
    @JvmField var field_22790 = 240
    val children = ArrayList<Any>()
    open fun method_25426() {}
    fun method_37063(child: Any) = children.add(child)
    open fun method_25419() = class_310.method_1551().method_1507(null) // close
}

class class_408(private val text: String, draft: Boolean) : class_437(class_2561.method_43470("Chat")) { // ChatScreen
    var field_2382: class_342? = null
    override fun method_25426() { field_2382 = class_342(text).also(::method_37063) }
}

class class_342(private var text: String) { // TextFieldWidget
    private var cursor = text.length

    /**
     * This inserts the whole text at the cursor. Minecraft's TextFieldWidget also replaces any
     * selection, drops disallowed characters and cuts the text to the field's maximum length.
     */
    fun method_1867(inserted: String) {
        text = text.substring(0, cursor) + inserted + text.substring(cursor)
        cursor += inserted.length
    }

    override fun toString() = "[FIELD] $text"
}

class class_4185(val label: class_2561, private val action: class_4241, private val bounds: IntArray) { // ButtonWidget
    fun press() = action.onPress(this)
    override fun toString() = "[BUTTON] ${label.string} at ${bounds[0]},${bounds[1]} size ${bounds[2]}x${bounds[3]}"

    fun interface class_4241 { fun onPress(button: class_4185) }

    class class_7840(private val label: class_2561, private val action: class_4241) { // Builder
        private var bounds = IntArray(4)
        fun method_46434(x: Int, y: Int, width: Int, height: Int) = apply { bounds = intArrayOf(x, y, width, height) }
        fun method_46431() = class_4185(label, action, bounds)
    }

    companion object {
        @JvmStatic fun method_46430(label: class_2561, action: class_4241) = class_7840(label, action)
    }
}
