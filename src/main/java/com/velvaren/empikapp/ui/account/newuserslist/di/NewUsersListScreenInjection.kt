/*
 * Declares a Koin module scoped to NewUsersListActivity that builds one use case and one presenter
 * for each scope instance of that activity, and the presenter receives the use case from this same
 * scope.
 */
package com.velvaren.empikapp.ui.account.newuserslist.di

import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.alluserslists.repository.UsersListsRepository
import com.velvaren.empikapp.ui.account.newuserslist.NewUsersListActivity
import com.velvaren.empikapp.ui.account.newuserslist.NewUsersListPresenter
import com.velvaren.empikapp.ui.account.newuserslist.usecase.CreateNewUsersListUseCase
import com.velvaren.empikapp.ui.library.usecase.WishListUseCase
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.dsl.module

val newUsersListScreenModule = module {
    scope<NewUsersListActivity> {
        scoped {
            // The repository, wish list use case and analytics helper must be defined in other
            // loaded modules, or resolution fails when this definition is first requested.
            CreateNewUsersListUseCase(
                get<UsersListsRepository>(),
                get<WishListUseCase>(),
                get<AnalyticsHelper>(),
            )
        }
        scoped {
            NewUsersListPresenter(
                get<IRxAndroidTransformer>(),
                get<CompositeDisposable>(),
                get<CreateNewUsersListUseCase>(),
            )
        }
    }
}
