/*
 * Supplies one OnboardingPageFragment for each entry in OnboardingTexts, built from that entry's
 * title and subtitle. The page count equals the list size. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page currently shown reaches the resumed state.
 */
package com.velvaren.onboarding.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.velvaren.remoteconfig.data.OnboardingTexts

class OnboardingPagerAdapter(
    fm: FragmentManager,
    private val onboardingTexts: OnboardingTexts
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = onboardingTexts.texts.size

    override fun getItem(position: Int): Fragment {
        // An out-of-range position is rethrown as IllegalArgumentException naming that position.
        val onboardingText = try {
            onboardingTexts.texts[position]
        } catch (e: IndexOutOfBoundsException) {
            throw IllegalArgumentException("Wrong position: $position")
        }
        return OnboardingPageFragment.newInstance(onboardingText.title, onboardingText.subtitle)
    }
}
