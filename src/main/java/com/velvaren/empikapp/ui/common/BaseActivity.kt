/*
 * Base activity that sets up edge-to-edge bars and the dark-mode status bar, a login-required
 * event subscription, presenter lifecycle handling and fragment navigation. onCreate styles the
 * window and subscribes to login events. onResume and onPause flip a resumed flag and notify the
 * injected activity provider. onDestroy releases every presenter still reachable and clears the
 * notifier. A login event starts the login flow only while resumed, and its result comes back
 * through onLoginResult. Back presses go first to the topmost visible BaseFragment; for a
 * ViewPager child, that means the fragment of the current page.
 */
package com.velvaren.empikapp.ui.common

import android.content.Intent
import android.os.Bundle
import android.view.ViewParent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.velvaren.empikapp.mvp.IPresenterView
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.util.LoginEventNotifierUseCase
import com.velvaren.empikapp.util.ViewUtils
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.melsavia.norlenex.core.R
import java.lang.ref.WeakReference
import org.koin.java.KoinJavaComponent

/**
 * Basic activity for quick creating standard activities to use
 * - present fragments
 * - navigate between fragments
 * - call [Presenter.attachView]
 * - call [Presenter.release] in onDestroy
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Koin Lazy injection: the provider is resolved on first .value access, which first happens in
     * onResume.
     */
    private val activityProvider: Lazy<IBaseActivityProvider> =
        KoinJavaComponent.inject(IBaseActivityProvider::class.java)
    private val loginEventNotifier: Lazy<LoginEventNotifierUseCase> =
        KoinJavaComponent.inject(LoginEventNotifierUseCase::class.java)

    /**
     * True only between onResume and onPause; it gates launchLoginIfResumed.
     */
    private var resumed = false
    /**
     * Starts true, goes false after onSaveInstanceState and true again in onResumeFragments.
     * replaceFragment refuses to commit while it is false, because committing after state is saved
     * throws IllegalStateException.
     */
    private var fragmentsResumed = true
    /**
     * Weak references, so registration does not keep presenters alive; the list is created on the
     * first attach.
     */
    private var presenters: MutableList<WeakReference<Presenter<*>>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyDarkModeStatusBar()
        window.navigationBarColor = ContextCompat.getColor(this, R.color.kids_background)
        // Subscribing here pairs with the clear() call in onDestroy.
        subscribeLoginRequiredEvent()
        ViewUtils.initEdgeToEdge(this)
        ViewUtils.setNavigationBarBackground(this, R.color.kids_background)
    }

    override fun onDestroy() {
        releasePresenters()
        // Presenters are released first, then the login subscription made in onCreate is cleared.
        loginEventNotifier.value.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        activityProvider.value.restartActivity()
    }

    override fun onPause() {
        // The flag is cleared before super.onPause, so a login event that arrives while pausing no
        // longer starts the login screen.
        resumed = false
        activityProvider.value.closeActivity()
        super.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        fragmentsResumed = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        fragmentsResumed = false
    }

    override fun onBackPressed() {
        // A fragment returning true from its onBackPressed consumes the press; otherwise the
        // default handling runs.
        if (!handleBackPress()) {
            super.onBackPressed()
        }
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        // Called after super so this transition overrides the one for the launch just made.
        applyTransitionAnimation()
    }

    open fun onLoginResult(loginSuccess: Boolean) {}

    open fun onConnectionRestored() {}

    /**
     * While not resumed, the event is dropped, not queued.
     */
    open fun launchLoginIfResumed() {
        if (resumed)
            launchLoginRequest()
    }

    /**
     * The presenter is recorded for release in onDestroy before it is attached. attachView and
     * subscribeToLifecycle are plain aliases of this method.
     */
    protected fun attachPresenter(presenter: Presenter<*>, presenterView: IPresenterView) {
        addPresenter(presenter)
        presenter.attach(presenterView)
    }

    protected fun attachView(presenter: Presenter<*>, presenterView: IPresenterView) = attachPresenter(presenter, presenterView)

    protected fun subscribeToLifecycle(presenter: Presenter<*>, presenterView: IPresenterView) = attachPresenter(presenter, presenterView)

    /**
     * Returns false without doing anything if the fragment is already visible and resumed, or if
     * state has been saved. Returns true once the replace is committed.
     */
    protected fun replaceFragment(
        fragment: Fragment,
        addToBackStack: Boolean,
        containerId: Int,
        fragmentName: String?
    ): Boolean {

        // avoid problem with replacing the same Fragment
        if (fragment.isVisible && fragment.isResumed) return false

        //concurrent replacements can't be applied till fragment will be running again
        if (!isFragmentsResumed()) return false

        val transaction = supportFragmentManager.beginTransaction()
        transaction
            .setCustomAnimations(R.anim.activity_in, R.anim.activity_out, R.anim.activity_in, R.anim.activity_out)
            .replace(
                containerId,
                fragment,
                fragment.javaClass.simpleName
            )
        // The back-stack entry takes fragmentName, which may be null; the fragment tag is always
        // its simple class name.
        if (addToBackStack) transaction.addToBackStack(fragmentName)
        transaction.commit()

        return true
    }

    private fun releasePresenters() {
       // Presenters that have already been garbage-collected give null and are skipped.
       presenters?.forEach { it.get()?.release() }
    }

    private fun subscribeLoginRequiredEvent() {
        loginEventNotifier.value.subscribe { launchLoginIfResumed() }
    }

    private fun applyDarkModeStatusBar() {
        val darkModeProvider: IDarkModeProvider = KoinJavaComponent.get(IDarkModeProvider::class.java)
        // Light bars (dark icons) are used when dark mode is off.
        val lightBars: Boolean = !darkModeProvider.isDarkModeEnabled()

        ViewUtils.setStatusBarAppearance(
            this,
            window,
            R.color.kids_background,
            lightBars,
        )

        // Re-applies the provider's current mode on every call, including the one from
        // setLightStatusBar(false).
        darkModeProvider.applyMode(darkModeProvider.mode)
    }

    private fun isFragmentsResumed() = fragmentsResumed

    private fun addPresenter(presenter: Presenter<*>) {
        if (presenters == null) {
            presenters = ArrayList()
        }

        presenters?.add(WeakReference(presenter))
    }

    /**
     * With true, surface_card colours go on both bars; with false, the onCreate styling with
     * kids_background is restored.
     */
    fun setLightStatusBar(lightStatusBar: Boolean) {
        if (lightStatusBar) {
            ViewUtils.setStatusBarAppearance(
                this,
                window,
                R.color.surface_card,
                false
            )
            window.navigationBarColor = ContextCompat.getColor(this, R.color.surface_card)
            ViewUtils.setNavigationBarBackground(this, R.color.surface_card)
        } else {
            applyDarkModeStatusBar()
            window.navigationBarColor = ContextCompat.getColor(this, R.color.kids_background)
            ViewUtils.setNavigationBarBackground(this, R.color.kids_background)
        }
    }

    /**
     * Resolves a visible ViewPager child to the fragment of the pager's current page by matching
     * classes. It scans backward from index i while the fragment checked stays visible and inside
     * a pager. Example: fragments [Home, PageA, PageB], i=2, and the current item's class is
     * PageA: j=2 checks PageB with no match, then j=1 matches PageA, which is returned.
     */
    private fun findPagerFragment(visibleFragment: Fragment, currentFragments: List<Fragment>, i: Int): Fragment {
        // The cast needs a ViewPager parent, which findVisibleFragment checks before calling.
        val visibleViewParent = visibleFragment.requireView().parent as ViewPager
        if (visibleViewParent.adapter == null) {
            return visibleFragment
        }
        // Only the class of getItem's result is used; the instance itself is not returned.
        var firstVisibleFragment: Class<*>? = null
        if (visibleViewParent.adapter is FragmentPagerAdapter) {
            firstVisibleFragment = (visibleViewParent.adapter as FragmentPagerAdapter?)
                ?.getItem(visibleViewParent.currentItem)?.javaClass
        } else if (visibleViewParent.adapter is FragmentStatePagerAdapter) {
            firstVisibleFragment = (visibleViewParent.adapter as FragmentStatePagerAdapter?)
                ?.getItem(visibleViewParent.currentItem)?.javaClass
        } else {
            // Adapters of other types are not resolved, so the visible fragment is returned.
            return visibleFragment
        }
        var fragment: Fragment = visibleFragment
        var j = i
        while (j > -1 && fragment.isVisible && isInViewPager(fragment)) {
            fragment = currentFragments[j]
            if (fragment.javaClass == firstVisibleFragment) {
                return fragment
            }
            j--
        }
        // If no fragment in the scanned range matches, the fragment found first is kept.
        return visibleFragment
    }

    /**
     * A property initializer registers during construction, which meets the before-STARTED rule. A
     * null result or null data counts as a failed login (false).
     */
    private val loginLauncher =
        createCustomActivityStarter(BaseLoginResultContract()) { onLoginResult(it?.data ?: false) }

    /**
     * Starts the login screen from the provider's intent and replaces the default transition with
     * a cross-dissolve.
     */
    protected fun launchLoginRequest() {
        loginLauncher.launch(activityProvider.value.createIntent())
        overridePendingTransition(R.anim.cross_dissolve_in, R.anim.activity_out)
    }

    private fun isInViewPager(visibleFragment: Fragment?): Boolean {
        val visibleViewParent: ViewParent? = visibleFragment?.view?.parent
        return visibleViewParent is ViewPager
    }

    private fun handleBackPress(): Boolean {
        val visibleFragment: BaseFragment? = getVisibleBaseFragment()
        return visibleFragment?.onBackPressed() ?: false
    }

    fun applyTransitionAnimation() {
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
    }

    /**
     * Null when there are no fragments or when the topmost visible one is not a BaseFragment.
     */
    private fun getVisibleBaseFragment(): BaseFragment? {
        val currentFragments = supportFragmentManager.fragments
        if (currentFragments.isNotEmpty()) {
            val visibleFragment: Fragment? = findVisibleFragment()
            if (visibleFragment is BaseFragment) {
                return visibleFragment
            }
        }
        return null
    }

    private fun findVisibleFragment(): Fragment? {
        val currentFragments = supportFragmentManager.fragments
        // Walks from the most recently added fragment down to index 0; the first visible one wins.
        var size: Int = currentFragments.size - 1
        while (size >= 0) {
            val fragment: Fragment = currentFragments[size]
            if (fragment.isVisible) {
                return if (isInViewPager(fragment)) {
                    findPagerFragment(fragment, currentFragments, size)
                } else {
                    fragment
                }
            }
            size--
        }
        return null
    }
}
