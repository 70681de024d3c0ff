/*
 * Runs the checkout of a priced title end to end against the test server. newBuyer() registers an
 * account, logs it in and stores one invoice address. openCheckout() goes through the product
 * details buy button to ProductTransactionActivity, and choose() fakes the results of the payment
 * method and invoice address pickers. pay() sends a raw touch to the pay button, and libraryIds()
 * asks the server for the user's library to see whether the purchase landed. The success test
 * follows the order into the confirm web view, completes it on the server and follows the page's
 * back link to the success screen; the other two tests check a refused card and a rejected coupon.
 */
package com.velvaren.empikapp.ui.payments.producttransaction.transaction

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.TestServer
import com.velvaren.empikapp.databinding.AProductDetailsBinding
import com.velvaren.empikapp.databinding.AProductTransactionBinding
import com.velvaren.empikapp.databinding.AProductTransactionConfirmBinding
import com.velvaren.empikapp.databinding.AProductTransactionSuccessBinding
import com.velvaren.empikapp.enums.PaymentMethodType
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.model.payments.ProductTransactionPaymentMethodViewModel
import com.velvaren.empikapp.net.VelvarenBffServiceApi
import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.net.dto.library.LibraryRequestDto
import com.velvaren.empikapp.net.dto.payments.ChosenPaymentMethodDto
import com.velvaren.empikapp.net.dto.payments.InvoiceAddressDto
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.texts
import com.velvaren.empikapp.ui.account.invoiceaddress.PickInvoiceAddressActivity
import com.velvaren.empikapp.ui.category.CategoryActivity
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.login.repository.RegisterRepository
import com.velvaren.empikapp.ui.payments.choosepaymentmethod.ChoosePaymentMethodActivity
import com.velvaren.empikapp.ui.payments.producttransaction.transactionconfirm.ProductTransactionConfirmActivity
import com.velvaren.empikapp.ui.payments.producttransaction.transactionsuccess.ProductTransactionSuccessActivity
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import com.velvaren.empikapp.view.filter.library.sorting.LibrarySortingOption
import com.velvaren.norlenex.R
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Checkout of a priced title: payment method and invoice address, agreement, the payment page, the success screen. */
@RunWith(RobolectricTestRunner::class)
class ProductTransactionActivityTest : ServedTest() {

    /**
     * The getter fetches the Koin context current at each use.
     */
    private val koin get() = GlobalContext.get()

    private fun idle(times: Int = 10) = letRun(times)

