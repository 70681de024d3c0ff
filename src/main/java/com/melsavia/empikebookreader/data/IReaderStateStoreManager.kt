/*
 * Contract for a book's reader state keyed by productId. get always yields an entity, never null.
 */
package com.melsavia.empikebookreader.data

import com.velvaren.empikapp.model.common.ReaderStateEntity

interface IReaderStateStoreManager {

    fun saveState(readerStateEntity: ReaderStateEntity)

    fun saveOrUpdate(readerStateEntity: ReaderStateEntity)

    fun get(productId: String): ReaderStateEntity

    fun remove(productId: String)
}
