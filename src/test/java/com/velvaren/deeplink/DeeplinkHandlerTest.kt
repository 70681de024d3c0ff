/*
 * Builds deep link URIs on a fixed test host and checks which activity each one leads to.
 * mainScreenOpens replays the main screen's handling of its launch intent through the
 * Koin-provided DestinationNavigator and reads the next activity the application started, while
 * opens first wraps a link into the main screen's deep link intent. The product test instead
 * starts from the splash screen, after marking onboarding as shown and signing in, and follows the
 * intent the splash screen starts.
 */
package com.velvaren.deeplink

import android.content.Intent
import android.net.Uri
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.ui.category.CategoryActivity
import com.velvaren.empikapp.ui.destination.DestinationNavigator
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import com.velvaren.onboarding.data.IOnboardingDisplayedStoreManager
import com.velvaren.splash.ui.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Deep links: a product link opened at launch reaches the product screen through the main screen's
 * destination; a category link opens the category screen; an unknown link opens nothing more.
 */
@RunWith(RobolectricTestRunner::class)
class DeeplinkHandlerTest : ServedTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun link(query: String) = Uri.parse("https://velvaren.link.example/open?$query")

    /** What the main screen does with its launch intent (MainActivity.handleLaunchExtras); returns the screen it opens. */
    private fun mainScreenOpens(mainIntent: Intent): Intent? {
        GlobalContext.get().get<DestinationNavigator>().navigateToDestinationExtraIfNeeded(app, mainIntent)
        // Null when the navigator started nothing, which the unknown-link test relies on.
        return shadowOf(app).nextStartedActivity
    }

    private fun opens(uri: Uri) =
        mainScreenOpens(DeeplinkHandler.createDeeplinkIntent(Intent(Intent.ACTION_VIEW, uri), MainActivity.createDeeplinkIntent(app)))

    @Test
    fun aProductLinkAtLaunchOpensTheProductScreen() {
        GlobalContext.get().get<IOnboardingDisplayedStoreManager>().markDisplayed()
        signIn()
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java,
            Intent(Intent.ACTION_VIEW, link("link=PRODUCT&productIds=1001"))).setup().get()
        val main = nextScreen(splash)!!
        assertEquals(MainActivity::class.java.name, main.component?.className)

        // The intent the splash screen built for the main screen carries the link, so replaying it
        // should yield the product screen.
        val product = mainScreenOpens(main)!!

        assertEquals(ProductDetailsActivity::class.java.name, product.component?.className)
        assertEquals("1001", product.getStringExtra("EXTRA_PRODUCT_ID"))
    }

    @Test
    fun aCategoryLinkOpensTheCategoryScreen() {
        // Safe calls let a null intent fail the comparison instead of throwing.
        assertEquals(CategoryActivity::class.java.name, opens(link("link=CATEGORIES&categoryIds=100"))?.component?.className)
    }

    @Test
    fun anUnknownLinkOpensNothingMore() {
        assertNull(opens(link("link=NOT_A_SCREEN&productIds=1001")))
    }
}
