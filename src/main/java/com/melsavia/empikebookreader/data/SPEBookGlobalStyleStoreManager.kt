/*
 * Stores the global reading style in per-user shared preferences. Each of the three style fields
 * is stored as an int under its own key. Colour and font are saved as enum ordinals and rebuilt by
 * indexing values(). The value -1 stands for an absent field.
 */
package com.melsavia.empikebookreader.data

import android.content.Context
import com.velvaren.empikapp.data.UserSpecificSharedPreferences
import com.velvaren.empikapp.model.common.UserSession
import com.melsavia.empikebookreader.model.StyleModel
import com.melsavia.empikebookreader.reader.view.stylepanel.EBookStylingColor
import com.melsavia.empikebookreader.reader.view.stylepanel.EBookStylingFont

class SPEBookGlobalStyleStoreManager(
    context: Context,
    userSession: UserSession
) : UserSpecificSharedPreferences(context, STYLE_SAVE_MANAGER, userSession), EBookGlobalStyleStoreManager {

    companion object {
        private const val STYLING_COLOR = "STYLING_COLOR"
        private const val STYLING_FONT = "STYLING_FONT"
        private const val STYLING_SIZE_FONT = "STYLING_SIZE_FONT"
        private const val STYLE_SAVE_MANAGER = "STYLE_STORE_MANAGER"
    }

    override fun saveStyle(model: StyleModel?) {
        // A null model writes -1 to all three keys, so a later loadStyle returns null.
        putInt(STYLING_COLOR, model?.color?.ordinal ?: -1)
        putInt(STYLING_FONT, model?.font?.ordinal ?: -1)
        putInt(STYLING_SIZE_FONT, model?.fontSizeProgress ?: -1)
    }

    override fun loadStyle(): StyleModel? {
        // Only the font-size key marks whether a style was saved. A size of -1 means nothing is
        // stored.
        if (getInt(STYLING_SIZE_FONT, -1) == -1) return null
        return try {
            // Ordinals depend on enum order, so reordering EBookStylingColor or EBookStylingFont
            // changes how saved styles are read. Suppose a non-null model had a null colour, so -1
            // was stored. values()[-1] then throws, the exception is caught below, and the method
            // returns null.
            StyleModel(
                EBookStylingColor.values()[getInt(STYLING_COLOR)],
                EBookStylingFont.values()[getInt(STYLING_FONT)],
                getInt(STYLING_SIZE_FONT)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
