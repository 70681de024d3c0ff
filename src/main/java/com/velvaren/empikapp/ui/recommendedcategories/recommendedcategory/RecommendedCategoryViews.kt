package com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import com.velvaren.norlenex.design.views.placeholderscreen.NoConnectionPlaceholderFactory

/**
 * The screen's content is laid out inside the system bars.
 */
internal fun Activity.setupWindowInsets() = WindowCompat.setDecorFitsSystemWindows(window, true)

/**
 * The no-connection placeholder over [container]; its retry removes it first.
 */
internal fun handlePendingTransition(intent: Intent?, container: ViewGroup, retry: () -> Unit) {
    // The intent goes to the factory unchanged, null included; this screen adds nothing to the
    // shared placeholder.
    NoConnectionPlaceholderFactory.showNoServerConnection(intent, container, onClick = retry)
}
