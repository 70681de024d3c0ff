/*
 * Bottom bar with one action button, inflated from VBottomActionBinding and hidden at
 * construction. setAction, and its alias showAction, set the button's text and click handler and
 * then reveal the bar; show and hide only toggle visibility, and both visibility checks read the
 * same flag.
 */
package com.velvaren.norlenex.design.views.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.velvaren.norlenex.design.databinding.VBottomActionBinding

/** A bar at the bottom of a screen with one action button; hidden until shown. */
class BottomActionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = VBottomActionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        isVisible = false
    }

    fun setAction(text: String, onClick: () -> Unit) {
        // Each call replaces the click listener, so only the latest onClick runs.
        binding.actionButton.setText(text)
        binding.actionButton.setOnClickListener { onClick() }
        show()
    }

    fun showAction(text: String, onClick: () -> Unit) = setAction(text, onClick)

    fun isShowing(): Boolean = isVisible

    fun isActionVisible(): Boolean = isShowing()

    fun show() {
        isVisible = true
    }

    fun hide() {
        isVisible = false
    }
}
