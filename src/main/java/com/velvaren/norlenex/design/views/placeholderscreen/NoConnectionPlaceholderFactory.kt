/*
 * Builds error placeholders in code, without a layout file: a centred vertical LinearLayout that
 * fills the container. Every show and create call passes through addPlaceholder with a chosen
 * title string. At most one placeholder per container is remembered, weakly, so that
 * clearPlaceholder can remove it later.
 */
package com.velvaren.norlenex.design.views.placeholderscreen

import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.velvaren.empikapp.feedback.FeedbackData
import com.velvaren.norlenex.design.R
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Error screens laid over a container: a title, an optional text, a retry button and, when a
 * settings intent is given, a button that opens it. Every call replaces the container's earlier
 * placeholder, adds the new one to the container and returns it; retry removes it before calling
 * back. The tag, key and screen-name arguments name the calling screen and change nothing here.
 */
object NoConnectionPlaceholderFactory {

    /**
     * Keys and values are both weak, so an entry goes once its container is collected; if the
     * placeholder itself has been collected, clearPlaceholder finds nothing to remove.
     */
    private val placeholders = WeakHashMap<ViewGroup, WeakReference<View>>()

    /**
     * The no-internet title is used only when both titleRes and textRes are null. Example:
     * titleRes null and textRes set makes takeIf yield null, so only the text is shown.
     */
    fun showPlaceholder(
        settingsIntent: Intent? = null,
        container: ViewGroup,
        tag: String? = null,
        placeholderKey: String? = null,
        screenName: String? = null,
        @StringRes titleRes: Int? = null,
        @StringRes textRes: Int? = null,
        @StringRes buttonTextRes: Int = R.string.alert_try_again,
        onClick: () -> Unit
    ): View = addPlaceholder(
        container,
        titleRes ?: R.string.no_internet_connection.takeIf { textRes == null },
        textRes,
        buttonTextRes,
        settingsIntent,
        onClick = onClick
    )

    fun showNoInternetConnection(settingsIntent: Intent?, container: ViewGroup, screenName: String? = null, onClick: () -> Unit) =
        addPlaceholder(container, R.string.no_internet_connection, settingsIntent = settingsIntent, onClick = onClick)

    fun showNoServerConnection(settingsIntent: Intent?, container: ViewGroup, screenName: String? = null, onClick: () -> Unit) =
        createServerErrorPlaceholder(settingsIntent, container, screenName, onClick)

    fun createNoInternetPlaceholder(settingsIntent: Intent?, container: ViewGroup, analyticsPrefix: String? = null, onClick: () -> Unit) =
        showNoInternetConnection(settingsIntent, container, analyticsPrefix, onClick)

    /**
     * Every server-error alias (showNoServerConnection, both createPlaceholder overloads and
     * injectServerErrorPlaceholderInto) ends here with the no-server-connection title.
     */
    fun createServerErrorPlaceholder(settingsIntent: Intent?, container: ViewGroup, analyticsPrefix: String? = null, onClick: () -> Unit) =
        addPlaceholder(container, R.string.no_server_connection, settingsIntent = settingsIntent, onClick = onClick)

    fun createPlaceholder(settingsIntent: Intent?, container: ViewGroup, tag: String? = null, onClick: () -> Unit) =
        createServerErrorPlaceholder(settingsIntent, container, tag, onClick)

    fun createPlaceholder(container: ViewGroup, onClick: () -> Unit) = createServerErrorPlaceholder(null, container, null, onClick)

    fun createRetryPlaceholder(container: ViewGroup, onClick: () -> Unit) =
        addPlaceholder(container, R.string.generic_error, onClick = onClick)

    fun injectServerErrorPlaceholderInto(container: ViewGroup, onClick: () -> Unit) = createPlaceholder(container, onClick)

    /**
     * A local error gets the generic-error title and any other the no-server-connection title. The
     * dark flag only turns the text white, and no settings button is added.
     */
    fun showFeedback(
        feedbackData: FeedbackData,
        container: ViewGroup,
        isDarkThemeRequired: Boolean,
        screenName: String? = null,
        onClick: () -> Unit
    ) = addPlaceholder(
        container,
        if (feedbackData.isLocalError) R.string.generic_error else R.string.no_server_connection,
        darkTheme = isDarkThemeRequired,
        onClick = onClick
    )

    fun clearPlaceholder(container: ViewGroup) {
        // The map entry is removed first, so a second call finds nothing and the view is detached
        // at most once.
        placeholders.remove(container)?.get()?.let { container.removeView(it) }
    }

    private fun addPlaceholder(
        container: ViewGroup,
        @StringRes titleRes: Int?,
        @StringRes textRes: Int? = null,
        @StringRes buttonTextRes: Int = R.string.alert_try_again,
        settingsIntent: Intent? = null,
        darkTheme: Boolean = false,
        onClick: () -> Unit
    ): View {
        // Clearing first keeps one placeholder per container when calls repeat.
        clearPlaceholder(container)
        val context = container.context
        val textColor = if (darkTheme) Color.WHITE else Color.BLACK
        val placeholder = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // Being clickable, the placeholder takes taps that would otherwise reach views beneath
            // it in the container.
            isClickable = true
            // listOfNotNull skips a null title or text, so zero, one or two TextViews come before
            // the buttons.
            listOfNotNull(titleRes, textRes).forEach { res ->
                addView(TextView(context).apply { setText(res); setTextColor(textColor); gravity = Gravity.CENTER })
            }
            addView(Button(context).apply {
                setText(buttonTextRes)
                // The placeholder is removed before the callback runs, so onClick can show a new
                // one without having it cleared straight away.
                setOnClickListener { clearPlaceholder(container); onClick() }
            })
            settingsIntent?.let { intent ->
                addView(Button(context).apply {
                    setText(R.string.network_settings)
                    setOnClickListener { context.startActivity(intent) }
                })
            }
        }
        container.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Recorded after adding, so a later call or a retry tap can find it and remove it.
        placeholders[container] = WeakReference(placeholder)
        return placeholder
    }
}
