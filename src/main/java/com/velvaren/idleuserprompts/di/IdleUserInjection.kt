/*
 * Registers a single shared IdleUserPromptManager in Koin, built from the injected remote config
 * provider.
 */
package com.velvaren.idleuserprompts.di

import com.velvaren.idleuserprompts.IdleUserPromptManager
import com.velvaren.remoteconfig.IRemoteConfigProvider
import org.koin.dsl.module

val idleUserPromptsModule = module {
    single {
        IdleUserPromptManager(get<IRemoteConfigProvider>())
    }
}
