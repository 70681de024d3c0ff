/*
 * Holds the optional search criteria of a Destination as nullable lists and parcels them field by
 * field. The Parcel constructor reads in the same order that writeToParcel writes. subscriptionIds
 * turns an empty list into null whenever it is assigned.
 */
package com.velvaren.empikapp.net.dto.common

import android.os.Parcel
import android.os.Parcelable
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.SpecialOffer

class DestinationFilters() : Parcelable {
    var authors: List<String>? = null
    var categoryIds: List<Int>? = null
    var productIds: List<String>? = null
    var formats: List<MediaFormat>? = null
    var queries: List<String>? = null
    var specialOffers: List<SpecialOffer>? = null
    var publisherFacet: List<String>? = null
    var lector: List<String>? = null

    /**
     * Typed lists are read with readList into freshly created ArrayLists, so categoryIds, formats
     * and specialOffers are never null after unparcelling. String lists come from
     * createStringArrayList.
     */
    constructor(parcel: Parcel) : this() {
        authors = parcel.createStringArrayList()
        categoryIds = ArrayList()
        parcel.readList(categoryIds as List<Int>, Int::class.java.classLoader)
        productIds = parcel.createStringArrayList()
        formats = ArrayList()
        parcel.readList(formats as List<MediaFormat>, MediaFormat::class.java.classLoader)
        queries = parcel.createStringArrayList()
        specialOffers = ArrayList()
        parcel.readList(specialOffers as List<SpecialOffer>, SpecialOffer::class.java.classLoader)
        // createIntArray yields null for a null array. The assignment goes through the setter
        // below, so an empty array also ends up as null.
        subscriptionIds = parcel.createIntArray()?.toList()
        publisherFacet = parcel.createStringArrayList()
        lector = parcel.createStringArrayList()
    }

    /**
     * Although declared after the constructor, its initializer runs first, because the secondary
     * constructor delegates to the primary one before its body executes.
     */
    var subscriptionIds: List<Int>? = null
        set(list) {
            // For example, assigning emptyList() stores null, so writeToParcel then writes a null
            // int array.
            field = if (list != null && list.isEmpty()) null else list
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeStringList(authors)
            writeList(categoryIds)
            writeStringList(productIds)
            writeList(formats)
            writeStringList(queries)
            writeList(specialOffers)
            writeIntArray(subscriptionIds?.toIntArray())
            writeStringList(publisherFacet)
            writeStringList(lector)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DestinationFilters> = object : Parcelable.Creator<DestinationFilters> {
            override fun createFromParcel(parcel: Parcel): DestinationFilters {
                return DestinationFilters(parcel)
            }

            override fun newArray(size: Int): Array<DestinationFilters?> {
                return arrayOfNulls(size)
            }
        }
    }
}
