package com.velvaren.empikapp.ui.audiobook

/**
 * A screen that asks before a download while downloads are set to Wi-Fi only. Screens name the
 * dialog differently: each overrides its own name, and a call to any name reaches it.
 */
interface WifiDownloadSettingsPresenterView {
    /**
     * Each name forwards to the next, so overriding one name also serves every name above it in
     * the chain.
     */
    fun showWifiDownloadDialog(confirmAction: () -> Unit, cancelAction: () -> Unit) =
        showWifiOnlyDownloadDialog(confirmAction, cancelAction)

    fun showWifiOnlyDownloadDialog(confirmAction: () -> Unit, cancelAction: () -> Unit) =
        showDownloadWifiOnlyDialog(confirmAction, cancelAction)

    fun showDownloadWifiOnlyDialog(confirmAction: () -> Unit, cancelAction: () -> Unit) =
        showWifiOnlyDialog(confirmAction, cancelAction)

    /**
     * This ends the chain: without an override no dialog shows and neither action runs.
     */
    fun showWifiOnlyDialog(confirmAction: () -> Unit, cancelAction: () -> Unit) = Unit
}
