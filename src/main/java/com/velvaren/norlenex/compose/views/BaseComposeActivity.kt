package com.velvaren.norlenex.compose.views

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.velvaren.empikapp.mvi.BaseComposeViewModel

/**
 * Activity that shows a Compose [screen]: the screen's view model takes the intents, and
 * [initScreen] runs once the content starts.
 */
abstract class BaseComposeActivity<S, E, I, VM : BaseComposeViewModel<S, E, I>, SCREEN : InitializableComposeScreen<VM>> :
    AppCompatActivity() {

    abstract val screen: SCREEN

    /**
     * This is read through the screen on every access and never stored here.
     */
    protected val viewModel: VM
        get() = screen.getViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContent replaces the activity's view, and initScreen reaches the screen only as a
        // callback.
        setContent { screen.Content(onInit = ::initScreen) }
    }

    protected fun sendIntent(intent: I) {
        viewModel.processIntent(intent)
    }

    abstract fun initScreen()
}
