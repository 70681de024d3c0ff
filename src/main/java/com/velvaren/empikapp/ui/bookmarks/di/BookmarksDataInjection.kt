package com.velvaren.empikapp.ui.bookmarks.di

import com.velvaren.empikapp.ui.bookmarks.data.DBBookmarkManager
import com.velvaren.empikapp.ui.bookmarks.data.IBookmarkManager
import com.velvaren.empikapp.ui.bookmarks.repository.BookmarksRepository
import org.koin.dsl.module

/**
 * The bookmark store, shared by the player, the reader and the bookmark screens.
 */
val bookmarksDataModule = module {
    // One store for the whole app, so every screen reads and writes the same instance.
    single<IBookmarkManager> { DBBookmarkManager(get(), get()) }
    single { BookmarksRepository(get()) }
}
