/*
 * Inserts the player's position and formatted dimension name, laid out by the configured insert
 * format, into the current screen's chat field through ChatScreenAccessor. It returns without
 * changing anything when there is no player or when the current screen is not a
 * ChatScreenAccessor.
 */
package kr.ny64.coordChat.client

import kr.ny64.coordChat.client.config.Handler
import kr.ny64.coordChat.client.utils.Formatter
import kr.ny64.coordChat.mixin.ChatScreenAccessor
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_310

@Environment(EnvType.CLIENT)
object ChatBtnAction {
    @JvmStatic
    fun insertCoordinatesAtCursor() {
        val client = class_310.method_1551()
        val player = client.field_1724 ?: return
        val screen = client.field_1755 as? ChatScreenAccessor ?: return

        val insertFormat = Handler.HANDLER.instance().insertFormat
        val rawDimension = client.field_1687!!.method_27983().method_29177().toString()
        val dimensionName = Formatter.formatDimensionName(rawDimension)

        // Uses insertFormat, not chatFormat, and the same toInt truncation toward zero as the key
        // handler, so an x of -3.7 becomes -3 and 3.7 becomes 3.
        val formatted = Formatter.formatCoordinates(
            player.method_23317().toInt(),
            player.method_23318().toInt(),
            player.method_23321().toInt(),
            dimensionName,
            insertFormat
        )

        screen.chatField.method_1867(formatted)
    }

}
