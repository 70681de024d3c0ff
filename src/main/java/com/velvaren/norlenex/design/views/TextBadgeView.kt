/*
 * Shows a small text badge whose background drawable is tinted to a chosen colour. XML attributes
 * supply the initial text and colour; a missing colour falls back to the kids-mode-resolved badge
 * background. setBadge applies the text and tint together. applyKidsModeStyle reapplies the
 * current text with the kids accent colour. resetTextColor changes only the text colour, never the
 * tint.
 */
package com.velvaren.norlenex.design.views

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.velvaren.norlenex.design.R
import com.velvaren.norlenex.design.databinding.VTextBadgeBinding
import com.velvaren.norlenex.design.views.utils.resolveKidsModeColor

class TextBadgeView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private val binding: VTextBadgeBinding =
        VTextBadgeBinding.inflate(LayoutInflater.from(this@TextBadgeView.context), this, true)

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val styledAttributes =
                context.obtainStyledAttributes(attrs, R.styleable.TextBadgeView)
            val text = styledAttributes.getString(R.styleable.TextBadgeView_badgeText)
            val color = styledAttributes.getColor(
                R.styleable.TextBadgeView_badgeColor,
                resolveKidsModeColor(R.color.badge_background)
            )
            styledAttributes.recycle()
            setBadge(text, color)
        }
    }

    fun setBadge(text: String?, backgroundColor: Int) {
        binding.textView.text = text

        // BlendModeColorFilter exists only from API 29 (Q), so older devices use the PorterDuff
        // overload; both use SRC_ATOP, which keeps the drawable's shape and alpha while replacing
        // its colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The layout must give textView a background, since a null drawable throws here.
            binding.textView.background.colorFilter =
                BlendModeColorFilter(backgroundColor, BlendMode.SRC_ATOP)
        } else {
            binding.textView.background.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP)
        }
    }

    fun applyKidsModeStyle() = setBadge(binding.textView.text?.toString(), resolveKidsModeColor(R.color.kids_mode_accent))

    fun resetTextColor() {
        binding.textView.setTextColor(ContextCompat.getColor(context, R.color.badge_text))
    }
}
