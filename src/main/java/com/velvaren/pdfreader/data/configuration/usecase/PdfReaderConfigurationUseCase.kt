/*
 * Wraps configuration storage in RxJava types, so reads and writes run only when subscribed and on
 * whatever scheduler the subscriber picks.
 */
package com.velvaren.pdfreader.data.configuration.usecase

import android.content.Context
import com.velvaren.pdfreader.data.PdfReaderConfiguration
import com.velvaren.pdfreader.data.configuration.repository.PdfReaderConfigurationRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

internal class PdfReaderConfigurationUseCase(private val context: Context, private val pdfReaderConfigurationRepository: PdfReaderConfigurationRepository) {

    /**
     * Defer moves the lookup to subscription time, and a missing row falls back to the initial
     * configuration, so the Maybe emits a value instead of completing empty.
     */
    fun getConfigurationOrDefault(initialPdfReaderConfiguration: PdfReaderConfiguration, bookId: String, userId: String): Maybe<PdfReaderConfiguration> =
        Maybe.defer { Maybe.just(pdfReaderConfigurationRepository.getConfiguration(bookId, userId) ?: initialPdfReaderConfiguration) }

    fun saveConfiguration(bookId: String, userId: String, pdfReaderConfiguration: PdfReaderConfiguration): Completable = Completable.fromAction {
        pdfReaderConfigurationRepository.saveConfiguration(bookId, userId, pdfReaderConfiguration)
    }
}
