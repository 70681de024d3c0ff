package com.velvaren.empikapp.mvp

/**
 * Shows failures as full-screen placeholders while the screen has no content yet.
 */
interface INoInternetPresenterViewWithPlaceholders : INoInternetPresenterView {
    /**
     * Empty like the parent defaults, so a screen without an override shows no placeholder.
     */
    fun showNoServerConnectionErrorPlaceholder() {}
    fun showErrorPlaceholder() {}
}
