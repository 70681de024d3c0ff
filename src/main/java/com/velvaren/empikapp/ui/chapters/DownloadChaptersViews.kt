package com.velvaren.empikapp.ui.chapters

import androidx.annotation.ColorRes
import com.velvaren.empikapp.R
import com.velvaren.empikapp.mvp.IPresenterView
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.view.common.VelvarenToolbarView
import com.velvaren.norlenex.design.views.ConnectionQualityBanner

/*
 * The names the download chapters screen uses for its presenter and list styling.
 */

/**
 * Attaches [view] to [presenter]; the presenter goes with the activity's scope.
 */
internal fun <V : IPresenterView> setupPresenter(presenter: Presenter<V>, view: V) = presenter.attachView(view)

/**
 * The list divider's colour: the kids mode accent in kids mode, the plain divider otherwise.
 */
@ColorRes
internal fun DownloadChaptersActivity.getDividerColorRes(): Int =
    if (isKidsMode()) R.color.kids_mode_accent else R.color.divider

/**
 * These are plain forwards, so the screen's code can keep its own names.
 */
internal fun ConnectionQualityBanner.hide() = hideBanner()

internal fun VelvarenToolbarView.setOnOptionsIconViewClicked(action: () -> Unit) {
    // Assigning replaces any action set before; only one action is kept.
    onOptionsIconViewClicked = action
}

/**
 * The same flag styles the toolbar for kids mode on and off.
 */
internal fun VelvarenToolbarView.setKidsMode(isKidsMode: Boolean) = applyKidsModeStyle(isKidsMode)
