/*
 * Declares the Koin dependency graph for contest voting: two app-wide singletons, plus one scope
 * per screen or bottom sheet that builds that screen's use cases and view model. Each get()
 * resolves a constructor argument by type, first from the current scope, then from the root.
 */
package com.norlenex.contestvoting.ui.di

import com.norlenex.contestvoting.api.ContestVotingRepository
import com.norlenex.contestvoting.ui.IContestVotingConnector
import com.norlenex.contestvoting.ui.categoriesscreen.ContestCategoriesScreenActivity
import com.norlenex.contestvoting.ui.categoriesscreen.ContestCategoriesScreenViewModel
import com.norlenex.contestvoting.ui.categorycontent.ContestCategoryContentScreenActivity
import com.norlenex.contestvoting.ui.categorycontent.ContestCategoryContentScreenViewModel
import com.norlenex.contestvoting.ui.detailsbottomsheet.ContestDetailsBottomSheet
import com.norlenex.contestvoting.ui.detailsbottomsheet.ContestDetailsBottomSheetViewModel
import com.norlenex.contestvoting.ui.productscreen.ContestProductScreenActivity
import com.norlenex.contestvoting.ui.productscreen.ContestProductScreenViewModel
import com.norlenex.contestvoting.ui.votingbottomsheet.ContestVotingBottomSheet
import com.norlenex.contestvoting.ui.votingbottomsheet.ContestVotingBottomSheetViewModel
import com.norlenex.contestvoting.usecase.ContestVotingUseCase
import com.norlenex.contestvoting.usecase.GetContestCategoriesUseCase
import com.velvaren.empikapp.ui.contestvoting.ContestVotingConnector
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private val contestVotingModule = module {
    single { ContestVotingRepository(get()) }
    // Bound to the interface type, so only requests for IContestVotingConnector get this single
    // instance.
    single<IContestVotingConnector> { ContestVotingConnector() }

    // Definitions inside a scope block resolve only through a scope tied to that component class.
    scope<ContestCategoriesScreenActivity> {
        // A scoped instance lives as long as its scope and is discarded when the scope closes.
        scoped { GetContestCategoriesUseCase(get(), get()) }
        viewModel {
            ContestCategoriesScreenViewModel(
                get(), get(), get(),
            )
        }
    }
    scope<ContestCategoryContentScreenActivity> {
        // Each scope declares its own ContestVotingUseCase, so screens never share one instance,
        // and none is resolvable from the root.
        scoped { ContestVotingUseCase(get(), get()) }
        scoped { GetContestCategoriesUseCase(get(), get()) }
        viewModel { ContestCategoryContentScreenViewModel(get(), get(), get(), get(), get()) }
    }
    // This scope declares no scoped definitions, so all four view model arguments must come from
    // the root or other modules.
    scope<ContestDetailsBottomSheet> {
        viewModel {
            ContestDetailsBottomSheetViewModel(
                get(), get(), get(), get(),
            )
        }
    }
    scope<ContestProductScreenActivity> {
        scoped { ContestVotingUseCase(get(), get()) }
        viewModel {
            ContestProductScreenViewModel(
                get(), get(), get(),
                get(),
            )
        }
    }
    scope<ContestVotingBottomSheet> {
        scoped { ContestVotingUseCase(get(), get()) }
        viewModel {
            ContestVotingBottomSheetViewModel(
                get(), get(), get(), get(),
                get(),
            )
        }
    }
}

/**
 * The module itself is private, so this accessor is the only way to load it.
 */
fun getContestVotingModule() = contestVotingModule
