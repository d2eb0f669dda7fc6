// Stand-in for YACL's config handler: one instance of the config class, loaded and saved by its serializer.
package dev.isxander.yacl3.config.v2.api

class ConfigClassHandler<T> private constructor(val configClass: Class<T>) {
    private val instance = configClass.getDeclaredConstructor().newInstance()
    private lateinit var serializer: ConfigSerializer

    fun serializer(factory: (ConfigClassHandler<T>) -> ConfigSerializer) = apply { serializer = factory(this) }
    fun build() = this
    fun instance(): T = instance
    fun load() = serializer.load()
    fun save() = serializer.save()

    companion object {
        fun <T> createBuilder(configClass: Class<T>) = ConfigClassHandler(configClass)
    }
}

interface ConfigSerializer {
    fun load()
    fun save()
}

@Target(AnnotationTarget.FIELD)
annotation class SerialEntry(val comment: String = "")
