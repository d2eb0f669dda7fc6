/*
 * Exposes the chatField of class_408 as a class_342 through getChatField; a class_408 instance
 * cast to this interface can call it.
 */
package kr.ny64.coordChat.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_342;
import net.minecraft.class_408;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_408.class)
public interface ChatScreenAccessor {
    @Accessor("chatField")
    class_342 getChatField();
}
