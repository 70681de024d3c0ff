/*
 * Parcelable so it can travel in an Intent extra; every field may be null.
 */
package com.velvaren.empikapp.ui.reportproduct.model

import android.os.Parcelable
import com.velvaren.empikapp.enums.MediaFormat
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportErrorProductModel(
    val productId: String?,
    val title: String?,
    val authors: String?,
    val format: MediaFormat?
) : Parcelable
