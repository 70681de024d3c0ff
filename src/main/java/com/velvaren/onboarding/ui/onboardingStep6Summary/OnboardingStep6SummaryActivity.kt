/*
 * Closes the questionnaire: on create it fills the progress header and sends ScreenStarted with
 * itself as the context, then waits for the view model's effects. The back button only sends
 * OnBackPressed, and the default back handling runs when the CloseScreen effect comes back. The
 * main-screen effect starts the supplied intent as a fresh task and finishes this screen. The
 * state carries nothing to draw, so renderViewState is empty.
 */
package com.velvaren.onboarding.ui.onboardingStep6Summary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.velvaren.onboarding.BaseOnboardingStepActivity
import com.velvaren.onboarding.databinding.AOnboardingStep6SummaryBinding
import com.velvaren.onboarding.ui.onboardingStep6Summary.model.OnboardingStep6SummaryIntent
import com.velvaren.onboarding.ui.onboardingStep6Summary.model.OnboardingStep6SummaryViewEffect
import com.velvaren.onboarding.ui.onboardingStep6Summary.model.OnboardingStep6SummaryViewState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

internal class OnboardingStep6SummaryActivity :
    BaseOnboardingStepActivity<OnboardingStep6SummaryViewState, OnboardingStep6SummaryViewEffect, OnboardingStep6SummaryIntent, OnboardingStep6SummaryViewModel>(),
    KoinScopeComponent {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, OnboardingStep6SummaryActivity::class.java)
    }

    override val scope: Scope by lazy { createScope(this) }
    override val viewModel: OnboardingStep6SummaryViewModel by viewModel()
    private val binding by lazy { AOnboardingStep6SummaryBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        observeViewModel()
        // Runs before ScreenStarted, so the header shows FINAL_PERCENTS while the answers are
        // being sent.
        binding.progressHeader.animateProgress(null, FINAL_PERCENTS)
        sendIntent(OnboardingStep6SummaryIntent.ScreenStarted(this))
    }

    override fun onBackPressed() {
        // While it is sending, the view model drops this intent, so back does nothing then.
        sendIntent(OnboardingStep6SummaryIntent.OnBackPressed)
    }

    override fun renderViewState(viewState: OnboardingStep6SummaryViewState) {}

    override fun handleViewEffect(viewEffect: OnboardingStep6SummaryViewEffect) {
        when (viewEffect) {
            // The questionnaire screens below are left behind once the main screen opens.
            is OnboardingStep6SummaryViewEffect.GoToMainScreen -> {
                startActivity(viewEffect.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                finish()
            }
            OnboardingStep6SummaryViewEffect.CloseScreen -> super.onBackPressed()
        }
    }

    override fun getMainContainer(): View = binding.containerLayout
}

/**
 * A full progress bar, used once on create.
 */
private const val FINAL_PERCENTS = 100
