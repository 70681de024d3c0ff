/*
 * Secondary button with an optional leading picture. When a picture is present, both side icons
 * show and the label moves to the start; otherwise the label is centered. Construction inflates
 * the layout, reads the XML attributes and applies colours, text and height through configure. It
 * then applies the picture, enabled state and all-caps flag. Its palette has a single style, so
 * setColor gives the same look for every VelvarenButtonColor.
 */
package com.velvaren.norlenex.design.views.buttons

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.show
import com.velvaren.norlenex.design.R
import com.velvaren.norlenex.design.databinding.VVelvarenSecondaryButtonBinding
import com.velvaren.norlenex.design.views.setHorizontalBias

class VelvarenSecondaryButton(
    context: Context, attrs: AttributeSet
) : VelvarenButton(context, attrs) {

    /**
     * Must stay above init so applyAttributes finds the inflated views.
     */
    private val binding = VVelvarenSecondaryButtonBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    override val rootContainer: View
        get() = binding.buttonContainer

    override val textField: TextView
        get() = binding.primaryText

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        attrs?.let {
            with(context.obtainStyledAttributes(attrs, R.styleable.VelvarenSecondaryButton)) {
                // Colour and size are indices into values(); an index outside an enum's range
                // throws.
                val type = getInt(R.styleable.VelvarenSecondaryButton_buttonColor, VelvarenSecondaryButtonColor.BRAND.ordinal)
                val text = getString(R.styleable.VelvarenSecondaryButton_text)
                val picture = getDrawable(R.styleable.VelvarenSecondaryButton_picture)
                val size = getInt(R.styleable.VelvarenSecondaryButton_buttonSize, VelvarenButtonSize.NORMAL.ordinal)
                val allCaps = getBoolean(R.styleable.VelvarenSecondaryButton_textAllCaps, false)
                val isEnabled = getBoolean(R.styleable.VelvarenSecondaryButton_isEnabled, true)
                recycle()
                setup(
                    type = VelvarenSecondaryButtonColor.values()[type],
                    text = text,
                    size = VelvarenButtonSize.values()[size],
                    picture = picture,
                    allCaps = allCaps,
                    isEnabled = isEnabled,
                )
            }
        }
    }

    private fun setup(
        type: VelvarenSecondaryButtonColor,
        text: String?,
        size: VelvarenButtonSize,
        picture: Drawable?,
        allCaps: Boolean,
        isEnabled: Boolean,
    ) {
        configure(
            textColorId = type.textColorResId,
            backgroundResId = type.backgroundResId,
            text = text,
            size = size,
        )
        setPicture(picture)
        // Calls the base setter directly. It reaches the same two views that setEnabledState
        // would.
        super.setEnabled(isEnabled)
        // Goes through the property setter, so both the stored flag and the text view update.
        textAllCaps = allCaps
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setEnabledState(enabled)
    }

    private fun setEnabledState(enabled: Boolean) {
        // These are the same views as rootContainer and textField, so the base setter has already
        // set them and this repeats it.
        binding.buttonContainer.isEnabled = enabled
        binding.primaryText.isEnabled = enabled
    }

    /**
     * Writes the label view that setText also uses; null hides the whole label.
     */
    fun setCaption(text: String?) {
        with(binding.primaryText) {
            if (text != null) {
                this.text = text
                show()
            } else {
                hide()
            }
        }
    }

    private fun setPicture(picture: Drawable?) {
        if (picture != null) {
            binding.leadingIcon.setImageDrawable(picture)
            applyPictureState(showPicture = true)
        } else {
            applyPictureState(showPicture = false)
        }
    }

    /**
     * Passes bias 0 with a picture and 0.5 without. Both icons always change visibility together.
     */
    private fun applyPictureState(showPicture: Boolean) {
        if (showPicture) {
            binding.leadingIcon.show()
            binding.trailingIcon.show()
            binding.primaryText.setHorizontalBias(0f)
        } else {
            binding.leadingIcon.hide()
            binding.trailingIcon.hide()
            binding.primaryText.setHorizontalBias(0.5f)
        }
    }

    override fun setColor(color: VelvarenButtonColor) {
        // Every colour maps to BRAND, so this resets the single secondary style.
        val secondaryColor = color.toSecondaryColor()
        applyColors(
            textColorId = secondaryColor.textColorResId,
            backgroundResId = secondaryColor.backgroundResId
        )
    }

    companion object
}
