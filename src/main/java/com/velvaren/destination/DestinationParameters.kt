/*
 * Collects destination settings as string key-value pairs in params and turns them into typed
 * values on request. One of the initialize methods fills params from a deep-link URL, a Bundle, a
 * plain map or a title with product ids, and each clears earlier entries first. The getters then
 * read single keys, splitting comma-joined lists and parsing numbers or enum names, while
 * areParamsValid checks that the link names a Link constant and that the keys that link needs are
 * present.
 */
package com.velvaren.destination

import android.net.Uri
import android.os.Bundle
import com.velvaren.destination.enums.Link
import com.velvaren.destination.enums.SpecialOffer

class DestinationParameters {

    /**
     * Raw values keyed by parameter name; every initializer clears it before filling, so a second
     * call replaces rather than merges.
     */
    var params: HashMap<String, String> = HashMap()

    companion object {
        // Lists are stored as one comma-joined string, so a single value cannot itself contain a
        // comma.
        private const val MULTIPLE_VALUES_DELIMETER = ","

        const val DESTINATION_LINK_PARAM = "link"
        const val DESTINATION_PRODUCT_IDS_PARAM = "productIds"
        const val DESTINATION_CATEGORY_IDS_PARAM = "categoryIds"
        const val DESTINATION_URL_PARAM = "url"
        const val DESTINATION_HEADER_TITLE_PARAM = "headerTitle"
        const val DESTINATION_SORT_BY_PARAM = "sortBy"
        const val DESTINATION_LIMIT_PARAM = "limit"
        const val DESTINATION_IS_FOR_KIDS_MODE = "kidsMode"
        const val DESTINATION_START_PARAM = "start"
        const val DESTINATION_TREND_ID_PARAM = "trendId"
        const val DESTINATION_QUERIES_PARAM = "queries"
        const val DESTINATION_SPECIAL_OFFERS_PARAM = "specialOffers"
        const val DESTINATION_AUTHORS_PARAM = "authors"
        const val DESTINATION_SHORTCUT_TYPE_PARAM = "shortcutType"
        const val DESTINATION_SHORTCUT_ID_PARAM = "shortcutId"
        const val DESTINATION_STORYLY_GROUP_ID = "g"
        const val DESTINATION_STORYLY_STORY_ID = "s"

        // Only these names are read by initializeWithUrl, so a new key constant must also be added
        // here before a URL can supply it.
        val DESTINATION_PARAMETERS = listOf(
                DESTINATION_LINK_PARAM,
                DESTINATION_PRODUCT_IDS_PARAM,
                DESTINATION_CATEGORY_IDS_PARAM,
                DESTINATION_URL_PARAM,
                DESTINATION_HEADER_TITLE_PARAM,
                DESTINATION_SORT_BY_PARAM,
                DESTINATION_LIMIT_PARAM,
                DESTINATION_IS_FOR_KIDS_MODE,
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

    fun initializeWithUrl(deepLinkingUrl: String) {
        val parsedUri = Uri.parse(deepLinkingUrl)
        params.clear()
        for (parameterName in DESTINATION_PARAMETERS) {
            // getQueryParameter returns the decoded first value for the name, or null when the
            // name is absent, so missing keys stay out of params.
            val valueAsString = parsedUri.getQueryParameter(parameterName)
            if (valueAsString != null) {
                params[parameterName] = valueAsString
            }
        }
    }

    /**
     * Example: title "Top" with ids ["1", "2"] stores productIds "1,2" and headerTitle "Top"; no
     * link is set, so areParamsValid returns false afterwards.
     */
    fun initializeWithTitleAndProductIds(title: String, productIds: List<String>) {
        initializeWithTitleAndProductIds(
            title, productIds.joinToString(
                separator = MULTIPLE_VALUES_DELIMETER,
            )
        )
    }

    /**
     * Unlike initializeWithUrl, every key is copied whether or not it is in
     * DESTINATION_PARAMETERS, but only String values; a null bundle leaves params empty.
     */
    fun initializeWithExtras(bundle: Bundle?) {
        params.clear()
        if (bundle != null) {
            val keys = bundle.keySet()
            keys?.forEach { key ->
                val value = bundle.get(key)

                // Numbers, booleans and other types are skipped, so a limit passed as an Int never
                // reaches params.
                if (value is String) {
                    bundle.getString(key)?.let { params.put(key, it) }
                }
            }
        }
    }

    fun initializeWithMap(map: Map<String, String>) {
        params.clear()
        map.forEach {
            params[it.key] = it.value
        }
    }

    /**
     * The link must equal a Link constant name exactly, case included; PRODUCT and SAMPLE then
     * need product ids, WEBVIEW needs a non-empty url and header title, CATEGORIES needs at least
     * one id that parses as a Long, and any other constant passes.
     */
    fun areParamsValid(): Boolean {
        val link = getLink()
        return when {
            link.isNullOrEmpty() -> false
            link in Link.values().map { linkValue -> linkValue.name } -> when (link) {
                Link.PRODUCT.name -> {
                    // An empty productIds string still splits into one empty entry, so it counts
                    // as non-empty here.
                    getProductIds().isNotEmpty()
                }
                Link.SAMPLE.name -> {
                    getProductIds().isNotEmpty()
                }
                Link.WEBVIEW.name -> {
                    !getUrl().isNullOrEmpty() && !getHeaderTitle().isNullOrEmpty()
                }
                Link.CATEGORIES.name -> {
                    // A value such as "abc" parses to no ids, so CATEGORIES with only unparseable
                    // ids is invalid.
                    getCategoryIds().isNotEmpty()
                }
                else -> true
            }
            else -> false
        }
    }

    private fun initializeWithTitleAndProductIds(title: String, productIdsAsString: String) {
        params.clear()
        params[DESTINATION_PRODUCT_IDS_PARAM] = productIdsAsString
        params[DESTINATION_HEADER_TITLE_PARAM] = title
    }

    fun isForKidsMode(): Boolean? {
        // An absent key gives null; String.toBoolean yields true only for "true" in any letter
        // case, so "yes" or "1" gives false.
        return params[DESTINATION_IS_FOR_KIDS_MODE]?.toBoolean()
    }

    fun getProductIds(): List<String> {
        val productIds = params[DESTINATION_PRODUCT_IDS_PARAM]
        if (productIds != null) {
            // Example: "12,34" becomes ["12", "34"]; entries are not trimmed, so "12, 34" keeps
            // the leading space.
            return productIds.split(MULTIPLE_VALUES_DELIMETER)
        }
        return emptyList()
    }

    fun getAuthors(): List<String> {
        val authors = params[DESTINATION_AUTHORS_PARAM]
        if (authors != null) {
            return authors.split(MULTIPLE_VALUES_DELIMETER)
        }
        return emptyList()
    }

    fun getQueries(): List<String> {
        val queries = params[DESTINATION_QUERIES_PARAM]
        if (queries != null) {
            return queries.split(MULTIPLE_VALUES_DELIMETER)
        }
        return emptyList()
    }

    // Each entry is validated separately, so an unknown value is skipped
    // instead of dropping the remaining offers
    fun getSpecialOffers(): List<SpecialOffer> {
        val specialOffers = params[DESTINATION_SPECIAL_OFFERS_PARAM]
        if (specialOffers != null) {
            val specialOffersAsStrings = specialOffers.split(MULTIPLE_VALUES_DELIMETER)
            return specialOffersAsStrings.mapNotNull {
                try {
                    // valueOf is case-sensitive, so a lowercase name is skipped like any unknown
                    // one.
                    SpecialOffer.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        }
        return emptyList()
    }

    fun getCategoryIds(): List<Long> {
        val categoryIds = params[DESTINATION_CATEGORY_IDS_PARAM]
        if (categoryIds != null) {
            val categoryIdsStringArray = categoryIds.split(MULTIPLE_VALUES_DELIMETER)
            // Example: "5,x,7" yields [5, 7]; an unparseable entry is dropped rather than emptying
            // the whole list.
            return categoryIdsStringArray.mapNotNull {
                try {
                    it.toLong()
                } catch (e: NumberFormatException) {
                    null
                }
            }
        }
        return emptyList()
    }

    fun getLink(): String? {
        return params[DESTINATION_LINK_PARAM]
    }

    fun getUrl(): String? {
        return params[DESTINATION_URL_PARAM]
    }

    fun getHeaderTitle(): String? {
        return params[DESTINATION_HEADER_TITLE_PARAM]
    }

    fun getLimit(): String? {
        return params[DESTINATION_LIMIT_PARAM]
    }

    fun getStart(): String? {
        return params[DESTINATION_START_PARAM]
    }

    fun getTrendId(): String? {
        return params[DESTINATION_TREND_ID_PARAM]
    }

    fun getSortBy(): String? {
        return params[DESTINATION_SORT_BY_PARAM]
    }

    fun getShortcutType(): String? {
        return params[DESTINATION_SHORTCUT_TYPE_PARAM]
    }

    fun getShortcutId(): String? {
        return params[DESTINATION_SHORTCUT_ID_PARAM]
    }

    fun getStorylyGroupId(): Int? {
        // Parsed with toInt, so the value must be a decimal integer; an absent key gives null.
        return params[DESTINATION_STORYLY_GROUP_ID]?.toInt()
    }

    fun getStorylyStoryId(): Int? {
        return params[DESTINATION_STORYLY_STORY_ID]?.toInt()
    }

    /**
     * Entries appear in HashMap iteration order, each as " key : value," with a trailing comma.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("Destination Parameters: ")
        params.forEach {
            sb.append(" ${it.key} : ${it.value},")
        }
        return sb.toString()
    }
}
