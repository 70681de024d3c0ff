/*
 * Builds a destination for each catalogue link, hands it to the DestinationNavigator from Koin,
 * and reads which activity the application was asked to start, comparing each link with its
 * expected screen. Link.UNKNOWN must be refused by canNavigate and must start nothing.
 */
package com.velvaren.empikapp.ui.destination

import com.velvaren.destination.Destination
import com.velvaren.destination.DestinationFilters
import com.velvaren.destination.enums.Link
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.ui.category.CategoryActivity
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.RecommendedCategoryActivity
import com.velvaren.empikapp.ui.recommendedcategories.zenzone.ZenZoneActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Destinations: each catalogue link opens its screen; an unknown link opens nothing. */
@RunWith(RobolectricTestRunner::class)
class DestinationNavigatorTest : ServedTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun open(link: Link): String? {
        // Every link gets the same header, category 102 and product 1003, so a link that needs a
        // category or a product id finds one.
        val destination = Destination(link = link, headerTitle = "Classics", filters = DestinationFilters(categoryIds = listOf(102L), productIds = listOf("1003")))
        GlobalContext.get().get<DestinationNavigator>().startDestination(destination)
        // Robolectric's nextStartedActivity consumes the intent it returns, so each call sees only
        // what this destination started; null means nothing was started.
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    @Test
    fun eachCatalogueLinkOpensItsScreen() {
        val screens = mapOf(
            Link.PRODUCT to ProductDetailsActivity::class.java,
            Link.SAMPLE to ProductDetailsActivity::class.java,
            Link.CATEGORIES to CategoryActivity::class.java,
            Link.DYNAMIC_SEARCH to CategoryActivity::class.java,
            Link.RECOMMENDED_PRODUCTS to CategoryActivity::class.java,
            Link.CATEGORY_ORIGINALS to RecommendedCategoryActivity::class.java,
            Link.CATEGORY_UNLIMITED to RecommendedCategoryActivity::class.java,
            Link.CATEGORY_ZEN_ZONE to ZenZoneActivity::class.java,
            Link.EBOOKS to MainActivity::class.java,
            Link.SEARCH to MainActivity::class.java,
        )
        // Comparing whole maps makes a failure show the result of every link at once; map order
        // does not affect equality.
        assertEquals(screens.mapValues { it.value.name }, screens.mapValues { open(it.key) })
    }

    @Test
    fun anUnknownLinkOpensNothing() {
        assertFalse(DestinationNavigator.canNavigate(app, Destination(link = Link.UNKNOWN)))
        assertNull(open(Link.UNKNOWN))
    }
}
