/*
 * Koin module that builds the PDF reader's Room database and provides its DAOs, repositories, use
 * cases and an interactor. The database and each repository are singletons. Most use cases are
 * factories, so each injection gets a new object that shares those singletons.
 */
package com.velvaren.pdfreader.data.di

import androidx.room.Room
import com.velvaren.empikapp.extension.configureDatabase
import com.velvaren.pdfreader.data.PdfReaderDatabase
import com.velvaren.pdfreader.data.bookmarks.interactor.PdfReaderBookmarkInteractor
import com.velvaren.pdfreader.data.bookmarks.repository.DBPdfReaderBookmarksRepository
import com.velvaren.pdfreader.data.bookmarks.repository.PdfReaderBookmarksRepository
import com.velvaren.pdfreader.data.bookmarks.usecase.PdfReaderBookmarksUseCase
import com.velvaren.pdfreader.data.configuration.repository.DBPdfReaderConfigurationRepository
import com.velvaren.pdfreader.data.configuration.repository.PdfReaderConfigurationRepository
import com.velvaren.pdfreader.data.configuration.usecase.PdfReaderConfigurationUseCase
import com.velvaren.pdfreader.data.progress.repository.DBPdfReaderProgressRepository
import com.velvaren.pdfreader.data.progress.repository.PdfReaderProgressRepository
import com.velvaren.pdfreader.data.progress.usecase.PdfReaderProgressUseCase
import com.velvaren.pdfreader.ui.reader.utils.PdfInitUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val pdfReaderDataModule = module {
    // Koin creates a single on first request, so isConnected() is read once then; later connection
    // changes do not rebuild the database.
    single {
    val connector = get<IPdfReaderConnector>()
    Room.databaseBuilder(androidContext(), PdfReaderDatabase::class.java, "pdfreader.db")
        .configureDatabase(connector.isConnected(), "pdfreader.db")
        .build()
}

    // Each DAO comes from the one shared database instance and is cached, so repositories share
    // it.
    single { get<PdfReaderDatabase>().configurationDao() }
    single { get<PdfReaderDatabase>().bookmarkDao() }
    single { get<PdfReaderDatabase>().progressDao() }
    // Bound to the interface type, so injections must request PdfReaderConfigurationRepository
    // rather than the DB class.
    single<PdfReaderConfigurationRepository> { DBPdfReaderConfigurationRepository(get()) }
    factory { PdfReaderConfigurationUseCase(androidContext(), get()) }
    single<PdfReaderBookmarksRepository> { DBPdfReaderBookmarksRepository(get()) }
    factory { PdfReaderBookmarksUseCase(get()) }
    // Each get() is resolved by the matching constructor parameter's type.
    factory { PdfReaderBookmarkInteractor(get(), get(), get()) }
    single<PdfReaderProgressRepository> { DBPdfReaderProgressRepository(get()) }
    factory { PdfReaderProgressUseCase(get(), get()) }
    // Unlike the other use cases this one is a single, so every consumer gets the same instance.
    single { PdfInitUseCase(androidContext(), get()) }
}
