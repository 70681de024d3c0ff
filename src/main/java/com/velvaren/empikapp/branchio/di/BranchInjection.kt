package com.velvaren.empikapp.branchio.di

import com.velvaren.empikapp.branchio.BranchIOInitializer
import org.koin.dsl.module

/**
 * One initializer for the app, so a second session start is recognised and forces a new session.
 */
val branchModule = module {
    // This must stay a single. A factory would give each caller a new initializer.
    single { BranchIOInitializer() }
}
