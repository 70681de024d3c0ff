/*
 * Shows a full-screen splash dialog whose content is chosen by view effects from its view model: a
 * bundled themed animation, a static image, a cached animation JSON, or a PNG loaded from a URL.
 * setupViews sends PrepareDialog, and renderEffect routes each reply to a prepare method. Each
 * prepare method sends intents back, such as starting the countdown, resource ready, animation
 * finished, loading error or close. The view model then decides when to emit CloseDialog. The
 * viewAlive flag is shared between the lifecycle overrides and the animation callbacks, so that
 * late callbacks can tell whether the view still exists.
 */
package com.velvaren.splash.ui.dialog

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowInsets
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.velvaren.empikapp.extension.makeVisible
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.mvi.ui.BaseMVIDialog
import com.velvaren.empikapp.util.lifecycleBound
import com.velvaren.norlenex.design.utils.AnimationUtil
import com.velvaren.norlenex.design.utils.setAnimationListeners
import com.velvaren.remoteconfig.data.CustomSplashScreenConfig
import com.velvaren.remoteconfig.data.CustomSplashTheme
import com.velvaren.splash.databinding.VCustomSplashDialogBinding
import com.velvaren.splash.manager.CustomSplashAnimationManager
import com.velvaren.splash.ui.dialog.model.CustomSplashDialogIntent
import com.velvaren.splash.ui.dialog.model.CustomSplashDialogViewEffect
import com.velvaren.splash.ui.dialog.model.CustomSplashDialogViewState
import org.koin.android.compat.ScopeCompat
import org.koin.android.ext.android.inject
import timber.log.Timber

