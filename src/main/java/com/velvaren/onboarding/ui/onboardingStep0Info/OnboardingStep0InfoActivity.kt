package com.velvaren.onboarding.ui.onboardingStep0Info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.ui.common.createActivityStarter
import com.velvaren.onboarding.BaseOnboardingStepActivity
import com.velvaren.onboarding.databinding.AOnboardingStep0InfoBinding
import com.velvaren.onboarding.ui.onboardingStep0Info.model.OnboardingStep0InfoIntent
import com.velvaren.onboarding.ui.onboardingStep0Info.model.OnboardingStep0InfoViewEffect
import com.velvaren.onboarding.ui.onboardingStep0Info.model.OnboardingStep0InfoViewState
import com.velvaren.onboarding.ui.onboardingStep1ReadOrListen.OnboardingStep1ReadOrListenActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

internal class OnboardingStep0InfoActivity :
    BaseOnboardingStepActivity<OnboardingStep0InfoViewState, OnboardingStep0InfoViewEffect, OnboardingStep0InfoIntent, OnboardingStep0InfoViewModel>(),
    KoinScopeComponent {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, OnboardingStep0InfoActivity::class.java)
    }

    override val scope: Scope by lazy { createScope(this) }
    override val viewModel: OnboardingStep0InfoViewModel by viewModel()
    private val binding by lazy { AOnboardingStep0InfoBinding.inflate(layoutInflater) }

    // Registered at construction, before the activity starts.
    private val activityStarter = createActivityStarter { result ->
        sendIntent(OnboardingStep0InfoIntent.OnBackFromLogin(result.resultCode))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        observeViewModel()
        binding.primaryButton.setOnClickAntiSpam { sendIntent(OnboardingStep0InfoIntent.OnHereWeGoClicked) }
        binding.secondaryButton.setOnClickAntiSpam { sendIntent(OnboardingStep0InfoIntent.OnRegisterClicked(this)) }
        renderViewState(viewModel.currentState)
    }

    override fun onBackPressed() {
        sendIntent(OnboardingStep0InfoIntent.OnBackPressed)
    }

    override fun renderViewState(viewState: OnboardingStep0InfoViewState) {
        // A signed-in user has nothing to register.
        binding.secondaryButton.isVisible = !viewState.isLoggedIn
    }

    override fun handleViewEffect(viewEffect: OnboardingStep0InfoViewEffect) {
        when (viewEffect) {
            OnboardingStep0InfoViewEffect.CloseApp -> finishAffinity()
            OnboardingStep0InfoViewEffect.GoToStep1 -> startActivity(OnboardingStep1ReadOrListenActivity.createIntent(this))
            is OnboardingStep0InfoViewEffect.GoToRegister -> activityStarter.launch(viewEffect.intent)
        }
    }

    override fun getMainContainer(): View = binding.contentLayout
}
