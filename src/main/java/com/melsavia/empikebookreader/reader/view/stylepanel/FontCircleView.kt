/*
 * A selectable circle that previews one EBookStylingFont. During construction it reads an integer
 * attribute from XML, maps it to an enum entry, and shows that font's name and a sample in its
 * typeface. Its selection state is passed down to the inner views so that their own selected-state
 * styling follows the circle.
 */
package com.melsavia.empikebookreader.reader.view.stylepanel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.VEbookFontCircleBinding

@StabilityInferred(parameters = 0)
internal class FontCircleView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding = VEbookFontCircleBinding.inflate(LayoutInflater.from(context), this, true)
    lateinit var font: EBookStylingFont

    init {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet) {
        setupAttributes(attrs)
    }

    private fun setFontName(@StringRes fontNameRes: Int) {
        binding.fontLabelText.text = context.getString(fontNameRes)
    }

    private fun setTypeFace(@FontRes fontRes: Int) {
        val font = ResourcesCompat.getFont(context, fontRes)
        binding.fontSampleText.typeface = font
    }

    private fun setupAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.N0)
        // Index 0 is the fallback when the attribute is absent, and it selects DEFAULT; a value
        // outside 0..3 throws ArrayIndexOutOfBoundsException.
        font = EBookStylingFont.values()[typedArray.getInt(R.styleable.O0, 0)]

        setTypeFace(font.resId)
        setFontName(font.fontName)

        // Recycled only after the value has been read, because the TypedArray must not be used
        // after recycle.
        typedArray.recycle()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.circleLayout.isSelected = selected
        binding.fontSampleText.isSelected = selected
        binding.fontLabelText.isSelected = selected
    }
}
