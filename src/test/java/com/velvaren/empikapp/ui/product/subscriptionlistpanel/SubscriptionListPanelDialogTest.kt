package com.velvaren.empikapp.ui.product.subscriptionlistpanel

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvaren.empikapp.R
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.TestServer
import com.velvaren.empikapp.databinding.AProductDetailsBinding
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Subscription list panel: a title outside the user's subscription offers the panel of the subscriptions it is in, less the variants it never lists. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionListPanelDialogTest : ServedTest() {

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun idle(times: Int = 10) = letRun(times)

    @Test
    fun theSubscriptionButtonOpensThePanelOfTheTitlesSubscriptions() {
        TestServer.server.grantSubscription("listener@example.com", 1)
        signIn("listener@example.com", "listening456")
        val details = Robolectric.buildActivity(ProductDetailsActivity::class.java,
            ProductDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "1002")).setup().visible().get()
        idle()
        val buttons = AProductDetailsBinding.bind(details.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).categoriesLayout
        buttons.all().first { it.hasOnClickListeners() }.performClick()
        idle()
        val panel = details.supportFragmentManager.fragments.filterIsInstance<SubscriptionListPanelDialog>().single()
        val root = panel.dialog?.window?.decorView ?: panel.requireView()
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        val texts = root.all().filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), texts.contains(details.getString(R.string.subscription_panel_ebook_info)))
        // The title's only subscription is a bundlable one, a variant the panel never lists.
        assertFalse(texts.toString(), texts.any { it.contains("Premium") })
    }
}
