package com.melsavia.empikebookreader.base

import android.os.Bundle
import android.view.View

/**
 * A reader screen styled for kids mode: applyKidsMode runs once the view and presenter are ready.
 */
abstract class BaseKidsModeEbookFragment<P : BaseEbookPresenter<*>> : BaseEbookFragment<P>() {

    open fun applyKidsMode(isKidsMode: Boolean) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so attachPresenter has already run; the flag is read again each time
        // the view is recreated.
        applyKidsMode(isKidsModeEnabled())
    }
}
