/*
 * Supplies the rate-app presenter view that RateAppInteractor reads; it may be null.
 */
package com.velvaren.empikapp.ui.home.modularscreen.interactor

import com.velvaren.empikapp.ui.home.main.RateAppPresenterView

interface IRateAppPresenterViewProvider {
    val presenterView: RateAppPresenterView?
}
