/*
 * Groups one subscription variant's texts, image references, colors and enabled flag as one value.
 */
package com.velvaren.empikapp.remoteconfig.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class B2BSubscription(
    val subscriptionSubVariant: String,
    val tabTitle: String,
    val tabBackgroundImage: String,
    val logo: String,
    val bgGradientColorStart: String,
    val bgGradientColorEnd: String,
    val textColor: String,
    val welcomeDialogTitle: String,
    val welcomeDialogText: String,
    val programEnabled: Boolean,
) : Parcelable
