/*
 * Converts between the app's database entities, network DTOs, product models and the e-book reader
 * library's types, copying fields and filling defaults where a source value is null. Books come
 * from three sources (stored BookEntity, catalog ProductModel, network BookDto), and each has its
 * own mapper to BookModel; enum parsing in them falls back to a default instead of throwing.
 * Bookmark and quote mappers also build display text, and updateStateInfoText should run before
 * formatBookmarkSummary, which reads the stateInfoText it sets. No function keeps state of its
 * own, and updateStateInfoText is the only one that changes its receiver.
 */
package com.velvaren.empikapp.extension

import android.content.Context
import com.velvaren.empikapp.R
import com.velvaren.empikapp.enums.FileFormat
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.Purchase
import com.velvaren.empikapp.model.account.AccountDataEntity
import com.velvaren.empikapp.model.account.AccountDataModel
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.bookmarks.BookmarkTagToXPathModel
import com.velvaren.empikapp.model.common.BookEntity
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.BookmarkEntity
import com.velvaren.empikapp.model.common.DatabaseAllSubscriptionAvailability
import com.velvaren.empikapp.model.common.ReaderStateEntity
import com.velvaren.empikapp.model.common.UsersQuoteEntity
import com.velvaren.empikapp.model.ebookreader.ReaderStateModel
import com.velvaren.empikapp.model.highlights.UserQuoteReconstructModel
import com.velvaren.empikapp.model.highlights.UserQuoteTagModel
import com.velvaren.empikapp.model.highlights.UsersQuoteModel
import com.velvaren.empikapp.model.product.BranchIOShareData
import com.velvaren.empikapp.model.product.ChapterModel
import com.velvaren.empikapp.model.product.ProductModel
import com.velvaren.empikapp.net.dto.common.BookDto
import com.velvaren.empikapp.net.dto.product.AllSubscriptionAvailability
import com.velvaren.empikapp.net.dto.subscriptions.SubscriptionVariant
import com.velvaren.empikapp.util.Formatter
import com.velvaren.empikapp.util.TitleSuffixUtil
import com.velvaren.empikapp.util.defaultText
import com.melsavia.empikebookreader.computation.model.ComputeSectionResult
import com.melsavia.empikebookreader.data.FreeSampleModel
import com.melsavia.empikebookreader.loader.data.BookmarkToXpathEntity
import com.melsavia.empikebookreader.loader.data.ComputedSectionEntity
import com.melsavia.empikebookreader.model.StyleModel
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * A null title becomes defaultText() and a null cover becomes an empty string, so the share data
 * never carries null for either.
 */
internal fun BookModel.toBranchIOShareData() =
    BranchIOShareData(
        productId = productId,
        title = title ?: defaultText(),
        authors = authorsString,
        cover = cover ?: "",
        isAudioBook = isAudioBook(),
        isPDF = isPdf()
    )

internal fun BookModel.toChapterModel() =
    ChapterModel(
        chapterTitle = title ?: "",
        sampleName = freeSampleModel?.sampleName ?: "",
        position = -1L,
        expirationTime = freeSampleModel?.expirationTime.toString(),
        1
    )

/**
 * The icon depends only on isAudioBook(), so any format that is not audio, PDF included, gets the
 * second drawable.
 */
internal fun BookModel.getBookIconRes(): Int {
    return if (isAudioBook()) {
        R.drawable.Q0
    } else {
        R.drawable.R0
    }
}

internal fun ProductModel.toFreeSampleModel() =
    FreeSampleModel(freeSample, fileSize)

/**
 * Declared on a nullable receiver, so a missing stored account yields null instead of a model with
 * empty fields.
 */
internal fun AccountDataEntity?.toAccountDataModel(userId: String): AccountDataModel? =
    this?.let {
        AccountDataModel(it, userId)
    }

/**
 * toMutableMap and toMutableList build new collections, so later changes to the result's quote map
 * or bookmark list do not reach the entity's map or the caller's list. The entity's pagesCount
 * becomes pageCount.
 */
