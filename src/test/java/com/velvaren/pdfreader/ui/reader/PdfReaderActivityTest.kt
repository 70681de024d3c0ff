/*
 * Follows a bought PDF from the ebook loader into the PDF reader under Robolectric. The test signs
 * in and grants the purchase on the test server. It then builds EbookActivity for a PDF BookModel
 * and takes the intent that activity starts, which must name PdfReaderActivity. That same intent
 * is used to build and show the reader. The test then drives the main looper until the reader's
 * initialisation-error string shows up among the texts of its window.
 */
package com.velvaren.pdfreader.ui.reader

import android.os.Looper
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.TestServer
import com.velvaren.empikapp.enums.FileFormat
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.texts
import com.velvaren.pdfreader.R
import com.melsavia.empikebookreader.ebook.EbookActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * PDF reader, read a PDF: the bought seeded PDF goes from the ebook loader to the PDF reader, which stops at the SDK's
 * licence check (no key is made here) with the code's initialisation error.
 */
@RunWith(RobolectricTestRunner::class)
class PdfReaderActivityTest : ServedTest() {

    @Test
    fun theBoughtPdfOpensAndStopsAtTheLicenceCheck() {
        signIn()
        // The id granted here is the same id the BookModel below carries.
        TestServer.server.grantPurchase("reader@example.com", "1004")
        val app = RuntimeEnvironment.getApplication()
        val book = BookModel("1004", title = "Field Guide to Garden Birds", formats = listOf(MediaFormat.EBOOK), fileFormat = FileFormat.Pdf)
        val loader = Robolectric.buildActivity(EbookActivity::class.java, EbookActivity.createBookIntent(app, book)).setup().get()
        // nextScreen gives the intent the loader started, or null; the !! makes a missing hand-off
        // fail the test at this point.
        val intent = nextScreen(loader)!!
        assertEquals(PdfReaderActivity::class.java.name, intent.component?.className)

        val reader = Robolectric.buildActivity(PdfReaderActivity::class.java, intent).setup().visible().get()
        val error = app.getString(R.string.pdf_reader_initialization_error)
        // Each round where the error is not yet shown advances the main looper by 200 ms and
        // sleeps 20 ms of real time, for work off the main thread. Over 50 rounds that caps the
        // wait at 10 s of looper time and 1 s of sleep.
        repeat(50) {
            if (error in texts(reader.window.decorView)) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }

        assertTrue(error in texts(reader.window.decorView))
    }
}
