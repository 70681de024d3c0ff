/*
 * Builds a minimal MVI screen and view model on BaseMVIActivity and BaseViewModel, then checks the
 * order in which rendered states and one-time effects arrive. setUp starts Koin with a small
 * module of login, activity-provider and dark-mode bindings, and the activity is set up through
 * Robolectric. Two intents go in through the two entry points before the main looper is drained.
 * The activity records everything it sees in one list, which is compared with the expected
 * sequence.
 */
package com.velvaren.empikapp.mvi

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity
import com.velvaren.empikapp.rx.RxAndroidTransformer
import com.velvaren.empikapp.ui.common.BaseActivityProvider
import com.velvaren.empikapp.ui.common.IBaseActivityProvider
import com.velvaren.empikapp.util.LoginEventNotifier
import com.velvaren.empikapp.util.LoginEventNotifierUseCase
import com.velvaren.empikapp.util.darkmode.DarkMode
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An MVI screen renders every state and handles every one-time effect once, in the order the view
 * model sent them; common effects do not reach the screen's own handler.
 */
@RunWith(RobolectricTestRunner::class)
class BaseMVIActivityTest {

    /**
     * The state is a counter. Each intent posts two states and two effects, with a common effect
     * between them.
     */
    class CounterViewModel : BaseViewModel<Int, String, String>(RxAndroidTransformer(), CompositeDisposable()) {
        override fun createInitialState() = 0

        /**
         * Reduces from the state it is given. The first intent sees 0 and posts 1 and 2, and the
         * second sees 2 and posts 3 and 4, which the expected list below relies on.
         */
        override fun reduce(currentState: Int, intent: String) {
            postState(currentState + 1)
            postEffectValue("effect ${currentState + 1}")
            // A common GenericError effect, which must be handled by the base class and never show
            // up in seen.
            postEffect(CommonEffect(CommonEffectData.GenericError))
            postState(currentState + 2)
            postEffectValue("effect ${currentState + 2}")
        }
    }

    class CounterActivity : BaseMVIActivity<Int, String, String, CounterViewModel>() {
        /**
         * The scope is created lazily from the running Koin, so it can only exist once setUp has
         * started Koin.
         */
        override val scope: Scope by lazy { getKoin().createScope<CounterActivity>() }
        override val viewModel = CounterViewModel()
        val seen = mutableListOf<String>()

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        override fun render(viewState: Int) {
            seen += "state $viewState"
        }

        override fun onViewEffect(viewEffect: String) {
            seen += viewEffect
        }
    }

    @Before
    fun setUp() {
        // Stops any Koin left running by an earlier test so that startKoin does not fail.
        stopKoin()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single { LoginEventNotifier() }
                factory { LoginEventNotifierUseCase(get()) }
                single<IBaseActivityProvider> { BaseActivityProvider(get()) }
                // Dark mode is fixed to light, and every setter does nothing.
                single<IDarkModeProvider> {
                    object : IDarkModeProvider {
                        override val mode: DarkMode = DarkMode.Light
                        override fun isDarkModeEnabled() = false
                        override fun setMode(mode: DarkMode) = Unit
                        override fun applyMode(mode: DarkMode) = Unit
                        override fun start() = Unit
                    }
                }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun statesAndEffectsArriveInOrder() {
        val activity = Robolectric.buildActivity(CounterActivity::class.java, Intent()).setup().get()

        // Both sendIntent and dispatchIntent are used, so each path into the view model has to
        // yield the same ordered output.
        activity.sendIntent("next")
        activity.dispatchIntent("next")
        // Draining the main looper delivers the posted states and effects before the list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            listOf("state 1", "effect 1", "state 2", "effect 2", "state 3", "effect 3", "state 4", "effect 4"),
            activity.seen,
        )
    }
}
