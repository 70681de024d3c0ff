/*
 * Overlay shown while the book loads. initialize binds the cover, shows the secondary button only
 * for a book available offline and returns to the content view. showAnimation spins the spinner.
 * setErrorVisible swaps the content for the error container, which getErrorContainer hands out for
 * callers to fill.
 */
package com.velvaren.empikapp.ui.audiobook.loader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.VAudiobookLoadingBinding
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.extension.setVisible

/**
 * Covers the player while the book loads: its cover and a spinner, or the error placeholder.
 */
class AudiobookLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val viewBinding = VAudiobookLoadingBinding.inflate(LayoutInflater.from(context), this, true)

    fun initialize(productId: String, cover: String?, isOfflineAvailable: Boolean) {
        viewBinding.coverView.bindBook(productId, cover, MediaFormat.AUDIOBOOK)
        viewBinding.secondaryButton.setVisible(isOfflineAvailable)
        setErrorVisible(false)
    }

    fun showAnimation() {
        viewBinding.spinnerImage.setVisible(true)
        // rotationBy adds to the current angle, so each call spins one more full turn over 1000
        // ms. The animation does not repeat by itself.
        viewBinding.spinnerImage.animate().rotationBy(ROTATION).setDuration(ROTATION_MS).start()
    }

    fun showBackgroundDarkMode() {
        viewBinding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.e))
    }

    fun setErrorVisible(isVisible: Boolean) {
        // The error container and the content are shown one at a time, never both.
        viewBinding.containerLayout.setVisible(isVisible)
        viewBinding.contentLayout.setVisible(!isVisible)
    }

    fun getErrorContainer(): ViewGroup = viewBinding.containerLayout

    private companion object {
        const val ROTATION = 360f
        const val ROTATION_MS = 1000L
    }
}
