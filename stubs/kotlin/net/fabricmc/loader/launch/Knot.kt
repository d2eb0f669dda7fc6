// Stand-in for Fabric Loader's launcher: boots the real Mixin with the mixin configs of every fabric.mod.json,
// then runs the stand-in game (net.minecraft.client.main.Main) in a class loader that passes each class
// through Mixin's transformer. The service classes here are named in META-INF/services.
package net.fabricmc.loader.launch

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.objectweb.asm.ClassReader
import org.objectweb.asm.tree.ClassNode
import org.spongepowered.asm.launch.MixinBootstrap
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual
import org.spongepowered.asm.mixin.MixinEnvironment
import org.spongepowered.asm.mixin.Mixins
import org.spongepowered.asm.mixin.transformer.IMixinTransformer
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory
import org.spongepowered.asm.service.*

private lateinit var transformer: IMixinTransformer
private val parent = Knot::class.java.classLoader
private val shared = listOf("java", "jdk.", "sun.", "kotlin", "org.spongepowered.", "org.objectweb.", "com.google.", "org.slf4j.", "net.fabricmc.loader.launch.")

private fun bytes(name: String) =
    parent.getResourceAsStream(name.replace('.', '/') + ".class")?.use { it.readBytes() } ?: throw ClassNotFoundException(name)

/**
 * Mods are only the fabric.mod.json files on the class path, while Fabric Loader also loads mod
 * jars from the game's mods folder.
 */
val mods: List<JsonObject> by lazy { parent.getResources("fabric.mod.json").toList().map { url -> url.openStream().reader().use { JsonParser.parseReader(it).asJsonObject } } }

/**
 * Each entry is read as a class name string and built with its no-argument constructor, while
 * Fabric Loader also accepts entries written as objects that name a language adapter.
 */
@Suppress("UNCHECKED_CAST")
fun <T> entrypoints(key: String) = mods.flatMap { it.getAsJsonObject("entrypoints")?.getAsJsonArray(key) ?: emptyList() }
    .map { Class.forName(it.asString, true, Thread.currentThread().contextClassLoader).getDeclaredConstructor().newInstance() as T }

object Knot {
    @JvmStatic fun main(args: Array<String>) {
        MixinBootstrap.init()
        MixinEnvironment.getDefaultEnvironment().side = MixinEnvironment.Side.CLIENT
        mods.forEach { mod -> mod.getAsJsonArray("mixins")?.forEach { Mixins.addConfiguration(it.asString) } }
        val gotoPhase = MixinEnvironment::class.java.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase::class.java)
        gotoPhase.isAccessible = true
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT)
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT)
        val game = object : ClassLoader(parent) {
            override fun loadClass(name: String, resolve: Boolean): Class<*> = synchronized(getClassLoadingLock(name)) {
                findLoadedClass(name) ?: if (shared.any(name::startsWith)) super.loadClass(name, resolve)
                else transformer.transformClassBytes(name, name, bytes(name)).let { defineClass(name, it, 0, it.size) }
            }
        }
        Thread.currentThread().contextClassLoader = game
        game.loadClass("net.minecraft.client.main.Main").getMethod("main", Array<String>::class.java).invoke(null, args)
    }
}

class KnotMixinService : MixinServiceAbstract(), IClassProvider, IClassBytecodeProvider {
    override fun getName() = "Knot stand-in"
    override fun isValid() = true
    override fun offer(internal: IMixinInternal) { if (internal is IMixinTransformerFactory) transformer = internal.createTransformer() }
    override fun getClassProvider() = this
    override fun getBytecodeProvider() = this
    override fun getTransformerProvider() = null
    override fun getClassTracker() = null
    override fun getAuditTrail() = null
    override fun getPlatformAgents() = listOf("org.spongepowered.asm.launch.platform.MixinPlatformAgentDefault")
    override fun getPrimaryContainer() = ContainerHandleVirtual(name)
    override fun getResourceAsStream(name: String) = parent.getResourceAsStream(name)
    override fun getClassPath() = emptyArray<java.net.URL>()
    override fun findClass(name: String) = findClass(name, true)
    override fun findClass(name: String, initialize: Boolean): Class<*> = Class.forName(name, initialize, Thread.currentThread().contextClassLoader)
    override fun findAgentClass(name: String, initialize: Boolean): Class<*> = Class.forName(name, initialize, parent)
    override fun getClassNode(name: String) = getClassNode(name, true)
    override fun getClassNode(name: String, runTransformers: Boolean) = getClassNode(name, runTransformers, 0)
    override fun getClassNode(name: String, runTransformers: Boolean, readerFlags: Int) = ClassNode().also { ClassReader(bytes(name)).accept(it, readerFlags) }
}

/** Mixin's global properties: a map. */
class KnotGlobalProperties : IGlobalPropertyService {
    private data class Key(val name: String) : IPropertyKey
    private val values = HashMap<IPropertyKey, Any?>()
    override fun resolveKey(name: String): IPropertyKey = Key(name)
    override fun <T> getProperty(key: IPropertyKey) = getProperty<T?>(key, null)
    override fun setProperty(key: IPropertyKey, value: Any?) { values[key] = value }
    @Suppress("UNCHECKED_CAST")
    override fun <T> getProperty(key: IPropertyKey, defaultValue: T) = values.getOrDefault(key, defaultValue) as T
    override fun getPropertyString(key: IPropertyKey, defaultValue: String) = values[key]?.toString() ?: defaultValue
}
