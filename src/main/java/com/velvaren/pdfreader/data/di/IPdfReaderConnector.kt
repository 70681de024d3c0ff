/*
 * Exposes one boolean check of whether the reader counts as connected.
 */
package com.velvaren.pdfreader.data.di

internal interface IPdfReaderConnector {
    fun isConnected(): Boolean
}
