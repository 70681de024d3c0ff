package com.velvaren.empikapp.ui.account.settings.darkmode

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import org.robolectric.RuntimeEnvironment
import com.velvaren.empikapp.databinding.ADarkModeBinding
import com.velvaren.empikapp.util.darkmode.DarkMode
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Account settings job: the dark mode choice is stored, applied, and shown again when the screen reopens. */
@RunWith(RobolectricTestRunner::class)
class DarkModeSettingsActivityTest {

    private fun open() = Robolectric.buildActivity(DarkModeSettingsActivity::class.java,
        DarkModeSettingsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()

    /**
     * The first child of the content view is the root of the activity's layout.
     */
    private fun DarkModeSettingsActivity.binding() = ADarkModeBinding.bind(findViewById<android.view.View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })

    /** A night-mode change recreates every activity AppCompat still tracks; those of earlier tests in this JVM are not this test's. */
    @Before
    fun forgetEarlierTestsActivities() {
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
    }

    @Test
    fun choosingDarkStoresAndAppliesItAndTheScreenShowsItAgain() {
        // firstRadio is the dark choice, as the assertions show. Idling runs the stored change and
        // the night-mode call before the checks.
        open().binding().firstRadio.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(DarkMode.Dark, GlobalContext.get().get<IDarkModeProvider>().mode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // A second, newly built screen has to show the stored choice, not only the one that was
        // clicked.
        assertTrue(open().binding().firstRadio.isChecked)
    }
}
