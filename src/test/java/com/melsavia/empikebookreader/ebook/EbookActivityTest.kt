/*
 * Robolectric tests that open EbookActivity for a product served by the test server, then poll the
 * main looper until the expected state appears. Each test signs in through open, starts the
 * activity with the book intent and waits with idleUntil. The wait never fails by itself, so the
 * assertion that follows is what reports a timeout.
 */
package com.melsavia.empikebookreader.ebook

import android.os.Looper
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.TestServer
import com.velvaren.empikapp.enums.FileFormat
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.texts
import com.velvaren.empikapp.util.systempaths.SystemPathsProvider
import com.velvaren.norlenex.fileencryption.FileEncryptorProvider
import com.velvaren.pdfreader.ui.reader.PdfReaderActivity
import com.melsavia.empikebookreader.ebook.provider.EbookDataProvider
import com.melsavia.empikebookreader.loader.usecase.IsEbookDownloadedUseCase
import com.melsavia.empikebookreader.reader.EbookReaderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Ebook reader, open and load: the loader downloads, decrypts and parses a book, or shows why it can't. */
@RunWith(RobolectricTestRunner::class)
class EbookActivityTest : ServedTest() {

    /**
     * Signs in first, then drives the activity through setup and visible with the intent that
     * createBookIntent builds from a minimal BookModel. The product id selects which server book
     * is used.
     */
    private fun open(productId: String, fileFormat: FileFormat = FileFormat.Epub): EbookActivity {
        signIn()
        val book = BookModel(productId, title = "Book $productId", formats = listOf(MediaFormat.EBOOK), fileFormat = fileFormat)
        return Robolectric.buildActivity(EbookActivity::class.java,
            EbookActivity.createBookIntent(RuntimeEnvironment.getApplication(), book)).setup().visible().get()
    }

    /**
     * Polls at most 60 times. Each round advances the main looper by 200 ms and sleeps 20 ms of
     * real time so background work can post its results. When the rounds run out it returns
     * silently.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(60) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    @Test
    fun aFreeEpubIsLoadedIntoItsChaptersAndShownInTheReader() {
        val activity = open("1003")
        idleUntil { activity.supportFragmentManager.findFragmentByTag("EbookReaderFragment") != null }

        assertNotNull(activity.supportFragmentManager.findFragmentByTag("EbookReaderFragment") as? EbookReaderFragment)
        val ebook = GlobalContext.get().get<EbookDataProvider>().getEbook()!!
        assertEquals(listOf("ch1.xhtml", "ch2.xhtml"), ebook.epubBook.spine!!.references.map { it.resource.href })
    }

    @Test
    fun aPaidBookWithoutSubscriptionShowsTheNoSubscriptionDialog() {
        val activity = open("1002")
        idleUntil { activity.supportFragmentManager.findFragmentByTag("NO_AVAILABLE_SUBSCRIPTION_DIALOG_TAG") != null }

        assertNotNull(activity.supportFragmentManager.findFragmentByTag("NO_AVAILABLE_SUBSCRIPTION_DIALOG_TAG"))
    }

    @Test
    fun aBoughtPdfGoesToThePdfReader() {
        // The purchase is granted before the activity starts, so the book already counts as bought
        // when the activity opens.
        TestServer.server.grantPurchase("reader@example.com", "1004")
        val activity = open("1004", FileFormat.Pdf)

        // There is no idle wait here, so the hand-off and the finish are checked straight after
        // setup.
        assertEquals(PdfReaderActivity::class.java.name, nextScreen(activity)?.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aDamagedEpubShowsTheParseError() {
        val koin = GlobalContext.get()
        // 200 identical bytes do not form a valid EPUB archive. Once encrypted into the book's
        // file path, the file is there and decrypts, but it fails to parse.
        val damaged = File.createTempFile("damaged", ".epub").apply { writeBytes(ByteArray(200) { 7 }) }
        val target = IsEbookDownloadedUseCase.ebookFile(koin.get<SystemPathsProvider>().getFilesDir(), "1003").apply { parentFile!!.mkdirs() }
        // Using the app's own encryptor means decryption succeeds, so the error shown is the parse
        // error. Any encryption failure is rethrown and fails the test.
        koin.get<FileEncryptorProvider>().createFileEncryptor().encryptFile(damaged, target) { throw it }

        val activity = open("1003")
        idleUntil { texts(activity.window.decorView).any { it.startsWith("Cannot read the EPUB file") } }

        assertTrue(texts(activity.window.decorView).any { it.startsWith("Cannot read the EPUB file") })
    }
}
