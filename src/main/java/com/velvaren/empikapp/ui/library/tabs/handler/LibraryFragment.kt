/*
 * Hosts the library screen: a pager whose tabs the presenter supplies, a login placeholder and
 * kids-mode styling. The presenter comes from a Koin scope tied to this fragment. It is attached
 * in onCreate, told about the MAIN tab in onViewCreated, and the scope closes in onDestroyView. An
 * incoming intent goes first to the MAIN tab's fragment, and then the presenter receives the clear
 * flag and the start tab. Tab refreshes and back presses are delegated to the current
 * LibraryTabAdapter.
 */
package com.velvaren.empikapp.ui.library.tabs.handler

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.FLibraryBinding
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.extension.getStringExtraAndRemove
import com.velvaren.empikapp.extension.hideView
import com.velvaren.empikapp.extension.setOnPageSelected
import com.velvaren.empikapp.extension.setupTabs
import com.velvaren.empikapp.extension.showView
import com.velvaren.empikapp.ui.basebottombar.getBottomBarAnimProvider
import com.velvaren.empikapp.ui.common.BaseFragment
import com.velvaren.empikapp.ui.common.BaseTabFragment
import com.velvaren.empikapp.ui.library.adapter.LibraryTab
import com.velvaren.empikapp.ui.library.adapter.LibraryTabAdapter
import com.velvaren.empikapp.ui.library.tabs.ILibraryTabFragment
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.empikapp.util.lifecycleValue
import com.velvaren.empikapp.view.common.nodataplaceholder.NoDataPlaceholderFactory
import com.velvaren.norlenex.design.views.utils.applyKidsModeToAppBar
import com.velvaren.norlenex.design.views.utils.applyKidsModeToView
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope
import timber.log.Timber

class LibraryFragment : BaseTabFragment(), LibraryPresenterView, KoinScopeComponent {

    /**
     * Created on first use, which is the presenter injection, and closed in onDestroyView.
     */
    override val scope: Scope by lazy { createScope(this) }

    private val presenter: LibraryPresenter by scope.inject()
    /**
     * Read once. If no context is attached at that first read, it stays 0.
     */
    private val tabPadding: Int by lazy {
        context?.resources?.getDimensionPixelSize(R.dimen.tab_padding_scrollable_mode) ?: 0
    }

    private var tabAdapter: LibraryTabAdapter? = null
    /**
     * Assigned in onCreateView. Every reader in this class checks it for null before use.
     */
    private var viewBinding: FLibraryBinding? by lifecycleValue(this)

