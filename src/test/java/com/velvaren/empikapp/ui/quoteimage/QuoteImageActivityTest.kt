/*
 * Saves a quote through IUserQuotesManager off the main thread and opens its QuoteCardActivity. It
 * taps the header image to reach QuoteImageActivity, then taps that screen's right button to start
 * a chooser. The shared stream URI is resolved to a file under filesDir, decoded, and its pixels
 * are compared.
 */
package com.velvaren.empikapp.ui.quoteimage

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.ViewGroup
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.databinding.AQuoteCardBinding
import com.velvaren.empikapp.databinding.AQuoteImageBinding
import com.velvaren.empikapp.enums.FileFormat
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.highlights.UsersQuoteModel
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.ui.quotecard.QuoteCardActivity
import com.velvaren.empikapp.ui.quotes.IUserQuotesManager
import com.melsavia.empikebookreader.reader.offMain
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * Quote as image: from a saved quote's card, the quote image screen hands a picture of the quote to the share chooser.
 * Native graphics draw real pixels, so a picture of one colour (nothing of the quote shows) fails.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuoteImageActivityTest : ServedTest() {

    @Test
    fun sharingAQuoteAsAnImageHandsAPictureToTheChooser() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        val book = BookModel("1003", title = "Tales of the Quiet Valley", formats = listOf(MediaFormat.EBOOK), fileFormat = FileFormat.Epub)
        // offMain runs the save off the main thread; the id q-image ties this save to the card
        // opened next.
        offMain { GlobalContext.get().get<IUserQuotesManager>().saveQuote(book, UsersQuoteModel("1003", "q-image", "ch1.xhtml",
            "The lamp was lit at dusk", title = "Tales of the Quiet Valley")) }
        // The card is opened by the quote id alone, so it reads the quote just saved.
        val card = Robolectric.buildActivity(QuoteCardActivity::class.java, QuoteCardActivity.createIntent(app, "q-image", false)).setup().visible().get()
        letRun(5)

        AQuoteCardBinding.bind(card.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).headerImage.performClick()
        val screen = Robolectric.buildActivity(QuoteImageActivity::class.java, nextScreen(card)!!).setup().visible().get()
        letRun(5)
        AQuoteImageBinding.bind(screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).rightButton.performClick()
        val chooser = nextScreen(screen)!!

        // The chooser wraps the share intent in EXTRA_INTENT, and the picture's URI is that inner
        // intent's EXTRA_STREAM.
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.velvaren.norlenex.provider", uri.authority)
        // Only the URI's last path segment is used to find the file, under external_files in
        // filesDir.
        val jpeg = File(app.filesDir, "external_files/${uri.lastPathSegment}").readBytes()
        val picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
        // getPixels copies every pixel row by row, with the width as stride, into one array of
        // width times height ints.
        val pixels = IntArray(picture.width * picture.height).also { picture.getPixels(it, 0, picture.width, 0, 0, picture.width, picture.height) }
        // More than one distinct colour means something was drawn; a picture of a single colour
        // gives one distinct value and fails.
        assertTrue(pixels.distinct().size > 1)
    }
}
