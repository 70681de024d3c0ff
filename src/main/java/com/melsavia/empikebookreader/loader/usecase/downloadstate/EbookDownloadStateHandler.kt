package com.melsavia.empikebookreader.loader.usecase.downloadstate

/**
 * Follows the open book while the reader lives: reset when a book starts loading, clear on close.
 */
interface EbookDownloadStateHandler {
    /**
     * reset also clears, so calling it for each new book never stacks subscriptions.
     */
    fun reset()
    fun clear()
}
