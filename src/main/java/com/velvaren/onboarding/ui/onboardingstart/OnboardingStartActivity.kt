/*
 * Runs the first onboarding screen as an MVI loop. Button clicks, back presses and activity
 * results become intents sent to the view model. The view model answers with view states, which
 * set the perk list and whether the content is visible, and with one-off view effects for
 * navigation, auto-scrolling, the splash dialog and closing. Login and register are launched
 * through a single activity starter, and both of their results come back as OnBackFromLogin. Smart
 * Lock results arrive through onActivityResult instead.
 */
package com.velvaren.onboarding.ui.onboardingstart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.velvaren.empikapp.extension.getDimensionFromView
import com.velvaren.empikapp.extension.getCurrentPosition
import com.velvaren.empikapp.extension.getItemCount
import com.velvaren.empikapp.extension.isTablet
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setTopMargin
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity
import com.velvaren.empikapp.ui.common.createActivityStarter
import com.velvaren.norlenex.design.views.messageslider.RecyclerSlider
import com.velvaren.onboarding.R
import com.velvaren.onboarding.databinding.AOnboardingStartBinding
import com.velvaren.onboarding.ui.onboardingStep0Info.OnboardingStep0InfoActivity
import com.velvaren.onboarding.ui.onboardingstart.model.OnboardingStartIntent
import com.velvaren.onboarding.ui.onboardingstart.model.OnboardingStartIntent.InitialDataRequested
import com.velvaren.onboarding.ui.onboardingstart.model.OnboardingStartIntent.OnBackFromLogin
import com.velvaren.onboarding.ui.onboardingstart.model.OnboardingStartIntent.OnBackPressed
import com.velvaren.onboarding.ui.onboardingstart.model.OnboardingStartIntent.OnLoginClicked
import com.velvaren.onboarding.ui.onboardingstart.model.OnboardingStartIntent.OnRegisterClicked
import com.velvaren.onboarding.ui.onboardingstart.model.OnboardingStartIntent.OnReturnFromSmartLock
import com.velvaren.onboarding.ui.onboardingstart.model.OnboardingStartIntent.OnSkipClicked
import com.velvaren.onboarding.ui.onboardingstart.model.OnboardingStartViewEffect
import com.velvaren.onboarding.ui.onboardingstart.model.OnboardingStartViewState
import com.google.android.gms.auth.api.credentials.Credential
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class OnboardingStartActivity :
    BaseMVIActivity<OnboardingStartViewState, OnboardingStartViewEffect, OnboardingStartIntent, OnboardingStartViewModel>(),
    KoinScopeComponent {

    companion object {
        private const val SPLASH_DIALOG_TAG = "SPLASH_DIALOG_TAG"

        fun createIntent(context: Context): Intent = Intent(context, OnboardingStartActivity::class.java)
    }

    /**
     * This Koin scope is tied to this activity and is created on first access.
     */
    override val scope: Scope by lazy { createScope(this) }
    override val viewModel: OnboardingStartViewModel by viewModel()
    private val binding by lazy { AOnboardingStartBinding.inflate(layoutInflater) }

    private val perkAdapter = OnboardingPerkAdapter()
    /**
     * Both the login and the register screen are launched through this starter, so both of their
     * results come back here as OnBackFromLogin with only the result code.
     */
    private val activityStarter = createActivityStarter { result ->
        dispatchIntent(OnBackFromLogin(result.resultCode))
    }

    private fun initListeners() = with(binding) {
        primaryButton.setOnClickAntiSpam { dispatchIntent(OnLoginClicked(this@OnboardingStartActivity)) }
        secondaryButton.setOnClickAntiSpam { dispatchIntent(OnRegisterClicked(this@OnboardingStartActivity)) }
        tertiaryButton.setOnClickAntiSpam { dispatchIntent(OnSkipClicked) }
    }

    /**
     * Wires the perk adapter into the slider with the page indicator on top; on tablets it also
     * pushes the logo down by the tablet margin.
     */
    private fun setupRecycler(): RecyclerSlider = with(binding) {
        messageSlider.apply {
            setIndicatorOnTop(true)
            adapter = perkAdapter
            if (this@OnboardingStartActivity.isTablet()) {
                binding.imageView.setTopMargin(getDimensionFromView(R.dimen.onboarding_logo_top_margin_tablet))
            }
        }
    }


    private fun showSplashDialog(fragment: androidx.fragment.app.DialogFragment) {
        // The fixed tag lets the fragment manager identify this dialog among its fragments.
        fragment.show(supportFragmentManager, SPLASH_DIALOG_TAG)
    }

    override fun handleViewEffect(viewEffect: OnboardingStartViewEffect) {
        when (viewEffect) {
            OnboardingStartViewEffect.AutoScrollList -> with(binding) {
                // Advances one page and wraps to the start. With 3 items, position 1 goes to 2,
                // and position 2 gives 3, which is not below 3, so it goes to 0. With an empty
                // list every position wraps to 0.
                val nextPosition = messageSlider.getCurrentPosition() + 1
                val finalPosition = if (nextPosition >= messageSlider.getItemCount()) 0 else nextPosition
                messageSlider.smoothScrollToPosition(finalPosition)
            }
            is OnboardingStartViewEffect.GoToLoginScreen -> activityStarter.launch(viewEffect.intent)
            is OnboardingStartViewEffect.GoToRegisterScreen -> activityStarter.launch(viewEffect.intent)

            OnboardingStartViewEffect.CloseApp -> finishAffinity()

            is OnboardingStartViewEffect.ShowCustomSplashScreen -> showSplashDialog(viewEffect.dialog)

            // This effect needs no action in this activity.
            OnboardingStartViewEffect.SetInitialView -> Unit

            is OnboardingStartViewEffect.GoToStep0 -> {
                // finish() removes this screen from the back stack, so back from step 0 does not
                // return here.
                startActivity(OnboardingStep0InfoActivity.createIntent(this@OnboardingStartActivity))
                finish()
            }
        }
    }

    override fun renderViewState(viewState: OnboardingStartViewState) {
        // The list is diffed against the previous one with OnboardingPerkDiffCallback.
        perkAdapter.submitList(viewState.perks)
        // Hiding contentLayout hides the whole screen content until the view model sets
        // showAllViews.
        binding.contentLayout.isVisible = viewState.showAllViews
    }

    override val containerView: View get() = binding.contentLayout

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // request codes of the Smart Lock credential flows
        setOf(10, 11).contains(requestCode).takeIf { it }?.apply {
            dispatchIntent(
                OnReturnFromSmartLock(
                    requestCode = requestCode,
                    credential = data?.getParcelableExtra(Credential.EXTRA_KEY)
                )
            )
        }
    }

    override fun onBackPressed() {
        // super is not called, so back does not close the activity by default; the view model
        // decides what happens, for example by sending CloseApp, which finishes the whole task via
        // finishAffinity.
        dispatchIntent(OnBackPressed)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The initial data request is dispatched last, after the view is observed and the slider
        // and listeners are set up.
        observeViewModel()
        setupRecycler()
        initListeners()
        dispatchIntent(InitialDataRequested)
    }
}
