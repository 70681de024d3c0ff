/*
 * Registers a Koin module whose definitions live in a scope tied to UserListActivity, so each
 * activity scope builds its own use cases and presenter once and reuses them.
 */
package com.velvaren.empikapp.ui.account.userlist.di

import com.velvaren.empikapp.ui.account.userlist.UserListActivity
import com.velvaren.empikapp.ui.account.userlist.UserListPresenter
import com.velvaren.empikapp.ui.account.userlist.usecase.GetUserListUseCase
import com.velvaren.empikapp.ui.account.userlist.usecase.RemoveListUseCase
import com.velvaren.empikapp.ui.account.userlist.usecase.RemoveProductFromListUseCase
import com.velvaren.empikapp.ui.account.userlist.usecase.UpdateCoverUseCase
import org.koin.dsl.module

val userListScreenModule = module {
    scope<UserListActivity> {
        scoped { GetUserListUseCase(get(), get()) }
        scoped { RemoveListUseCase(get(), get()) }
        scoped { RemoveProductFromListUseCase(get()) }
        scoped { UpdateCoverUseCase(get()) }
        // Each get() is resolved by parameter type when the presenter is first requested, so the
        // order of these declarations does not matter.
        scoped { UserListPresenter(get(), get(), get(), get(), get(), get(), get()) }
    }
}
