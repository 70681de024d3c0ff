/*
 * Wraps members of the player controls view in extension functions, so the player screen reaches
 * them through one set of names.
 */
package com.velvaren.empikapp.ui.audiobook

import com.velvaren.empikapp.databinding.VAudioBookPlayerBinding
import com.velvaren.empikapp.view.audiobook.AudioBookPlayerView

/*
 * The calls the player screen makes on its player controls view.
 */

internal fun AudioBookPlayerView.setPlayerNavigationListener(listener: AudioBookPlayerView.PlayerNavigationListener?) {
    playerNavigationListener = listener
}

internal fun AudioBookPlayerView.setChangeSpeedEnabled(isEnabled: Boolean) {
    changeSpeedEnabled = isEnabled
}

internal fun AudioBookPlayerView.getViewBinding(): VAudioBookPlayerBinding = viewBinding

internal fun AudioBookPlayerView.showSnoozeBookmarkQueue() {
    restoreSecondaryControls()
    showBookmarkSnoozeSpeed()
}

/**
 * This only invalidates the view, which schedules a redraw; the binding object is not replaced.
 */
internal fun AudioBookPlayerView.refreshViewBinding() = invalidate()
