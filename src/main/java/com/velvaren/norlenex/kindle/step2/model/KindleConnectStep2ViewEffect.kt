/*
 * One-off commands for the screen to carry out: locating storage and checking permission, opening
 * a folder picker, rejecting a folder, taking permission and moving on, closing, or reporting an
 * error.
 */
package com.velvaren.norlenex.kindle.step2.model

import android.net.Uri

sealed class KindleConnectStep2ViewEffect {
    data class FindKindleStorageAndCheckPermission(val triggeredByUser: Boolean) : KindleConnectStep2ViewEffect()
    data object KindleNotFound : KindleConnectStep2ViewEffect()
    /**
     * uri is null when the check returned neither a persisted nor a volume URI.
     */
    data class OpenKindleDirectory(val uri: Uri?) : KindleConnectStep2ViewEffect()
    data class ShowNotAKindleDirectory(val uri: Uri) : KindleConnectStep2ViewEffect()
    data class TakeDirectoryPermissionAndGoToStep3(val uri: Uri) : KindleConnectStep2ViewEffect()

    data object CloseScreen : KindleConnectStep2ViewEffect()
    data object GoToReportError : KindleConnectStep2ViewEffect()
}
