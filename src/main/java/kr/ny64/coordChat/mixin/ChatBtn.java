/*
 * Mixes into class_408 so that, when its init method finishes, a 15 by 15 widget labelled by the
 * translation key "coord-chat.button.insert" is built and passed to method_37063. Pressing it
 * calls ChatBtnAction.insertCoordinatesAtCursor. The constructor only satisfies the class_437
 * superclass.
 */
package kr.ny64.coordChat.mixin;

import kr.ny64.coordChat.client.ChatBtnAction;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_408;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_408.class)
public class ChatBtn extends class_437 {
    protected ChatBtn(class_2561 title) {
        super(title);
    }

    /**
     * Injecting at TAIL runs after the target's own init body, so the widget is created again each
     * time init completes.
     */
    @Inject(method = "init", at = @At("TAIL"))
    private void addBtn(CallbackInfo ci) {
        // The y position is 32 less than field_22790, read at init time, so it follows that
        // value's current size.
        class_4185 buttonWidget = class_4185.method_46430(class_2561.method_43471("coord-chat.button.insert"), btn -> ChatBtnAction.insertCoordinatesAtCursor())
                .method_46434(2, field_22790 - 32, 15, 15).method_46431();

        this.method_37063(buttonWidget);
    }

}
