// Stand-in for the PSPDFKit SDK's PdfDocument, not the SDK: it knows the file's real page count and first page box, read from the PDF's page tree.
package com.pspdfkit.document

import android.graphics.RectF
import android.net.Uri
import java.io.IOException
import java.util.zip.Inflater

class PdfDocument internal constructor(
    val documentUri: Uri,
    val pageCount: Int,
    /** The first /MediaBox found, in PDF points; empty when the file names none. */
    internal val pageBox: RectF,
) {
    internal companion object {
        private val PAGES_TYPE = Regex("""/Type\s*/Pages\b""")
        private val COUNT = Regex("""/Count\s+(\d+)""")
        private val MEDIA_BOX = Regex("""/MediaBox\s*\[\s*([-\d.]+)\s+([-\d.]+)\s+([-\d.]+)\s+([-\d.]+)\s*]""")

        /** Reads the root page tree's /Count, looking inside compressed object streams too. */
        fun parse(uri: Uri, bytes: ByteArray): PdfDocument {
            val raw = String(bytes, Charsets.ISO_8859_1)
            if (!raw.startsWith("%PDF-")) throw IOException("Not a PDF file: $uri")
            val text = raw + inflateStreams(raw)
            var rootCount = -1
            PAGES_TYPE.findAll(text).forEach { match ->
                val dict = enclosingDictionary(text, match.range.first) ?: return@forEach
                val count = COUNT.find(dict)?.groupValues?.get(1)?.toIntOrNull() ?: return@forEach
                // Takes the largest /Count among parentless page trees found by text search. A
                // file whose incremental update cut 10 pages to 8, keeping both roots, therefore
                // reads as 10 here, while PSPDFKit follows the latest trailer's tree.
                if (!dict.contains("/Parent")) rootCount = maxOf(rootCount, count)
            }
            if (rootCount < 0) throw IOException("No page tree in $uri")
            // The first /MediaBox in file order, from whichever page or tree node, stands for
            // every page, where PSPDFKit gives each page its own box.
            val box = MEDIA_BOX.find(text)?.groupValues?.drop(1)?.map { it.toFloat() }
            val pageBox = if (box == null) RectF() else RectF(box[0], box[1], box[2], box[3])
            return PdfDocument(uri, rootCount, pageBox)
        }

        private fun inflateStreams(raw: String): String {
            val out = StringBuilder()
            var start = raw.indexOf("stream")
            while (start >= 0) {
                var dataStart = start + "stream".length
                if (raw.startsWith("\r\n", dataStart)) dataStart += 2 else if (raw.startsWith("\n", dataStart)) dataStart += 1
                val end = raw.indexOf("endstream", dataStart)
                if (end < 0) break
                // Only object streams (/ObjStm) can hold page tree dictionaries.
                val header = raw.substring(raw.lastIndexOf("obj", start).coerceAtLeast(0), start)
                if (!raw.startsWith("end", start - 3) && header.contains("/ObjStm")) {
                    out.append(inflate(raw.substring(dataStart, end)))
                }
                start = raw.indexOf("stream", end + "endstream".length)
            }
            return out.toString()
        }

        private fun inflate(data: String): String = try {
            val inflater = Inflater()
            inflater.setInput(data.toByteArray(Charsets.ISO_8859_1))
            val buffer = ByteArray(64 * 1024)
            val out = StringBuilder()
            while (!inflater.finished()) {
                val n = inflater.inflate(buffer)
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break
                out.append(String(buffer, 0, n, Charsets.ISO_8859_1))
            }
            inflater.end()
            out.toString()
        } catch (e: java.util.zip.DataFormatException) {
            ""
        }

        /** The innermost << ... >> around [index], or null. */
        private fun enclosingDictionary(text: String, index: Int): String? {
            var depth = 0
            var i = index
            while (i > 0) {
                i--
                if (text.startsWith(">>", i)) depth++
                else if (text.startsWith("<<", i)) {
                    if (depth == 0) break
                    depth--
                }
            }
            if (!text.startsWith("<<", i)) return null
            depth = 0
            var j = i
            while (j < text.length - 1) {
                if (text.startsWith("<<", j)) { depth++; j += 2; continue }
                if (text.startsWith(">>", j)) { depth--; j += 2; if (depth == 0) return text.substring(i, j); continue }
                j++
            }
            return null
        }
    }
}
