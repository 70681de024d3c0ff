package com.velvaren.empikapp.ui.home.main.di

import com.velvaren.empikapp.util.token.CommonIdResolver
import com.velvaren.empikapp.util.token.StorylyTokenProvider
import com.velvaren.empikapp.util.token.TokenType
import com.velvaren.storyly.IStorylyTokenProvider
import org.koin.dsl.module

/**
 * The app's side of the story bar: its tokens come from the app's resources and remote config.
 */
val storylyAppModule = module {
    single<IStorylyTokenProvider> {
        StorylyTokenProvider(get(), CommonIdResolver(get(), TokenType.STORYLY, separatorLength = 2, suffixLength = 0))
    }
}