    private val noDataPlaceholderFactory: NoDataPlaceholderFactory by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): CoordinatorLayout {
        val view = FLibraryBinding.inflate(layoutInflater, viewGroup, false)
        viewBinding = view
        return view.root
    }

    override fun reload() {
        deliverPendingIntent()
    }

    /**
     * Rebuilds the whole pager: old child fragments are removed, a new adapter is installed, the
     * requested page is selected and the tab layout is rebound. Returns without doing anything
     * when there is no binding or no context.
     */
    override fun setLibraryTabs(tabs: List<LibraryTab>, currentTabPosition: Int) {
        viewBinding?.let {
            with(childFragmentManager) {
                val ctx = context ?: return
                clearTabs(this)
                it.libraryPager.let { pager ->
                    tabAdapter = LibraryTabAdapter(
                        ctx,
                        this,
                        pager,
                        tabs
                    )
                    pager.adapter = tabAdapter
                    pager.currentItem = currentTabPosition
                    // Called by hand so the adapter learns the starting page, because the listener
                    // registered on the next line only reacts to later selections.
                    onPageScrolled(pager.currentItem)
                    pager.setOnPageSelected { position ->
                        tabAdapter?.onPageChanged(position)
                    }
                    val tabLayout = it.tabLayout
                    // With autoRefresh false, the tab layout does not rebuild its tabs when the
                    // adapter changes. setupTabs then styles them for tabs.size entries.
                    tabLayout.setupWithViewPager(it.libraryPager, false)
                    tabLayout.setupTabs(
                        tabs.size,
                        startEndPadding = 3,
                        tabPadding = tabPadding
                    )
                }
            }
        }
    }

    /**
     * Does nothing before the first adapter exists. Otherwise commitNow removes every child
     * fragment synchronously, so the removal is complete before setLibraryTabs creates the new
     * adapter, and then the old adapter is detached.
     */
    private fun clearTabs(fragmentManager: FragmentManager) {
        tabAdapter ?: return
        fragmentManager.beginTransaction().let {
            fragmentManager.fragments.forEach { fragment ->
                it.remove(fragment)
            }
            it.commitNow()
        }
        viewBinding?.libraryPager?.adapter = null
        tabAdapter = null
    }

    fun requestRefresh() {
        presenter.refresh()
    }

    fun expandAppBar() {
        val viewBinding = viewBinding ?: return
        // Reselects the pager's current tab in the adapter before the app bar expands.
        tabAdapter?.selectTabAt(viewBinding.libraryPager.currentItem)
        viewBinding.libraryAppBar.setExpanded(true)
    }

    override fun selectTab(position: Int) {
        viewBinding?.libraryPager?.let {
            it.currentItem = position
            // post delays the refresh until the view has handled the page change.
            it.post(::onTabSelected)
        }
    }

    override fun selectTabAndExpand(position: Int) {
        selectTab(position)
        expandAppBar()
    }

    override fun showLoginPlaceholder(show: Boolean) {
        val viewBinding = viewBinding ?: return
        with(viewBinding) {
            // show false displays the placeholder, whose action forwards to the presenter's login
            // handler, and hides the app bar. show true does the reverse.
            if (!show) {
                with(noDataPlaceholderFactory) {
                    show(libraryNoDataPlaceholder) {
                        presenter.onLoginClick()
                    }
                    libraryNoDataPlaceholder.showView()
                    libraryAppBar.hideView()
                }
            } else {
                libraryNoDataPlaceholder.hideView()
                libraryAppBar.showView()
            }
        }
    }

    override fun onTabSelected() {
        // Refresh errors are logged and not rethrown, so a failing tab does not break tab
        // selection.
        try {
            viewBinding?.libraryPager?.currentItem?.let { tabAdapter?.refreshTab(it) }
        } catch (t: Throwable) {
            Timber.e("refresh data err: $t")
        }
    }

    override fun setKidsMode(isKidsMode: Boolean) {
        viewBinding?.let {
            it.tabLayout.setKidsMode(isKidsMode)
            it.libraryAppBar.applyKidsModeToAppBar(isKidsMode)
            it.libraryAppBarDivider.applyKidsModeToView(isKidsMode)
        }
    }

    override fun handleIntent(intent: Intent?, clear: Boolean) {
        // The flag is read before dispatch and removed only afterwards, so the MAIN tab still sees
        // it but later reads of the same intent do not.
        val needsActionChoice = intent?.getBooleanExtra("EXTRA_REQUIRES_MODE_DIALOG", false) ?: false
        dispatchIntentToMainTab(intent, clear)
        if (needsActionChoice) {
            intent?.removeExtra("EXTRA_REQUIRES_MODE_DIALOG")
        }
        // startTab reads and removes LIBRARY_START_TAB, and falls back to MAIN when the extra is
        // missing or the intent is null.
        presenter.onIntentReceived(clear, intent.startTab())
    }

    override fun onBackPressed(): Boolean {
        // Returns false when there is no adapter or when the current tab fragment is not a
        // BaseFragment.
        return (tabAdapter?.getCurrentFragment() as? BaseFragment)?.onBackPressed()
            ?: false
    }

    /**
     * valueOf throws for a value that names no LibraryTab constant, and nothing here catches that.
     */
    private fun Intent?.startTab() =
        (this?.getStringExtraAndRemove("LIBRARY_START_TAB") ?: "MAIN")
            .let { LibraryTab.valueOf(it) }

    private fun dispatchIntentToMainTab(intent: Intent?, clear: Boolean) {
        // Does nothing until tabs have been set, because there is no adapter before then.
        tabAdapter?.getFragment(LibraryTab.MAIN)?.handleIntent(intent, clear)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachPresenter(presenter, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scope.close()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports the MAIN tab as opened each time the view is created, including recreations.
        presenter.onTabOpened(LibraryTab.MAIN)
        viewBinding?.apply {
            libraryAppBar?.let { appBar -> activity?.getBottomBarAnimProvider()?.attachToScroll(appBar) }
        }
    }

    /**
     * Ignores the position argument and uses the pager's current item instead.
     */
    override fun onPageScrolled(position: Int) {
        viewBinding?.let {
            tabAdapter?.onPageChanged(it.libraryPager.currentItem)
        }
    }

    override fun onTabRefresh() {
        tabAdapter?.refreshAll()
    }

    override fun openAccountMenu() {
        startActivity(
            MainActivity.open(requireContext(), MenuTab.ACCOUNT, null, MenuTab.LIBRARY)
        )
    }

    companion object {
        fun createInstance() = LibraryFragment()

        /**
         * Both factories return a plain instance with no arguments.
         */
        fun newInstance() = createInstance()
    }

}

// The f_library binding's views under the names this screen uses.
private val FLibraryBinding.libraryPager get() = pager
private val FLibraryBinding.libraryAppBar get() = appBar
private val FLibraryBinding.libraryAppBarDivider get() = divider
private val FLibraryBinding.libraryNoDataPlaceholder get() = noDataPlaceholder
