package com.velvaren.onboarding.ui.onboardingStep0Info

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.TestServer
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.onboarding.databinding.AOnboardingStep0InfoBinding
import com.velvaren.onboarding.databinding.AOnboardingStep1ReadOrListenBinding
import com.velvaren.onboarding.databinding.AOnboardingStep2CategoriesBinding
import com.velvaren.onboarding.databinding.AOnboardingStep3FavoritesBinding
import com.velvaren.onboarding.databinding.AOnboardingStep4SpecialCategoriesBinding
import com.velvaren.onboarding.databinding.AOnboardingStep5ImportUserDataBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Onboarding questionnaire: steps 0–6 with two categories and one author chosen → main screen, choices on the server. */
@RunWith(RobolectricTestRunner::class)
class OnboardingStep0InfoActivityTest : ServedTest() {

    /**
     * The class is taken from the intent the previous step started. A step that started nothing
     * fails here on the !!.
     */
    private fun open(intent: Intent?): Pair<Activity, View> {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent!!.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().visible().get()
        settle()
        // The first child of the content frame is the inflated layout root that the step's binding
        // expects.
        return activity to activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
    }

    private fun settle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(50)
    }

    /**
     * A row that is not laid out has no view holder, and the !! fails. Only rows on screen can be
     * tapped.
     */
    private fun RecyclerView.tap(position: Int) {
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    /** The account's onboarding answers as the local server stored them. */
    private fun storedAnswers(email: String): JsonObject {
        // This reads private fields by name: store, data, accounts, email and onboarding. Renaming
        // any of them on the server side throws NoSuchFieldException.
        val store = TestServer.server.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(TestServer.server)
        val data = store.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(store)
        val accounts = data.javaClass.getDeclaredField("accounts").apply { isAccessible = true }.get(data) as List<*>
        // This throws NoSuchElementException if no stored account has this email.
        val account = accounts.first { it!!.javaClass.getDeclaredField("email").apply { isAccessible = true }.get(it) == email }!!
        return account.javaClass.getDeclaredField("onboarding").apply { isAccessible = true }.get(account) as JsonObject
    }

    @Test
    fun answeredQuestionnaireOpensTheMainScreenAndReachesTheServer() {
        signIn()
        // These are vars so each step can replace the current activity and its root.
        var (activity, root) = open(OnboardingStep0InfoActivity.createIntent(RuntimeEnvironment.getApplication()))
        AOnboardingStep0InfoBinding.bind(root).primaryButton.rootContainer.performClick()

        open(nextScreen(activity)).let { (a, r) -> activity = a; root = r }
        // This is the only content-type choice made. The last check expects it stored as EBOOK.
        AOnboardingStep1ReadOrListenBinding.bind(root).thirdLayout.performClick()

        open(nextScreen(activity)).let { (a, r) -> activity = a; root = r }
        val categories = AOnboardingStep2CategoriesBinding.bind(root)
        categories.recyclerView.tap(0)
        // The first category unfolded its subcategories under it; the next category follows them.
        val second = (1 until categories.recyclerView.adapter!!.itemCount).first {
            categories.recyclerView.adapter!!.getItemViewType(it) == categories.recyclerView.adapter!!.getItemViewType(0)
        }
        categories.recyclerView.tap(second)
        categories.primaryButton.rootContainer.performClick()

        open(nextScreen(activity)).let { (a, r) -> activity = a; root = r }
        val favorites = AOnboardingStep3FavoritesBinding.bind(root)
        // This is the one author pick behind the expected authors count of 1.
        favorites.favoritesList.tap(2)
        favorites.primaryButton.rootContainer.performClick()

        open(nextScreen(activity)).let { (a, r) -> activity = a; root = r }
        AOnboardingStep4SpecialCategoriesBinding.bind(root).tertiaryButton.rootContainer.performClick()

        open(nextScreen(activity)).let { (a, r) -> activity = a; root = r }
        AOnboardingStep5ImportUserDataBinding.bind(root).yesButton.rootContainer.performClick()

        // Step 6 is opened only so that the screen it starts can be read.
        open(nextScreen(activity)).let { (a, r) -> activity = a; root = r }
        assertEquals(MainActivity::class.java.name, nextScreen(activity)?.component?.className)

        val answers = storedAnswers("reader@example.com")
        // Two categories were tapped and one author.
        assertEquals(2, answers.getAsJsonArray("categories").size())
        assertEquals(1, answers.getAsJsonArray("authors").size())
        assertEquals("EBOOK", answers.get("contentType").asString)
    }
}
