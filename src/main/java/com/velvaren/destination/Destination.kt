/*
 * Models a navigation target as a parcelable set of optional fields, most of them mutable and null
 * by default. Companion factories build preset targets for categories, publishers, lectors,
 * authors, plain links, URL deeplinks, parsed parameter objects and Android Auto voice searches.
 * Most factories pair a Link with a fresh DestinationFilters that sets formats and isPodcast.
 * Instances are mutated in place, and fillEmptyValuesWithDefaultForCategory returns the same
 * object so it can be chained after a factory call.
 */
package com.velvaren.destination

import android.app.SearchManager
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import com.velvaren.destination.enums.DestinationSource
import com.velvaren.destination.enums.Link
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.mediaFormats
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the primary constructor properties only, so
 * firstProductId, which has no backing field, is never written to a parcel.
 */
@Parcelize
open class Destination(
    var headerTitle: String? = null,
    var url: String? = null,
    var sortBy: SortBy? = null,
    var link: Link? = null,
    var limit: String? = null,
    var start: String? = null,
    var trendId: String? = null,
    var filters: DestinationFilters? = null,
    var supportedFileFormats: List<String>? = null,
    var shortcutType: String? = null,
    var shortcutId: String? = null,
    var storylyGroupId: Int? = null,
    var storylyStoryId: Int? = null,
    var productPoolId: Int? = null,
    var deeplinkUrl: String? = null,
    var isForKidsMode: Boolean? = null,
    var source: DestinationSource? = null
) : Parcelable {

    /**
     * Changes this instance rather than a copy: filters is created if it is null, and formats is
     * filled with every media format only when it is null, so an empty list the caller set is
     * kept.
     */
    fun fillEmptyValuesWithDefaultForCategory(): Destination {
        if (filters == null) filters = DestinationFilters()
        filters?.let { destinationFilters ->
            destinationFilters.formats = destinationFilters.formats ?: mediaFormats.asList()
        }
        return this
    }

    /**
     * Throws when filters is null, when productIds is null, or when productIds is empty, so
     * callers need at least one product id before reading this.
     */
    val firstProductId: String
        get() = filters?.productIds?.firstOrNull() ?: throw IllegalArgumentException("No product id in destination")

    /**
     * deeplinkUrl and source are left out of this text even though they are constructor
     * properties.
     */
    override fun toString(): String {
        return "Destination(headerTitle=$headerTitle, url=$url, sortBy=$sortBy, link=$link, " +
                "limit=$limit, start=$start, trendId=$trendId, isForKidsMode=$isForKidsMode, " +
                "filters=$filters, supportedFileFormats=$supportedFileFormats, shortcutType=$shortcutType, " +
                "shortcutId=$shortcutId, storylyGroupId=$storylyGroupId, storylyStoryId=$storylyStoryId, " +
                "productPoolId=$productPoolId)"
    }

    companion object {
        // ~~~~~~~~~~~~~~~~~~~~~ Regular destinations
        @JvmStatic
        fun createCategoryDestination(headerTitle: String, categoryIds: List<Long>) = Destination().apply {
            link = Link.CATEGORIES
            this.headerTitle = headerTitle
            filters = DestinationFilters().apply {
                this.categoryIds = categoryIds
                formats = mediaFormats.asList()
                isPodcast = true
            }
        }

        fun createPublishingHouseDestination(publishingHouse: String) =
            Destination().apply {
                link = Link.DYNAMIC_SEARCH
                headerTitle = publishingHouse
                filters = DestinationFilters().apply {
                    publisherFacet = listOf(publishingHouse)
                    formats = mediaFormats.asList()
                    isPodcast = true
                }
            }

        fun createLectorDestination(lector: String): Destination =
            Destination().apply {
                link = Link.DYNAMIC_SEARCH
                headerTitle = lector
                filters = DestinationFilters().apply {
                    this.lector = listOf(lector)
                    // Lector searches are limited to audiobooks, while the publisher, author and
                    // category factories allow every media format.
                    formats = listOf(MediaFormat.AUDIOBOOK)
                    isPodcast = true
                }
            }

        @JvmStatic
        fun createAuthorsDestination(author: String): Destination =
            Destination().apply {
                link = Link.DYNAMIC_SEARCH
                headerTitle = author
                filters = DestinationFilters().apply {
                    authors = listOf(author)
                    formats = mediaFormats.asList()
                    isPodcast = true
                }
            }

        fun createFromLink(link: Link) = Destination().apply {
            this.link = link
        }

        /**
         * The URL is parsed into a DestinationParameters object first, and the remaining mapping
         * is shared with createFromParams.
         */
        fun createFromUrlDeeplink(url: String) = createFromParams(
            DestinationParameters().apply {
                initializeWithUrl(url)
            }
        )

        @JvmStatic
        fun createFromParams(params: DestinationParameters) = run {
            Destination().apply {
                try {
                    // A missing link name falls back to HOME. An unknown or differently cased name
                    // such as "home" makes valueOf throw; the trace is printed and link stays
                    // null.
                    link = Link.valueOf(params.getLink() ?: "HOME")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                url = params.getUrl()
                headerTitle = params.getHeaderTitle()
                limit = params.getLimit()
                start = params.getStart()
                trendId = params.getTrendId()
                isForKidsMode = params.isForKidsMode()
                // A new filter object always replaces any previous one. Unlike the other
                // factories, formats and isPodcast are not set here and keep whatever
                // DestinationFilters gives by default.
                filters = DestinationFilters().apply {
                    this.productIds = params.getProductIds()
                    this.categoryIds = params.getCategoryIds()
                    this.authors = params.getAuthors()
                    this.queries = params.getQueries()
                    this.specialOffers = params.getSpecialOffers()
                }
                shortcutType = params.getShortcutType()
                shortcutId = params.getShortcutId()
                storylyGroupId = params.getStorylyGroupId()
                storylyStoryId = params.getStorylyStoryId()
                try {
                    // A missing sort value becomes an empty string, which valueOf rejects, so
                    // sortBy stays null. productPoolId, deeplinkUrl and source are never taken
                    // from params.
                    sortBy = SortBy.valueOf(params.getSortBy() ?: "")
                } catch (ex: IllegalArgumentException) {
                }
            }
        }

        // ~~~~~~~~~~~~~~~~~~~~~ Android auto specific
        fun createFromAndroidAutoSearchIntent(intent: Intent) = run {
            val artist: String? = intent.getStringExtra(MediaStore.EXTRA_MEDIA_ARTIST)
            val title: String? = intent.getStringExtra(MediaStore.EXTRA_MEDIA_TITLE)
            val genericQuery: String? = intent.getStringExtra(SearchManager.QUERY)
            // The generic query wins, then the title, then the artist. For example, an intent with
            // title "X" and artist "Y" but no query gives "X". With none of the three, the search
            // text is empty.
            val queryString = genericQuery ?: title ?: artist ?: ""

            Destination().apply {
                link = Link.DYNAMIC_SEARCH
                // The same text serves as both the header and the only search query.
                headerTitle = queryString
                filters = DestinationFilters().apply {
                    formats = listOf(MediaFormat.AUDIOBOOK)
                    queries = listOf(queryString)
                    isPodcast = true
                }
            }
        }
    }
}
