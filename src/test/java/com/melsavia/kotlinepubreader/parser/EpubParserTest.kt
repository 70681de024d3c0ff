/*
 * Checks that EpubParser turns the seeded EPUB from the test resources into a book with its title,
 * base path, spine order and table-of-contents labels. It also checks that a truncated copy throws
 * EpubParseException, and that a copy whose NCX declares a DOCTYPE still yields its labels. Each
 * variant is written to a temp file from the same resource before it is parsed.
 */
package com.melsavia.kotlinepubreader.parser

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

/** EPUB parsing on the server's seeded book: reading order, table of contents, a damaged file. */
class EpubParserTest {

    /**
     * Resolves a file under server/files on the test classpath. Both !! make a missing resource
     * fail at once with a NullPointerException, not later as a parse error.
     */
    private fun seeded(name: String) = File(javaClass.classLoader!!.getResource("server/files/$name")!!.toURI())

    @Test
    fun theSeededBookParsesIntoItsChaptersInSpineOrder() {
        val book = EpubParser.parse(seeded("books/book.epub"))

        assertEquals("The Lighthouse Keeper's Log", book.title)
        assertEquals("OEBPS/", book.basePath)
        // The hrefs carry no OEBPS/ prefix; the parser keeps that prefix separately in basePath.
        assertEquals(listOf("ch1.xhtml", "ch2.xhtml"), book.spine!!.references.map { it.resource.href })
        assertEquals(listOf("Chapter One" to "ch1.xhtml", "Chapter Two" to "ch2.xhtml"),
            book.tableOfContents.references.map { it.label to it.resource.href })
    }

    @Test(expected = EpubParseException::class)
    fun aDamagedFileThrowsTheParseError() {
        // copyOf(300) keeps only the first 300 bytes, so the end of the archive is lost, which is
        // where a ZIP keeps its central directory.
        val damaged = File.createTempFile("damaged", ".epub").apply { writeBytes(seeded("books/book.epub").readBytes().copyOf(300)) }
        EpubParser.parse(damaged)
    }

    @Test
    fun aTableOfContentsThatDeclaresItsDtdStillParses() {
        val book = File.createTempFile("doctype", ".epub")
        ZipFile(seeded("books/book.epub")).use { zip -> ZipOutputStream(book.outputStream()).use { out ->
            zip.entries().asSequence().forEach { entry ->
                val data = zip.getInputStream(entry).readBytes()
                out.putNextEntry(ZipEntry(entry.name))
                // Only the .ncx entry changes: a DOCTYPE is put between its XML declaration and
                // the ncx root. This matches only where the two are adjacent; every other entry is
                // copied byte for byte.
                out.write(if (entry.name.endsWith(".ncx")) String(data).replace("?><ncx", "?><!DOCTYPE ncx PUBLIC \"-//NISO//DTD ncx 2005-1//EN\" " +
                    "\"http://www.daisy.org/z3986/2005/ncx-2005-1.dtd\"><ncx").toByteArray() else data)
            }
        } }

        // A parser that stops on the declared DTD throws here instead of returning the labels.
        assertEquals(listOf("Chapter One", "Chapter Two"), EpubParser.parse(book).tableOfContents.references.map { it.label })
    }
}
