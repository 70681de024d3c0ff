/*
 * Builds ComputedSectionEntity lists straight from a Cursor instead of through Room's generated
 * mapping. It also offers a reflection hook that raises the platform's default CursorWindow size.
 * Both use DEFAULT_CURSOR_WINDOW_SIZE, which is 10 * 1024 * 1024 = 10,485,760 bytes.
 */
package com.velvaren.empikapp.data.dao

import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.CursorWindow
import android.os.Build
import com.velvaren.empikapp.data.converters.StringToIntMapConverter
import com.melsavia.empikebookreader.loader.data.ComputedSectionEntity

// Reads computed sections manually, using an enlarged cursor window where the platform allows it.
fun Cursor.toComputedSectionList(): List<ComputedSectionEntity> {
    // Throws ClassCastException for a cursor that is not an AbstractWindowedCursor.
    val cursor = this as AbstractWindowedCursor
    // The CursorWindow(String, long) constructor exists only from API 28, so older devices keep
    // the cursor's own window.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        cursor.setWindow(CursorWindow("custom_cursor", DEFAULT_CURSOR_WINDOW_SIZE))
    }
    val converter = StringToIntMapConverter()
    return cursor.use {
        // Indices are looked up once, by name; a missing column gives -1.
        val productIdCol = cursor.getColumnIndex("productId")
        val sectionUrlCol = cursor.getColumnIndex("sectionUrl")
        val hrefCol = cursor.getColumnIndex("href")
        val formattedContentCol = cursor.getColumnIndex("formattedContent")
        val pagesCountCol = cursor.getColumnIndex("pagesCount")
        val anchorToPageMapCol = cursor.getColumnIndex("anchorToPageMap")
        val quoteToPageInChapterMapCol = cursor.getColumnIndex("quoteToPageInChapterMap")
        val userIdCol = cursor.getColumnIndex("userId")

        // cursor.count sizes the list up front.
        val resultList = ArrayList<ComputedSectionEntity>(cursor.count)

        while (cursor.moveToNext()) {
            // These nullable reads become non-null fields below through !!, so a NULL in
            // productId, sectionUrl, href, formattedContent or userId throws NullPointerException.
            val productId = if (cursor.isNull(productIdCol)) null else cursor.getString(productIdCol)
            val sectionUrl = if (cursor.isNull(sectionUrlCol)) null else cursor.getString(sectionUrlCol)
            val href = if (cursor.isNull(hrefCol)) null else cursor.getString(hrefCol)
            val formattedContent = if (cursor.isNull(formattedContentCol)) null else cursor.getString(formattedContentCol)
            val pagesCount = cursor.getInt(pagesCountCol)
            val anchorToPageMapString = if (cursor.isNull(anchorToPageMapCol)) null else cursor.getString(anchorToPageMapCol)
            // The raw string, possibly null, is handed to the converter to fill the map field.
            val anchorToPageMap = converter.b(anchorToPageMapString)
            val quoteToPageInChapterMapString = if (cursor.isNull(quoteToPageInChapterMapCol)) null else cursor.getString(quoteToPageInChapterMapCol)
            val quotesToPageInChapterMap = converter.b(quoteToPageInChapterMapString)
            val userId = if (cursor.isNull(userIdCol)) null else cursor.getString(userIdCol)

            val computedSectionEntity = ComputedSectionEntity(
                productId = productId!!,
                sectionUrl = sectionUrl!!,
                href = href!!,
                formattedContent = formattedContent!!,
                pagesCount = pagesCount,
                anchorToPageMap = anchorToPageMap,
                quoteToPageInChapterMap = quotesToPageInChapterMap,
                userId = userId!!
            )
            resultList.add(computedSectionEntity)
        }
        // cursor.use also closes the cursor if a row throws before this point.
        cursor.close()
        resultList
    }
}

// Raises the platform's default CursorWindow size via reflection.
fun increaseCursorWindowSize() {
    try {
        // Writes the static sCursorWindowSize field through reflection; field[null] targets the
        // static value and sets it to 10,485,760.
        val field = CursorWindow::class.java.getDeclaredField("sCursorWindowSize")
        field.isAccessible = true
        field[null] = (DEFAULT_CURSOR_WINDOW_SIZE).toInt()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

private const val DEFAULT_CURSOR_WINDOW_SIZE = 10 * 1024 * 1024L
