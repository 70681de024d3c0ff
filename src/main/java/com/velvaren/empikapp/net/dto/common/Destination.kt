/*
 * Describes where a navigation or search should lead: a Link target, header text and a
 * DestinationFilters query, plus paging values kept as strings and a sort order. Companion
 * factories build the common cases (author, category, lector, publisher, Android Auto voice
 * search, server parameters). Each factory creates a fresh object and then fills in filters and
 * sort order. Instances move between Android components as Parcelables. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, with enums stored as ordinals
 * and nullable ints encoded by a -1 sentinel.
 */
package com.velvaren.empikapp.net.dto.common

import android.app.SearchManager
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import com.velvaren.empikapp.enums.Link
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.SortBy

open class Destination() : Parcelable {
    var supportedFileFormats: List<String>? = null
    var link: Link? = null
    var headerTitle: String? = null
    /**
     * Only this class can set url and trendId. Outside code gets them only through
     * createFromParams or unparcelling.
     */
    var url: String? = null
        private set
    var sortBy: SortBy? = null
    var limit: String? = null
    var start: String? = null
    var trendId: String? = null
        private set
    var filters: DestinationFilters? = null
    var productPoolId: Int? = null
    var shortcutType: String? = null
    var shortcutId: String? = null
    var storylyGroupId: Int? = null
    var storylyStoryId: Int? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must go at the same
     * position in both, or every later value is read shifted.
     */
    constructor(parcel: Parcel) : this() {
        // Enums are restored from their ordinal, so reordering Link or SortBy constants changes
        // what an already written parcel decodes to. The -1 sentinel yields null.
        link = parcel.readIntOrNull()?.let { Link.values()[it] }
        headerTitle = parcel.readString()
        url = parcel.readString()
        sortBy = parcel.readIntOrNull()?.let { SortBy.values()[it] }
        limit = parcel.readString()
        start = parcel.readString()
        trendId = parcel.readString()
        filters = parcel.readParcelable(DestinationFilters::class.java.classLoader)
        productPoolId = parcel.readIntOrNull()
        shortcutType = parcel.readString()
        shortcutId = parcel.readString()
        storylyGroupId = parcel.readIntOrNull()
        storylyStoryId = parcel.readIntOrNull()
    }

    /**
     * Encodes null as -1 so one int slot carries nullability. A genuine value of -1 therefore
     * reads back as null through readIntOrNull.
     */
    private fun Parcel.writeIntNullable(integer: Int?) = writeInt(integer ?: -1)

    private fun Parcel.readIntOrNull() = readInt().takeIf { it != -1 }

    /**
     * Mutates this instance in place and returns it for chaining. It creates empty filters if
     * missing, then defaults sortBy to POPULARITY_DESC and formats to every MediaFormat, and
     * leaves values already set untouched. The let block always runs because filters was just
     * assigned a non-null value.
     */
    fun fillEmptyValuesWithDefaultForCategory(): Destination {
        filters = (filters ?: DestinationFilters())
        filters?.let {
            sortBy = sortBy ?: SortBy.POPULARITY_DESC
            it.formats = it.formats ?: MediaFormat.values().toList()
        }
        return this
    }

