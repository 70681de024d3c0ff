/*
 * Turns a link string from the book into a navigation request on the registered callback. navigate
 * first drops the link while the reader state is COMPUTING, then classifyUrl sorts it as website,
 * email, in-book page, anchor or unknown. The matching navigateTo method then calls one
 * LinkNavigatorCallback method. Page and anchor links are resolved against the spine hrefs of the
 * book that the lazy epubBook reads once from the data provider. Nothing happens until setCallback
 * has stored a callback.
 */
package com.melsavia.empikebookreader.reader.linknavigation

import com.melsavia.empikebookreader.ebook.provider.EbookDataProvider
import com.melsavia.empikebookreader.model.UrlType
import com.melsavia.empikebookreader.reader.notifier.EbookReaderStateNotifier
import com.melsavia.empikebookreader.reader.notifier.data.EbookReaderState
import com.melsavia.kotlinepubreader.model.EpubBook
import com.melsavia.kotlinepubreader.model.EpubSpineReference

class LinkNavigationInteractor(
    private val ebookDataProvider: EbookDataProvider,
    private val ebookstateNotifier: EbookReaderStateNotifier,
) : LinkNavigator {

    companion object {
        private val httpUrlPattern = Regex("""^(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]""")
    }

    /**
     * The lazy block runs on first access only, so a book assigned to the provider later is never
     * picked up, and a null seen then stays null.
     */
    private val epubBook: EpubBook? by lazy { ebookDataProvider.ebook?.epub }

    private var callback: LinkNavigatorCallback? = null

    fun getCallback(): LinkNavigatorCallback? = callback

    /**
     * Returns the first spine href that appears anywhere inside the link, skipping empty hrefs, or
     * null when nothing matches or the spine is null.
     */
    private fun findSpineHref(link: String, spine: List<EpubSpineReference>?): String? {
        spine?.forEach { spineReference ->
            val href = spineReference.resource.href
            if (href.isNotEmpty() && link.contains(href)) {
                return href
            }
        }
        return null
    }

    /**
     * The order of checks matters: empty links are rejected first, then full web URLs, then mailto
     * links, and only then the spine is searched.
     */
    private fun classifyUrl(link: String): UrlType {
        return when {
            link.isEmpty() -> UrlType.UNKNOWN
            httpUrlPattern.matches(link) -> UrlType.WEBSITE
            link.startsWith("mailto:") -> UrlType.EMAIL
            else -> {
                // resolve HREF/Anchor references
                val spine = epubBook?.spine?.references
                spine?.let {
                    spine.forEach { spineReference ->
                        if (link.contains(spineReference.resource.href)) {
                            // A link with a "#" anywhere in it counts as an anchor; without one it
                            // opens the whole spine page.
                            return if (link.contains("#")) UrlType.ANCHOR else UrlType.HREF
                        }
                    }
                }

                // Also reached when the book or its spine is null.
                UrlType.UNKNOWN // no valid link detected
            }
        }
    }

    private fun navigateToAnchor(link: String) {
        val spine = epubBook?.spine?.references
        val href = findSpineHref(link, spine)
        // Takes the text after the first "#", so "ch2.xhtml#sec1" gives "sec1"; the ANCHOR
        // classification ensures a "#" is present.
        val anchor = link.substring(link.indexOf("#") + 1)

        if (href != null) callback?.openAnchor(href, anchor)
    }

    private fun navigateToHref(link: String) {
        val spine = epubBook?.spine?.references
        val href = findSpineHref(link, spine)

        if (href != null) callback?.openPage(href)
    }

    private fun navigateToEmail(link: String) {
        var email = link
        // Removes every "mailto:" occurrence, so "mailto:x" becomes "x".
        email = email.replace("mailto:", "")
        callback?.openEmail(email)
    }

    private fun navigateToWebsite(link: String) {
        callback?.openWebsite(link)
    }

    override fun navigate(link: String) {
        // Links are ignored only in the COMPUTING state; READING_WHILE_COMPUTING and every other
        // state still navigate.
        if (ebookstateNotifier.getState() == EbookReaderState.COMPUTING) {
            return
        }
        // UNKNOWN links fall into the empty else branch and are ignored without any notice.
        when (classifyUrl(link)) {
            UrlType.WEBSITE  -> navigateToWebsite(link)
            UrlType.EMAIL    -> navigateToEmail(link)
            UrlType.HREF     -> navigateToHref(link)
            UrlType.ANCHOR   -> navigateToAnchor(link)
            else             -> { }
        }
    }

    override fun setCallback(callback: LinkNavigatorCallback?) {
        this.callback = callback
    }
}
