/*
 * Declares the Koin module for the chapters screen, tying its presenter to the lifetime of an
 * EbookChaptersFragment scope.
 */
package com.melsavia.empikebookreader.ebookchapters.di

import com.melsavia.empikebookreader.ebookchapters.EBookChaptersPresenter
import com.melsavia.empikebookreader.ebookchapters.EbookChaptersFragment
import org.koin.core.module.Module
import org.koin.dsl.module

val ebookChaptersScreenModule: Module = module {
    scope<EbookChaptersFragment> {
        // Scoped gives one presenter per fragment scope, and each of its five arguments is
        // resolved by type through get().
        scoped {
            EBookChaptersPresenter(
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
    }
}
