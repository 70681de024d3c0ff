/*
 * Gives the views of the player layout and of the player controls layout names of their own. Each
 * is a read-only extension property on the generated binding that returns the binding's field
 * directly. The file also wraps the snackbar helper for errors and plain messages, and wraps
 * activity finishing, as short package-level functions.
 */
package com.velvaren.empikapp.ui.audiobook

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvaren.empikapp.databinding.AAudiobookPlayerBinding
import com.velvaren.empikapp.databinding.VAudioBookPlayerBinding
import com.velvaren.empikapp.ui.audiobook.loader.AudiobookLoadingView
import com.velvaren.empikapp.ui.audiobook.view.AudiobookCoverPager
import com.velvaren.empikapp.view.audiobook.AudioBookPlayerView
import com.velvaren.empikapp.view.audiobook.AudioBookToolbarView
import com.velvaren.norlenex.design.views.bottomsheet.BottomActionView
import com.velvaren.norlenex.design.utils.SnackbarHelper

/*
 * The names this package's screens use for the views of their layouts. A view the layout does not
 * have is a new view, not attached anywhere.
 */

internal val AAudiobookPlayerBinding.playerLayout: AudioBookPlayerView
    get() = playerView

internal val AAudiobookPlayerBinding.toolbarView: AudioBookToolbarView
    get() = toolbar

internal val AAudiobookPlayerBinding.audiobookPlayerFrameContainer: FrameLayout
    get() = container

internal val AAudiobookPlayerBinding.audiobookCover: AudiobookCoverPager
    get() = coverPager

internal val AAudiobookPlayerBinding.buyProductView: BottomActionView
    get() = bottomActionView

internal val AAudiobookPlayerBinding.audiobookLoadingView: AudiobookLoadingView
    get() = loadingView

internal val AAudiobookPlayerBinding.audiobookPlayerProgressBar: ProgressBar
    get() = progressBar

/**
 * The playback source label is the layout view bound as textView; renaming that view in the layout
 * breaks this line at compile time.
 */
internal val AAudiobookPlayerBinding.audiobookPlayerPlaybackSourceLabel: TextView
    get() = textView

internal val AAudiobookPlayerBinding.audiobookPlayerParentContainer: ConstraintLayout
    get() = constraintLayout

/**
 * The pairing is crossed: the chapter number is the progressLabel view and the chapter count is
 * the durationText view, so layout names do not match their use here.
 */
internal val VAudioBookPlayerBinding.chapterNumberTextView: TextView
    get() = progressLabel

internal val VAudioBookPlayerBinding.chapterCountTextView: TextView
    get() = durationText

/**
 * The view may be null and is passed on unchanged, so whatever SnackbarHelper does with a null
 * view applies.
 */
internal fun showErrorSnackbar(view: View?, message: String?) = SnackbarHelper.showErrorSnackbar(view, message)

internal fun showInfoSnackbar(view: View?, message: String?) = SnackbarHelper.showMessage(view, message)

/**
 * Leaves the player: the screen under it shows again.
 */
internal fun Activity.navigateBack() = finish()
