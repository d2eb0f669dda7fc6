/*
 * Client-side helpers that build a coordinate chat string from a template and turn a dimension key
 * into a display name through class_2561.method_43471.
 */
package kr.ny64.coordChat.client.utils

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_2561

@Environment(EnvType.CLIENT)
object Formatter {
    fun formatCoordinates(x: Int, y: Int, z: Int, dimension: String, format: String): String {
        // Each placeholder is replaced at every occurrence, and missing ones are skipped;
        // dimension goes last so its text is never rescanned. For example, "${x}/${y}/${z}
        // ${dimension}" with 10, 64, -5 gives "10/64/-5 " plus the dimension.
        return format
            .replace("\${x}", x.toString())
            .replace("\${y}", y.toString())
            .replace("\${z}", z.toString())
            .replace("\${dimension}", dimension)
    }

    fun formatDimensionName(dimensionKey: String): String {
        // Reuse existing vanilla translation keys that name each dimension
        val translationKey = when (dimensionKey) {
            "minecraft:overworld" -> "flat_world_preset.minecraft.overworld"
            "minecraft:the_nether" -> "advancements.nether.root.title"
            "minecraft:the_end" -> "advancements.end.root.title"
            else -> dimensionKey
        }
        // Unlisted keys, such as modded dimensions, are passed through unchanged as the key.
        return class_2561.method_43471(translationKey).string
    }
}