internal fun ComputedSectionEntity.toComputeSectionResult(bookmarkToXpathModels: List<BookmarkTagToXPathModel>) =
    ComputeSectionResult(
        sectionUrl = this.sectionUrl,
        href = this.href,
        formattedContent = this.formattedContent,
        pageCount = this.pagesCount,
        chapterAnchorIdToPageMap = this.anchorToPageMap,
        quoteToPageInChapterMap = this.quoteToPageInChapterMap.toMutableMap(),
        bookmarkTagToXPathList = bookmarkToXpathModels.toMutableList()
    )

/**
 * Inside apply, a bare `this` is the new ReaderStateModel, so every source field is qualified with
 * this@toReaderStateModel; without the label, names both types share, such as href, would read the
 * model's own default.
 */
internal fun ReaderStateEntity.toReaderStateModel(globalStyleModel: StyleModel?) =
    ReaderStateModel().apply {
        href = this@toReaderStateModel.href
        actualPage = this@toReaderStateModel.actualPageInChapter
        totalPagesInChapter = this@toReaderStateModel.totalPagesInChapter
        setDefaultStyleOverridden(this@toReaderStateModel.defaultStyleOverridden)
        styleModel = this@toReaderStateModel.styleModel
        setGlobalStyleModel(globalStyleModel)
        chapterPercentageProgress = this@toReaderStateModel.progressPercent
    }

/**
 * Stored format codes go through FileFormat.fromCode, and subscription rows that fail to convert
 * come back null and are dropped by mapNotNull. Unlike the product and DTO mappers, the stored
 * title is kept as is, with no suffix stripping.
 */
internal fun BookEntity.toBookModelFromEntity() =
    BookModel(
        productId = productId,
        cover = cover,
        title = title,
        discountValue = discountValue,
        novelty = novelty,
        formats = formats,
        bestseller = bestseller,
        authors = authors,
        lector = lector,
        rating = rating,
        lineId = lineId,
        purchase = purchase,
        freeSampleModel = freeSampleModel,
        completed = completed,
        archived = archived,
        lastOpened = lastOpened,
        fileFormat = FileFormat.fromCode(fileFormat),
        freeSampleFormat = FileFormat.fromCode(freeSampleFormat),
        specialSubscriptionAvailabilities = specialSubscriptionAvailabilities?.mapNotNull { it.toAllSubscriptionAvailability() },
        productInAnySubscription = productInAnySubscription,
        kidsContent = kidsContent,
        isPodcast = isPodcast
    )

/**
 * EBOOK bookmarks show page and date, and every other format, audio included, shows the global
 * track position.
 */
internal fun BookmarkModel.updateStateInfoText() {
    stateInfoText = if (format == MediaFormat.EBOOK) {
        getPageAndDateText()
    } else {
        getGlobalTrackTime()
    }
}

/**
 * actualPageInBook is zero-based, so a bookmark on page index 0 reads as page 1; the number is
 * formatted with the device's default locale.
 */
private fun BookmarkModel.getPageAndDateText() =
    String.format(
        Locale.getDefault(), "Strona %d \u00b7 %s", actualPageInBook + 1,
        creationDateTime.formatLongDate()
    )

private fun BookmarkModel.getGlobalTrackTime() =
    Formatter.formatDuration(
        globalTrackPosition, Formatter.PlayerTimeFormat.HH_MM_SS,
        TimeUnit.MILLISECONDS
    )

/**
 * totalTime is in milliseconds; for example 3,725,000 ms is 1 h 2 min 5 s before formatting as
 * HH_MM_SS.
 */
internal fun formatBookmarkSummary(bookmarkModel: BookmarkModel, context: Context): String {
    val formattedTime = Formatter.formatDuration(
        bookmarkModel.totalTime,
        Formatter.PlayerTimeFormat.HH_MM_SS,
        TimeUnit.MILLISECONDS
    )
    // The resource string is formatted once, by getString, so a percent sign in the text stays as it is.
    return context.getString(
        R.string.K0,
        bookmarkModel.stateInfoText,
        formattedTime,
        bookmarkModel.currentChapterTitle
    )
}

