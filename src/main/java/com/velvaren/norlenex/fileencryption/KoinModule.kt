/*
 * Registers Koin factories for the encryption use case and FileEncryptorProvider, so each
 * injection builds a new provider with its own subscription; get() resolves the rx transformer and
 * disposable container from the Koin graph.
 */
package com.velvaren.norlenex.fileencryption

import com.velvaren.empikapp.rx.IRxAndroidTransformer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

private val fileEncryptionModule = module {
    factory<IShouldEncryptUseCase> { ShouldEncryptUseCase() }
    factory<FileEncryptorProvider> {
        FileEncryptorProvider(
            context = androidContext(),
            shouldEncryptUseCase = get(),
            rxAndroidTransformer = get(),
            compositeDisposable = get()
        )
    }
}

fun getFileEncryptionModule() = fileEncryptionModule
