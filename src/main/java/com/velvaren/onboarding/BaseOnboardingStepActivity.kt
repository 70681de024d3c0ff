/*
 * Base activity for onboarding steps on the MVI activity; each step's creation also tints the
 * system navigation bar with the onboarding colour.
 */
package com.velvaren.onboarding

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity

abstract class BaseOnboardingStepActivity<STATE,EFFECT,INTENT, ViewModel : BaseViewModel<STATE,EFFECT,INTENT>>()
    : BaseMVIActivity<STATE, EFFECT, INTENT, ViewModel>(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate, so it overrides any navigation bar colour set there.
        window.navigationBarColor = ContextCompat.getColor(this, R.color.onboarding_navigation_bar)
    }

}