/**
 * Reader fields come from readerBookmarkData and player fields from playerBookmarkData, so one
 * model carries both. A null chapter title becomes an empty string, which formatBookmarkSummary
 * then passes on.
 */
internal fun BookmarkEntity.toBookmarkModel() =
    BookmarkModel(productId, bookmarkId).apply {
        bookmarkId = this@toBookmarkModel.bookmarkId
        format = this@toBookmarkModel.format
        content = this@toBookmarkModel.content
        creationDateTime = this@toBookmarkModel.creationDateTime
        stateInfoText = this@toBookmarkModel.stateInfoText
        href = readerBookmarkData.href
        actualPageInChapter = readerBookmarkData.actualPageInChapter
        actualPageInBook = readerBookmarkData.actualPageInBook
        bookmarkedTextNodeString = readerBookmarkData.bookmarkedTextNodeString
        xPath = readerBookmarkData.xPath
        textNodeOrder = readerBookmarkData.textNodeOrder
        isWithTextNode = readerBookmarkData.withTextNode
        isTagBefore = readerBookmarkData.tagBefore
        currentChapterNumber = playerBookmarkData.currentChapterNumber
        currentChapterPosition = playerBookmarkData.currentChapterPosition
        globalTrackPosition = playerBookmarkData.globalTrackPosition
        currentChapterTitle = playerBookmarkData.currentChapterTitle.orEmpty()
        totalTime = playerBookmarkData.totalTime
        relativeId = this@toBookmarkModel.relativeId
    }

internal fun BookmarkToXpathEntity.toBookmarkTagToXPathModel() =
    BookmarkTagToXPathModel(
        bookmarkId = bookmarkId,
        actualPageInChapter = actualPageInChapter,
        actualPageInBook = actualPageInBook,
        tagType = tagType,
        xPath = xPath
    )

/**
 * Book title and authors come from the passed BookModel, not the entity; a null title becomes
 * defaultText().
 */
internal fun UsersQuoteEntity.toUsersQuoteModel(bookModel: BookModel) =
    UsersQuoteModel(
        productId = productId,
        quoteId = quoteId,
        href = href,
        quoteContent = quoteContent,
        noteContent = noteContent,
        actualPageInChapter = actualPageInChapter,
        actualPageInBook = actualPageInBook,
        creationDateTime = creationDateTime,
        chapterTitle = chapterTitle,
        title = bookModel.title ?: defaultText(),
        authorsString = bookModel.authorsString,
        stateInfoText = stateInfoText,
        quoteTagModel = quoteTagModel
    )

internal fun UserQuoteTagModel.createUsersQuote(
    bookModel: BookModel,
    computedSection: ComputeSectionResult,
    actualPageInChapter: Int,
    actualPageInBook: Int,
    chapterTitle: String
): UsersQuoteModel {
    // The timestamp is read once so creationDateTime and the page-and-date text in stateInfoText
    // show the same moment.
    val timestamp = System.currentTimeMillis()
    // The quote reuses the tag's quoteTagId as its quoteId, so a quote and its tag share one id,
    // and it starts with an empty note.
    return UsersQuoteModel(
        productId = bookModel.productId,
        quoteId = quoteTagId,
        href = computedSection.href,
        quoteContent = selectedText.normalizeSelectedText(),
        noteContent = "",
        actualPageInChapter = actualPageInChapter,
        actualPageInBook = actualPageInBook,
        creationDateTime = timestamp,
        chapterTitle = chapterTitle,
        title = bookModel.title ?: defaultText(),
        authorsString = bookModel.authorsString,
        stateInfoText = UsersQuoteModel.getPageAndDateText(actualPageInBook, timestamp),
        quoteTagModel = this
    )
}

/**
 * Copies only the tag's start and end XPath and offsets, which is all that is needed to find the
 * highlighted range again.
 */
