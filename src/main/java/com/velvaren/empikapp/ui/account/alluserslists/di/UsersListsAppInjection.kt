package com.velvaren.empikapp.ui.account.alluserslists.di

import com.velvaren.empikapp.ui.account.alluserslists.repository.UsersListsRepository
import org.koin.dsl.module

/**
 * The user-lists repository, shared by the lists, list and new-list screens.
 */
val usersListsAppModule = module {
    single { UsersListsRepository(get()) }
}
