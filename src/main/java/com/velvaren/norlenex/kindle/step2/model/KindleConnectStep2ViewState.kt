/*
 * Keeps the URIs from the latest permission check, used to validate picked folders.
 */
package com.velvaren.norlenex.kindle.step2.model

import android.net.Uri

data class KindleConnectStep2ViewState(
    val storageVolumeUri: Uri? = null,
    val persistedUri: Uri? = null
)