internal fun UsersQuoteEntity.toUserQuoteReconstructModel(): UserQuoteReconstructModel =
    UserQuoteReconstructModel(
        quoteTagId = quoteTagModel.quoteTagId,
        startXPath = quoteTagModel.startXPath,
        startOffset = quoteTagModel.startOffset,
        endXPath = quoteTagModel.endXPath,
        endOffset = quoteTagModel.endOffset
    )

internal fun UsersQuoteModel.toUserQuoteReconstructModel(): UserQuoteReconstructModel =
    UserQuoteReconstructModel(
        quoteTagId = quoteTagModel.quoteTagId,
        startXPath = quoteTagModel.startXPath,
        startOffset = quoteTagModel.startOffset,
        endXPath = quoteTagModel.endXPath,
        endOffset = quoteTagModel.endOffset
    )

/**
 * Fields arrive already typed, so no code parsing is needed, but the title has its suffix removed
 * by TitleSuffixUtil.
 */
internal fun ProductModel.toBookModelFromProduct() =
    BookModel(
        productId = productId,
        cover = cover,
        title = title?.let { TitleSuffixUtil.stripSuffix(it) },
        discountValue = discountValue,
        novelty = novelty,
        formats = formats,
        bestseller = isBestseller,
        authors = authors,
        lector = lector,
        rating = averageRating,
        lineId = lineId,
        purchase = purchase,
        fileFormat = fileFormat,
        freeSampleFormat = freeSampleFormat,
        specialSubscriptionAvailabilities = specialSubscriptionAvailabilities,
        productInAnySubscription = isProductInAnySubscription,
        kidsContent = kidsContent,
        isPodcast = isPodcast
    )


/**
 * Every nullable DTO field gets a fallback: a missing productId becomes defaultText(), a rating
 * string such as "4.5" becomes 4.5f while null or "abc" becomes 0f, and a null
 * productInAnySubscription becomes false.
 */
internal fun BookDto.toBookModelFromDto() =
    BookModel(
        productId = productId ?: defaultText(),
        cover = cover,
        title = title?.let { TitleSuffixUtil.stripSuffix(it) },
        discountValue = discountValue,
        novelty = novelty,
        formats = toMediaFormats(),
        bestseller = bestseller,
        authors = authors,
        rating = averageRating?.toFloatOrNull() ?: 0f,
        lineId = lineId,
        purchase = purchase?.let {
            // valueOf throws for a name that matches no constant, so an unrecognised purchase
            // value falls back to INDIVIDUAL, the same as a null one.
            try {
                Purchase.valueOf(it)
            } catch (e: Exception) {
                Purchase.INDIVIDUAL
            }
        } ?: Purchase.INDIVIDUAL,
        completed = completed,
        archived = archived,
        fileFormat = FileFormat.fromCode(fileFormat),
        freeSampleFormat = FileFormat.fromCode(freeSampleFormat),
        specialSubscriptionAvailabilities = allSubscriptionAvailabilities?.map { it.subscription },
        productInAnySubscription = productInAnySubscription ?: false,
        kidsContent = kidsContent,
        isPodcast = isPodcast
    )


/**
 * Any exception while building the availability becomes null, which the entity mapper's mapNotNull
 * drops. The sub-variant is always null here.
 */
private fun DatabaseAllSubscriptionAvailability.toAllSubscriptionAvailability(): AllSubscriptionAvailability? =
    try {
        AllSubscriptionAvailability(
            definitionId = definitionId,
            rawSubscriptionVariant = rawSubscriptionVariant,
            rawSubscriptionSubVariant = null
        )
    } catch (e: Exception) {
        null
    }

// Unknown format codes map to UNKNOWN, null codes are skipped.
internal fun BookDto.toMediaFormats(): List<MediaFormat> =
    formats.mapNotNull { code ->
        code?.let {
            try {
                // Enum.valueOf matches names exactly and case-sensitively, so "ebook" would map to
                // UNKNOWN unless a constant has that exact name.
                MediaFormat.valueOf(it)
            } catch (e: Exception) {
                MediaFormat.UNKNOWN
            }
        }
    }
