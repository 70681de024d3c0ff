/*
 * Shows a one-line banner whose text depends on the connection mode. setBannerMode sets the text
 * from the mode's string and shows the banner. A null mode hides it, as hideBanner does, and the
 * banner starts out hidden.
 */
package com.velvaren.norlenex.design.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.velvaren.norlenex.design.R
import com.velvaren.norlenex.design.databinding.VConnectionQualityBannerBinding

/** What the connection quality banner says. */
enum class BannerMode(@StringRes val textRes: Int) {
    WEAK_CONNECTION(R.string.connection_quality_weak),
    NO_CONNECTION(R.string.no_internet_connection)
}

/** A strip of text about the connection quality; hidden until a mode is set. */
class ConnectionQualityBanner(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = VConnectionQualityBannerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        isVisible = false
    }

    fun setBannerMode(mode: BannerMode?) {
        if (mode == null) return hideBanner()
        // binding.root is used as the text view itself, so the layout's root has to be a text
        // view.
        binding.root.setText(mode.textRes)
        isVisible = true
    }

    fun hideBanner() {
        isVisible = false
    }
}