internal class CustomSplashDialog : BaseMVIDialog<
        CustomSplashDialogViewState,
        CustomSplashDialogViewEffect,
        CustomSplashDialogIntent,
        CustomSplashDialogViewModel
        >() {

    // Constant true, and only read by isDimBackground. It does not make the dialog cancelable, and
    // prepareCustomSplash turns cancelling off.
    private val cancelableOnBack = true
    private val animationManager: CustomSplashAnimationManager by inject()
    // Lazy, so the first read of snackBarView must come after createContentView has assigned
    // viewBinding.
    private val snackBarContainer: ConstraintLayout by lazy { viewBinding.rootContainer }
    // Resolved through ScopeCompat with the inherited Koin scope and this dialog as owner.
    override val viewModel: CustomSplashDialogViewModel by ScopeCompat.viewModel(
        scope,
        this,
        CustomSplashDialogViewModel::class.java
    )

    // True only between onCreateView and onDestroyView; guards animation callbacks.
    private var viewAlive = false
    // Assigned in createContentView; every other use of viewBinding in this class relies on that
    // having run first.
    private var viewBinding: VCustomSplashDialogBinding by lifecycleBound()

    companion object {
        fun newInstance() = CustomSplashDialog()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the layout and status-bar hiding are applied again after the
        // dialog returns from the background.
        dialog?.window?.let { window ->
            window.setLayout(MATCH_PARENT, MATCH_PARENT)
            // From API 30 the status bar is hidden through the insets controller; older versions
            // fall back to the FLAG_FULLSCREEN window flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.hide(
                    WindowInsets.Type.statusBars()
                )
            } else {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        }

        // The root background colour is only replaced when isAppOnline returns true; otherwise the
        // inflated background stays.
        if (isAppOnline()) {
            viewBinding.rootContainer.setBackgroundColor(
                ContextCompat.getColor(requireContext(), com.velvaren.splash.R.color.a)
            )
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment styles must be set before the dialog is created, which is why this
        // happens in onCreate rather than later.
        setStyle(STYLE_NO_TITLE, com.velvaren.splash.R.style.c)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set before super so the flag is already true by the time any view setup or effect starts
        // an animation.
        viewAlive = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun isDimBackground(): Boolean {
        return cancelableOnBack
    }

    override fun createContentView(inflater: LayoutInflater, parentView: ViewGroup?): ConstraintLayout {
        viewBinding = VCustomSplashDialogBinding.inflate(inflater, parentView, false)
        return viewBinding.root
    }

    override val snackBarView: ConstraintLayout
        get() = snackBarContainer

    override fun setupViews() {
        // Starts the whole exchange; no view content is prepared until the view model answers with
        // an effect.
        sendIntent(CustomSplashDialogIntent.PrepareDialog)
    }

    // Left empty: all visible changes in this dialog come from effects, not from state.
    override fun renderState(viewState: CustomSplashDialogViewState) {
    }

    override fun renderEffect(viewEffect: CustomSplashDialogViewEffect) {
        when (viewEffect) {
            // The state-loss variant lets the dialog close even when the effect arrives after the
            // host has saved its state.
            CustomSplashDialogViewEffect.CloseDialog -> dismissAllowingStateLoss()
            is CustomSplashDialogViewEffect.PrepareCustomSplash ->
                prepareCustomSplash(viewEffect.customSplashScreenConfig)
            is CustomSplashDialogViewEffect.PrepareCommercialSplashJson -> {
                setAnimationFromString()
            }
            is CustomSplashDialogViewEffect.PrepareCommercialSplashPng -> loadPngSplash(viewEffect.url.orEmpty())
            CustomSplashDialogViewEffect.ShowViewWithAnim -> showWithAnimation()
        }
    }

    // A null config does nothing, so no content, countdown or tap-to-close listener is set up.
    // Otherwise the back button stops cancelling, and closing goes through the countdown or a tap
    // on the root.
    private fun prepareCustomSplash(config: CustomSplashScreenConfig?) {
        config?.let {
            dialog?.setCancelable(false)
            // The TEST theme gets the static image and StartSplashCountdown(true); every other
            // theme gets the animation and StartSplashCountdown(false).
            if (it.customSplashTheme == CustomSplashTheme.TEST) {
                showStaticImage()
                sendIntent(CustomSplashDialogIntent.StartSplashCountdown(true))
            } else {
                setAnimation(it.customSplashTheme)
                sendIntent(CustomSplashDialogIntent.StartSplashCountdown(false))
            }
            setListener()
        }
    }

    // Only EASTER and KIDS map to bundled animation files. For any other theme setAnimation plays
    // nothing and registers no callbacks, so only the countdown can end the splash.
    private fun getAnimationFileName(theme: CustomSplashTheme): String? {
        return when (theme) {
            CustomSplashTheme.EASTER -> "easterSplash.json"
            CustomSplashTheme.KIDS -> "kidsSplash.json"
            else -> null
        }
    }

    private fun setAnimation(theme: CustomSplashTheme) {
        getAnimationFileName(theme)?.let { animationFileName ->
            val animationView = viewBinding.animationView
            animationView.setAnimationListeners(
                onAnimationStart = {
                    if (viewAlive) {
                        sendIntent(CustomSplashDialogIntent.OnResourceReady)
                    }
                },
                onAnimationEnd = {
                    sendIntent(CustomSplashDialogIntent.AnimationFinished)
                }
            )
            // The listeners are registered before playAnimation, so its start callback is not
            // missed.
            animationView.setAnimation(animationFileName)
            animationView.playAnimation()
        }
    }

    private fun setAnimationFromString() {
        // The countdown is requested before the cached JSON is checked, so it is already running
        // even if this path ends in CloseScreen or AnimationLoadingError.
        sendIntent(CustomSplashDialogIntent.StartSplashCountdown(false))
        viewBinding.animationView.apply {
            invalidate()
            setAnimationListeners(
                onAnimationStart = {
                    if (viewAlive) {
                        try {
                            // Fades the content layout in over 500 ms. If this throws, or the view
                            // is already gone, the splash is reported as finished instead.
                            AnimationUtil.playAnimation(
                                viewBinding.contentLayout,
                                com.velvaren.splash.R.anim.a,
                                animationDuration = 500L,
                            )
                        } catch (e: Throwable) {
                            sendIntent(CustomSplashDialogIntent.AnimationFinished)
                        }
                    } else {
                        sendIntent(CustomSplashDialogIntent.AnimationFinished)
                    }
                },
                onAnimationEnd = {
                    sendIntent(CustomSplashDialogIntent.AnimationFinished)
                }
            )
            // A null or empty cached JSON sends CloseScreen. JSON that fails to parse or play
            // sends AnimationLoadingError, so the view model can tell the two cases apart.
            animationManager.getCachedAnimationJson()
                ?.takeIf { json -> json.isNotEmpty() }?.let { animationJson ->
                    kotlin.runCatching {
                        setAnimationFromJson(animationJson, null)
                        playAnimation()
                        // The tap-to-close listener is only attached once parsing and playback
                        // have started without an exception.
                        setListener()
                    }.onFailure { throwable: Throwable ->
                        Timber.e("error while parsing animation json: $throwable")
                        sendIntent(CustomSplashDialogIntent.AnimationLoadingError)
                    }
                } ?: sendIntent(CustomSplashDialogIntent.CloseScreen)
        }
    }

    private fun showStaticImage() {
        // The image is placed in the animation view, and the content layout is shown at once
        // without the fade used by showWithAnimation.
        viewBinding.animationView.setImageResource(com.velvaren.splash.R.drawable.a)
        val contentLayout = viewBinding.contentLayout
        contentLayout.makeVisible()
    }

    private fun setListener() {
        val rootContainer = viewBinding.rootContainer
        // Any tap on the root container asks the view model to close the screen rather than
        // dismissing the dialog directly.
        rootContainer.setOnClickAntiSpam { sendIntent(CustomSplashDialogIntent.CloseScreen) }
    }

    private fun loadPngSplash(url: String) {
        sendIntent(CustomSplashDialogIntent.StartSplashCountdown(false))
        val animationView = viewBinding.animationView
        animationView.invalidate()
        // runCatching only covers exceptions thrown while building and starting the request.
        // Download or decode failures arrive later through onLoadFailed.
        kotlin.runCatching {
            Glide.with(animationView.context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        sendIntent(CustomSplashDialogIntent.OnResourceReady)
                        // Returning false lets Glide go on to put the drawable into animationView.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        Timber.e("error while downloading splash png")
                        sendIntent(CustomSplashDialogIntent.CloseScreen)
                        // Returning false leaves Glide's own failure handling in place after
                        // CloseScreen has been sent.
                        return false
                    }
                })
                .into(animationView)
            // Attached as soon as the request is queued, so a tap closes the screen even before
            // the image has arrived.
            setListener()
        }.onFailure { throwable: Throwable ->
            Timber.e("error while parsing splash png: $throwable")
            sendIntent(CustomSplashDialogIntent.CloseScreen)
        }
    }

    private fun showWithAnimation() {
        // Same 500 ms content fade as the JSON path, triggered here by the ShowViewWithAnim
        // effect.
        AnimationUtil.playAnimation(
            viewBinding.contentLayout,
            com.velvaren.splash.R.anim.a,
            animationDuration = 500L,
        )
    }

    override fun onDestroyView() {
        // Cleared before super so animation callbacks firing during or after teardown see false
        // and skip the view work.
        viewAlive = false
        super.onDestroyView()
    }
}
