/*
 * Loads the user's library page by page and fills each book with progress, download state,
 * bookmark, note and quote counts, plus the covers of the user's lists, all taken from local
 * stores. fetchLibrary resets the page, the mode and the shared request. loadNextPage then reuses
 * that request with the next offset, so fetchLibrary has to run first. The offline mode reads from
 * the repository's loadLibrary. The online mode reads from getUserLibraryData and also writes each
 * returned book's state back into the offline store. Separate methods return progress for a single
 * product, a one-off audiobook list and stored library information.
 */
package com.velvaren.empikapp.ui.library.usecase

import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.enums.FileFormat
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.getMediaFormats
import com.velvaren.empikapp.extension.toBookModelFromDto
import com.velvaren.empikapp.model.alluserslists.AllUsersListsModel
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.LibraryBookModel
import com.velvaren.empikapp.model.common.LibraryInformationEntity
import com.velvaren.empikapp.model.common.LibraryInformationEntityEnvelope
import com.velvaren.empikapp.model.common.LibraryItemProgressInfo
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.model.library.LibraryModel
import com.velvaren.empikapp.model.library.UserLibraryModel
import com.velvaren.empikapp.net.dto.library.LibraryRequestDto
import com.velvaren.empikapp.net.dto.library.UserLibraryDto
import com.velvaren.empikapp.rx.RxOptional
import com.velvaren.empikapp.ui.account.contenttype.AppModeContentType
import com.velvaren.empikapp.ui.account.contenttype.getAppModeContentType
import com.velvaren.empikapp.ui.bookmarks.data.IBookmarkManager
import com.velvaren.empikapp.ui.library.repository.LibraryRepository
import com.velvaren.empikapp.ui.product.data.IProductLibraryInformationStoreManager
import com.velvaren.empikapp.ui.quotes.IUserQuotesManager
import com.velvaren.empikapp.ui.search.data.IWishItemCoverStoreManager
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.util.StringUtils
import com.velvaren.empikapp.view.filter.library.sorting.LibrarySortingOption
import io.reactivex.rxjava3.core.Maybe

