/*
 * Koin module that scopes both use cases and the presenter to AllUsersListsActivity, so one
 * activity scope shares a single instance of each. Constructor arguments are resolved by type with
 * get(), and getAllUsersListsScreenModule exposes the module for registration.
 */
package com.velvaren.empikapp.ui.account.alluserslists.di

import com.velvaren.empikapp.ui.account.alluserslists.AllUsersListsActivity
import com.velvaren.empikapp.ui.account.alluserslists.AllUsersListsPresenter
import com.velvaren.empikapp.ui.account.alluserslists.usecase.AddProductToListUseCase
import com.velvaren.empikapp.ui.account.alluserslists.usecase.GetAllUsersListsUseCase
import org.koin.dsl.module

private val allUsersListsScreenModule = module {
    scope<AllUsersListsActivity> {
        scoped { GetAllUsersListsUseCase(get(), get()) }
        scoped { AddProductToListUseCase(get(), get()) }
        scoped { AllUsersListsPresenter(get(), get(), get(), get(), get()) }
    }
}

fun getAllUsersListsScreenModule() = allUsersListsScreenModule
