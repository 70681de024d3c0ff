/*
 * Reads and writes one user's reading position per book through the database's reader-state DAO.
 * Every query is scoped by the session's userId. saveOrUpdate asks for the stored version first,
 * then either updates only the position fields or writes the whole entity.
 */
package com.melsavia.empikebookreader.data

import com.velvaren.empikapp.data.AppDatabase
import com.velvaren.empikapp.model.common.ReaderStateEntity
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.model.ebookreader.ReaderStateModel

class DBReaderStoreManager(
    appDataBase: AppDatabase,
    private val userSession: UserSession
) : IReaderStateStoreManager {

    private val readerStateDao = appDataBase.readerStateDao()

    override fun saveState(readerStateEntity: ReaderStateEntity) {
        readerStateDao.saveReaderState(readerStateEntity)
    }

    override fun saveOrUpdate(readerStateEntity: ReaderStateEntity) {
        // A stored version of exactly 1 leads to an update of only the page, page count and href
        // columns. The rest of the stored row is left as it is. Any other result, including none,
        // saves the full entity instead.
        if (readerStateDao.getReaderStateVersion(readerStateEntity.productId, userSession.userId) == 1) {
            with(readerStateEntity) {
                readerStateDao.updateReaderPosition(
                    actualPageInChapter,
                    totalPagesInChapter,
                    href,
                    productId,
                    userSession.userId
                )
            }
        } else {
            readerStateDao.saveReaderState(readerStateEntity)
        }
    }

    /**
     * This never returns null. If nothing is stored, a new entity is built from the default reader
     * model and the current user. It is not written to the database.
     */
    override fun get(productId: String) = readerStateDao.getReaderState(productId, userSession.userId)
        ?: ReaderStateEntity.from(productId, ReaderStateModel.createReaderStateModel(),userSession.userId)

    override fun remove(productId: String) {
        readerStateDao.deleteReaderState(productId, userSession.userId)
    }

}
