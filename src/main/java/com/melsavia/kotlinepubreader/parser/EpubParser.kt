/*
 * Every archive entry is read into a map of path to bytes before parsing, so each later lookup is
 * a map read. The OPF path from container.xml anchors all other paths. Manifest hrefs are stored
 * relative to the OPF folder after URL decoding and dot-segment cleanup. The spine and table of
 * contents point only at resources built from those hrefs. Every XML file is parsed
 * namespace-aware and searched by local name, so prefixed and unprefixed tags match alike.
 */
package com.melsavia.kotlinepubreader.parser

import com.melsavia.kotlinepubreader.model.EpubBook
import com.melsavia.kotlinepubreader.model.EpubResource
import com.melsavia.kotlinepubreader.model.EpubSpine
import com.melsavia.kotlinepubreader.model.EpubSpineReference
import com.melsavia.kotlinepubreader.model.EpubTableOfContents
import com.melsavia.kotlinepubreader.model.EpubTableOfContentsReference
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.xml.sax.InputSource
import java.io.File
import java.io.StringReader
import java.net.URLDecoder
import java.util.zip.ZipFile
import javax.xml.parsers.DocumentBuilderFactory

/**
 * Reads an EPUB archive: META-INF/container.xml names the OPF package, whose manifest lists the
 * resources, whose spine gives the reading order, and whose NCX (or EPUB 3 nav document) gives the
 * table of contents. A damaged archive or package throws [EpubParseException].
 */
object EpubParser {

    /**
     * The whole archive is held in memory, entry by entry, before any XML is read.
     */
    fun parse(file: File): EpubBook = try {
        ZipFile(file).use { zip -> parse(zip.entries().asSequence().associate { it.name to zip.getInputStream(it).use { s -> s.readBytes() } }) }
    } catch (e: EpubParseException) {
        // Rethrown as is, so a message already built by the inner parse is not wrapped a second
        // time.
        throw e
    } catch (e: Exception) {
        // Zip, I/O and XML parser failures all surface as one exception type carrying the original
        // cause.
        throw EpubParseException("Cannot read the EPUB file: ${e.message}", e)
    }

    private fun parse(entries: Map<String, ByteArray>): EpubBook {
        val container = xml(entries["META-INF/container.xml"] ?: throw EpubParseException("META-INF/container.xml is missing"))
        // Only the first rootfile is used. DOM returns an empty string for a missing attribute, so
        // an absent and an empty full-path both throw.
        val opfPath = container.elements("rootfile").firstOrNull()?.getAttribute("full-path")
            ?.takeIf { it.isNotEmpty() } ?: throw EpubParseException("container.xml names no package")
        val opf = xml(entries[opfPath] ?: throw EpubParseException("Package $opfPath is missing"))
        // For "OEBPS/content.opf" this gives "OEBPS/". For "content.opf" it gives "", because
        // substringBeforeLast returns the fallback when no slash exists.
        val base = opfPath.substringBeforeLast('/', "").let { if (it.isEmpty()) "" else "$it/" }

        val items = opf.elements("item")
        val resources = LinkedHashMap<String, EpubResource>()
        val byId = HashMap<String, EpubResource>()
        var navHref: String? = null
        // Each resource is keyed by its OPF-relative href, but its bytes are found under base +
        // href. For example, href "Text/c1.xhtml" under base "OEBPS/" reads "OEBPS/Text/c1.xhtml".
        items.forEach { item ->
            val href = normalize(decode(item.getAttribute("href")))
            // A manifest item whose file is not in the archive is skipped, so spine entries and
            // TOC links that point to it are dropped later too.
            val data = entries[normalize(base + href)] ?: return@forEach
            val resource = EpubResource(item.getAttribute("id"), href, item.getAttribute("media-type"), data)
            resources[href] = resource
            // A repeated href or id overwrites the earlier entry.
            byId[resource.id] = resource
            // properties is a space-separated list. If several items carry "nav", the last one
            // wins.
            if (item.getAttribute("properties").split(' ').contains("nav")) navHref = href
        }
        // With no spine element the book's spine is null. itemrefs whose idref matches no stored
        // resource are left out.
        val spineElement = opf.elements("spine").firstOrNull()
        val spine = spineElement?.let { element ->
            EpubSpine(element.elements("itemref").mapNotNull { byId[it.getAttribute("idref")] }.map { EpubSpineReference(it) })
        }
        // The first element named "title" in any namespace, so dc:title matches. Without one the
        // title is "".
        val title = opf.elements("title").firstOrNull()?.textContent?.trim().orEmpty()
        // If the spine's toc id matches no stored resource (including an absent attribute read as
        // ""), the first resource with the NCX media type is used instead.
        val ncx = spineElement?.getAttribute("toc")?.let { byId[it] }
            ?: resources.values.firstOrNull { it.mediaType == "application/x-dtbncx+xml" }
        // An NCX takes precedence over an EPUB 3 nav document when both exist.
        val toc = when {
            ncx != null -> ncxReferences(xml(ncx.data).documentElement, ncx.href, resources)
            // getValue cannot fail here, because navHref is set only after the same href went into
            // resources.
            navHref != null -> navReferences(resources.getValue(navHref!!), resources)
            else -> emptyList()
        }
        return EpubBook(title, base, resources, spine, EpubTableOfContents(toc))
    }

