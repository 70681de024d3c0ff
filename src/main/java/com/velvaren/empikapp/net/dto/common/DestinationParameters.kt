/*
 * Keeps destination parameters as string pairs in one shared map. One of three initializers fills
 * the map from Bundle extras, URL query parameters or a plain map, and each clears earlier
 * contents first. Typed getters then read single keys by the companion constants, splitting
 * comma-separated values into lists and dropping items that fail to parse. areParamsValid uses the
 * getters to check that the link value names a Link constant and that a few link kinds have the
 * values they need. Call an initializer before any getter, since getters see only what the last
 * initializer stored.
 */
package com.velvaren.empikapp.net.dto.common

import android.net.Uri
import android.os.Bundle
import com.velvaren.empikapp.enums.Link
import com.velvaren.empikapp.enums.SpecialOffer

class DestinationParameters {
    /**
     * Public and mutable; each initializer clears it first, so values never carry over from an
     * earlier initialization.
     */
    var params: HashMap<String, String> = HashMap()

    /**
     * Copies only String-valued extras and skips extras of other types; a null bundle leaves the
     * map empty.
     */
    fun initializeWithExtras(bundle: Bundle?) {
        params.clear()
        if (bundle != null) {
            for (key in bundle.keySet()) {
                (bundle.get(key) as? String)?.let { param ->
                    params[key] = param
                }
            }
        }
    }

    /**
     * Reads only the keys listed in DESTINATION_PARAMETERS: for example,
     * ?link=PRODUCT&productIds=1,2&x=y stores link and productIds and ignores x.
     */
    fun initializeWithUrl(url: String) {
        val uri = Uri.parse(url)
        params.clear()
        DESTINATION_PARAMETERS.forEach { parameter ->
            uri.getQueryParameter(parameter)?.let {
                params[parameter] = it
            }
        }
    }

    /**
     * Copies every entry, so later changes to the given map do not reach params.
     */
    fun initializeWithMap(map: Map<String, String>) {
        this.params.clear()
        map.forEach { this.params[it.key] = it.value }
    }

