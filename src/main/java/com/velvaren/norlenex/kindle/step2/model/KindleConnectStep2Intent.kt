/*
 * Intents the step 2 screen sends its view model: lifecycle and button events, plus results of
 * work handed to the screen through effects, namely the storage permission check and the folder
 * the user picked in the picker.
 */
package com.velvaren.norlenex.kindle.step2.model

import android.net.Uri

sealed class KindleConnectStep2Intent {
    data object OnScreenStarted : KindleConnectStep2Intent()
    data class OnKindleCheckPermissionResult(
        val storageVolumeUri: Uri?,
        val persistedUri: Uri?,
        val hasPermission: Boolean,
        val triggeredByUser: Boolean
    ) : KindleConnectStep2Intent()

    data object OnChooseFolderClicked : KindleConnectStep2Intent()
    data class OnFolderPermissionGranted(
        val selectedUri: Uri
    ) : KindleConnectStep2Intent()

    data object OnBackClicked : KindleConnectStep2Intent()
    data object OnReportErrorClicked : KindleConnectStep2Intent()
    data object OnRetryClicked : KindleConnectStep2Intent()
}