class GetUserLibraryUseCase(
    private val libraryRepository: LibraryRepository,
    private val offlineProductsStore: IOfflineProductsStoreManager,
    private val productLibraryInformationStore: IProductLibraryInformationStoreManager,
    private val bookmarkManager: IBookmarkManager,
    private val quotesManager: IUserQuotesManager,
    private val wishItemCoverStoreManager: IWishItemCoverStoreManager,
    private val userSession: UserSession,
    private val appStatusProvider: IAppStatusProvider,
) {
    /**
     * Paging cursor that is 1-based once fetchLibrary runs, since fetchLibrary sets it to 1 and
     * loadNextPage increments it. The request offset and the allBooksLoaded check are both derived
     * from it.
     */
    private var page = 0
    /**
     * Picks the data source in fetchLibraryPage, and when true it also marks the library as fully
     * loaded.
     */
    private var offlineMode: Boolean = false
    /**
     * Shared by fetchLibraryPage, updateLibraryModel and hasActiveFilters, so the query and
     * formats of the last fetchLibrary call also affect later pages.
     */
    private var request = LibraryRequestDto()

    /**
     * Always emits exactly one item. If stored library information exists, it carries that
     * entity's global percent and the current progress for the given format. Otherwise it emits 0
     * percent, a null progress and a null format. Offline content info is included in both cases.
     */
    fun getItemProgressInfo(
        productId: String,
        mediaFormat: MediaFormat,
    ): Maybe<LibraryItemProgressInfo> {
        // Deferring means both stores are read when the Maybe is subscribed, not when this method
        // is called.
        return Maybe.defer {
            val offlineContentInfo = offlineProductsStore.getOfflineContentInfo(productId, mediaFormat)
            val libraryInfoEntity = productLibraryInformationStore.getLibraryInformation(productId)
            if (libraryInfoEntity != null) {
                val dtoProgress =
                    productLibraryInformationStore.getCurrentProgressValue(
                        mediaFormat,
                        productId,
                        libraryInfoEntity,
                    )
                return@defer Maybe.just(
                    LibraryItemProgressInfo(
                        productId = productId,
                        percentageProgress = libraryInfoEntity.globalProgressPercent,
                        currentProgress = dtoProgress,
                        format = mediaFormat,
                        offlineContentInfo = offlineContentInfo.data,
                    ),
                )
            }
            return@defer Maybe.just(
                LibraryItemProgressInfo(
                    productId = productId,
                    percentageProgress = 0,
                    currentProgress = null,
                    format = null,
                    offlineContentInfo = offlineContentInfo.data,
                ),
            )
        }
    }

    /**
     * Mutates the passed model in place and emits that same instance. Progress is looked up only
     * for the book's first format.
     */
    fun updateBookModel(libraryBookModel: LibraryBookModel): Maybe<LibraryBookModel> {
        return Maybe.defer {
            getItemProgressInfo(libraryBookModel.productId, libraryBookModel.bookModel.firstFormat)
                .flatMap { info ->
                    libraryBookModel.offlineContentInfo = info.offlineContentInfo
                    libraryBookModel.currentProgress = info.currentProgress
                    libraryBookModel.percentageProgress = info.percentageProgress
                    Maybe.just(libraryBookModel)
                }
        }
    }

    /**
     * One-off request that leaves page and request untouched. Only the first module's valid books
     * are mapped, and a missing module or null book list yields an optional holding null.
     */
    fun getLibraryAudioBooks(
        completed: Boolean? = null,
        archived: Boolean,
        formats: List<MediaFormat>,
        limit: Int = PRODUCTS_PER_PAGE,
    ): Maybe<RxOptional<List<BookModel>?>> {
        return libraryRepository
            .getUserLibraryData(
                LibraryRequestDto().apply {
                    this.formats = formats.map { it.name }
                    this.archived = archived
                    this.completed = completed
                    this.limit = limit
                    // Content type comes only from kids mode here, whereas fetchLibrary also takes
                    // a caller-supplied type.
                    contentType = appStatusProvider.isKidsMode().getAppModeContentType()
                },
            )
            .map { userLibraryDto ->
                RxOptional(
                    userLibraryDto.libraryData.modules.firstOrNull()?.books?.filter {
                        it.isValid()
                    }?.map {
                        it.toBookModelFromDto()
                    },
                )
            }
    }

    fun fetchLibrary(
        formats: List<MediaFormat>,
        query: String?,
        offlineMode: Boolean,
        completed: Boolean?,
        archived: Boolean,
        contentType: AppModeContentType,
        sorting: LibrarySortingOption,
        podcast: Boolean,
    ): Maybe<UserLibraryModel> {
        // The mode is stored for later loadNextPage calls, and the page restarts at 1 so the first
        // request begins at offset 0.
        this.offlineMode = offlineMode
        this.page = 1

        request =
            LibraryRequestDto().apply {
                this.formats = formats.map { it.name }
                this.query = query
                this.completed = completed
                this.archived = archived
                supportedFileFormats = FileFormat.getCodes()
                // Kids mode overrides whatever content type the caller passed.
                this.contentType = if (appStatusProvider.isKidsMode()) AppModeContentType.KIDS else contentType
                sortBy = sorting
                sortOrder = sorting.sortOrder
                this.podcast = podcast
            }
        return fetchLibraryPage()
    }

    fun loadNextPage(): Maybe<UserLibraryModel> {
        page++
        return fetchLibraryPage()
    }

    private fun fetchLibraryPage(): Maybe<UserLibraryModel> {
        // The offset comes from the 1-based page, for example page 1 gives start 0 and page 3
        // gives start 40, with a limit of 20.
        request.start = (page - 1) * PRODUCTS_PER_PAGE
        request.limit = PRODUCTS_PER_PAGE
        return if (offlineMode) {
            fetchOfflineLibrary(request)
        } else {
            fetchOnlineLibrary(request)
        }
    }

    private fun fetchOfflineLibrary(request: LibraryRequestDto): Maybe<UserLibraryModel> {
        return libraryRepository
            .loadLibrary(request)
            .map { dto ->
                val libraryDto = UserLibraryDto(dto)
                buildUserLibrary(
                    userLibraryDto = libraryDto,
                    categoryCounts = collectBookmarkCounts(),
                    quotesCounts = collectQuoteCounts(),
                )
            }
    }

    private fun fetchOnlineLibrary(request: LibraryRequestDto): Maybe<UserLibraryModel> {
        return libraryRepository
            .getUserLibraryData(request)
            .map { dto ->
                buildUserLibrary(
                    userLibraryDto = dto,
                    categoryCounts = collectBookmarkCounts(),
                    quotesCounts = collectQuoteCounts(),
                )
            }
            .flatMap {
                // These writes run once the built model is emitted, and the same model is then
                // passed on unchanged.
                Maybe.defer {
                    it.libraryData.books.forEach { libraryBook ->
                        saveBookState(libraryBook)
                        offlineProductsStore.saveOfflineBookEntity(
                            libraryBook.bookModel,
                            libraryBook.offlineBookEntity,
                        )
                    }
                    Maybe.just(it)
                }
            }
    }

    private fun buildUserLibrary(
        userLibraryDto: UserLibraryDto,
        categoryCounts: Map<String, Int>,
        quotesCounts: Map<String, Int>,
    ): UserLibraryModel {
        // Downloaded books are filtered by the current kids mode before being merged with the
        // fetched data.
        val userLibraryModel =
            UserLibraryModel.fromUserLibraryDto(
                userLibraryDto = userLibraryDto,
                offlineBookEntities = offlineProductsStore.getDownloadedBooks(appStatusProvider.isKidsMode()),
                bookmarkCounts = categoryCounts,
                quotesCounts = quotesCounts,
                userId = userSession.userId,
            )
        // Both helpers mutate the freshly built model in place before it is returned.
        updateLibraryModel(userLibraryModel.libraryData)
        updateUserListCovers(userLibraryModel.allUserListsData)
        return userLibraryModel
    }

    private fun updateUserListCovers(allUserListData: AllUsersListsModel?) {
        allUserListData?.let {
            val listsWithCoverUrl =
                it.userLists
                    .map { userListModel ->
                        userListModel.apply {
                            // apply mutates each list object, so map returns the same objects with
                            // their cover URL set from the store by list id.
                            coverUrl =
                                wishItemCoverStoreManager.get(
                                    userListModel.listId,
                                )
                        }
                    }
            it.userLists = listsWithCoverUrl.toMutableList()
        }
    }

    /**
     * Maps are merged with plus, so for a product that has both bookmarks and notes the note count
     * replaces the bookmark count. For example, 2 bookmarks and 1 note give 1.
     */
    private fun collectBookmarkCounts(): Map<String, Int> =
        bookmarkManager.getBookmarks().mapValues { it.value.size } +
            bookmarkManager.getNotes().mapValues { it.value.size }

    private fun collectQuoteCounts() =
        try {
            quotesManager.getAllQuotes().groupBy { it.productId }.mapValues { it.value.size }
        } catch (e: Throwable) {
            emptyMap()
        }

    private fun updateLibraryModel(libraryModel: LibraryModel) {
        libraryModel.isNarrowedWithQuery = hasActiveFilters()
        libraryModel.searchQuery = request.query
        // Offline mode is always treated as complete. Online, with totalCount 45, page 2 gives 45
        // <= 40, which is false, and page 3 gives 45 <= 60, which is true.
        libraryModel.allBooksLoaded =
            offlineMode || libraryModel.totalCount <=
            page * PRODUCTS_PER_PAGE
        libraryModel.books.forEach { libraryBook ->
            val libraryInfoEntity =
                productLibraryInformationStore.getLibraryInformation(
                    libraryBook.productId,
                ) ?: LibraryInformationEntity(libraryBook.productId, userSession.userId)

            libraryBook.apply {
                // Download state and progress both use the book's first format only.
                offlineContentInfo =
                    offlineProductsStore.getOfflineContentInfo(
                        libraryBook.productId,
                        libraryBook.bookModel.firstFormat,
                    ).data
                currentProgress =
                    productLibraryInformationStore.getCurrentProgressValue(
                        libraryBook.bookModel.firstFormat,
                        libraryBook.productId,
                        libraryInfoEntity,
                    )
                percentageProgress = libraryInfoEntity.globalProgressPercent
            }
        }
    }

    private fun hasActiveFilters(): Boolean {
        // && binds tighter than ||, so this is true for a non-empty query or for a formats list
        // shorter than all media formats. For example, 2 requested out of 3 counts as narrowed.
        return StringUtils.isNotEmpty(
            request.query,
        ) || request.formats != null && getMediaFormats().size > request.formats.size
    }

    private fun saveBookState(libraryBookModel: LibraryBookModel) {
        with(libraryBookModel.bookModel) {
            // Replaced by the offline store's value for the lineId, or null when the lineId is
            // null.
            lastOpened = getLastOpened(lineId)
            // Only an explicit false is replaced from the store, while true or null stays as it
            // is.
            if (completed == false) {
                completed = getCompleted(lineId)
            }
            // Persists the updated model so that offline loads later see the same last-opened and
            // completed values.
            offlineProductsStore.saveBookModel(this)
        }
    }

    private fun getLastOpened(lineId: String?) = lineId?.let { offlineProductsStore.getLastOpened(it) }

    private fun getCompleted(lineId: String?) = lineId?.let { offlineProductsStore.isCompleted(it) }

    companion object {
        /**
         * Used for the request offset and limit, for the allBooksLoaded check and as the default
         * audiobook limit.
         */
        const val PRODUCTS_PER_PAGE = 20
    }

    /**
     * The envelope may wrap a null entity, so this always emits exactly one item.
     */
    fun getLibraryInformation(productId: String): Maybe<LibraryInformationEntityEnvelope> {
        return Maybe.defer {
            val entity = productLibraryInformationStore.getLibraryInformation(productId)
            Maybe.just(LibraryInformationEntityEnvelope(entity))
        }
    }
}
