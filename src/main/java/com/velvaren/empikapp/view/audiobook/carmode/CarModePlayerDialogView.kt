/*
 * Defines what the car-mode presenter calls to draw the dialog: cover, progress, play or pause
 * icon and skip labels, plus the banner methods it inherits. isPlaying is read back to pick the
 * analytics event.
 */
package com.velvaren.empikapp.view.audiobook.carmode

import com.velvaren.empikapp.mvp.IPresenterView
import com.velvaren.empikapp.view.ConnectionQualityBannerView

interface CarModePlayerDialogView: IPresenterView, ConnectionQualityBannerView {
    fun dismiss()
    fun onAudioBookChanged()
    fun showCover(cover: String, sciCoverId: Int)
    fun showPauseIcon()
    fun showPlayIcon()
    fun isPlaying(): Boolean
    fun setProgress(chapterName: String?, duration: Long, position: Long)
    fun setSkipButtonTexts(skipBackwards: String, skipForward: String)
}
