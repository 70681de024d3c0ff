package com.velvaren.empikapp.util.sharing

/**
 * Told which app the user picked in a share chooser.
 */
interface IShareCallback {
    /**
     * packageName is the package of the component the user chose in the chooser.
     */
    fun onShare(shareDestination: ShareDestination, packageName: String)
}
