/*
 * The audiobook player's toolbar, inflated into this FrameLayout. Screens pass an action for each
 * button, get the Cast button to set it up, and switch the headset highlight, Cast colour and kids
 * mode look. The bookmark calls are deliberate no-ops.
 */
package com.velvaren.empikapp.view.audiobook

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.VAudioBookToolbarBinding
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.ui.audiobook.view.VelvarenCastButton

/**
 * The player's toolbar: back, Bluetooth output, car mode, Cast, share and the menu.
 */
class AudioBookToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * With attachToRoot true the inflated layout becomes this FrameLayout's child, so the view
     * needs no further setup.
     */
    private val viewBinding = VAudioBookToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Every click setter wraps the action in setOnClickAntiSpam.
     */
    fun setOnBackIconViewClicked(action: () -> Unit) = viewBinding.backButton.setOnClickAntiSpam { action() }

    /**
     * The Bluetooth action is bound to the binding's search button.
     */
    fun setOnBluetoothIconViewClicked(action: () -> Unit) = viewBinding.searchButton.setOnClickAntiSpam { action() }

    /**
     * The car mode action is bound to the binding's menu button, while the menu action goes to the
     * more button.
     */
    fun setOnCarModeIconViewClicked(action: () -> Unit) = viewBinding.menuButton.setOnClickAntiSpam { action() }

    fun setOnShareIconViewClicked(action: () -> Unit) = viewBinding.shareButton.setOnClickAntiSpam { action() }

    fun setOnMenuIconViewClicked(action: () -> Unit) = viewBinding.moreButton.setOnClickAntiSpam { action() }

    fun getMediaRouteButton(): VelvarenCastButton = viewBinding.castButton

    fun applyWhiteColorForMediaRouteButton(isWhite: Boolean) {
        // Only true changes the colour; false leaves the Cast button as it is.
        if (isWhite) viewBinding.castButton.applyColor(Color.WHITE)
    }

    fun setBluetoothHeadsetIconHighlighted(isHighlighted: Boolean) {
        // Picks one of two colour resources depending on isHighlighted and tints the icon with it.
        viewBinding.searchButton.setColorFilter(ContextCompat.getColor(context, if (isHighlighted) R.color.v else R.color.n))
    }

    /** The bookmark icon sits in the player controls here; the toolbar has none. */
    fun showBookmarkIcon() = Unit

    /**
     * Does nothing, like showBookmarkIcon.
     */
    fun hideBookmarkIcon() = Unit

    /**
     * Does nothing, like showBookmarkIcon.
     */
    fun showBookmarkIconFaded() = Unit

    fun onEnableKidsMode() {
        // Changes only the background colour.
        setBackgroundColor(ContextCompat.getColor(context, R.color.e))
    }
}
