package com.velvaren.storyly.di

import com.velvaren.storyly.IStorylyInteractor
import com.velvaren.storyly.StorylyInteractor
import org.koin.dsl.module

/**
 * Needs an IStorylyTokenProvider from the app.
 */
val storylyModule = module {
    // One interactor per Koin context; fails at resolution if no IStorylyTokenProvider is
    // declared.
    single<IStorylyInteractor> { StorylyInteractor(get()) }
}
