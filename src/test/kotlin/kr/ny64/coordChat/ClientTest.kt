package kr.ny64.coordChat

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.File
import kotlin.io.path.createTempDirectory

/** Starts the stand-in client in a new game directory, as the README's start command does. */
class ClientTest {
    /**
     * JUnit makes a new instance for each test method by default, so every test starts with an
     * empty directory.
     */
    private val dir = createTempDirectory().toFile()
    /**
     * The path is relative to dir because the child resolves its config folder against its working
     * directory.
     */
    private val config = File(dir, "config/coord-chat.json5")

    private fun run(vararg commands: String): List<String> {
        val java = System.getProperty("java.home") + "/bin/java"
        val process = ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.launch.Knot")
            .directory(dir).redirectErrorStream(true).start()
        // Closing the input after the script makes the child's next read return null, which it
        // treats as quit, so readLines below ends when the process exits.
        process.outputStream.bufferedWriter().use { it.write(commands.joinToString("\n")) }
        return process.inputStream.bufferedReader().readLines()
    }

    private fun List<String>.of(kind: String) = filter { it.startsWith(kind) }

    @Test
    fun hotkeyOpensDraftOnceInWorld() {
        // The first press comes before join, and the three screen dumps come from the in-world
        // press, type and tick, so no screen opened without a world. The coordinates 10.9 and -3.7
        // come out as 10 and -3, cut toward zero.
        val out = run("press K", "tick", "release K", "join 10.9 64 -3.7", "press K", "type !", "tick")
        assertTrue(out.any { it.endsWith("Starting coord-chat!") })
        assertEquals(3, out.of("[SCREEN]").size)
        assertEquals("[FIELD] My coordinates: 10, 64, -3 (Overworld)!", out.of("[FIELD]").last())
    }

    @Test
    fun chatButtonInsertsAtCursor() {
        // The cursor moves past each insertion, so the second click, now in the Nether, appends
        // right after the first insertion.
        val out = run("join 10.9 64 -3.7", "chat", "type here:", "click +", "join 0 0 0 minecraft:the_nether", "click +")
        assertTrue("[BUTTON] + at 2,208 size 15x15" in out)
        assertTrue("[FIELD] here:10, 64, -3 (Overworld)" in out)
        assertEquals("[FIELD] here:10, 64, -3 (Overworld)0, 0, 0 (Nether)", out.of("[FIELD]").last())
    }

    @Test
    fun datagenMakesOnePack() = assertEquals(listOf("[DATAGEN] 1 pack(s) made"), run("datagen").filter { it.matches(Regex("\\[(DATAGEN|ERROR).*")) })

    @Test
    fun instantModeSendsOncePerPress() {
        config.parentFile.mkdirs()
        // The hand-written JSON5 file keeps a comment that loading must skip; x 1.5 prints as 1 in
        // both placeholders.
        config.writeText("{ // hand-written\n chatFormat: \"\${x}/\${x} \${dimension}\", isDraft: false }")
        val out = run("join 1.5 2 3 minecraft:the_nether", "press K", "tick", "release K", "press K")
        // Holding K through the tick adds no send, so only the two presses send.
        assertEquals(listOf("[SEND] 1/1 Nether", "[SEND] 1/1 Nether"), out.of("[SEND]"))
    }

    @Test
    fun emptyFormatTakesTranslatedDefaultAndSavesIt() {
        run("join 1 2 3", "press K")
        val text = config.readText()
        assertTrue("\"chatFormat\": \"My coordinates: \${x}, \${y}, \${z} (\${dimension})\"" in text)
        assertEquals(3, text.lines().count { it.trim().startsWith("//") })
    }

    @Test
    fun configScreenSavesOnlyOnSave() {
        val unsaved = run("config", "set 1 at \${x}", "set 3 false", "esc")
        assertTrue("[OPTION] 3. Draft mode = true" in unsaved)
        assertTrue("\"isDraft\": true" in config.readText())
        // This run reuses the same directory, so it starts from the file the first run left, which
        // still has isDraft true.
        val saved = run("config", "set 1 at \${x}", "set 3 false", "save", "esc", "join 7 0 0", "press K")
        assertEquals(listOf("[SEND] at 7"), saved.of("[SEND]"))
        assertTrue("\"isDraft\": false" in config.readText())
    }
}
