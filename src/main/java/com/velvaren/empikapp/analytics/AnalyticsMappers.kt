/*
 * Converts app models and enums to the analytics module's types. Most enum pairs map by entry name
 * through valueOf, which throws IllegalArgumentException for a name the analytics enum lacks.
 * MediaFormat and HomeTab are mapped explicitly, and every book mapper takes its format through
 * toAnalyticsFormat.
 */
package com.velvaren.empikapp.analytics

import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.enums.SortBy
import com.velvaren.empikapp.enums.TimeSpan
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.ui.home.main.HomeTab
import com.velvaren.norlenex.analytics.data.BookModelAnalytics
import com.velvaren.norlenex.analytics.data.HomeTabAnalytics
import com.velvaren.norlenex.analytics.data.MediaFormatAnalytics
import com.velvaren.norlenex.analytics.data.MenuTabAnalytics
import com.velvaren.norlenex.analytics.data.ProductModelAnalytics
import com.velvaren.norlenex.analytics.data.SortByAnalytics
import com.velvaren.norlenex.analytics.data.TimeSpanAnalytics

/**
 * Maps the app's models and enums to the analytics module's types; the enums share their entry
 * names.
 */
fun MediaFormat?.toAnalyticsFormat(): MediaFormatAnalytics =
    when (this) {
        // A null format, and any format besides these two, becomes UNKNOWN.
        MediaFormat.AUDIOBOOK -> MediaFormatAnalytics.AUDIOBOOK
        MediaFormat.EBOOK -> MediaFormatAnalytics.EBOOK
        else -> MediaFormatAnalytics.UNKNOWN
    }

fun TimeSpan.toAnalyticsDuration(): TimeSpanAnalytics = TimeSpanAnalytics.valueOf(name)

fun SortBy.toAnalyticsSort(): SortByAnalytics = SortByAnalytics.valueOf(name)

/**
 * Same conversion for the destination module's SortBy; the receiver type picks the overload.
 */
fun com.velvaren.destination.SortBy.toAnalyticsSort(): SortByAnalytics = SortByAnalytics.valueOf(name)

fun MenuTab.toAnalyticsTab(): MenuTabAnalytics = MenuTabAnalytics.valueOf(name)

/**
 * Without JvmName this would clash with the extension above, which compiles to the same static
 * toAnalyticsTab(MenuTab) method.
 */
@JvmName("menuTabToAnalyticsTab")
fun toAnalyticsTab(menuTab: MenuTab): MenuTabAnalytics = menuTab.toAnalyticsTab()

/**
 * Only the book's first format is passed, so a book in several formats is reported by one of them.
 */
fun BookModel.toBookAnalytics(): BookModelAnalytics =
    BookModelAnalytics(productId, title, firstFormat.toAnalyticsFormat(), isFreeSample())

fun BookModel.toAnalyticsModel(): BookModelAnalytics = toBookAnalytics()

fun mapBookToAnalyticsFormat(model: BookModel): BookModelAnalytics = model.toBookAnalytics()

/**
 * averageRating takes the book's rating, and unlike toBookAnalytics no free-sample flag is passed.
 */
fun BookModel.toAnalyticsProduct(): ProductModelAnalytics =
    ProductModelAnalytics(productId = productId, title = title, format = firstFormat.toAnalyticsFormat(), averageRating = rating)

/**
 * The B2B entry takes the tab's sub variant; HomeTabAnalytics keeps it on the shared constant.
 */
fun mapTabToAnalytics(tab: HomeTab): HomeTabAnalytics =
    when (tab) {
        HomeTab.ALL -> HomeTabAnalytics.ALL
        HomeTab.EBOOKS -> HomeTabAnalytics.EBOOKS
        HomeTab.AUDIOBOOKS -> HomeTabAnalytics.AUDIOBOOKS
        HomeTab.PODCASTS -> HomeTabAnalytics.PODCASTS
        HomeTab.MAGAZINES -> HomeTabAnalytics.MAGAZINES
        // SPORTCHANNEL and KIDSMODE differ from their analytics names by an underscore, so this
        // mapping is written out instead of using valueOf.
        HomeTab.SPORTCHANNEL -> HomeTabAnalytics.SPORT_CHANNEL
        HomeTab.KIDSMODE -> HomeTabAnalytics.KIDS_MODE
        is HomeTab.B2B -> HomeTabAnalytics.B2B.apply { subscriptionSubVariant = tab.subscriptionSubVariant }
    }
