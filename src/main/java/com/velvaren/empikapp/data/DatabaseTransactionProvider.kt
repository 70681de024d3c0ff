package com.velvaren.empikapp.data

/**
 * Runs a block of DAO calls in one transaction of the app database.
 */
class DatabaseTransactionProvider(private val appDatabase: AppDatabase) {
    /**
     * The block's changes are committed only if it returns normally. An exception rolls them back
     * and is rethrown.
     */
    fun runInTransaction(block: () -> Unit) = appDatabase.runInTransaction(block)
}
