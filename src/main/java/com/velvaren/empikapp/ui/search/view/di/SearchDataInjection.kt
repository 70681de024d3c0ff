package com.velvaren.empikapp.ui.search.view.di

import com.velvaren.empikapp.ui.search.repository.SearchRepository
import com.velvaren.empikapp.ui.search.data.DBRecentSearchPhrasesStoreManager
import com.velvaren.empikapp.ui.search.data.IRecentSearchPhrasesStoreManager
import org.koin.dsl.module

/**
 * The stored recent search phrases, shared by the search bar, settings and kids mode.
 */
val searchDataModule = module {
    // One phrase store is shared by the whole app.
    single<IRecentSearchPhrasesStoreManager> { DBRecentSearchPhrasesStoreManager(get(), get()) }
    // Each injection gets a new repository around the injected DAO.
    factory { SearchRepository(get()) }
}
