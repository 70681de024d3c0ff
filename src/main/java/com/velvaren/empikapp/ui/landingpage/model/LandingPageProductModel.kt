/*
 * Carries the chosen product as a Parcelable, for example as a screen argument. The three
 * @IgnoredOnParcel properties copy name, productMedia and subscribed when the object is built and
 * are not written to the parcel. On unparceling, the constructor runs again with the restored
 * values, so they are set again from those values.
 */
package com.velvaren.empikapp.ui.landingpage.model

import android.os.Parcelable
import com.velvaren.empikapp.enums.MediaFormat
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The title the user wanted when the landing page was opened for it.
 */
@Parcelize
data class LandingPageProductModel(
    val productId: String,
    val productMedia: MediaFormat,
    val name: String? = null,
    val author: String? = null,
    val subscribed: Boolean = false,
    val isCollectionModel: Boolean = false,
    val purchased: Boolean = false,
    val coverUrl: String? = null,
) : Parcelable {
    @IgnoredOnParcel
    val title: String? = name

    @IgnoredOnParcel
    val format: MediaFormat = productMedia

    @IgnoredOnParcel
    val isIncludedInSubscription: Boolean = subscribed
}
