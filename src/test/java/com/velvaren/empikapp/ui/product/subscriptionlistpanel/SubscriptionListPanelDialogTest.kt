/*
 * Registers and logs in a new user, grants a subscription on the test server, then opens product
 * details and clicks the first clickable view in the categories layout. The
 * SubscriptionListPanelDialog that appears is laid out at a fixed size and its texts are checked.
 * The Standard entry is then clicked, and the data of the started intent is compared with the
 * subscriptions page address. The account and the subscription are both set up before the details
 * screen is built.
 */
package com.velvaren.empikapp.ui.product.subscriptionlistpanel

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvaren.empikapp.R
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.TestServer
import com.velvaren.empikapp.databinding.AProductDetailsBinding
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.login.repository.RegisterRepository
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Subscription list panel: a title outside the user's subscription offers the panel of the subscriptions it is in, less the variants it never lists; picking one opens the subscriptions page. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionListPanelDialogTest : ServedTest() {

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun idle(times: Int = 10) = letRun(times)

    @Test
    fun theSubscriptionButtonOpensThePanelOfTheTitlesSubscriptionsAndAPickOpensItsPage() {
        val koin = GlobalContext.get()
        // blockingAwait waits for the registration to finish, so the login and the grant act on an
        // existing account.
        koin.get<RegisterRepository>().register("panel.reader@example.com", "Panel123!", false, true).blockingAwait()
        LoginState.setLoggedIn(true, koin.get(), false)
        // An employee's subscription, which doesn't hold the title's Standard and Premium ones.
        TestServer.server.grantSubscription("panel.reader@example.com", 3)
        val details = Robolectric.buildActivity(ProductDetailsActivity::class.java,
            ProductDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "1001")).setup().visible().get()
        idle()
        val buttons = AProductDetailsBinding.bind(details.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).categoriesLayout
        // Takes the first view with a click listener inside categoriesLayout, the layout itself
        // included, as the subscription button.
        buttons.all().first { it.hasOnClickListeners() }.performClick()
        idle()
        val panel = details.supportFragmentManager.fragments.filterIsInstance<SubscriptionListPanelDialog>().single()
        // Reads from the dialog window's decor view when one exists, otherwise from the fragment's
        // view.
        val root = panel.dialog?.window?.decorView ?: panel.requireView()
        // Measuring and laying out at 1080 by 4000 pixels gives the panel's rows a size, so they
        // are present for the text walk.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        val texts = root.all().filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), texts.contains(details.getString(R.string.subscription_panel_ebook_info)))
        // Premium is a bundlable subscription, a variant the panel never lists.
        assertFalse(texts.toString(), texts.any { it.contains("Premium") })

        var standard: View? = root.all().first { it is TextView && it.text.toString().contains("Standard") }
        // Climbs from the Standard text to the nearest view with a click listener; if none is
        // found, the !! below throws.
        while (standard != null && !standard.hasOnClickListeners()) standard = standard.parent as? View
        standard!!.performClick()
        // nextScreen returns the intent the click started; its data string must equal the page
        // address exactly.
        assertEquals("https://www.velvaren.example/subscriptions", nextScreen(details)?.dataString)
    }
}
