package com.velvaren.onboarding.ui.onboardingStep2Categories

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.TestServer
import com.velvaren.onboarding.R
import com.velvaren.onboarding.databinding.AOnboardingStep2CategoriesBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Questionnaire categories: with no category to choose from, the step shows its own message instead of the list. */
@RunWith(RobolectricTestRunner::class)
class OnboardingStep2CategoriesActivityTest : ServedTest() {

    /** The local server's category list (its store is not reachable from here otherwise). */
    @Suppress("UNCHECKED_CAST")
    private fun serverCategories(): MutableList<Any?> {
        // This is the server's own list object, so clearing it changes what the next category
        // request returns.
        val store = TestServer.server.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(TestServer.server)
        val data = store.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(store)
        return data.javaClass.getDeclaredField("categories").apply { isAccessible = true }.get(data) as MutableList<Any?>
    }

    @Test
    fun noCategoryToChooseShowsTheStepsMessage() {
        val categories = serverCategories()
        // The copy is taken before clear(), so the saved entries survive the clear.
        val saved = categories.toList()
        categories.clear()
        try {
            val activity = Robolectric.buildActivity(OnboardingStep2CategoriesActivity::class.java,
                OnboardingStep2CategoriesActivity.newIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
            val binding = AOnboardingStep2CategoriesBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            // 15 passes give 3 s of looper time for the request and the error state to settle.
            repeat(15) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                Thread.sleep(50)
            }

            // isShown is true only when the view and all its ancestors are visible.
            assertTrue(binding.errorPlaceholder.isShown)
            assertFalse(binding.recyclerView.isShown)
            assertEquals(activity.getString(R.string.onboarding_error_message), (binding.errorPlaceholder.getChildAt(0) as TextView).text.toString())
        } finally {
            // The list is restored even when an assertion fails, so later tests on the shared
            // server still get categories.
            categories.addAll(saved)
        }
    }
}
