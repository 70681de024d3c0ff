/*
 * A ConstraintLayout that inflates a message text and a spinner into itself. It exposes the
 * message text and its line count, plus a method that restyles both children for kids mode.
 */
package com.velvaren.empikapp.ui.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvaren.empikapp.databinding.VTextOverlayLoaderBinding
import com.velvaren.norlenex.design.views.utils.applyKidsModeProgressStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeTextStyle

class TextOverlayLoaderView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val binding: VTextOverlayLoaderBinding = VTextOverlayLoaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The setter writes to the message view before storing the value, so the property and the
     * screen match.
     */
    var text: String? = null
        set(value) {
            binding.textTopLoadingText.text = value
            field = value
        }

    val lines: Int get() = binding.textTopLoadingText.lineCount

    /**
     * Only applies kids-mode styles to the spinner and message.
     */
    fun hideLoading() {
        binding.textTopLoadingProgress.applyKidsModeProgressStyle()
        binding.textTopLoadingText.applyKidsModeTextStyle()
    }
}

/**
 * These aliases give the binding's message and spinner the names used above.
 */
private val VTextOverlayLoaderBinding.textTopLoadingText get() = message
private val VTextOverlayLoaderBinding.textTopLoadingProgress get() = spinner
