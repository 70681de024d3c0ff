/*
 * Runs the category step of onboarding as an MVI screen. User actions become intents sent to the
 * view model, renderState draws its states, and its one-off effects open the next step. onCreate
 * wires things in order: it observes the view model, installs the adapter and listeners, and only
 * then sends ScreenStarted. The adapter is built once and fed the expandable list of each state.
 */
package com.velvaren.onboarding.ui.onboardingStep2Categories

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.onboarding.BaseOnboardingStepActivity
import com.velvaren.onboarding.databinding.AOnboardingStep2CategoriesBinding
import com.velvaren.onboarding.ui.onboardingStep2Categories.model.OnboardingStep2CategoriesIntent
import com.velvaren.onboarding.ui.onboardingStep2Categories.model.OnboardingStep2CategoriesViewEffect
import com.velvaren.onboarding.ui.onboardingStep2Categories.model.OnboardingStep2CategoriesViewState
import com.velvaren.onboarding.ui.onboardingStep3Favorites.OnboardingStep3FavoritesActivity
import com.velvaren.onboarding.ui.onboardingStep4SpecialCategories.OnboardingStep4SpecialCategoriesActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class OnboardingStep2CategoriesActivity :
    BaseOnboardingStepActivity<OnboardingStep2CategoriesViewState, OnboardingStep2CategoriesViewEffect, OnboardingStep2CategoriesIntent, OnboardingStep2CategoriesViewModel>(), KoinScopeComponent {

    /**
     * Koin scope tied to this activity, created on first access.
     */
    override val scope: Scope by lazy { createScope(this) }
    override val viewModel: OnboardingStep2CategoriesViewModel by viewModel()
    private val binding by lazy { AOnboardingStep2CategoriesBinding.inflate(layoutInflater) }

    override fun getMainContainer(): View = binding.contentLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        observeViewModel()
        initViews()
        initListeners()
        sendIntent(OnboardingStep2CategoriesIntent.ScreenStarted)
    }

    private fun initListeners() {
        with(binding) {
            errorPlaceholder.setOnRetryClick { sendIntent(OnboardingStep2CategoriesIntent.OnRetryClicked) }
            // Skipping from the error placeholder and from the tertiary button sends the same
            // intent.
            errorPlaceholder.setOnSkipClick { sendIntent(OnboardingStep2CategoriesIntent.OnSkipClicked) }
            primaryButton.setOnClickAntiSpam { sendIntent(OnboardingStep2CategoriesIntent.OnContinueClicked) }
            tertiaryButton.setOnClickAntiSpam { sendIntent(OnboardingStep2CategoriesIntent.OnSkipClicked) }
        }
    }

    private fun initViews() {
        with(binding) {
            progressHeader.setProgress(16, 32)
            // Clicks on any row go back to the view model unchanged, and a selection only shows
            // after it emits a new state.
            recyclerView.adapter = OnboardingCategoryAdapter(onItemClick = { sendIntent(OnboardingStep2CategoriesIntent.OnItemClicked(it)) })
        }
    }

    /**
     * Casts the adapter set in initViews, so states must arrive after that call.
     */
    override fun renderState(viewState: OnboardingStep2CategoriesViewState) {
        with(binding) {
            contentGroup.isVisible = viewState.categories.isNotEmpty()
            // The loader shows only while there are no categories and no error. With categories
            // and an error at once, the content and the error placeholder are both visible.
            loadingGroup.isVisible = viewState.categories.isEmpty() && viewState.error == null
            errorPlaceholder.isVisible = viewState.error != null
            errorPlaceholder.setError(viewState.error)
            (recyclerView.adapter as OnboardingCategoryAdapter).submitList(viewState.expandable)
            // Continue needs at least one selected category, while skip stays available.
            primaryButton.isEnabled = viewState.selectedCategories.isNotEmpty()
        }
    }

    override fun handleViewEffect(viewEffect: OnboardingStep2CategoriesViewEffect) {
        // GoToStep3 is matched as a type and GoToStep4 as a single object, and this method does
        // not finish the activity.
        when (viewEffect) {
            is OnboardingStep2CategoriesViewEffect.GoToStep3 -> startActivity(OnboardingStep3FavoritesActivity.createIntent(this))
            OnboardingStep2CategoriesViewEffect.GoToStep4 -> startActivity(OnboardingStep4SpecialCategoriesActivity.newIntent(this))
        }
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, OnboardingStep2CategoriesActivity::class.java)
    }
}
