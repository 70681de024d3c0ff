/*
 * Holds in-memory onboarding state: the screen model, the user's answers, and step counters that
 * callers set themselves. Model and user data are swapped whole through transform functions, while
 * clearNoneSelections edits the current user data's favorites map in place.
 */
package com.velvaren.onboarding.data

import com.velvaren.onboarding.data.model.OnboardingModel
import com.velvaren.onboarding.data.model.OnboardingUserData

class OnboardingManager {
    var model = OnboardingModel(emptyList(), emptyList())
        private set
    var userData = OnboardingUserData()
        private set

    var currentStep = 0

    var stepCount = 0

    fun updateModel(block: (OnboardingModel) -> OnboardingModel) {
        model = block(model)
    }

    fun updateUserData(block: (OnboardingUserData) -> OnboardingUserData) {
        userData = block(userData)
    }

    /**
     * An entry holding "none" or "none_on_the_list" anywhere is emptied whole, so ["none", "a"]
     * becomes an empty list.
     */
    fun clearNoneSelections() {
        userData.selectedFavorites.forEach { (key, values) ->
            if (values.hasNoneOption()) {
                userData.selectedFavorites[key] = emptyList()
            }
        }
    }

    private fun List<String>.hasNoneOption(): Boolean {
        return any { it == "none" || it == "none_on_the_list" }
    }
}
