/*
 * Shows the read-or-listen onboarding step, where each of three layouts picks one content type:
 * first MIX, second AUDIOBOOK, third EBOOK. A tap sends an OnItemClicked intent to the view model.
 * The view model answers with a GoToCategoriesSelect effect, which comes back through
 * handleViewEffect and opens the categories step. View state is ignored, so navigation is driven
 * only by effects. In onCreate, setContentView runs before the listeners are wired, so the layouts
 * they touch belong to the shown view tree.
 */
package com.velvaren.onboarding.ui.onboardingStep1ReadOrListen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.onboarding.BaseOnboardingStepActivity
import com.velvaren.onboarding.databinding.AOnboardingStep1ReadOrListenBinding
import com.velvaren.onboarding.ui.onboardingStep1ReadOrListen.model.OnboardingContentType
import com.velvaren.onboarding.ui.onboardingStep1ReadOrListen.model.OnboardingStep1ReadOrListenIntent
import com.velvaren.onboarding.ui.onboardingStep1ReadOrListen.model.OnboardingStep1ReadOrListenViewEffect
import com.velvaren.onboarding.ui.onboardingStep1ReadOrListen.model.OnboardingStep1ReadOrListenViewState
import com.velvaren.onboarding.ui.onboardingStep2Categories.OnboardingStep2CategoriesActivity

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

public class OnboardingStep1ReadOrListenActivity :
    BaseOnboardingStepActivity<OnboardingStep1ReadOrListenViewState, OnboardingStep1ReadOrListenViewEffect, OnboardingStep1ReadOrListenIntent, OnboardingStep1ReadOrListenViewModel>(),
    KoinScopeComponent {

    public companion object {
        public fun createIntent(context: Context): Intent {
            return Intent(context, OnboardingStep1ReadOrListenActivity::class.java)
        }
    }

    /**
     * The Koin scope is created lazily for this activity on first access, so it is not built
     * before something asks for it.
     */
    override val scope: Scope by lazy {
        createScope(this)
    }

    /**
     * The view model is resolved through Koin's viewModel delegate rather than built here.
     */
    override val viewModel: OnboardingStep1ReadOrListenViewModel by viewModel()

    /**
     * The layout is inflated once on first access, and every later use shares these same views.
     */
    private val viewBinding: AOnboardingStep1ReadOrListenBinding by lazy {
        AOnboardingStep1ReadOrListenBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        observeViewModel()
        initItemSpacing()
        initListeners()
    }

    /**
     * Left empty because nothing on this screen depends on the state.
     */
    override fun renderViewState(viewState: OnboardingStep1ReadOrListenViewState) {}

    override fun handleViewEffect(viewEffect: OnboardingStep1ReadOrListenViewEffect) {
        when (viewEffect) {
            is OnboardingStep1ReadOrListenViewEffect.GoToCategoriesSelect -> {
                // Only the context is passed on, so the content type carried by the effect does
                // not reach the next activity through this Intent.
                startActivity(
                    OnboardingStep2CategoriesActivity.newIntent(this),
                )
            }
        }
    }

    /**
     * Hands the base activity the content layout as its main container.
     */
    override fun getMainContainer(): View {
        return viewBinding.contentLayout
    }

    private fun initListeners() {
        // Clicks go through setOnClickAntiSpam rather than a plain click listener, so each tap is
        // turned into exactly one intent carrying the matching content type.
        viewBinding.firstLayout.setOnClickAntiSpam {
            sendIntent(OnboardingStep1ReadOrListenIntent.OnItemClicked(OnboardingContentType.MIX))
        }
        viewBinding.secondLayout.setOnClickAntiSpam {
            sendIntent(OnboardingStep1ReadOrListenIntent.OnItemClicked(OnboardingContentType.AUDIOBOOK))
        }
        viewBinding.thirdLayout.setOnClickAntiSpam {
            sendIntent(OnboardingStep1ReadOrListenIntent.OnItemClicked(OnboardingContentType.EBOOK))
        }
    }

    /**
     * Despite its name, this only sets the progress header, passing 0 and 16.
     */
    private fun initItemSpacing() {
        viewBinding.progressHeader.setProgress(
            0,
            16,
        )
    }
}
