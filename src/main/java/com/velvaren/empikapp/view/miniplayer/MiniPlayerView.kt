/*
 * Connects the bar to a MiniPlayerViewModel obtained from a Koin scope tied to the host activity.
 * Taps become MiniPlayerIntents sent to the view model. Its state LiveData drives render, and its
 * one-off effects drive navigation, dialogs and progress. Observers are added on window attach and
 * removed on detach, and the scope is closed when the activity is destroyed. When the context is
 * not an AppCompatActivity there is no view model, so every send is dropped and nothing renders.
 */
package com.velvaren.empikapp.view.miniplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import com.velvaren.empikapp.databinding.VMiniPlayerBinding
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.logError
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.mvi.BaseEffect
import com.velvaren.empikapp.mvi.Effect
import com.velvaren.empikapp.ui.audiobook.AudioBookPlayerActivity
import com.velvaren.empikapp.ui.common.DownloadWithWifiOnlyDialogFactory
import com.velvaren.empikapp.view.miniplayer.model.MiniPlayerIntent
import com.velvaren.empikapp.view.miniplayer.model.MiniPlayerViewEffect
import com.velvaren.empikapp.view.miniplayer.model.MiniPlayerViewState
import com.melsavia.empikebookreader.ebook.EbookActivity
import org.koin.android.compat.ScopeCompat
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

/**
 * The bar above the bottom navigation that shows the book played or read last: its cover, title
 * and progress, play/pause for audiobooks, and a tap opens the player or the reader.
 */
class MiniPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), KoinScopeComponent {

    /**
     * Created lazily on first use and closed by the ON_DESTROY observer registered in init.
     */
    override val scope: Scope by lazy { createScope(this) }

    private val activity = context as? AppCompatActivity

    private val viewBinding = VMiniPlayerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Lazy and nullable. A failed lookup is logged and leaves the view running without a model.
     * Because lazy caches its result, including null, a failure is never retried.
     */
    private val viewModel: MiniPlayerViewModel? by lazy {
        activity?.let { owner ->
            runCatching { ScopeCompat.getViewModel(scope, owner, MiniPlayerViewModel::class.java) }
                .onFailure { logError(it) }
                .getOrNull()
        }
    }

    private val stateObserver = Observer<MiniPlayerViewState> { render(it) }

    /**
     * Effects arrive as BaseEffect, and only Effect instances are handled. The generic cast cannot
     * be checked at runtime, so the payload is taken to be a MiniPlayerViewEffect.
     */
    @Suppress("UNCHECKED_CAST")
    private val effectObserver = Observer<BaseEffect<*>> { effect ->
        (effect as? Effect<MiniPlayerViewEffect>)?.let { handleEffect(it.data) }
    }

    init {
        // In the layout editor preview, no click listeners and no scope-closing observer are set
        // up.
        if (!isInEditMode) {
            viewBinding.contentLayout.setOnClickAntiSpam { send(MiniPlayerIntent.PlayerClicked) }
            viewBinding.playPauseIcon.setOnClickAntiSpam {
                // The icon's own state decides which intent a tap sends, e.g. a tap while it shows
                // playing sends PauseClicked.
                send(if (viewBinding.playPauseIcon.isPlaying) MiniPlayerIntent.PauseClicked else MiniPlayerIntent.PlayClicked)
            }
            viewBinding.moreIcon.setOnClickAntiSpam { send(MiniPlayerIntent.PlayerDismissed) }
            activity?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) scope.close()
            })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val owner = activity ?: return
        // Registered on every attach and removed on every detach, so observation matches the time
        // the view spends in a window.
        viewModel?.stateLiveData?.observe(owner, stateObserver)
        viewModel?.effects?.observe(owner, effectObserver)
        // A new view model starts silent and skips loading on its first resume, so the book is asked for here.
        send(MiniPlayerIntent.DataRequested)
    }

    override fun onDetachedFromWindow() {
        viewModel?.stateLiveData?.removeObserver(stateObserver)
        viewModel?.effects?.removeObserver(effectObserver)
        super.onDetachedFromWindow()
    }

    private fun send(intent: MiniPlayerIntent) {
        viewModel?.processIntent(intent)
    }

    /**
     * resume and pause pass the activity's lifecycle on as intents; the view itself observes only
     * ON_DESTROY.
     */
    fun resume() = send(MiniPlayerIntent.ActivityResumed)

    fun pause() = send(MiniPlayerIntent.ActivityPaused)

    fun refresh() = send(MiniPlayerIntent.DataRequested)

    fun hide() {
        visibility = GONE
    }

    fun onScrollDirectionChanged(showLandingPageButton: Boolean, animate: Boolean) = Unit

    private fun render(state: MiniPlayerViewState) {
        val book = state.bookData
        // The bar hides whenever the state has no book, then returns before touching any text.
        setVisible(book != null)
        book ?: return
        viewBinding.titleText.text = book.bookName
        viewBinding.subtitleText.text = book.bookModel.authorsString
        viewBinding.artworkView.setImage(book.bookCover)
        viewBinding.playPauseIcon.setVisible(book.bookModel.isAudioBook())
        if (state.isPlaying) viewBinding.playPauseIcon.showPause() else viewBinding.playPauseIcon.showPlay()
        // isLoading is nullable: only true shows the buffer bar, and null hides it just as false
        // does.
        viewBinding.bufferBar.setVisible(state.isLoading == true)
    }

    private fun handleEffect(effect: MiniPlayerViewEffect) {
        // Without an activity every effect is dropped, including hiding and progress updates.
        val activity = activity ?: return
        when (effect) {
            MiniPlayerViewEffect.HideMiniPlayer -> hide()
            is MiniPlayerViewEffect.OpenPlayer -> activity.startActivity(
                effect.productSubscriptionAvailability
                    ?.let { AudioBookPlayerActivity.newIntentWithAvailability(activity, effect.bookModel, it) }
                    ?: AudioBookPlayerActivity.newIntent(activity, effect.bookModel)
            )
            is MiniPlayerViewEffect.OpenReader -> activity.startActivity(
                EbookActivity.createBookIntent(activity, effect.bookModel, effect.productSubscriptionAvailability)
            )
            is MiniPlayerViewEffect.ShowWifiRuleViolatedPopup -> DownloadWithWifiOnlyDialogFactory.show(
                activity,
                { send(MiniPlayerIntent.WifiRuleViolatedPopupConfirmed(effect.source)) },
                {},
                activity.supportFragmentManager
            )
            is MiniPlayerViewEffect.UpdateProgress -> {
                // Missing progress data resets the bar to 0 and empties the time text.
                viewBinding.progressBar.progress = effect.progressData?.percentageProgress ?: 0
                viewBinding.timeText.text = effect.progressData?.progress.orEmpty()
            }
        }
    }
}
