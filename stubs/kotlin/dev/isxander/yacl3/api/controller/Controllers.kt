// Stand-in for YACL's controllers: each turns the text typed into an option into the option's type.
package dev.isxander.yacl3.api.controller

import dev.isxander.yacl3.api.Option

object StringControllerBuilder {
    fun create(option: Option<String>): (String) -> String = { it }
}

object BooleanControllerBuilder {
    fun create(option: Option<Boolean>): (String) -> Boolean = { it.toBooleanStrictOrNull() ?: throw IllegalArgumentException("not true or false: $it") }
}