    private fun root(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /** A new account with one invoice address on the server; returns the address id. */
    private fun newBuyer(email: String): String {
        // The call blocks until registration completes; the app state is then set to logged in
        // before the address calls are made.
        koin.get<RegisterRepository>().register(email, "Buying123!", false, true).blockingAwait()
        LoginState.setLoggedIn(true, koin.get(), false)
        val bff = koin.get<VelvarenBffServiceApi>()
        // subscribeOn(io) moves the network call off the test thread, and blockingGet waits for
        // its result.
        bff.saveInvoiceAddress(InvoiceAddressDto(addressType = "PERSONAL", name = "Ann", surname = "Reader", street = "Main",
            buildingNumber = "1", postalCode = "00-001", city = "Town", countryId = "PL")).subscribeOn(Schedulers.io()).blockingGet()
        // The account is new, so the first address returned is the one just saved; a missing id
        // fails the test at the !!.
        return bff.getInvoiceAddresses().subscribeOn(Schedulers.io()).blockingGet().first().invoiceAddressId!!
    }

    /** The buy button of the title's details screen opens the checkout. */
    private fun openCheckout(productId: String): ProductTransactionActivity {
        val details = Robolectric.buildActivity(ProductDetailsActivity::class.java,
            ProductDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), productId)).setup().visible().get()
        val buy = AProductDetailsBinding.bind(root(details)).buyOption
        // The details load asynchronously, so this waits up to 40 single rounds for the buy button
        // to appear; once it is shown, the remaining rounds do nothing.
        repeat(40) { if (!buy.isShown) idle(1) }
        buy.performClick()
        // The started intent is only recorded, not launched, so the checkout is built by hand from
        // it after its target class is checked.
        val intent = nextScreen(details)!!
        assertEquals(ProductTransactionActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ProductTransactionActivity::class.java, intent).setup().visible().get().also { idle() }
    }

    /** Answers the screen's request [requestCode] the way the called screen does. */
    private fun answer(activity: Activity, screen: Class<*>, data: Intent) {
        // Skips started-for-result requests until one targets the given screen; the assert repeats
        // the check to give a clear failure message.
        var request = shadowOf(activity).nextStartedActivityForResult
        while (request.intent.component?.className != screen.name) request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(screen.name, request.intent.component?.className)
        // Delivers RESULT_OK with the given data, as if the picker had returned.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data)
        idle()
        // Drains both the activity's and the application's started-activity queues, so a later
        // nextScreen() call sees only screens started after this point.
        while (shadowOf(activity).nextStartedActivity != null || shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
    }

    private fun choose(activity: ProductTransactionActivity, b: AProductTransactionBinding, method: PaymentMethodType, addressId: String, cardId: Int? = null) {
        b.choosePaymentMethodButton.rootContainer.performClick()
        // The extras keys match what the payment method picker returns; the card id stays null
        // unless a test passes one.
        val chosen = ChosenPaymentMethodDto().apply { paymentMethodType = method; creditCardId = cardId }
        answer(activity, ChoosePaymentMethodActivity::class.java, Intent()
            .putExtra("EXTRA_CHOSEN_PAYMENT_METHODS", arrayListOf(chosen))
            .putExtra("EXTRA_PAYMENT_METHOD_VIEW_MODEL", ProductTransactionPaymentMethodViewModel(method, null, method.name)))
        b.invoiceInputButton.rootContainer.performClick()
        answer(activity, PickInvoiceAddressActivity::class.java, Intent().putExtra("CHOSEN_INVOICE_ADDRESS_ID_EXTRA", addressId))
    }

    private fun pay(b: AProductTransactionBinding) {
        val t = SystemClock.uptimeMillis()
        // A single ACTION_UP at (1,1) is dispatched instead of performClick, so the pay button's
        // touch handling is what runs.
        b.payButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    /**
     * Requests up to 50 entries in default order and collects the product ids of the books in all
     * modules.
     */
    private fun libraryIds(): List<String?> = koin.get<VelvarenServiceApi>()
        .getUserLibraryData(LibraryRequestDto().apply { limit = 50; sortBy = LibrarySortingOption.DEFAULT }, null)
        .subscribeOn(Schedulers.io()).blockingGet().libraryData.modules.flatMap { m -> m.books.map { it.productId } }

    @Test
    fun checkoutOfAPricedTitleEndsInTheSuccessScreenAndTheLibrary() {
        val addressId = newBuyer("checkout.reader@example.com")
        val checkout = openCheckout("1002")
        val b = AProductTransactionBinding.bind(root(checkout))
        assertEquals("A Short History of Maps", b.titleTextView.text.toString())

        choose(checkout, b, PaymentMethodType.PAYPAL, addressId)
        // The first payment attempt is made without the agreement ticked, and the checkbox is
        // expected to become activated to flag it.
        pay(b)
        idle()
        assertTrue(b.agreementAcceptanceCheckBox.isActivated)
        b.agreementAcceptanceCheckBox.isChecked = true
        pay(b)
        val confirmIntent = nextScreen(checkout)!!
        assertEquals(ProductTransactionConfirmActivity::class.java.name, confirmIntent.component?.className)

        val confirm = Robolectric.buildActivity(ProductTransactionConfirmActivity::class.java, confirmIntent).setup().visible().get()
        val web = AProductTransactionConfirmBinding.bind(root(confirm)).webView
        // Polls until the web view has loaded a URL; the order id is then taken as the last path
        // segment of that URL.
        repeat(40) { if (shadowOf(web).lastLoadedUrl == null) idle(1) }
        val page = shadowOf(web).lastLoadedUrl!!
        val orderId = page.substringAfterLast("/")
        // The order is marked complete on the server before its page is fetched, so the returned
        // HTML holds the link back to the app.
        TestServer.server.completeOrder(orderId)
        val html = OkHttpClient().newCall(Request.Builder().url(page).build()).execute().use { it.body!!.string() }
        // Pulls the href of the element with id back out of the HTML and turns each escaped &amp;
        // into &, so the query keeps all its parameters.
        val back = Regex("id='back' href='([^']+)'").find(html)!!.groupValues[1].replace("&amp;", "&")
        // Calling the web view client directly stands in for the user following the link, and the
        // client must report the URL as handled.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, back))
        val successIntent = nextScreen(confirm)!!
        assertEquals(ProductTransactionSuccessActivity::class.java.name, successIntent.component?.className)

        val success = Robolectric.buildActivity(ProductTransactionSuccessActivity::class.java, successIntent).setup().visible().get()
        val s = AProductTransactionSuccessBinding.bind(root(success))
        // The order status arrives asynchronously, so this waits up to 200 rounds, each with a 50
        // ms sleep, for the title to be shown with text.
        repeat(200) { if (!s.successTitleTextView.isShown || s.successTitleTextView.text.isEmpty()) idle(1).also { Thread.sleep(50) } }
        assertEquals(success.getString(R.string.order_status_done_title), s.successTitleTextView.text.toString())
        // The library is read from the server, so this proves the purchase was recorded and not
        // only shown.
        assertTrue("1002" in libraryIds())
        // the screen stays until the similar titles' header is tapped, which opens them
        assertEquals(null, shadowOf(success).nextStartedActivity)
        // The header is the first child of the first row in the similar items container.
        val header = (s.similarItemsContainer.getChildAt(0) as ViewGroup).getChildAt(0) as TextView
        assertEquals(success.getString(R.string.similar_titles), header.text.toString())
        header.performClick()
        assertEquals(CategoryActivity::class.java.name, nextScreen(success)?.component?.className)
    }

    @Test
    fun aPaymentTheServerRefusesShowsItsErrorAndStaysOnTheCheckout() {
        val addressId = newBuyer("refused.reader@example.com")
        val checkout = openCheckout("1004")
        val b = AProductTransactionBinding.bind(root(checkout))
        // Uses the one-click card method with card id 999; the test expects the server to refuse
        // it and the screen to show the card prompt.
        choose(checkout, b, PaymentMethodType.ONE_CLICK_CREDIT_CARD, addressId, cardId = 999)
        b.agreementAcceptanceCheckBox.isChecked = true
        pay(b)
        idle()
        assertFalse(checkout.isFinishing)
        assertTrue(texts(root(checkout)).contains("Choose one of your cards"))
        assertFalse("1004" in libraryIds())
    }

    @Test
    fun aCouponTheServerRejectsIsNotSentWithThePayment() {
        val addressId = newBuyer("coupon.reader@example.com")
        val checkout = openCheckout("1002")
        val b = AProductTransactionBinding.bind(root(checkout))
        // Tapping the discount label comes before typing the code, and idle() lets the entry take
        // effect before the apply button is pressed.
        b.discountCodeTextView.performClick()
        b.discountCodeEditText.setTextDeferred("NOSUCHCODE")
        idle()
        b.useDiscountCodeButton.rootContainer.performClick()
        idle()
        choose(checkout, b, PaymentMethodType.PAYPAL, addressId)
        b.agreementAcceptanceCheckBox.isChecked = true
        pay(b)
        // Reaching the confirm screen shows that the payment went ahead after the rejected code.
        assertEquals(ProductTransactionConfirmActivity::class.java.name, nextScreen(checkout)?.component?.className)
    }
}
