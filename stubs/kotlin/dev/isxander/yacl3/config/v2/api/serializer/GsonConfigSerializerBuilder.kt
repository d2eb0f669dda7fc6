// Stand-in for YACL's Gson serializer: each @SerialEntry field by name, its comment above it in JSON5,
// values through Gson; loading reads the file leniently (comments skipped), field by field.
package dev.isxander.yacl3.config.v2.api.serializer

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import dev.isxander.yacl3.config.v2.api.*
import java.nio.file.Files
import java.nio.file.Path

/**
 * setPath and build must run before save or load, because path and gson start unset; a missing
 * file, or a key absent from it, leaves the instance's values as they were.
 */
class GsonConfigSerializerBuilder<T> private constructor(private val handler: ConfigClassHandler<T>) : ConfigSerializer {
    private lateinit var path: Path
    private val gsonBuilder = GsonBuilder()
    private lateinit var gson: Gson
    private var json5 = false
    private val fields = handler.configClass.declaredFields.filter { it.isAnnotationPresent(SerialEntry::class.java) }
        .onEach { it.isAccessible = true }

    fun setPath(path: Path) = apply { this.path = path }
    fun appendGsonBuilder(operator: (GsonBuilder) -> GsonBuilder) = apply { operator(gsonBuilder) }
    fun setJson5(json5: Boolean) = apply { this.json5 = json5 }
    fun build() = apply { gson = gsonBuilder.create() }

    override fun save() {
        val entries = fields.map {
            val comment = if (json5) "  // ${it.getAnnotation(SerialEntry::class.java).comment}\n" else ""
            "$comment  \"${it.name}\": ${gson.toJson(it.get(handler.instance()))}"
        }
        Files.createDirectories(path.toAbsolutePath().parent)
        Files.writeString(path, entries.joinToString(",\n", "{\n", "\n}\n"))
    }

    override fun load() {
        if (!Files.exists(path)) return
        val json = Files.newBufferedReader(path).use { JsonParser.parseReader(it).asJsonObject }
        fields.forEach { field -> json[field.name]?.let { field.set(handler.instance(), gson.fromJson(it, field.genericType)) } }
    }

    companion object {
        fun <T> create(handler: ConfigClassHandler<T>) = GsonConfigSerializerBuilder(handler)
    }
}
