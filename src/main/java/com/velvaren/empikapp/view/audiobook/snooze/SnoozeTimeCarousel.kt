package com.velvaren.empikapp.view.audiobook.snooze

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import androidx.core.content.res.ResourcesCompat
import com.velvaren.empikapp.R
import com.velvaren.norlenex.design.views.utils.applyKidsModeTextStyle

/**
 * NumberPicker styling is applied per child as it is added, so the inner EditText gets the font
 * and size without reaching into private fields.
 */
class SnoozeTimeCarousel(
    context: Context,
    attrs: AttributeSet?
) : NumberPicker(context, attrs) {

    // A getter, not a field: NumberPicker adds its inner EditText while its own constructor runs,
    // before this class's fields are set.
    private val typeface get() = ResourcesCompat.getFont(context, R.font.snooze_time_carousel_font)

    var kidsModeEnabled: Boolean = false

    // Styles the picker's inner EditText whenever NumberPicker adds it.
    private fun styleChildView(child: View) {
        (child as? EditText)?.run {
            setTypeface(this@SnoozeTimeCarousel.typeface)
            textSize = 24f
            if (kidsModeEnabled) {
                applyKidsModeTextStyle()
            }
        }
    }

    /**
     * Restyles the EditText already added, then redraws.
     */
    fun enableKidsMode() {
        kidsModeEnabled = true
        for (i in 0 until childCount) styleChildView(getChildAt(i))
        invalidate()
    }

    /**
     * All three addView overloads are overridden so styling runs whichever one NumberPicker uses.
     */
    override fun addView(child: View) {
        super.addView(child)
        styleChildView(child)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        super.addView(child, params)
        styleChildView(child)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        styleChildView(child)
    }

    companion object
}
