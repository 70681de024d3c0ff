/*
 * Text-only tertiary button built on the shared base, with a kids-mode palette besides the brand
 * one. Construction inflates the layout and reads the XML attributes. It then applies colours,
 * text and height before enabled state and all-caps. setColor and useKidsModeColor both go through
 * setButtonColor, which passes the chosen palette's ids to applyColors.
 */
package com.velvaren.norlenex.design.views.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.show
import com.velvaren.norlenex.design.R
import com.velvaren.norlenex.design.databinding.VVelvarenTertiaryButtonBinding

class VelvarenTertiaryButton(
    context: Context, attrs: AttributeSet
) : VelvarenButton(context, attrs) {

    /**
     * These getters read binding on each call, so their place above the binding declaration does
     * not matter.
     */
    override val textField: TextView
        get() = binding.labelText

    override val rootContainer: View
        get() = binding.buttonContainer

    /**
     * Initialized before init because the init block below uses it; Kotlin runs initializers in
     * source order.
     */
    private val binding = VVelvarenTertiaryButtonBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )


    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        attrs?.let {
            with(context.obtainStyledAttributes(attrs, R.styleable.VelvarenTertiaryButton)) {
                // Indices into values(); the defaults are BRAND and NORMAL.
                val type = getInt(R.styleable.VelvarenTertiaryButton_buttonColor, VelvarenTertiaryButtonColor.BRAND.ordinal)
                val text = getString(R.styleable.VelvarenTertiaryButton_text)
                val size = getInt(R.styleable.VelvarenTertiaryButton_buttonSize, VelvarenButtonSize.NORMAL.ordinal)
                val allCaps = getBoolean(R.styleable.VelvarenTertiaryButton_textAllCaps, false)
                val isEnabled = getBoolean(R.styleable.VelvarenTertiaryButton_isEnabled, true)
                recycle()
                setup(
                    type = VelvarenTertiaryButtonColor.values()[type],
                    text = text,
                    size = VelvarenButtonSize.values()[size],
                    allCaps = allCaps,
                    isEnabled = isEnabled,
                )
            }
        }
    }

    private fun setup(
        type: VelvarenTertiaryButtonColor,
        text: String?,
        size: VelvarenButtonSize,
        allCaps: Boolean,
        isEnabled: Boolean,
    ) {
        configure(
            textColorId = type.textColorResId,
            backgroundResId = type.backgroundColorId,
            text = text,
            size = size,
        )
        // Set after configure; the overridden setEnabled also updates both inner views.
        this.isEnabled = isEnabled
        textAllCaps = allCaps
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setEnabledState(enabled)
    }

    private fun setEnabledState(enabled: Boolean) {
        binding.buttonContainer.isEnabled = enabled
        binding.labelText.isEnabled = enabled
    }

    /**
     * Shares labelText with setText; null hides the label.
     */
    fun setCaption(text: String?) {
        with(binding.labelText) {
            if (text != null) {
                this.text = text
                show()
            } else {
                hide()
            }
        }
    }

    private fun setButtonColor(buttonColor: VelvarenTertiaryButtonColor) {
        applyColors(
            textColorId = buttonColor.textColorResId,
            backgroundResId = buttonColor.backgroundColorId
        )
    }

    fun useKidsModeColor() {
        setButtonColor(VelvarenTertiaryButtonColor.KIDS_MODE)
    }

    /**
     * Alias of useKidsModeColor.
     */
    fun applyKidsModeColor() = useKidsModeColor()

    override fun setColor(color: VelvarenButtonColor) {
        setButtonColor(color.toTertiaryButtonColor())
    }
}

/**
 * BRAND_BLACK_TEXT maps to BRAND, so on this button it looks the same as BRAND. The when is
 * exhaustive, so a new colour value needs a branch here.
 */
fun VelvarenButtonColor.toTertiaryButtonColor() = when (this) {
    VelvarenButtonColor.BRAND -> VelvarenTertiaryButtonColor.BRAND
    VelvarenButtonColor.BRAND_BLACK_TEXT -> VelvarenTertiaryButtonColor.BRAND
    VelvarenButtonColor.KIDS_MODE -> VelvarenTertiaryButtonColor.KIDS_MODE
}
