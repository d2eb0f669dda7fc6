// Stand-in for Minecraft's client main: creates the client, runs the main and client entrypoints, then reads
// one command a line from standard input (see README), runs a client tick after each and prints what shows.
package net.minecraft.client.main

import com.terraformersmc.modmenu.api.ModMenuApi
import dev.isxander.yacl3.api.YACLScreen
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator
import net.fabricmc.loader.launch.entrypoints
import net.minecraft.*

object Main {
    @JvmStatic fun main(args: Array<String>) {
        val client = class_310.method_1551()
        entrypoints<ModInitializer>("main").forEach { it.onInitialize() }
        entrypoints<ClientModInitializer>("client").forEach { it.onInitializeClient() }
        while (true) {
            val words = (readLine() ?: "quit").trim().split(" ", limit = 2)
            if (words[0] == "quit") return
            try {
                command(client, words[0], words.getOrElse(1) { "" })
            } catch (e: Exception) {
                println("[ERROR] $e")
            }
            // Tick listeners run once after every command line, whatever the command, instead of
            // on Minecraft's timed ticks.
            ClientTickEvents.END_CLIENT_TICK.listeners.forEach { it(client) }
            client.field_1755?.run { println("[SCREEN] ${title.string}"); children.forEach(::println) }
        }
    }

    private fun command(client: class_310, name: String, rest: String) {
        val screen = client.field_1755
        when (name) {
            "join" -> {
                val at = rest.split(" ")
                val dimension = at.getOrElse(3) { "minecraft:overworld" }.split(":")
                client.field_1724 = class_746(at[0].toDouble(), at[1].toDouble(), at[2].toDouble())
                client.field_1687 = class_638(class_5321(class_2960(dimension[0], dimension[1])))
            }
            "press", "release" -> client.keys.filter { it.code == rest.single().uppercaseChar().code }
                .forEach { it.pressed = name == "press" && screen == null }
            "tick" -> {}
            "chat" -> client.method_1507(class_408("", false))
            "type" -> (screen as class_408).field_2382!!.method_1867(rest)
            "click" -> screen!!.children.filterIsInstance<class_4185>().first { it.label.string == rest }.press()
            "config" -> client.method_1507(entrypoints<ModMenuApi>("modmenu").first().getModConfigScreenFactory().create(screen))
            "set" -> (screen as YACLScreen).set(rest.substringBefore(" ").toInt(), rest.substringAfter(" "))
            "save" -> (screen as YACLScreen).save()
            "esc" -> screen!!.method_25419()
            "datagen" -> FabricDataGenerator().run {
                entrypoints<DataGeneratorEntrypoint>("fabric-datagen").forEach { it.onInitializeDataGenerator(this) }
                println("[DATAGEN] $packs pack(s) made")
            }
            else -> error("unknown command: $name")
        }
    }
}
