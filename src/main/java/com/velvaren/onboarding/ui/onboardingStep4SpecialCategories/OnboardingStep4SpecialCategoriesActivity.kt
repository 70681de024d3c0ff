/*
 * Shows one page of special categories as a titled list and turns every tap into an intent for the
 * view model: item taps, continue, skip, back and the screen's own start. The view model answers
 * in two ways. A state's current page fills the title and list, and when there is no page the
 * empty group shows instead. Effects open step 5, animate the progress header or run the default
 * back handling.
 */
package com.velvaren.onboarding.ui.onboardingStep4SpecialCategories

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.onboarding.BaseOnboardingStepActivity
import com.velvaren.onboarding.databinding.AOnboardingStep4SpecialCategoriesBinding
import com.velvaren.onboarding.ui.onboardingStep4SpecialCategories.model.OnboardingStep4SpecialCategoriesIntent
import com.velvaren.onboarding.ui.onboardingStep4SpecialCategories.model.OnboardingStep4SpecialCategoriesViewEffect
import com.velvaren.onboarding.ui.onboardingStep4SpecialCategories.model.OnboardingStep4SpecialCategoriesViewState
import com.velvaren.onboarding.ui.onboardingStep5ImportUserData.OnboardingStep5ImportUserDataActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

internal class OnboardingStep4SpecialCategoriesActivity :
    BaseOnboardingStepActivity<OnboardingStep4SpecialCategoriesViewState, OnboardingStep4SpecialCategoriesViewEffect, OnboardingStep4SpecialCategoriesIntent, OnboardingStep4SpecialCategoriesViewModel>(),
    KoinScopeComponent {

    companion object {
        /**
         * Both companion functions build the same explicit intent for this activity; newIntent
         * only delegates to createIntent.
         */
        fun createIntent(context: Context): Intent = Intent(context, OnboardingStep4SpecialCategoriesActivity::class.java)

        fun newIntent(context: Context): Intent = createIntent(context)
    }

    override val scope: Scope by lazy { createScope(this) }
    override val viewModel: OnboardingStep4SpecialCategoriesViewModel by viewModel()
    /**
     * Lazy, so inflation waits until onCreate first touches the binding, when the activity's
     * layoutInflater can be used.
     */
    private val binding by lazy { AOnboardingStep4SpecialCategoriesBinding.inflate(layoutInflater) }
    private val adapter = OnboardingSpecialCategoriesAdapter { sendIntent(OnboardingStep4SpecialCategoriesIntent.OnItemClicked(it)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Observation starts before ScreenStarted is sent, so what the view model posts in reply
        // has a receiver.
        observeViewModel()
        binding.categoriesList.adapter = adapter
        binding.primaryButton.setOnClickAntiSpam { sendIntent(OnboardingStep4SpecialCategoriesIntent.OnContinueClicked) }
        binding.tertiaryButton.setOnClickAntiSpam { sendIntent(OnboardingStep4SpecialCategoriesIntent.OnSkipClicked) }
        sendIntent(OnboardingStep4SpecialCategoriesIntent.ScreenStarted)
    }

    override fun onBackPressed() {
        sendIntent(OnboardingStep4SpecialCategoriesIntent.OnBackPressed)
    }

    override fun renderViewState(viewState: OnboardingStep4SpecialCategoriesViewState) {
        val page = viewState.currentItem
        // Exactly one of the two groups shows: a null page hides the content, shows the empty
        // group and hands null to both the title and the adapter.
        binding.contentGroup.isVisible = page != null
        binding.emptyGroup.isVisible = page == null
        binding.titleText.text = page?.title
        adapter.submitList(page?.items)
    }

    override fun handleViewEffect(viewEffect: OnboardingStep4SpecialCategoriesViewEffect) {
        when (viewEffect) {
            is OnboardingStep4SpecialCategoriesViewEffect.GoToStep5 -> {
                startActivity(OnboardingStep5ImportUserDataActivity.createIntent(this))
                // Without the flag this screen stays on the back stack under step 5.
                if (viewEffect.finishActivity) finish()
            }
            is OnboardingStep4SpecialCategoriesViewEffect.ShowPercents ->
                binding.progressHeader.animateProgress(viewEffect.from, viewEffect.to)
            // The base back handling; onBackPressed here only sends the intent.
            OnboardingStep4SpecialCategoriesViewEffect.CloseScreen -> super.onBackPressed()
        }
    }

    override fun getMainContainer(): View = binding.containerLayout
}
