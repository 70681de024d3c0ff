/*
 * Holds the current ebook and its computed section results, kept in a TreeSet ordered by each
 * section's place in the book's spine. Optionally emits through a Notifier after changes.
 * initialize must run first: until then the set is null, so adds, clears and loops do nothing,
 * though they still emit when asked. The second group of functions only forwards to the core ones.
 * addComputedSection emits only when isEditReaderStyle is false.
 */
package com.melsavia.empikebookreader.ebook.provider

import com.velvaren.empikapp.rx.Notifier
import com.melsavia.empikebookreader.computation.model.ComputeSectionResult
import com.melsavia.empikebookreader.model.Ebook
import java.util.Comparator
import java.util.TreeSet

class EbookDataProvider {
    private val notifier: Notifier = Notifier()

    /**
     * Renaming the JVM accessors avoids a signature clash with the explicit getEbook and setEbook
     * below.
     */
    @get:JvmName("currentEbook")
    @set:JvmName("updateEbook")
    var ebook: Ebook? = null
        private set
    /**
     * The comparator also decides duplicates, so results at the same spine index count as one and
     * TreeSet.add keeps the first. Hrefs missing from the spine all get index -1 and collapse
     * together. A null ebook gives every result 0.
     */
    var sectionResults: TreeSet<ComputeSectionResult>? = null
        private set

    // Orders sections by the position of their href in the book's spine
    private fun sectionOrder(): Comparator<ComputeSectionResult> {
        return object : Comparator<ComputeSectionResult> {
            override fun compare(o1: ComputeSectionResult?, o2: ComputeSectionResult?): Int {
                // For spine [a, b, c], "c" maps to 2 and "a" to 0, so "a" sorts first. An href "x"
                // maps to -1 and sorts before both.
                val index1 = ebook?.epubBook?.spine?.spineReferences?.map { it.resource.href }?.indexOf(o1?.href) ?: 0
                val index2 = ebook?.epubBook?.spine?.spineReferences?.map { it.resource.href }?.indexOf(o2?.href) ?: 0
                return compareValues(index1, index2)
            }
        }
    }

    private fun notifyIfNeeded(notify: Boolean) {
        if (notify) notifier.emit()
    }

    fun addSectionResult(computeSectionResult: ComputeSectionResult, notify: Boolean) {
        sectionResults?.add(computeSectionResult)
        notifyIfNeeded(notify)
    }

    /**
     * The action may change a section's content, but not its href. The set is not re-sorted, so
     * changing the href would break lookups.
     */
    fun forEachSection(predicate: (ComputeSectionResult) -> Unit, notify: Boolean = true) {
        sectionResults?.forEach(predicate)
        notifyIfNeeded(notify)
    }

    fun clearSectionResults(notify: Boolean) {
        sectionResults?.clear()
        notifyIfNeeded(notify)
    }

    fun observeChanges() = notifier.subject

    fun getBookmarkTagToXPathLists() = sectionResults?.map { it.bookmarkTagToXPathList }?.flatten()

    fun findSectionByHref(currentChapterHref: String) =
        sectionResults?.firstOrNull { it.href == currentChapterHref }

    fun getSectionCount() = sectionResults?.size ?: 0

    /**
     * Copies only the content and the xpath list, keeping href and order intact. It emits even
     * when no section matches.
     */
    fun updateSection(computeSectionResult: ComputeSectionResult) {
        val section = sectionResults?.firstOrNull { it.href == computeSectionResult.href }
        section?.apply {
            this.formattedContent = computeSectionResult.formattedContent
            this.bookmarkTagToXPathList = computeSectionResult.bookmarkTagToXPathList
        }
        notifyIfNeeded(true)
    }

    /**
     * Does not emit. Later adds are ignored until initialize runs again.
     */
    fun reset() {
        ebook = null
        sectionResults = null
    }

    fun getEbook(): Ebook? = ebook
    fun setEbook(ebook: Ebook?) = initialize(ebook)
    fun clear() = reset()
    fun addComputedSection(section: ComputeSectionResult, isEditReaderStyle: Boolean) = addSectionResult(section, !isEditReaderStyle)
    fun getComputedSectionsCount() = getSectionCount()
    fun clearComputedSections(notify: Boolean) = clearSectionResults(notify)
    fun getComputedSections() = sectionResults
    fun getComputedSectionsChanges() = observeChanges()
    fun updateComputedSections(action: (ComputeSectionResult) -> Unit) = forEachSection(action)
    fun updateSections(action: (ComputeSectionResult) -> Unit, notify: Boolean) = forEachSection(action, notify)
    fun findComputedSection(href: String) = findSectionByHref(href)

    /**
     * Each call discards earlier results by replacing the set with an empty one, and does not
     * emit.
     */
    fun initialize(ebook: Ebook?) {
        this.ebook = ebook
        sectionResults = sortedSetOf(sectionOrder())
    }
}
