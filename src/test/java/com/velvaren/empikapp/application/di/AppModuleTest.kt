/*
 * Starts Koin with the app module plus one extra module binding IAppStatusProvider, then walks
 * every registered instance factory and asks each for its instance against the root scope. The
 * test fails on the first definition that throws or resolves to null.
 */
package com.velvaren.empikapp.application.di

import com.velvaren.empikapp.util.IAppStatusProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.instance.InstanceContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every definition of the app module resolves. The app status reads the kids-mode store that the
 * account area binds, so a fixed status stands in for it here.
 */
@RunWith(RobolectricTestRunner::class)
class AppModuleTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        // A Koin context left running by another test would make startKoin throw, so any running
        // one is stopped first.
        stopKoin()
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(appModule, module {
                single<IAppStatusProvider> {
                    object : IAppStatusProvider {
                        override fun isOnline() = true
                        override fun isKidsMode() = false
                    }
                }
            })
        }.koin
        val root = koin.scopeRegistry.rootScope
        // The set collapses a factory registered under several keys, such as a definition bound to
        // more than one type, so each is built once. The size check keeps an empty or nearly empty
        // registry from passing.
        val definitions = koin.instanceRegistry.instances.values.toSet()
        assertTrue(definitions.size > 20)
        // Building through an InstanceContext on the root scope uses Koin internals, which is why
        // the test opts in to KoinInternalApi.
        definitions.forEach { factory ->
            checkNotNull(factory.get(InstanceContext(koin.logger, root))) { "${factory.beanDefinition} resolves to null" }
        }
    }
}
