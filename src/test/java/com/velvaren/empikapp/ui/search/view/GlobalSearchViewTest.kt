/*
 * Reaches the search view through MainActivity: the second bottom bar button is pressed, then
 * AllCategoriesFragment's onSearchClick is called, and the first GlobalSearchView in the window is
 * used. search submits a query and idles. overlayTexts lays out the full-screen container and
 * returns only shown TextViews. openSearch sets main, which overlayTexts and the result lookup
 * need, so it runs first in each test.
 */
package com.velvaren.empikapp.ui.search.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.databinding.VVelvarenBottomBarBinding
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.ui.categories.AllCategoriesFragment
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import com.velvaren.empikapp.ui.search.adapter.LazyLoadingSearchAdapter.SearchState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Global search (search tab): a title is found and opens its details; an unknown word shows no results; an empty query shows recent phrases. */
@RunWith(RobolectricTestRunner::class)
class GlobalSearchViewTest : ServedTest() {

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun idle(times: Int = 10) = letRun(times)

    private lateinit var main: MainActivity

    private fun openSearch(): GlobalSearchView {
        main = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createDeeplinkIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        idle()
        // main.bottomBar is asserted non-null, and its first child is bound as the bar layout.
        VVelvarenBottomBarBinding.bind(main.bottomBar!!.getChildAt(0)).button2.performClick()
        idle()
        // onSearchClick is called on the fragment directly rather than through a tap.
        main.supportFragmentManager.fragments.filterIsInstance<AllCategoriesFragment>().first().onSearchClick()
        idle(2)
        return main.window.decorView.all().filterIsInstance<GlobalSearchView>().first()
    }

    private fun search(view: GlobalSearchView, query: String) {
        // Sets the query and submits it in one call; idle then lets the results arrive.
        view.setSearchQueryAndSubmit(query)
        idle()
    }

    /** The overlay's texts, laid out at a phone's size. */
    private fun overlayTexts(): List<TextView> = main.fullScreenContainer.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }.all().filterIsInstance<TextView>().filter { it.isShown }

    @Test
    fun aTitleIsFoundAndOpensItsDetails() {
        val view = openSearch()
        search(view, "Maps")
        // Climbs from the title text to its nearest ancestor with a click listener.
        var result: View? = overlayTexts().first { it.text.toString() == "A Short History of Maps" }
        while (result != null && !result.hasOnClickListeners()) result = result.parent as? View
        result!!.performClick()

        val details = nextScreen(main)
        assertEquals(ProductDetailsActivity::class.java.name, details?.component?.className)
        // Scans every extra's value for "1002" without relying on its key; first throws if none
        // matches.
        assertEquals("1002", details!!.extras!!.keySet().map { details.extras!!.get(it) }.first { it == "1002" })
    }

    @Test
    fun anUnknownWordShowsNoResultsAndAnEmptyQueryTheRecentPhrases() {
        val view = openSearch()
        search(view, "Maps")
        // The earlier query leaves a phrase behind, so both phrases can show later as recent
        // searches.
        search(view, "zzqx")
        assertEquals(SearchState.NO_RESULTS, view.searchAdapter.searchState)

        view.setText("")
        // The text is cleared and onQueryChanged is called with an empty string, after which the
        // adapter is expected to show recent searches.
        view.onQueryChanged("")
        idle()
        assertEquals(SearchState.RECENT_SEARCHES, view.searchAdapter.searchState)
        val texts = overlayTexts().map { it.text.toString() }
        // Both earlier queries, the one that was found and the unknown one, are expected among the
        // recent phrases.
        assertTrue(texts.toString(), texts.containsAll(listOf("Maps", "zzqx")))
    }
}
