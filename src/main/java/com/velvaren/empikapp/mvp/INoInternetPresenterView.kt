package com.velvaren.empikapp.mvp

/**
 * A view that shows connection failures; every call has an empty default, so a screen overrides
 * only the ones it shows.
 */
interface INoInternetPresenterView : IPresenterView {
    /**
     * A view that overrides none of these shows nothing on a connection failure.
     */
    fun showNoInternet() {}
    fun showNoServerConnection() {}
    fun showNoInternetErrorPlaceholder() {}
}
