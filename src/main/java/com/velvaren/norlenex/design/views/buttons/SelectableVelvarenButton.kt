/*
 * A FrameLayout that inflates a text-and-icon layout, fills it from XML attributes when
 * constructed, and forwards clicks on its root view to an optional callback. Selection only
 * recolours the text and icon together. The view stores no selected flag of its own.
 */
package com.velvaren.norlenex.design.views.buttons

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.norlenex.design.R
import com.velvaren.norlenex.design.databinding.VSelectableVelvarenButtonBinding

class SelectableVelvarenButton(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * This property initializer runs before the init block, so the binding already exists when
     * applyAttributes uses it.
     */
    private val binding = VSelectableVelvarenButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The callback is read at click time, so it can be set after construction. While it is null,
     * clicks do nothing.
     */
    var onButtonClicked: (() -> Unit)? = null

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.C2)

        val buttonText = attributes.getString(R.styleable.F2) ?: ""
        val iconResId = attributes.getResourceId(R.styleable.D2, -1)
        val isSelected = attributes.getBoolean(R.styleable.E2, false)

        // Every value is copied into a local before recycle, because the TypedArray must not be
        // read after it is recycled.
        attributes.recycle()

        setText(buttonText)
        setIcon(iconResId)
        setIsSelected(isSelected)

        bindClickListener()
    }

    private fun bindClickListener() {
        binding.selectableVelvarenButtonRootView.setOnClickAntiSpam(
            {
                onButtonClicked?.invoke()
            }
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the callback here means a view that is attached again ignores clicks until
        // onButtonClicked is assigned again.
        onButtonClicked = null
    }

    fun setIcon(iconResId: Int) {
        binding.imageView.setImageResource(iconResId)
    }

    fun setIsSelected(isSelected: Boolean) {
        val colorResId = if (isSelected) R.color.w else R.color.l
        val colorInt = ContextCompat.getColor(context, colorResId)

        binding.textView.setTextColor(colorInt)
        // SRC_IN keeps the icon's shape and paints it in the same colour as the text.
        binding.imageView.setColorFilter(colorInt, PorterDuff.Mode.SRC_IN)
    }

    fun setText(title: String) {
        binding.textView.text = title
    }

    companion object
}
