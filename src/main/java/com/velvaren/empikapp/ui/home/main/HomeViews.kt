package com.velvaren.empikapp.ui.home.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.velvaren.empikapp.mvp.IPresenterView
import com.velvaren.empikapp.mvp.Presenter

/**
 * Attaches [view] to [presenter] and destroys the presenter with this fragment.
 */
internal fun <V : IPresenterView> Fragment.bindPresenter(presenter: Presenter<V>, view: V) {
    presenter.attachView(view)
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = presenter.onDestroy()
    })
}
