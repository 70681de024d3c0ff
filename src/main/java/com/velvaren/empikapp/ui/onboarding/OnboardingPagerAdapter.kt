/*
 * Feeds the onboarding pager one OnboardingPageFragment per remote-config text entry. Only the
 * visible page is resumed, and the others stay started.
 */
package com.velvaren.empikapp.ui.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.velvaren.empikapp.remoteconfig.data.OnboardingTexts

class OnboardingPagerAdapter(
    fm: FragmentManager,
    private val onboardingTexts: OnboardingTexts,
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = onboardingTexts.texts.size

    /**
     * An out-of-range position is rethrown as IllegalArgumentException that names the position.
     */
    override fun getItem(position: Int): Fragment = try {
        with(onboardingTexts.texts[position]) {
            OnboardingPageFragment.newInstance(title, subtitle)
        }
    } catch (e: IndexOutOfBoundsException) {
        throw IllegalArgumentException("Wrong position: $position")
    }
}
