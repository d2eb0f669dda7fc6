// Stand-in for YACL's screen API: each builder is its own result. The screen lists the options; each takes its
// value from its binding's getter, turns typed text into it through its controller; Save applies the changed ones.
package dev.isxander.yacl3.api

import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_437

class YetAnotherConfigLib private constructor() {
    private lateinit var title: class_2561
    private val options = ArrayList<Option<*>>()
    private var saveFunction = {}

    fun title(title: class_2561) = apply { this.title = title }
    fun category(category: ConfigCategory) = apply { options += category.options }
    fun save(saveFunction: () -> Unit) = apply { this.saveFunction = saveFunction }
    fun build() = this
    fun generateScreen(parent: class_437?) = YACLScreen(title, options, saveFunction, parent)

    companion object {
        fun createBuilder() = YetAnotherConfigLib()
    }
}

class YACLScreen(title: class_2561, private val options: List<Option<*>>, private val saveFunction: () -> Unit, private val parent: class_437?) : class_437(title) {
    override fun method_25426() = options.forEachIndexed { i, option ->
        method_37063(object { override fun toString() = "[OPTION] ${i + 1}. ${option.name.string} = ${option.pending}" })
    }

    fun set(number: Int, text: String) = options[number - 1].set(text)

    fun save() {
        options.forEach { it.applyValue() }
        saveFunction()
    }

    override fun method_25419() = class_310.method_1551().method_1507(parent)
}

class ConfigCategory private constructor() {
    val options = ArrayList<Option<*>>()
    fun name(name: class_2561) = this
    fun option(option: Option<*>) = apply { options += option }
    fun build() = this

    companion object {
        fun createBuilder() = ConfigCategory()
    }
}

class Option<T> private constructor() {
    lateinit var name: class_2561
    private lateinit var getter: () -> T
    private lateinit var setter: (T) -> Unit
    private lateinit var parse: (String) -> T
    var pending: T? = null

    fun name(name: class_2561) = apply { this.name = name }
    /**
     * The description is dropped in this stub, while YACL shows it for the option on the config
     * screen.
     */
    fun description(description: OptionDescription) = this
    /**
     * The default is ignored in this stub, while YACL keeps it so that the option can be reset.
     */
    fun binding(default: T, getter: () -> T, setter: (T) -> Unit) = apply { this.getter = getter; this.setter = setter }
    fun controller(controller: (Option<T>) -> (String) -> T) = apply { parse = controller(this) }
    fun build() = apply { pending = getter() }
    fun set(text: String) { pending = parse(text) }
    fun applyValue() { pending.let { if (it != getter()) setter(it as T) } }

    companion object {
        fun <T> createBuilder() = Option<T>()
    }
}

class OptionDescription private constructor() {
    companion object {
        fun of(vararg text: class_2561) = OptionDescription()
    }
}
