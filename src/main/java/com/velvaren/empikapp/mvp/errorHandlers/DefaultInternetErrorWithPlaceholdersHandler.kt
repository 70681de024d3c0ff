/*
 * Chooses between placeholders and the parent's messages using a flag fixed at construction, so
 * the choice never changes for this handler.
 */
package com.velvaren.empikapp.mvp.errorHandlers

import com.velvaren.empikapp.mvp.INoInternetPresenterViewWithPlaceholders

/**
 * Like [DefaultInternetErrorHandler] while the screen has content; before that each failure shows
 * its placeholder.
 */
open class DefaultInternetErrorWithPlaceholdersHandler(
    private val view: INoInternetPresenterViewWithPlaceholders?,
    private val hasContent: Boolean,
) : DefaultInternetErrorHandler(view) {
    /**
     * The ?: Unit makes both branches Unit when view is null.
     */
    override fun onNoInternet() = if (hasContent) super.onNoInternet() else view?.showNoInternetErrorPlaceholder() ?: Unit

    override fun onNoServerConnection() =
        if (hasContent) super.onNoServerConnection() else view?.showNoServerConnectionErrorPlaceholder() ?: Unit

    /**
     * super is not called, so once there is content a server error does nothing here.
     */
    override fun onServerError(code: Int, message: String?) {
        if (!hasContent) view?.showErrorPlaceholder()
    }
}
