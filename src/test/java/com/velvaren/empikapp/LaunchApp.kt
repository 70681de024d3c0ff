package com.velvaren.empikapp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * "Start the app" (not a test: surefire's default includes skip it). Run: mvn test -Dtest=LaunchApp
 * Starts the local server (stubs/server) and points the app at it, boots the Application, opens the manifest's launcher activity and follows the screens it opens until one
 * waits for the user; writes target/run/screen.png and target/run/texts.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {

    /**
     * Runs before the Application is made; reading TestServer.server starts the server and sets
     * the base URL property its clients read.
     */
    companion object {
        /** Before the Application starts, so every client it builds points at the local server. */
        @BeforeClass
        @JvmStatic
        fun startServer() = println("local server: ${TestServer.server.apiUrl()}")
    }

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val out = File(System.getProperty("app.out", "target/run")).apply { mkdirs() }
        println("application started: ${app.javaClass.name}")
        // Null when the manifest has no MAIN/LAUNCHER activity.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no MAIN/LAUNCHER activity in the manifest")
        var shown: Activity? = null
        while (intent != null) {
            // A screen class may not be in the build; the run then stops on the last screen shown.
            val cls = try {
                Class.forName(intent.component!!.className)
            } catch (e: ClassNotFoundException) {
                println("${intent.component!!.className} is not in the build yet: the start stops here")
                break
            }
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(cls as Class<out Activity>, intent).setup().visible().get()
            println("opened ${cls.name}")
            shown = activity
            // The next screen's intent, or null once the screen waits for the user, which ends the
            // loop.
            intent = settle(activity)
        }
        val texts = mutableListOf<String>()
        shown?.window?.decorView?.let { root ->
            val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bmp))
            File(out, "screen.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            collect(root, texts)
        }
        File(out, "texts.txt").writeText(texts.joinToString("\n"))
        println("screenshot: $out/screen.png\n--- visible texts ---\n" + texts.joinToString("\n"))
    }

    /** Lets the screen work (main looper, background calls to the local server) until it opens another or waits. */
    private fun settle(activity: Activity): Intent? {
        // At most 50 rounds of 200 ms of looper time (10 s) plus 20 ms of real time each, for the
        // background calls.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            shadowOf(activity).nextStartedActivity?.let { return it }
            // A finishing screen may start the next one through the application, so the
            // application's queue is read.
            if (activity.isFinishing) return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            Thread.sleep(20)
        }
        return null
    }

    private fun collect(v: View, texts: MutableList<String>) {
        // A hidden view and everything inside it are left out.
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), texts)
    }
}
