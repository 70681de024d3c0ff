/*
 * A Koin module that registers one KidsModeStatusManager. Its use cases are built right inside the
 * definition, with every collaborator resolved from the graph by get(). Because they are built
 * there, those use case objects belong to this manager and are not registered for others to
 * resolve.
 */
package com.velvaren.empikapp.kidsmode.di

import com.velvaren.empikapp.kidsmode.KidsModeStatusManager
import com.velvaren.empikapp.ui.search.usecase.global.GlobalRecentSearchesUseCase
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.velvaren.firebasemessaging.FirebaseMessagingUseCase
import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeUseCase
import com.velvaren.norlenex.kidsmode.usecase.ManagePinUseCase
import org.koin.dsl.module

/**
 * The kids-mode switch the destination navigator uses for links meant for kids; one for the app,
 * like the navigator.
 */
val kidsModeStatusModule = module {
    // single creates the manager when it is first requested and returns that same instance
    // afterwards.
    single {
        KidsModeStatusManager(
            playerRemoteControlsNotifier = get(),
            repository = GlobalRecentSearchesUseCase(get()),
            iRecentSearchPhrasesStoreManager = get(),
            manageKidsModeUseCase = ManageKidsModeUseCase(
                get(),
                FirebaseMessagingUseCase(get(), get(), get()),
                ManagePinUseCase(get()),
                get()
            ),
            miniPlayerEnabledUseCase = MiniPlayerEnabledUseCase(get(), get())
        )
    }
}
