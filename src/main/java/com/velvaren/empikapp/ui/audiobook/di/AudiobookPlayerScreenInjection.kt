package com.velvaren.empikapp.ui.audiobook.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The player screen's definitions of [AudiobookScreenModule] as a module to load.
 */
val audiobookPlayerScreenModule: Module = module(moduleDeclaration = AudiobookScreenModule)
