package com.velvaren.pdfreader.data.di

import com.velvaren.empikapp.util.IAppStatusProvider

/**
 * The app's view of the connection, read when the PDF reader database is built.
 */
internal class PdfReaderConnector(private val appStatusProvider: IAppStatusProvider) : IPdfReaderConnector {
    /**
     * Reads the online status at each call; nothing is cached.
     */
    override fun isConnected(): Boolean = appStatusProvider.isOnline()
}
