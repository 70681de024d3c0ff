/*
 * Rebuilds a group's timed stories from its layers and data maps, under a lock on the class so
 * that calls run one at a time. Each templated story is expanded into one page per data map, up to
 * its timing count. Each page's active bindings have their values replaced from that page's map,
 * and only pages where every active binding was filled are kept. Surviving stories go back into
 * the story list by order and fixed flags. A single counter gives negative ids to kept pages
 * across all stories in one call.
 */
package com.fentavio.storyly.data

internal object StoryOrderUpdater {

    /**
     * Fills copies of the templated stories with the group's data maps and inserts them into the story list.
     */
    @JvmStatic
    fun reorderStories(originalStoryGroup: LayerContainer) {
        // Holding the class lock makes the removal of old timed stories and the insertion of new
        // ones a single step for other callers that use the same lock.
        synchronized(StoryOrderUpdater::class.java) {
            // A null or empty layer list returns here, before the story list is changed.
            val stories = originalStoryGroup.layers?.map {
                it.copyElement()
            }
            if (stories.isNullOrEmpty()) {
                return
            }
            // Every story with timing is removed before the new ones are inserted, so repeated
            // calls do not pile up earlier results.
            originalStoryGroup.storyList?.removeAll { it.timing != null }
            // Decremented once per kept page across all stories, so ids run "-1", "-2", … and do
            // not repeat within one call.
            var idx = -1
            // With no data maps, nothing is inserted, yet the timed stories removed above stay
            // removed.
            if (originalStoryGroup.dataMaps().isNotEmpty()) {
                for (storyTiming in stories) {
                    // Stop at the first story without timing information
                    val timing = storyTiming.timing ?: break

                    // Only the first page serves as the template; a story with no pages throws
                    // here.
                    val pageTemplate = storyTiming.pages[0]
                    // For example, with 5 data maps and a timing count of 3, pages 0, 1 and 2 are
                    // built from maps 0, 1 and 2.
                    val count =
                        minOf(originalStoryGroup.dataMaps().size, timing.count)
                    val newPages = (0 until count).mapNotNull { i ->
                        // Initialize new page and assign index to it
                        pageTemplate
                            .copyPage()
                            .apply { index = i }
                            .let {
                                // Only active bindings are counted; an inactive binding never
                                // raises either counter, even when its map has a value.
                                var activeItemCount = 0
                                var matchingItemCount = 0
                                it.layout.bindings?.forEach { binding ->
                                    if (binding?.active == true) activeItemCount++
                                    when (val item = binding?.content) {
                                        is TextElement -> {
                                            // The element's current text is the key into map i;
                                            // only a String value replaces it.
                                            val newText =
                                                originalStoryGroup.dataMaps()[i][item.text] as? String
                                            if (binding?.active == true && newText != null) {
                                                item.text = newText
                                                matchingItemCount++
                                            }
                                        }
                                        is KeyedTextElement -> {
                                            // Both keys must resolve to Strings, or neither is
                                            // replaced and the binding counts as unfilled.
                                            val primaryKeyValue =
                                                originalStoryGroup.dataMaps()[i][item.primaryKey] as? String
                                            val secondaryKeyValue =
                                                originalStoryGroup.dataMaps()[i][item.secondaryKey] as? String
                                            if (binding?.active == true && primaryKeyValue != null && secondaryKeyValue != null) {
                                                item.primaryKey = primaryKeyValue
                                                item.secondaryKey = secondaryKeyValue
                                                matchingItemCount++
                                            }
                                        }
                                        is LabelElement -> {
                                            val newLabel =
                                                originalStoryGroup.dataMaps()[i][item.text] as? String
                                            if (binding?.active == true && newLabel != null) {
                                                item.text = newLabel
                                                matchingItemCount++
                                            }
                                        }
                                        is MediaElement -> {
                                            // Other media types are left untouched and, if active,
                                            // make the page fail the match below.
                                            if (item.type == MediaElement.MediaType.ImageUrl) {
                                                originalStoryGroup.dataMaps()[i][item.url]
                                                    ?.let { it as? String }
                                                    ?.let { newUrl ->
                                                        if (binding?.active == true) {
                                                            item.url = newUrl
                                                            matchingItemCount++
                                                        }
                                                    }
                                            }
                                        }
                                        is TemplateElement -> {
                                            val newText =
                                                originalStoryGroup.dataMaps()[i][item.value] as? String
                                            if (binding?.active == true && newText != null) {
                                                item.value = newText
                                                matchingItemCount++
                                            }
                                        }
                                        is ReferenceElement -> {
                                            val newReference =
                                                originalStoryGroup.dataMaps()[i][item.reference] as? String
                                            if (binding?.active == true && newReference != null) {
                                                item.reference = newReference
                                                matchingItemCount++
                                            }
                                        }
                                    }
                                }
                                // In order to use the new page, all items should match local information or all should not active
                                if (matchingItemCount == activeItemCount) {
                                    // For example, 3 active bindings with 2 filled drops the page,
                                    // and a page with no active bindings is kept.
                                    it.apply {
                                        id = (idx--).toString()
                                    }
                                } else {
                                    null
                                }
                            }
                    }
                    // If every page was dropped, the story stays out of the list.
                    if (newPages.isNotEmpty()) {
                        storyTiming.pages = newPages
                        storyTiming.pending = false
                        run breaking@{
                            // Inserts before the first item with a greater order or the first
                            // non-fixed item, or after the last item when all are fixed. For
                            // example, orders [1 fixed, 2 fixed] with a story order of 5 append at
                            // index 2. Each branch returns right after adding, so the list is not
                            // iterated further once it has been changed.
                            originalStoryGroup.storyList?.forEachIndexed { index, item ->
                                if (item.order > storyTiming.order) {
                                    originalStoryGroup.storyList?.add(
                                        index,
                                        storyTiming
                                    ) ?: return@breaking
                                    return@breaking
                                } else if (!item.fixed) {
                                    originalStoryGroup.storyList?.add(
                                        index,
                                        storyTiming
                                    ) ?: return@breaking
                                    return@breaking
                                } else if (index + 1 == originalStoryGroup.storyList?.size) {
                                    originalStoryGroup.storyList?.add(
                                        index + 1,
                                        storyTiming
                                    ) ?: return@breaking
                                    return@breaking
                                }
                            }
                        }
                        // An empty story list gets the story at the front
                        if (originalStoryGroup.storyList?.isEmpty() == true) {
                            originalStoryGroup.storyList?.add(0,storyTiming);
                        }
                    }
                }
            }
        }
    }
}
