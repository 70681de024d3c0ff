package com.velvaren.empikapp.ui.recommendedcategories.zenzone

import android.content.Intent
import android.view.ViewGroup
import com.velvaren.norlenex.design.views.placeholderscreen.NoConnectionPlaceholderFactory

/**
 * Snackbars of this screen go to the host that BaseMVIActivity finds; nothing more is set up.
 */
internal fun ZenZoneActivity.setupSnackBarManager() = Unit

/**
 * The no-connection placeholder over [container]; its retry removes it first.
 */
internal fun showRecommendedProductsPlaceholder(intent: Intent?, container: ViewGroup, retry: () -> Unit) {
    // Shows the same shared no-connection placeholder as the recommended-category screen, with the
    // intent passed as given.
    NoConnectionPlaceholderFactory.showNoServerConnection(intent, container, onClick = retry)
}
