/*
 * A Koin module that wires the three HTML info use cases and their presenter, each created anew on
 * every lookup.
 */
package com.velvaren.empikapp.ui.account.regulationsandfaq.di

import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.regulationsandfaq.VelvarenHtmlInfoPresenter
import com.velvaren.empikapp.ui.account.regulationsandfaq.usecase.AboutUsUseCase
import com.velvaren.empikapp.ui.account.regulationsandfaq.usecase.FaqUseCase
import com.velvaren.empikapp.ui.account.regulationsandfaq.usecase.RegulationsUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

val velvarenHtmlInfoScreensModule: Module = module {
    factory { AboutUsUseCase(get()) }
    factory { FaqUseCase(get()) }
    factory { RegulationsUseCase(get()) }
    // The three untyped get() calls resolve by constructor parameter type to the use cases
    // declared above.
    factory { VelvarenHtmlInfoPresenter(get<IRxAndroidTransformer>(), get(), get(), get()) }
}
