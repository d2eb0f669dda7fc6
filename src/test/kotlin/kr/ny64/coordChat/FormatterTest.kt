/*
 * Checks placeholder substitution and dimension naming directly, without launching the client.
 */
package kr.ny64.coordChat

import kr.ny64.coordChat.client.utils.Formatter
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class FormatterTest {
    @Test
    fun replacesEveryPlaceholderAndDimensionLast() {
        // The dimension text ${x} is substituted after the coordinates, so it survives while the
        // format's own ${x} becomes 1.
        assertEquals("1 1 -2 3 \${x}", Formatter.formatCoordinates(1, -2, 3, "\${x}", "\${x} \${x} \${y} \${z} \${dimension}"))
    }

    @Test
    fun namesDimensions() {
        assertEquals(listOf("Overworld", "Nether", "The End", "mod:moon"),
            listOf("minecraft:overworld", "minecraft:the_nether", "minecraft:the_end", "mod:moon").map(Formatter::formatDimensionName))
    }
}
