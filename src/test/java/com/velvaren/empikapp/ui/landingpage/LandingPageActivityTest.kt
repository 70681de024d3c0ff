/*
 * Opens the subscription landing page, lays its decor view out at 1080 by 4000 so list rows exist,
 * and checks that the texts under it include the names and credit descriptions of the two offers.
 */
package com.velvaren.empikapp.ui.landingpage

import android.view.View
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Subscription landing page: it lists the offers of the in-app config for the served subscriptions. */
@RunWith(RobolectricTestRunner::class)
class LandingPageActivityTest : ServedTest() {

    @Test
    fun theLandingPageListsTheSubscriptionOffers() {
        val activity = Robolectric.buildActivity(LandingPageActivity::class.java,
            LandingPageActivity.createIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        letRun(10)
        val root = activity.window.decorView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 4000)
        }
        // The failure message lists every text found, and containsAll ignores order and extra
        // texts.
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Standard", "One credit per period", "Premium", "No credit limit")))
    }
}
