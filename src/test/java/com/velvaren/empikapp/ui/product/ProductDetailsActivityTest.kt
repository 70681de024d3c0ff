/*
 * Drives ProductDetailsActivity against the test server for freshly registered accounts, so
 * ownership left by other test classes cannot change which buttons appear. open starts the
 * activity and polls until the button area has children. The tests then read texts and
 * visibilities, tap the first clickable button, and check where the app goes with nextScreen. They
 * also check which fragments or dialogs appear, what the server's library returns, and which
 * events the recommender store recorded.
 */
package com.velvaren.empikapp.ui.product

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melsavia.empikebookreader.ebook.EbookActivity
import com.velvaren.empikapp.R
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.databinding.AProductDetailsBinding
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.net.dto.library.LibraryRequestDto
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.login.repository.RegisterRepository
import com.velvaren.empikapp.ui.product.subscriptionlistpanel.SubscriptionListPanelDialog
import com.velvaren.empikapp.view.filter.library.sorting.LibrarySortingOption
import com.velvaren.go.recommender.repository.StoreEventRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Product details for a new account: a free title, an audiobook and a priced ebook show the buttons their state calls for; a free
 * title opens and comes into the library, a priced one not owned leads to the subscription offer; reading needs an account.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsActivityTest : ServedTest() {

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * Polls up to 40 rounds of 200 ms looper time and 20 ms real sleep until categoriesLayout has
     * a child. The return inside the inline repeat leaves open at once. After the last round the
     * binding is returned regardless, so callers may see an empty button area.
     */
    private fun open(productId: String): Pair<ProductDetailsActivity, AProductDetailsBinding> {
        val activity = Robolectric.buildActivity(ProductDetailsActivity::class.java,
            ProductDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), productId)).setup().visible().get()
        val binding = AProductDetailsBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        repeat(40) {
            if (binding.categoriesLayout.childCount > 0) return activity to binding
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
        return activity to binding
    }

    /** Signs a new account in: it owns nothing, whatever earlier test classes granted the seeded ones (the server keeps it). */
    private fun newAccount(email: String) {
        // blockingAwait waits for the registration to finish and rethrows its error, so a failed
        // registration fails the test here.
        GlobalContext.get().get<RegisterRepository>().register(email, "Details123!", false, true).blockingAwait()
        LoginState.setLoggedIn(true, GlobalContext.get().get(), false)
    }

    /** Whether the recommender's store (a database, read off the main thread) holds [eventType] for [productId]. */
    private fun recorded(productId: String, eventType: String): Boolean = (1..40).any {
        var found = false
        // Each attempt loads the store on a new thread, and join waits for it, which also makes
        // its write to found visible here. any stops at the first hit, and each miss sleeps 50 ms,
        // so reporting absence takes all 40 tries.
        Thread { found = GlobalContext.get().get<StoreEventRepository>().load().any { e -> e.productId == productId && e.eventType == eventType } }
            .apply { start(); join() }
        found.also { if (!it) Thread.sleep(50) }
    }

    /**
     * Every TextView text under the button area; these are the texts the button assertions search.
     */
    private fun AProductDetailsBinding.buttonTexts() = categoriesLayout.all().filterIsInstance<TextView>().map { it.text.toString() }

    /** The first button's tap target (the design buttons take taps on an inner container). */
    private fun AProductDetailsBinding.readButton() = categoriesLayout.all().first { it.hasOnClickListeners() }

    @Test
    fun eachProductShowsTheButtonsItsStateCallsFor() {
        newAccount("details.listener@example.com")
        val (app, free) = open("1003")
        assertEquals("Tales of the Quiet Valley", free.titleText.text.toString())
        assertTrue(free.buttonTexts().contains(app.getString(R.string.Y6)))
        // A free title hides the price, the buy option and the secondary button alike.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(free.priceText.visibility, free.buyOption.visibility, free.secondaryButton.visibility))
        assertTrue(recorded("1003", "display_product"))

        val (_, audiobook) = open("2001")
        assertTrue(audiobook.buttonTexts().contains(app.getString(R.string.W4)))
        assertEquals(app.getString(R.string.product_sample_other), audiobook.secondaryButton.text.toString())

        val (_, priced) = open("1002")
        assertEquals(View.VISIBLE, priced.buyOption.visibility)
        assertTrue(priced.priceText.text.contains("39"))
        // Tapping the format option is what must record add_to_list for 1002 in the recommender
        // store.
        priced.formatOption.performClick()
        assertTrue(recorded("1002", "add_to_list"))
    }

    @Test
    fun aPricedTitleTheUserDoesNotOwnLeadsToTheSubscriptionOfferInsteadOfOpening() {
        newAccount("details.browser@example.com")
        val (activity, binding) = open("4001")
        binding.readButton().performClick()
        // nextScreen(activity, 5) returning null shows that the tap started no new screen.
        assertNull(nextScreen(activity, 5))
        assertTrue(activity.supportFragmentManager.fragments.any { it is SubscriptionListPanelDialog })
    }

    @Test
    fun aNewAccountReadsAFreeTitleIntoItsLibraryWhenSignedInAndIsOfferedLoginWhenNot() {
        newAccount("details.reader@example.com")
        val (signedIn, binding) = open("1003")
        binding.readButton().performClick()
        val reading = nextScreen(signedIn)
        assertEquals(EbookActivity::class.java.name, reading?.component?.className)
        val reader = Robolectric.buildActivity(EbookActivity::class.java, reading).setup().visible().get()
        // Up to 60 single letRun steps until the reader has added its EbookReaderFragment; any
        // stops at the first success.
        assertTrue((1..60).any { letRun(1); reader.supportFragmentManager.findFragmentByTag("EbookReaderFragment") != null })
        // The library is fetched straight from the API on the io scheduler and flattened across
        // modules, so the equality below means 1003 is the only book in it.
        val library = GlobalContext.get().get<VelvarenServiceApi>().getUserLibraryData(LibraryRequestDto().apply { limit = 50; sortBy = LibrarySortingOption.DEFAULT }, null)
            .subscribeOn(Schedulers.io()).blockingGet().libraryData.modules.flatMap { m -> m.books.map { it.productId } }
        assertEquals(listOf("1003"), library)
        assertTrue(recorded("1003", "add_to_library"))

        // Signs out and opens the same free title again; reading it now must bring up a dialog and
        // no new screen.
        LoginState.setLoggedIn(false, GlobalContext.get().get(), false)
        val (signedOut, other) = open("1003")
        other.readButton().performClick()
        // Either the framework's or AppCompat's AlertDialog satisfies the check.
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog || ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog)
        assertNull(nextScreen(signedOut, 5))
    }
}
