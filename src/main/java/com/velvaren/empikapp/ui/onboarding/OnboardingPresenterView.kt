/*
 * Screen operations the onboarding presenter calls: showing remotely configured pages, holding the
 * notifier it waits on, and navigating to registration, login or home.
 */
package com.velvaren.empikapp.ui.onboarding

import com.velvaren.empikapp.mvp.IPresenterView
import com.velvaren.empikapp.remoteconfig.data.OnboardingTexts
import com.velvaren.empikapp.rx.Notifier

interface OnboardingPresenterView : IPresenterView {

    fun showOnboarding()

    fun showHeader(header: String, logInButtonColour: Int)

    fun showTexts(texts: OnboardingTexts)

    fun setNotifier(notifier: Notifier?)

    fun navigateToRegistration()

    fun navigateToLogin()

    fun navigateToHome()
}
