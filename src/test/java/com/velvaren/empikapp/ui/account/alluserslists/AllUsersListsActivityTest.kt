/*
 * Adds a title from product details to a user list and removes it again, reading list counts from
 * the repository in Koin. The helpers walk each view tree depth-first, tapping whichever view
 * takes clicks and searching the main window and dialog windows alike. Screens are chained by
 * hand: each activity is built from the intent the previous one started, taken with nextScreen.
 * Counts are compared before and after, so the checks hold whatever lists the server starts with.
 */
package com.velvaren.empikapp.ui.account.alluserslists

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvaren.empikapp.R
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.databinding.AAllUsersListsBinding
import com.velvaren.empikapp.databinding.ANewUsersListBinding
import com.velvaren.empikapp.databinding.AProductDetailsBinding
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.ui.account.alluserslists.repository.UsersListsRepository
import com.velvaren.empikapp.ui.account.newuserslist.NewUsersListActivity
import com.velvaren.empikapp.ui.account.userlist.UserListActivity
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** User lists: from product details a title goes into an existing list, or a new list is created with the title on it, the list shows it, and the title is removed again. */
@RunWith(RobolectricTestRunner::class)
class AllUsersListsActivityTest : ServedTest() {

    /**
     * Returns the view and all its descendants in depth-first pre-order. A plain view gives a
     * one-item list, and a layout holding two text views gives three items with the layout first.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * Defaults to ten rounds of letRun; tap uses three rounds after each click.
     */
    private fun idle(times: Int = 10) = letRun(times)

    /** Taps [view] where it takes taps: an inner view (the design widgets) or the row that holds it. */
    private fun tap(view: View) {
        (view.all().firstOrNull { it.hasOnClickListeners() } ?: generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }).performClick()
        // Because of this, callers need not idle after a simple tap.
        idle(3)
    }

    /** Every view of the activity's window and of its dialogs, laid out at a phone's size. */
    private fun Activity.views(): List<View> = (listOf(window.decorView) + (this as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.mapNotNull { (it as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView })
        .flatMap { root ->
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            // The exact 1080 by 4000 pass gives every view a size. Lists backed by an adapter
            // create their rows only during layout, so without this pass rows could be missing
            // from the walk.
            root.layout(0, 0, 1080, 4000)
            // The main window's views come first, then each dialog's, so an equal text in both
            // resolves to the main window.
            root.all()
        }

    /**
     * Matches the whole text exactly and case-sensitively, and only on a shown view; first throws
     * NoSuchElementException when nothing matches.
     */
    private fun Activity.tapText(text: String) = tap(views().first { it is TextView && it.text.toString() == text && it.isShown })

    /**
     * This is the root that setContentView inflated, which is what the generated bindings bind to.
     */
    private fun content(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /**
     * Reads the repository again on every call, so counts reflect the server after each action;
     * the !! throws if the result is null.
     */
    private fun lists() = GlobalContext.get().get<UsersListsRepository>().getAllUsersLists().blockingGet()!!.modules.flatMap { it.lists }

    @Test
    fun aTitleGoesIntoAnExistingList() {
        signIn()
        // Only the change is asserted, so a starting count of 4 must become 5.
        val before = lists().first { it.listName == "To read" }.elementsCount
        val details = Robolectric.buildActivity(ProductDetailsActivity::class.java,
            ProductDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "1002")).setup().visible().get()
        idle()
        // The formatOption tap leads to the list picker; Robolectric does not launch started
        // activities, so the next line builds it from the intent that was started.
        tap(AProductDetailsBinding.bind(content(details)).formatOption)
        val all = Robolectric.buildActivity(AllUsersListsActivity::class.java, nextScreen(details)).setup().visible().get()
        idle()
        all.tapText("To read")
        idle()
        // The picker closes itself once a list is chosen.
        assertTrue(all.isFinishing)
        // A title already in the list would leave the count unchanged and fail this check.
        assertEquals(before + 1, lists().first { it.listName == "To read" }.elementsCount)
    }

    @Test
    fun aNewListGetsTheTitleWhichIsThenRemoved() {
        signIn()
        val details = Robolectric.buildActivity(ProductDetailsActivity::class.java,
            ProductDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "1004")).setup().visible().get()
        idle()
        tap(AProductDetailsBinding.bind(content(details)).formatOption)
        val all = Robolectric.buildActivity(AllUsersListsActivity::class.java, nextScreen(details)).setup().visible().get()
        idle()
        tap(AAllUsersListsBinding.bind(content(all)).secondaryButton)
        val create = Robolectric.buildActivity(NewUsersListActivity::class.java, nextScreen(all)).setup().visible().get()
        val form = ANewUsersListBinding.bind(content(create))
        // inputField is a design widget, so the text goes into the first EditText found inside it.
        form.inputField.all().filterIsInstance<android.widget.EditText>().first().setText("Birds")
        tap(form.primaryButton)
        idle()
        assertTrue(create.isFinishing)

        val birds = lists().first { it.listName == "Birds" }
        // A count of 1 shows that creating the list from product details also put the title on it.
        assertEquals(1, birds.elementsCount)
        val list = Robolectric.buildActivity(UserListActivity::class.java,
            UserListActivity.createIntent(RuntimeEnvironment.getApplication(), birds.listId, birds.listName)).setup().visible().get()
        idle()
        // A long press on the row opens its menu.
        generateSequence(list.views().first { it is TextView && it.text.toString() == "Field Guide to Garden Birds" }) { it.parent as? View }
            .first { it.isLongClickable }.performLongClick()
        idle(3)
        list.tapText(list.getString(R.string.X9))
        list.tapText(list.getString(R.string.a8))
        idle()
        // Reaching 0 again shows the removal went to the server and not only to the screen.
        assertEquals(0, lists().first { it.listName == "Birds" }.elementsCount)
    }
}