    /**
     * Recurses through navMap and nested navPoints. Each navPoint yields one entry whose children
     * are the navPoints directly inside it.
     */
    private fun ncxReferences(parent: Element, ncxHref: String, resources: Map<String, EpubResource>): List<EpubTableOfContentsReference> =
        parent.childElements().flatMap { child ->
            when (child.localName()) {
                "navMap" -> ncxReferences(child, ncxHref, resources)
                "navPoint" -> {
                    // The first "text" descendant in document order, which is normally the
                    // navPoint's own navLabel text.
                    val label = child.elements("text").firstOrNull()?.textContent?.trim().orEmpty()
                    val src = child.childElements().firstOrNull { it.localName() == "content" }?.getAttribute("src").orEmpty()
                    // A navPoint whose target is not a stored resource yields nothing, and its
                    // nested entries are lost with it.
                    listOfNotNull(reference(label, src, ncxHref, resources, ncxReferences(child, ncxHref, resources)))
                }
                else -> emptyList()
            }
        }

    private fun navReferences(nav: EpubResource, resources: Map<String, EpubResource>): List<EpubTableOfContentsReference> {
        // The epub:type attribute is checked both by its literal qualified name and through the
        // namespace.
        val toc = xml(nav.data).elements("nav").firstOrNull { it.getAttribute("epub:type") == "toc" || it.getAttributeNS(EPUB_NS, "type") == "toc" }
            ?: return emptyList()
        // Each li contributes its first direct a child and recurses into its first direct ol child
        // for sub-entries.
        fun list(ol: Element?): List<EpubTableOfContentsReference> = ol?.childElements()?.filter { it.localName() == "li" }?.mapNotNull { li ->
            val link = li.childElements().firstOrNull { it.localName() == "a" }
            reference(link?.textContent?.trim().orEmpty(), link?.getAttribute("href").orEmpty(), nav.href, resources,
                list(li.childElements().firstOrNull { it.localName() == "ol" }))
        }.orEmpty()
        // With no ol under the toc nav the list is empty.
        return list(toc.childElements().firstOrNull { it.localName() == "ol" })
    }

    /**
     * Resolves a TOC link relative to the folder of the document that contains it and matches it
     * against the manifest hrefs.
     */
    private fun reference(
        label: String,
        src: String,
        fromHref: String,
        resources: Map<String, EpubResource>,
        children: List<EpubTableOfContentsReference>,
    ): EpubTableOfContentsReference? {
        val folder = fromHref.substringBeforeLast('/', "").let { if (it.isEmpty()) "" else "$it/" }
        // With fromHref "Text/toc.ncx" and src "c1.xhtml#s2", the lookup key is "Text/c1.xhtml". A
        // src of "../Images/p.xhtml" becomes "Images/p.xhtml".
        val href = normalize(folder + decode(src.substringBefore('#')))
        val resource = resources[href] ?: return null
        // The fragment after '#' ("s2" above) is passed first. With no '#' it is "".
        return EpubTableOfContentsReference(src.substringAfter('#', ""), label, resource, children)
    }

    /**
     * Namespace awareness is required for localName and for the "*" namespace searches below.
     */
    private fun xml(data: ByteArray): Document =
        DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }.newDocumentBuilder()
            // An external DTD or entity is read as empty, never fetched: a declared DOCTYPE still parses.
            .apply { setEntityResolver { _, _ -> InputSource(StringReader("")) } }.parse(data.inputStream())

    private fun Document.elements(name: String): List<Element> = documentElement.elements(name)

    /**
     * Matches the local name in any namespace, across all descendants in document order.
     */
    private fun Element.elements(name: String): List<Element> =
        getElementsByTagNameNS("*", name).let { list -> (0 until list.length).map { list.item(it) as Element } }

    /**
     * Direct children only; text and comment nodes are skipped.
     */
    private fun Element.childElements(): List<Element> =
        (0 until childNodes.length).mapNotNull { childNodes.item(it) as? Element }

    /**
     * localName is null for nodes created without namespace support; the fallback strips any
     * prefix from the tag name.
     */
    private fun Element.localName(): String = localName ?: tagName.substringAfter(':')

    /**
     * '+' is escaped first so URLDecoder keeps it as a plus instead of turning it into a space.
     * For example, "a+b%20c.xhtml" decodes to "a+b c.xhtml".
     */
    private fun decode(href: String): String = URLDecoder.decode(href.replace("+", "%2B"), "UTF-8")

    // Resolves "." and ".." segments, e.g. "Text/../Images/a.png" becomes "Images/a.png".
    private fun normalize(path: String): String =
        path.split('/').fold(mutableListOf<String>()) { acc, part ->
            when (part) {
                "", "." -> Unit
                ".." -> if (acc.isNotEmpty()) acc.removeAt(acc.size - 1)
                else -> acc.add(part)
            }
            // Empty segments are dropped, so "/a//b" gives "a/b". A ".." with nothing before it is
            // ignored, so "../x" gives "x".
            acc
        }.joinToString("/")

    /**
     * Namespace used to read epub:type through getAttributeNS.
     */
    private const val EPUB_NS = "http://www.idpf.org/2007/ops"
}

/**
 * Thrown for every failure from parse; the underlying error, if any, is kept as the cause.
 */
class EpubParseException(message: String, cause: Throwable? = null) : Exception(message, cause)
