/*
 * Contract for an interactor that is given a presenter view on attach and releases its work on
 * clear.
 */
package com.velvaren.empikapp.ui.home.modularscreen.interactor

import com.velvaren.empikapp.ui.home.modularscreen.ModularScreenPresenterView

interface IHomeInitialLoadingInteractor {

    fun attachView(presenterView: ModularScreenPresenterView?)

    fun clear()
}
