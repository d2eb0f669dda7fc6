/*
 * Supplies Mod Menu with a factory for a YACL config screen that edits the three Handler settings
 * in one general category. Each option binds a default, a getter and a setter onto the shared
 * Handler instance, so the screen reads and writes the same object that the key handler and chat
 * insertion read. The file is reloaded from disk each time Mod Menu asks for the factory, and the
 * save callback writes the instance back.
 */
package kr.ny64.coordChat.client.config

import com.terraformersmc.modmenu.api.ConfigScreenFactory
import com.terraformersmc.modmenu.api.ModMenuApi
import dev.isxander.yacl3.api.ConfigCategory
import dev.isxander.yacl3.api.Option
import dev.isxander.yacl3.api.OptionDescription
import dev.isxander.yacl3.api.YetAnotherConfigLib
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder
import dev.isxander.yacl3.api.controller.StringControllerBuilder
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_2561

@Environment(EnvType.CLIENT)
class ModMenuIntegration : ModMenuApi {
    /**
     * Mod Menu calls this to obtain the factory, so the reload below happens before any screen is
     * built.
     */
    override fun getModConfigScreenFactory(): ConfigScreenFactory<*> {
        Handler.HANDLER.load()
        // The lambda runs each time a screen is opened, so each binding's first argument, which
        // YACL uses as the option's default, is the value current at that moment rather than the
        // declared field default. Resetting an option therefore restores what it held when the
        // screen opened. The chat format reads through Handler.chatFormat, so an empty stored
        // format is first replaced by the translated default and saved; the other two options read
        // the instance directly. The save callback calls HANDLER.save(), which writes every field
        // of the shared instance at once.
        return ConfigScreenFactory { parent ->
            YetAnotherConfigLib.createBuilder()
                .title(class_2561.method_43471("config.coord-chat.title"))
                .category(
                    ConfigCategory.createBuilder()
                        .name(class_2561.method_43471("config.coord-chat.category.general"))
                        .option(
                            Option.createBuilder<String>()
                                .name(class_2561.method_43471("config.coord-chat.format"))
                                .description(
                                    OptionDescription.of(
                                        class_2561.method_43471(
                                            "config.coord-chat.format.description",
                                        )
                                    )
                                )
                                .binding(
                                    Handler.chatFormat,
                                    { Handler.chatFormat },
                                    { newVal: String ->
                                        Handler.HANDLER.instance().chatFormat = newVal
                                    }
                                )
                                .controller(StringControllerBuilder::create)
                                .build()
                        )
                        .option(
                            Option.createBuilder<String>()
                                .name(class_2561.method_43471("config.coord-chat.insertFormat"))
                                .description(
                                    OptionDescription.of(
                                        class_2561.method_43471(
                                            "config.coord-chat.insertFormat.description",
                                        )
                                    )
                                )
                                .binding(
                                    Handler.HANDLER.instance().insertFormat,
                                    { Handler.HANDLER.instance().insertFormat },
                                    { newVal: String ->
                                        Handler.HANDLER.instance().insertFormat = newVal
                                    }
                                )
                                .controller(StringControllerBuilder::create)
                                .build()
                        )
                        .option(
                            Option.createBuilder<Boolean>()
                                .name(class_2561.method_43471("config.coord-chat.isDraft"))
                                .description(
                                    OptionDescription.of(
                                        class_2561.method_43471(
                                            "config.coord-chat.isDraft.description",
                                        )
                                    )
                                )
                                .binding(
                                    Handler.HANDLER.instance().isDraft,
                                    { Handler.HANDLER.instance().isDraft },
                                    { newVal: Boolean ->
                                        Handler.HANDLER.instance().isDraft = newVal
                                    }
                                )
                                .controller(BooleanControllerBuilder::create)
                                .build()
                        )
                        .build()
                )
                .save { Handler.HANDLER.save() }
                ?.build()
                ?.generateScreen(parent)
        }
    }
}
