/*
 * Registers a Koin scope tied to AudioBookChaptersActivity, holding one AudioBookChaptersPresenter
 * per scope, with its constructor argument resolved from the graph.
 */
package com.velvaren.empikapp.ui.audiobook.chapters.di

import com.velvaren.empikapp.ui.audiobook.chapters.AudioBookChaptersActivity
import com.velvaren.empikapp.ui.audiobook.chapters.AudioBookChaptersPresenter
import org.koin.dsl.module

val audiobookChaptersScreenModule = module {
    scope<AudioBookChaptersActivity> {
        scoped {
            AudioBookChaptersPresenter(
                get()
            )
        }
    }
}
