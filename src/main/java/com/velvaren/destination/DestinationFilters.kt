/*
 * Holds optional filter lists for a destination, each null by default, plus an isPodcast flag that
 * defaults to true; @Parcelize generates the Parcelable code so an instance can be put into a
 * Bundle or Intent.
 */
package com.velvaren.destination

import android.os.Parcelable
import com.velvaren.destination.enums.SpecialOffer
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.TimeSpan
import kotlinx.parcelize.Parcelize

@Parcelize
class DestinationFilters(

    var categoryIds: List<Long>? = null,

    var productIds: List<String>? = null,

    var formats: List<MediaFormat>? = null,

    var queries: List<String>? = null,

    var specialOffers: List<SpecialOffer>? = null,

    var authors: List<String>? = null,

    var subscriptionIds: List<Int>? = null,

    var publisherFacet: List<String>? = null,

    var lector: List<String>? = null,

    var durationFacet: List<TimeSpan>? = null,

    var isPodcast: Boolean = true
) : Parcelable {

    /**
     * The text lists every field except isPodcast, so two instances that differ only in that flag
     * print the same.
     */
    override fun toString(): String {
        return "DestinationFilters(authors=$authors, categoryIds=$categoryIds, productIds=$productIds" +
            ", formats=$formats, queries=$queries, specialOffers=$specialOffers" +
            ", subscriptionIds=$subscriptionIds, publisherFacet=$publisherFacet, lector=$lector" +
            ", durationFacet=$durationFacet)"
    }
}