    /**
     * Throws IllegalArgumentException when filters is null, productIds is null or the list is
     * empty. Otherwise it returns the first entry.
     */
    fun getFirstProductId() =
        requireNotNull(filters?.productIds?.firstOrNull()) { "No product id in destination" }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeIntNullable(link?.ordinal)
            writeString(headerTitle)
            writeString(url)
            writeIntNullable(sortBy?.ordinal)
            writeString(limit)
            writeString(start)
            writeString(trendId)
            // Filters is written as a nested Parcelable, so DestinationFilters must keep its own
            // write and read order in step as well.
            writeParcelable(filters, flags)
            writeIntNullable(productPoolId)
            writeString(shortcutType)
            writeString(shortcutId)
            writeIntNullable(storylyGroupId)
            writeIntNullable(storylyStoryId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Destination> = object : Parcelable.Creator<Destination> {
            override fun createFromParcel(parcel: Parcel): Destination {
                return Destination(parcel)
            }

            override fun newArray(size: Int): Array<Destination?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Author search: a dynamic search limited to this one author across all formats, most
         * popular first.
         */
        @JvmStatic
        fun createAuthorsDestination(author: String): Destination {
            val destination = Destination().apply {
                link = Link.DYNAMIC_SEARCH
                headerTitle = author
            }
            destination.filters = DestinationFilters().apply {
                authors = listOf(author)
                formats = MediaFormat.values().toList()
            }
            destination.sortBy = SortBy.POPULARITY_DESC
            return destination
        }

        @JvmStatic
        fun createCategoryDestination(headerTitle: String, categoryIds: List<Int>): Destination {
            val destination = Destination().apply {
                link = Link.CATEGORIES
                this.headerTitle = headerTitle
            }
            destination.filters = DestinationFilters().apply {
                this.categoryIds = categoryIds
                this.formats = MediaFormat.values().toList()
            }
            destination.sortBy = SortBy.POPULARITY_DESC
            return destination
        }

        /**
         * Picks the search text from the intent extras in the order query, media title, artist,
         * and falls back to an empty string. For example, with no query but a title extra, the
         * title becomes both the header and the single query. Results are limited to audiobooks,
         * and sortBy stays null.
         */
        fun createFromAndroidAutoSearchIntent(intent: Intent): Destination {
            with(intent) {
                val artist = getStringExtra(MediaStore.EXTRA_MEDIA_ARTIST)
                val title = getStringExtra(MediaStore.EXTRA_MEDIA_TITLE)
                val query = getStringExtra(SearchManager.QUERY)
                val searchValue = query
                    ?: title
                    ?: artist
                    ?: ""


                return Destination().apply {
                    link = Link.DYNAMIC_SEARCH
                    headerTitle = searchValue
                    filters = DestinationFilters().apply {
                        formats = listOf(MediaFormat.AUDIOBOOK)
                        queries = listOf(searchValue)
                    }
                }
            }
        }

        /**
         * Unlike the author and category factories, this leaves sortBy null and restricts formats
         * to audiobooks.
         */
        fun createLectorDestination(lector: String): Destination {
            val destination = Destination().apply {
                link = Link.DYNAMIC_SEARCH
                headerTitle = lector
            }
            destination.filters = DestinationFilters().apply {
                this.lector = listOf(lector)
                this.formats = listOf(MediaFormat.AUDIOBOOK)
            }
            return destination
        }

        /**
         * Publisher search keeps all formats but, like the lector factory, leaves sortBy null.
         */
        fun createPublishingHouseDestination(publishingHouse: String): Destination {
            val destination = Destination().apply {
                link = Link.DYNAMIC_SEARCH
                headerTitle = publishingHouse
            }
            destination.filters = DestinationFilters().apply {
                this.publisherFacet = listOf(publishingHouse)
                this.formats = MediaFormat.values().toList()
            }
            return destination
        }

        /**
         * Copies server parameters into a new destination. A null link becomes HOME, while a name
         * matching no Link constant makes valueOf throw IllegalArgumentException out of this
         * method. Filters get no formats, so callers needing them can apply
         * fillEmptyValuesWithDefaultForCategory afterwards.
         */
        @JvmStatic
        fun createFromParams(params: DestinationParameters): Destination {
            val destination = Destination().apply {
                link = Link.valueOf(params.link ?: Link.HOME.name)
                url = params.url
                headerTitle = params.headerTitle
                limit = params.limit
                start = params.start
                trendId = params.trendId
            }
            destination.filters = DestinationFilters().apply {
                productIds = params.productIds
                categoryIds = params.categoryIds
                authors = params.authors
                queries = params.queries
                specialOffers = params.specialOffers
            }
            destination.shortcutType = params.shortcutType
            destination.shortcutId = params.shortcutId
            destination.storylyGroupId = params.storylyGroupId
            destination.storylyStoryId = params.storylyStoryId
            // A null sortBy is passed as an empty name, which matches no constant, so it ends in
            // the same catch as an unknown value.
            try {
                destination.sortBy = SortBy.valueOf(params.sortBy ?: "")
            } catch (ex: IllegalArgumentException) {
                // Unknown sort order leaves sortBy unset
            }
            return destination
        }
    }
}
