/*
 * saveState builds one ReaderStateEntity from the progress and hands it to the store manager. The
 * Completable does nothing until it is subscribed, so the position and style are read and written
 * at that moment.
 */
package com.melsavia.empikebookreader.reader.usecase.savestate

import com.velvaren.empikapp.model.common.ReaderStateEntity
import com.velvaren.empikapp.model.common.UserSession
import com.melsavia.empikebookreader.data.IReaderStateStoreManager
import com.melsavia.empikebookreader.ebook.provider.EbookDataProvider
import com.melsavia.empikebookreader.model.StyleModel
import com.melsavia.empikebookreader.reader.notifier.data.EbookProgress
import io.reactivex.rxjava3.core.Completable

/**
 * Saves the reading position (chapter and page in it) and the book's style on this device; the
 * online copy is synced separately when the reader closes.
 */
class SaveBookStateUseCase(
    private val readerStateStoreManager: IReaderStateStoreManager,
    private val ebookDataProvider: EbookDataProvider,
    private val userSession: UserSession,
) {
    fun saveState(productId: String, lineId: String?, progress: EbookProgress, styleModel: StyleModel?): Completable =
        Completable.fromAction {
            // Without a chapter href there is no position to restore, so the Completable completes
            // without writing anything.
            if (progress.currentChapterHref.isEmpty()) return@fromAction
            // defaultStyleOverridden is taken from the ebook the provider currently holds and is
            // false when any link in that chain is null. A null style is stored as a default
            // StyleModel, and the row is keyed to the session's user.
            readerStateStoreManager.saveState(
                ReaderStateEntity(
                    productId = productId,
                    actualPageInChapter = progress.currentPageInChapter,
                    totalPagesInChapter = progress.totalPagesInChapter,
                    href = progress.currentChapterHref,
                    defaultStyleOverridden = ebookDataProvider.ebook?.state?.readerStateModel?.defaultStyleOverridden == true,
                    styleModel = styleModel ?: StyleModel(),
                    userId = userSession.userId
                )
            )
        }
}
