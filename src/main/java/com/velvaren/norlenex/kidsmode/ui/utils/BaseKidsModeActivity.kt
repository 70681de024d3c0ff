package com.velvaren.norlenex.kidsmode.ui.utils

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import com.velvaren.empikapp.feedback.FeedbackData
import com.velvaren.empikapp.ui.common.BaseActivity
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.views.placeholderscreen.NoConnectionPlaceholderFactory
import com.velvaren.norlenex.design.views.utils.setKidsModeBackground
import org.koin.java.KoinJavaComponent

/**
 * Activity whose look follows kids mode: screens read the mode here and style their views with
 * the design library's kids-mode functions.
 */
abstract class BaseKidsModeActivity : BaseActivity() {
    /**
     * Resolved lazily from the global Koin context, not from an activity scope.
     */
    private val appStatusProvider: IAppStatusProvider by KoinJavaComponent.inject(IAppStatusProvider::class.java)
    private val darkModeProvider: IDarkModeProvider by KoinJavaComponent.inject(IDarkModeProvider::class.java)

    /**
     * The provider is asked on every call, so the answer follows a mode changed elsewhere.
     */
    fun isKidsModeEnabled(): Boolean = appStatusProvider.isKidsModeEnabled()

    /**
     * Gives the same answer as isKidsModeEnabled.
     */
    fun isKidsMode(): Boolean = isKidsModeEnabled()

    /**
     * Kids mode and dark mode both use the dark variants of icons and texts.
     */
    val isDarkThemeRequired: Boolean
        get() = isKidsModeEnabled() || darkModeProvider.isDarkModeEnabled()

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume on every resume, so a mode switched on another screen is
        // applied on return.
        applyKidsModeStyle(isKidsModeEnabled())
    }

    /**
     * Screens restyle their views for kids mode here; it runs on each resume, with the current mode.
     */
    open fun applyKidsModeStyle(isKidsMode: Boolean) {}

    /**
     * Gives the window the kids-mode background, or takes it away.
     */
    open fun updateBackground(isKidsMode: Boolean) = window.decorView.setKidsModeBackground(isKidsMode)

    /**
     * Error placeholders laid over [container]; retry removes the placeholder first.
     */
    fun createErrorPlaceholder(intent: Intent?, container: ViewGroup, retry: () -> Unit): View =
        NoConnectionPlaceholderFactory.createServerErrorPlaceholder(intent, container, onClick = retry)

    fun createNoInternetPlaceholder(intent: Intent?, container: ViewGroup, retry: () -> Unit): View =
        NoConnectionPlaceholderFactory.createNoInternetPlaceholder(intent, container, onClick = retry)

    fun addNoInternetPlaceholder(intent: Intent?, container: ViewGroup, retry: () -> Unit): View =
        createNoInternetPlaceholder(intent, container, retry)

    fun addServerErrorPlaceholder(intent: Intent?, container: ViewGroup, retry: () -> Unit): View =
        createErrorPlaceholder(intent, container, retry)

    fun addServerErrorPlaceholder(code: Int, intent: Intent?, container: ViewGroup, retry: () -> Unit): View =
        createErrorPlaceholder(intent, container, retry)

    /**
     * A technical break shows the same placeholder as a server error.
     */
    fun addTechnicalBreakPlaceholder(intent: Intent?, container: ViewGroup, retry: () -> Unit): View =
        createErrorPlaceholder(intent, container, retry)

    /**
     * Shown as a local error placeholder built from feedbackData.
     */
    fun addNoServerConnectionPlaceholder(feedbackData: FeedbackData, intent: Intent?, container: ViewGroup, retry: () -> Unit): View =
        addLocalErrorPlaceholder(feedbackData, container, retry)

    /**
     * The dark variant is used when kids mode or dark mode is on.
     */
    fun addLocalErrorPlaceholder(feedbackData: FeedbackData, container: ViewGroup, retry: () -> Unit): View =
        NoConnectionPlaceholderFactory.showFeedback(feedbackData, container, isDarkThemeRequired, onClick = retry)

    fun showSnackbarMessage(view: View?, message: String?) = SnackbarHelper.showMessage(view, message)

    fun showNoServerConnectionSnackbar(view: View?) = SnackbarHelper.showNoServerConnectionError(view)

    fun createSnackbar(view: View): Snackbar = SnackbarHelper.createSnackbar(view)

    /**
     * A long snackbar on the content view, placed above anchor. Its text starts empty, so callers
     * set it before showing.
     */
    fun getSnackbarWithAnchor(anchor: View): Snackbar =
        Snackbar.make(findViewById(android.R.id.content), "", Snackbar.LENGTH_LONG).setAnchorView(anchor)
}
