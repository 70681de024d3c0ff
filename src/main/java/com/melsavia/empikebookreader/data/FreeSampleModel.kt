/*
 * Parcelable holder for a sample's name and optional expiration time.
 */
package com.melsavia.empikebookreader.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class FreeSampleModel(
    val sampleName: String?,
    val expirationTime: Long?
): Parcelable
