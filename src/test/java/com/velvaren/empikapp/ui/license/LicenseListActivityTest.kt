/*
 * Opens LicenseListActivity, lays out its only RecyclerView tall enough to hold many rows, taps
 * the row labelled "Inter" and expects the next screen to be LicenseActivity.
 */
package com.velvaren.empikapp.ui.license

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.nextScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Open-source licences: the list opens a licence of its own (the generated ones go to the OSS-licenses screen). */
@RunWith(RobolectricTestRunner::class)
class LicenseListActivityTest : ServedTest() {

    /**
     * Lists a view and all its descendants depth first, with the view itself first.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun theListOpensALicence() {
        val activity = Robolectric.buildActivity(LicenseListActivity::class.java, LicenseListActivity.createIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // single() fails the test if the window holds no RecyclerView or more than one.
        val list = activity.window.decorView.all().filterIsInstance<RecyclerView>().single().apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 4000)
        }
        // The text view may not take clicks itself, so the walk climbs from it through its parents
        // to the first view with a click listener and clicks that.
        generateSequence<View>(list.all().first { it is TextView && it.text.toString() == "Inter" }) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        assertEquals(LicenseActivity::class.java.name, nextScreen(activity)?.component?.className)
    }
}
