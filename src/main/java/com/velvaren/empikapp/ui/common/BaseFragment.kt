/*
 * Base fragment that keeps weak references to attached presenters and releases them when its view
 * is destroyed. It also offers a back-press hook that BaseActivity calls on the visible fragment,
 * and adds BaseActivity's transition to startActivity(Intent).
 */
package com.velvaren.empikapp.ui.common

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.velvaren.empikapp.mvp.IPresenterView
import com.velvaren.empikapp.mvp.Presenter
import java.lang.ref.WeakReference

/**
 * Returning true from onBackPressed tells BaseActivity the press was handled.
 */
open class BaseFragment : Fragment() {

    private var presenters: MutableList<WeakReference<Presenter<*>>>? = null

    // region AppCompatActivity custom behavior
    open fun onBackPressed() : Boolean = false
    // endregion AppCompatActivity custom behavior

    protected fun attachPresenter(presenter: Presenter<*>, presenterView: IPresenterView) {
        addPresenter(presenter)
        presenter.attach(presenterView)
    }

    /**
     * Release is tied to the view's lifetime (onDestroyView), not to the fragment's onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        releasePresenters()
    }

    /**
     * The host must be a BaseActivity; the cast throws for any other host.
     */
    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        (requireActivity() as BaseActivity).applyTransitionAnimation()
    }

    /**
     * The two-argument overload only delegates, so no transition animation is applied here.
     */
    override fun startActivity(intent: Intent, options: Bundle?) {
        super.startActivity(intent, options)
    }

    private fun addPresenter(presenter: Presenter<*>) {
        if (presenters == null) {
            presenters = mutableListOf()
        }

        // The list is created just above when null, so !! cannot fail here.
        presenters!!.add(WeakReference(presenter))
    }

    private fun releasePresenters() {
        presenters?.apply {
            if (isNotEmpty()) {
                for (presenter: WeakReference<Presenter<*>> in this) {
                    presenter.get()?.release()
                }
            }
        }
    }
}
