/*
 * Base for the reader's fragments: the subclass supplies the content view and the presenter,
 * onViewCreated calls attachPresenter once the view exists, and onDestroyView detaches the
 * presenter's view before the fragment's own view is torn down.
 */
package com.melsavia.empikebookreader.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvaren.empikapp.ui.common.OnBackPressed
import com.velvaren.norlenex.kidsmode.ui.utils.BaseKidsModeFragment
import com.melsavia.empikebookreader.ebook.EbookActivity

/**
 * A screen inside [EbookActivity]: builds its view in createContentView, attaches its presenter
 * once the view exists and detaches it with the view.
 */
abstract class BaseEbookFragment<P : BaseEbookPresenter<*>> : BaseKidsModeFragment(), OnBackPressed {

    abstract val presenter: P

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    abstract fun attachPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createContentView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachPresenter()
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    /**
     * Every back press is answered true; subclasses override this to change it.
     */
    override fun onBackPressed(): Boolean = true

    /**
     * Null when the fragment is not attached or its activity is not an EbookActivity.
     */
    fun getEbookActivity(): EbookActivity? = activity as? EbookActivity

    fun requireEbookActivity(): EbookActivity? = getEbookActivity()
}
