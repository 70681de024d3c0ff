/*
 * Asks the onboarding question about importing user data, turning the screen start and both button
 * taps into intents for the view model and acting on the effects it posts. onCreate sets the
 * layout, observes the view model and wires the listeners before it sends ScreenStarted.
 * ScreenStarted comes back as ShowPercents, which animates the progress header, and either answer
 * comes back as GoToStep6, which opens the summary screen.
 */
package com.velvaren.onboarding.ui.onboardingStep5ImportUserData

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.onboarding.BaseOnboardingStepActivity
import com.velvaren.onboarding.databinding.AOnboardingStep5ImportUserDataBinding
import com.velvaren.onboarding.ui.onboardingStep5ImportUserData.model.OnboardingStep5ImportUserDataIntent
import com.velvaren.onboarding.ui.onboardingStep5ImportUserData.model.OnboardingStep5ImportUserDataViewEffect
import com.velvaren.onboarding.ui.onboardingStep5ImportUserData.model.OnboardingStep5ImportUserDataViewState
import com.velvaren.onboarding.ui.onboardingStep6Summary.OnboardingStep6SummaryActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class OnboardingStep5ImportUserDataActivity :
  BaseOnboardingStepActivity<
    OnboardingStep5ImportUserDataViewState,
    OnboardingStep5ImportUserDataViewEffect,
    OnboardingStep5ImportUserDataIntent,
    OnboardingStep5ImportUserDataViewModel>(), KoinScopeComponent {

  /**
   * Created lazily on first access and bound to this activity instance through Koin's createScope.
   */
  override val scope: Scope by lazy {
    createScope(this)
  }

  companion object {

    /**
     * Builds an explicit intent with no extras, so nothing needs to be passed in to start this
     * screen.
     */
    fun createIntent(context: Context): Intent {
      return Intent(context, OnboardingStep5ImportUserDataActivity::class.java)
    }

  }

  override val viewModel: OnboardingStep5ImportUserDataViewModel by viewModel()

  /**
   * Inflated on first use; setContentView in onCreate, the listeners and getMainContainer all
   * share this one instance.
   */
  private val viewBinding: AOnboardingStep5ImportUserDataBinding by lazy {
    AOnboardingStep5ImportUserDataBinding.inflate(
      layoutInflater
    )
  }


  private fun initListeners() = with(viewBinding) {
    yesButton.setOnClickAntiSpam {
      processIntent(OnboardingStep5ImportUserDataIntent.OnYesClicked)
    }
    noButton.setOnClickAntiSpam {
      processIntent(OnboardingStep5ImportUserDataIntent.OnNoClicked)
    }
  }

  override fun handleViewEffect(viewEffect: OnboardingStep5ImportUserDataViewEffect) {
    when (viewEffect) {
      OnboardingStep5ImportUserDataViewEffect.GoToStep6 -> {
        // There is no finish call here, so step 5 stays on the back stack under the summary
        // screen.
        startActivity(OnboardingStep6SummaryActivity.createIntent(this))
      }
      is OnboardingStep5ImportUserDataViewEffect.ShowPercents -> {
        // Both values come from the view model, for example the stored step count with percent 90
        // on screen start.
        viewBinding.progressHeader.animateProgress(viewEffect.stepCount, viewEffect.percent)
      }
    }
  }

  override fun renderViewState(viewState: OnboardingStep5ImportUserDataViewState) {

  }

  override fun getMainContainer(): View {
    return viewBinding.containerLayout
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(viewBinding.root)
    observeViewModel()
    initListeners()

    processIntent(OnboardingStep5ImportUserDataIntent.ScreenStarted)
  }

}
