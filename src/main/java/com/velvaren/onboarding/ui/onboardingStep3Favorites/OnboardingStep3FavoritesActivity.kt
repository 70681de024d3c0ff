/*
 * Shows the third onboarding step as a list of selectable favorites. It is driven one way: clicks
 * become intents sent to the view model, new states arrive in render and one-off events arrive in
 * handleViewEffect. onCreate calls observeViewModel, then sets up the views and listeners, and
 * only then sends ScreenStarted. Navigation goes forward to step 4 or step 5, or back through the
 * base activity's back handling.
 */
package com.velvaren.onboarding.ui.onboardingStep3Favorites

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.util.defaultString
import com.velvaren.onboarding.BaseOnboardingStepActivity
import com.velvaren.onboarding.databinding.AOnboardingStep3FavoritesBinding
import com.velvaren.onboarding.ui.onboardingStep3Favorites.model.OnboardingStep3FavoritesIntent
import com.velvaren.onboarding.ui.onboardingStep3Favorites.model.OnboardingStep3FavoritesViewEffect
import com.velvaren.onboarding.ui.onboardingStep3Favorites.model.OnboardingStep3FavoritesViewState
import com.velvaren.onboarding.ui.onboardingStep4SpecialCategories.OnboardingStep4SpecialCategoriesActivity
import com.velvaren.onboarding.ui.onboardingStep5ImportUserData.OnboardingStep5ImportUserDataActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class OnboardingStep3FavoritesActivity : BaseOnboardingStepActivity<OnboardingStep3FavoritesViewState, OnboardingStep3FavoritesViewEffect, OnboardingStep3FavoritesIntent, OnboardingStep3FavoritesViewModel>(),
    KoinScopeComponent {

    companion object {

        fun createIntent(
            context: Context
        ): Intent {
            return Intent(context, OnboardingStep3FavoritesActivity::class.java)
        }
    }

    /**
     * Created lazily on first access, and the scope is tied to this activity, as
     * KoinScopeComponent requires.
     */
    override val scope: Scope by lazy {
        createScope(this)
    }

    override val viewModel: OnboardingStep3FavoritesViewModel by viewModel<OnboardingStep3FavoritesViewModel>()

    private val binding by lazy {
        AOnboardingStep3FavoritesBinding.inflate(layoutInflater)
    }

    override fun getMainContainer(): View = binding.containerLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        observeViewModel()
        initViews()
        initListeners()

        sendIntent(OnboardingStep3FavoritesIntent.ScreenStarted)
    }

    /**
     * Back is not handled here directly; the view model decides, and only a CloseScreen effect
     * runs the default back behaviour.
     */
    override fun onBackPressed() {
        sendIntent(OnboardingStep3FavoritesIntent.OnBackPressed)
    }

    private fun initViews() {
        // The adapter set here is the one render casts and fills, so render relies on this having
        // run first.
        binding.favoritesList.adapter = OnboardingFavoritesAdapter {
            sendIntent(OnboardingStep3FavoritesIntent.OnItemClicked(it))
        }
    }

    private fun initListeners() {
        binding.primaryButton.setOnClickAntiSpam {
            sendIntent(OnboardingStep3FavoritesIntent.OnContinueClicked)
        }

        binding.tertiaryButton.setOnClickAntiSpam {
            sendIntent(OnboardingStep3FavoritesIntent.OnSkipClicked)
        }

        binding.errorPlaceholder.setOnRetryClick {
            sendIntent(OnboardingStep3FavoritesIntent.OnRetryClicked)
        }

        // Skipping from the error placeholder sends the same intent as the tertiary button, so
        // both paths behave the same way.
        binding.errorPlaceholder.setOnSkipClick {
            sendIntent(OnboardingStep3FavoritesIntent.OnSkipClicked)
        }
    }

    override fun render(state: OnboardingStep3FavoritesViewState) = with(binding) {
        (favoritesList.adapter as OnboardingFavoritesAdapter).submitList(state.currentItem?.list)

        footerText.text = state.currentItem?.title ?: defaultString()
        // Continue is enabled only when the current page has at least one selected item; a null
        // page or list gives false.
        primaryButton.isEnabled = state.currentItem?.list?.any { it.isSelected } == true

        contentGroup.isVisible = state.favorites.isNotEmpty()
        // Loading shows only while there are no favorites and no error. For example, an empty list
        // with an error set shows just the error placeholder.
        loadingGroup.isVisible = state.favorites.isEmpty() && state.error == null
        errorPlaceholder.isVisible = state.error != null

        errorPlaceholder.setError(state.error)
    }

    override fun handleViewEffect(effect: OnboardingStep3FavoritesViewEffect) {
        when (effect) {
            is OnboardingStep3FavoritesViewEffect.ShowPercents -> binding.progressHeader.animateProgress(
                effect.from,
                effect.to
            )
            // Finishing here removes this step from the back stack, so back from step 5 does not
            // return to it.
            OnboardingStep3FavoritesViewEffect.GoToStep5 -> {
                startActivity(OnboardingStep5ImportUserDataActivity.createIntent(this))
                finish()
            }
            OnboardingStep3FavoritesViewEffect.CloseScreen -> {
                super.onBackPressed()
            }

            is OnboardingStep3FavoritesViewEffect.GoToStep4 -> {
                startActivity(OnboardingStep4SpecialCategoriesActivity.createIntent(this))
                // Without finishActivity this screen stays underneath step 4, and back from step 4
                // returns to it.
                if (effect.finishActivity) {
                    finish()
                }
            }
        }
    }
}
