/*
 * Edit text whose background starts as rounded white and is then swapped by updateBackground,
 * called from the after-text-changed listener, between drawables for empty and non-empty text.
 */
package com.velvaren.empikapp.view.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.velvaren.empikapp.extension.addAfterTextChangedListener
import com.velvaren.norlenex.R
import com.velvaren.norlenex.design.views.utils.applyKidsModeEditText

class VelvarenEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    init {
        setBackgroundResource(R.drawable.bg_rounded_white)
        addAfterTextChangedListener { updateBackground(it) }
    }

    /**
     * Null or zero-length text picks the empty drawable; for example, typing one character
     * switches to the filled one.
     */
    private fun updateBackground(editable: CharSequence?) {
        setBackgroundResource(
            if (editable.isNullOrEmpty()) {
                R.drawable.bg_velvaren_edit_text_empty
            } else {
                R.drawable.bg_velvaren_edit_text
            }
        )
    }

    fun setKidsModeStyle() = applyKidsModeEditText()
}