    fun getShortcutId() = params[DESTINATION_SHORTCUT_ID_PARAM]
    fun getShortcutType() = params[DESTINATION_SHORTCUT_TYPE_PARAM]
    fun getLink() = params[DESTINATION_LINK_PARAM]
    /**
     * Splits on commas, so "1,2" gives [1, 2]; a missing key gives an empty list, while an empty
     * value gives a list holding one empty string.
     */
    fun getProductIds(): List<String> = params[DESTINATION_PRODUCT_IDS_PARAM]?.split(MULTIPLE_VALUES_DELIMETER).orEmpty()
    /**
     * Drops items that are not integers, so "4,x,7" gives [4, 7].
     */
    fun getCategoryIds(): List<Int> = params[DESTINATION_CATEGORY_IDS_PARAM]
        ?.split(MULTIPLE_VALUES_DELIMETER)
        ?.mapNotNull { string -> string.toIntOrNull() }.orEmpty()
    fun getUrl() = params[DESTINATION_URL_PARAM]
    fun getHeaderTitle() = params[DESTINATION_HEADER_TITLE_PARAM]
    fun getSortBy() = params[DESTINATION_SORT_BY_PARAM]
    fun getLimit() = params[DESTINATION_LIMIT_PARAM]
    fun getStart() = params[DESTINATION_START_PARAM]
    fun getTrendId() = params[DESTINATION_TREND_ID_PARAM]
    fun getAuthors(): List<String> = params[DESTINATION_AUTHORS_PARAM]?.split(MULTIPLE_VALUES_DELIMETER).orEmpty()
    fun getQueries(): List<String> = params[DESTINATION_QUERIES_PARAM]?.split(MULTIPLE_VALUES_DELIMETER).orEmpty()
    /**
     * Names must match SpecialOffer constants exactly; an unknown name is caught and dropped
     * instead of failing the call.
     */
    fun getSpecialOffers(): List<SpecialOffer> = params[DESTINATION_SPECIAL_OFFERS_PARAM]
        ?.split(MULTIPLE_VALUES_DELIMETER)
        ?.mapNotNull {
            try {
                SpecialOffer.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }.orEmpty()
    /**
     * A missing key gives null, but a non-numeric value throws NumberFormatException.
     */
    fun getStorylyGroupId() = params[DESTINATION_STORYLY_GROUP_ID]?.toInt()
    fun getStorylyStoryId() = params[DESTINATION_STORYLY_STORY_ID]?.toInt()

    /**
     * Each entry adds a space, the key, a colon, the value and a trailing comma; entries follow
     * HashMap iteration order.
     */
    override fun toString(): String {
        var result = "Destination Parameters: "
        params.forEach { item ->
            result = "$result ${item.key} : ${item.value},"
        }
        return result
    }

    /**
     * Link kinds without a case below pass as soon as the link names a Link constant.
     */
    fun areParamsValid(): Boolean {
        val linkValue = getLink()
        if (linkValue.isNullOrEmpty()) {
            return false
        } else {
            val possibleLinkValues = Link.values().map { it.name }
            if (possibleLinkValues.contains(linkValue)) {
                when (linkValue) {
                    // PRODUCT and SAMPLE need at least one product id, WEBVIEW needs both url and
                    // headerTitle, and CATEGORIES needs at least one integer id.
                    Link.PRODUCT.name -> {
                        if (getProductIds().isEmpty()) {
                            return false
                        }
                    }
                    Link.WEBVIEW.name -> {
                        if (getUrl().isNullOrEmpty() || getHeaderTitle().isNullOrEmpty()) {
                            return false
                        }
                    }
                    Link.CATEGORIES.name -> {
                        // A value such as categoryIds=a,b fails here, because no item parses as an
                        // integer.
                        if (getCategoryIds().isEmpty()) {
                            return false
                        }
                    }
                    Link.SAMPLE.name -> {
                        if (getProductIds().isEmpty()) {
                            return false
                        }
                    }
                }
            } else return false
        }
        return true
    }

    companion object {
        private const val MULTIPLE_VALUES_DELIMETER = ","
        const val DESTINATION_LINK_PARAM = "link"
        const val DESTINATION_PRODUCT_IDS_PARAM = "productIds"
        const val DESTINATION_CATEGORY_IDS_PARAM = "categoryIds"
        const val DESTINATION_SORT_BY_PARAM = "sortBy"
        const val DESTINATION_LIMIT_PARAM = "limit"
        const val DESTINATION_START_PARAM = "start"
        const val DESTINATION_URL_PARAM = "url"
        const val DESTINATION_HEADER_TITLE_PARAM = "headerTitle"
        const val DESTINATION_SHORTCUT_TYPE_PARAM = "shortcutType"
        const val DESTINATION_SHORTCUT_ID_PARAM = "shortcutId"
        const val DESTINATION_TREND_ID_PARAM = "trendId"
        const val DESTINATION_AUTHORS_PARAM = "authors"
        const val DESTINATION_QUERIES_PARAM = "queries"
        const val DESTINATION_SPECIAL_OFFERS_PARAM = "specialOffers"
        const val DESTINATION_STORYLY_GROUP_ID = "g"
        const val DESTINATION_STORYLY_STORY_ID = "s"

        // Query parameters read by initializeWithUrl
        val DESTINATION_PARAMETERS = listOf(
            DESTINATION_LINK_PARAM,
            DESTINATION_PRODUCT_IDS_PARAM,
            DESTINATION_CATEGORY_IDS_PARAM,
            DESTINATION_URL_PARAM,
            DESTINATION_HEADER_TITLE_PARAM,
            DESTINATION_SORT_BY_PARAM,
            DESTINATION_LIMIT_PARAM,
            DESTINATION_START_PARAM,
            DESTINATION_TREND_ID_PARAM,
            DESTINATION_AUTHORS_PARAM,
            DESTINATION_QUERIES_PARAM,
            DESTINATION_SPECIAL_OFFERS_PARAM,
            DESTINATION_SHORTCUT_TYPE_PARAM,
            DESTINATION_SHORTCUT_ID_PARAM,
            DESTINATION_STORYLY_GROUP_ID,
            DESTINATION_STORYLY_STORY_ID
        )
    }
}
