/*
 * Registers LoginOrAccountPresenter inside the Koin scope of LoginOrAccountFragment, with each
 * constructor argument resolved by type through get().
 */
package com.velvaren.empikapp.ui.login.di

import com.velvaren.empikapp.ui.login.fragment.LoginOrAccountFragment
import com.velvaren.empikapp.ui.login.presenter.LoginOrAccountPresenter

import org.koin.dsl.module

val loginOrAccountScreenModule = module {
    scope<LoginOrAccountFragment> {
        // scoped keeps one presenter for the life of the fragment's scope.
        scoped {
            LoginOrAccountPresenter(
                compositeDisposable = get(),
                rxAndroidTransformer = get(),
                loginEventNotifier = get()
            )
        }
    }
}
