package com.velvaren.go.recommender.service

import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.TestServer
import com.velvaren.go.recommender.repository.StoreEventRepository
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Recommender events: the app starts the recommender's service; a tracked event is stored, then sent in a batch to the local server's collector and dropped from the store. */
@RunWith(RobolectricTestRunner::class)
class HadoopServiceTest : ServedTest() {

    private val clock = TestScheduler()

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    /** Runs [block] off the main thread, as the store (a database) requires. */
    private fun <T> offMain(block: () -> T): T {
        var result: T? = null
        Thread { result = block() }.apply { start(); join() }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    private fun <T> waitFor(what: () -> T, until: (T) -> Boolean): T {
        repeat(100) { what().let { if (until(it)) return it }; Thread.sleep(50) }
        return what()
    }

    @Test
    fun aTrackedEventReachesTheCollectorInABatch() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(HadoopService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
        val store = GlobalContext.get().get<StoreEventRepository>()
        val collectedBefore = TestServer.server.collectedEvents().size

        GlobalContext.get().get<AnalyticsHelper>().trackAddToLibrary("1001")
        assertEquals(1, waitFor({ offMain { store.count() } }) { it == 1 })

        RxJavaPlugins.setComputationSchedulerHandler { clock }
        Robolectric.buildService(HadoopService::class.java).create()
        // the service's first check comes 30 s after its start; its timers are subscribed on a background thread,
        // so the clock moves on until the check has run
        val sent = waitFor({
            offMain { clock.advanceTimeBy(30, TimeUnit.SECONDS) }
            // a later tick of the fast clock may send the batch again before it is dropped
            TestServer.server.collectedEvents().drop(collectedBefore).distinct()
        }) { it.isNotEmpty() }
        assertEquals("1001", sent.single().asJsonObject["productId"].asString)
        assertEquals("add_to_library", sent.single().asJsonObject["eventType"].asString)
        assertEquals(0, waitFor({ offMain { store.count() } }) { it == 0 })
    }
}
