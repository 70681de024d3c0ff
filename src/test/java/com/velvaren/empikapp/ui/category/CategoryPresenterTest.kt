/*
 * Starts each test logged out, with kids mode off, no PIN and a cleared promotion-dialog store,
 * then opens category listings. The children's category 350150 shows the dialog tagged
 * KIDS_MODE_PROMOTION_DIALOG_TAG, and its primary button leads to SetPinActivity. Category 100
 * shows no dialog, and neither does 350150 once a PIN is saved.
 */
package com.velvaren.empikapp.ui.category

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velvaren.destination.Destination
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton
import com.velvaren.norlenex.kidsmode.data.IKidsModeEnabledStoreManager
import com.velvaren.norlenex.kidsmode.data.IKidsModePinStoreManager
import com.velvaren.norlenex.kidsmode.data.IKidsModePromotionDialogStoreManager
import com.velvaren.norlenex.kidsmode.ui.setpin.SetPinActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Kids-mode gate of a category: a children's category offers kids mode, whose confirmation asks for a PIN first. */
@RunWith(RobolectricTestRunner::class)
class CategoryPresenterTest : ServedTest() {

    /**
     * Runs before each test, so state saved by an earlier test, such as the PIN from
     * otherCategoriesAndASetPinDoNotOfferIt, cannot hide the dialog.
     */
    @Before
    fun noKidsModeYet() {
        val koin = GlobalContext.get()
        LoginState.setLoggedIn(false, koin.get(), false)
        koin.get<IKidsModeEnabledStoreManager>().saveData(false)
        koin.get<IKidsModePinStoreManager>().clearData()
        koin.get<IKidsModePromotionDialogStoreManager>().clear()
    }

    private fun open(name: String, categoryId: Long): CategoryActivity =
        Robolectric.buildActivity(CategoryActivity::class.java, CategoryActivity.createIntent(RuntimeEnvironment.getApplication(),
            Destination.createCategoryDestination(name, listOf(categoryId)), "", name)).setup().visible().get().also {
            letRun(10)
        }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * Returns null when no fragment has the tag; the cast throws if one does but it is not a
     * DialogFragment.
     */
    private fun CategoryActivity.promotion() = supportFragmentManager.findFragmentByTag("KIDS_MODE_PROMOTION_DIALOG_TAG") as DialogFragment?

    @Test
    fun aChildrensCategoryOffersKidsModeBehindANewPin() {
        val activity = open("For children", 350150L)
        // promotion()!! fails the test if the dialog is missing; the first VelvarenPrimaryButton
        // in its view is pressed through its rootContainer.
        activity.promotion()!!.requireView().all().filterIsInstance<VelvarenPrimaryButton>().first().rootContainer.performClick()

        assertEquals(SetPinActivity::class.java.name, nextScreen(activity)?.component?.className)
    }

    @Test
    fun otherCategoriesAndASetPinDoNotOfferIt() {
        assertNull(open("Fiction", 100L).promotion())
        // Order matters here: Fiction is checked before the PIN exists, and the children's
        // category after it is saved.
        GlobalContext.get().get<IKidsModePinStoreManager>().saveData("1234")
        assertNull(open("For children", 350150L).promotion())
    }
}
