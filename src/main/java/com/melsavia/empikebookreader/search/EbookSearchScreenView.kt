/*
 * The contract the search presenter drives: hand over the book, product id and sample flag, set
 * the title, and close.
 */
package com.melsavia.empikebookreader.search

import com.melsavia.empikebookreader.base.BaseEbookView
import com.melsavia.kotlinepubreader.model.EpubBook

interface EbookSearchScreenView : BaseEbookView {

    fun openEbook(epub: EpubBook, productId: String, isFreeSample: Boolean)

    fun setTitle(title: String)

    fun close()
}
