/*
 * Primary button that adds an optional icon, a caption line and a progress indicator to the shared
 * base. Construction inflates the layout into itself, reads the XML attributes and runs setup.
 * Setup sets enabled state first, then colours, text and height, then icon, caption and all-caps.
 * Later calls such as setColor, useKidsModeColor or setLoading each change one part of that state.
 */
package com.velvaren.norlenex.design.views.buttons

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible

import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.show
import com.velvaren.norlenex.design.R
import com.velvaren.norlenex.design.databinding.VVelvarenPrimaryButtonBinding

class VelvarenPrimaryButton(
    context: Context,
    attrs: AttributeSet,
) : VelvarenButton(context, attrs) {

    /**
     * Must be declared before init so the views exist when applyAttributes runs, because property
     * initializers and init blocks run in source order.
     */
    private val binding = VVelvarenPrimaryButtonBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    override val rootContainer: View
        get() = binding.buttonContainer

    override val textField: TextView
        get() = binding.primaryText

    val iconField: ImageView
        get() = binding.iconImage

    private var loading = false

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        attrs?.let {
            with(context.obtainStyledAttributes(attrs, R.styleable.VelvarenPrimaryButton)) {
                // Colour and size are stored as indices into the enums' values(). They default to
                // BRAND and NORMAL when the attribute is absent.
                val color = getInt(R.styleable.VelvarenPrimaryButton_buttonColor, VelvarenPrimaryButtonColor.BRAND.ordinal)

                val text = getString(R.styleable.VelvarenPrimaryButton_text)
                val primaryText = getString(R.styleable.VelvarenPrimaryButton_caption)
                val size = getInt(R.styleable.VelvarenPrimaryButton_buttonSize, VelvarenButtonSize.NORMAL.ordinal)
                val isEnabled = getBoolean(R.styleable.VelvarenPrimaryButton_isEnabled, true)
                val icon = getDrawable(R.styleable.VelvarenPrimaryButton_icon)
                val isAllCaps = getBoolean(R.styleable.VelvarenPrimaryButton_textAllCaps, false)

                // Every value is copied out before recycle, so setup never touches the recycled
                // array.
                recycle()
                setup(
                    color = VelvarenPrimaryButtonColor.values()[color],
                    text = text,
                    size = VelvarenButtonSize.values()[size],
                    primaryText = primaryText,
                    isEnabled = isEnabled,
                    icon = icon,
                    isAllCaps = isAllCaps
                )
            }
        }
    }

    private fun setup(
        color: VelvarenPrimaryButtonColor,
        text: String?,
        isAllCaps: Boolean,
        size: VelvarenButtonSize,
        primaryText: String?,
        isEnabled: Boolean,
        icon: Drawable?,
    ) {
        this.isEnabled = isEnabled
        configure(
            textColorId = color.textColorResId,
            backgroundResId = color.backgroundResId,
            text = text,
            size = size,
        )
        setIcon(icon)
        setCaption(primaryText)
        setAllCaps(isAllCaps)
    }

    private fun setAllCaps(isAllCaps: Boolean) {
        // Writes the text view directly, so the textAllCaps property keeps its previous value.
        binding.primaryText.isAllCaps = isAllCaps
    }

    override fun setColor(color: VelvarenButtonColor) {
        setButtonColor(color.toPrimaryColor())
    }

    private fun setButtonColor(buttonColor: VelvarenPrimaryButtonColor) {
        applyColors(
            textColorId = buttonColor.textColorResId,
            backgroundResId = buttonColor.backgroundResId
        )
    }

    private fun setIcon(icon: Drawable?) {
        // A null icon leaves the icon view as the layout declared it.
        icon?.let {
            iconField.setImageDrawable(it)
            iconField.visibility = View.VISIBLE
        }
    }

    fun useKidsModeColor() {
        setButtonColor(VelvarenPrimaryButtonColor.KIDS_MODE)
    }

    /**
     * Null hides the caption view; any other value, including an empty string, sets the text and
     * shows the view.
     */
    fun setCaption(text: String?) {
        with(binding.secondaryText) {
            if (text != null) {
                this.text = text
                show()
            } else {
                hide()
            }
        }
    }

    fun setCaptionColor(colorRes: Int) {
        // Takes a colour resource id and resolves it through getColorStateList, so a selector
        // resource keeps its per-state colours.
        binding.secondaryText.setTextColor(ContextCompat.getColorStateList(context, colorRes))
    }

    fun setLoading(isLoading: Boolean) {
        // Only toggles the spinner; the label and click handling stay unchanged.
        binding.progressBar.isVisible = isLoading
        loading = isLoading
    }

    fun setProgressColor(color: Int) {
        // Tints the indeterminate drawable with a colour value, not a resource id.
        DrawableCompat.setTint(binding.progressBar.indeterminateDrawable, color)
    }
}
