/*
 * Builds ZenZoneActivity, reads every TextView under its decor view and checks two tile labels. It
 * then climbs from the Nature label to its nearest clickable ancestor and checks that the started
 * intent targets CategoryActivity.
 */
package com.velvaren.empikapp.ui.recommendedcategories.zenzone

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.ui.category.CategoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Zen Zone: the server's tiles show; a tile opens its listing. */
@RunWith(RobolectricTestRunner::class)
class ZenZoneActivityTest : ServedTest() {

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun theTilesShowAndATileOpensItsListing() {
        val activity = Robolectric.buildActivity(ZenZoneActivity::class.java, ZenZoneActivity.createIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        letRun(10)
        val texts = activity.window.decorView.all().filterIsInstance<TextView>()
        assertTrue(texts.map { it.text.toString() }.containsAll(listOf("Calm listening", "Nature")))

        var tile: View? = texts.first { it.text.toString() == "Nature" }
        // The label may not be clickable itself; the loop stops at the first ancestor with a
        // listener, or at null, which makes the !! below throw.
        while (tile != null && !tile.hasOnClickListeners()) tile = tile.parent as? View
        tile!!.performClick()
        // Only the target class is compared, not which listing the intent asks for.
        assertEquals(CategoryActivity::class.java.name, nextScreen(activity)?.component?.className)
    }
}
