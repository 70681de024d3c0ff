/*
 * Adapts AnalyticsEvents output for a kotlinx JSON array builder and adds every element it returns
 * in order. The story group type is MomentsDefault when the data source is MomentsAPI and Default
 * for any other source.
 */
package com.fentavio.storyly.data

import com.fentavio.storyly.StoryGroupType
import com.fentavio.storyly.StorylyDataSource
import com.fentavio.storyly.analytics.AnalyticsEvents
import kotlinx.serialization.json.JsonArrayBuilder

internal class AnalyticsEventsJsonArrayWriter(
    private val dataSource: StorylyDataSource,
    private val groups: List<StorylyGroupItem>
) : (JsonArrayBuilder) -> Unit {
    override fun invoke(jsonArrayBuilder: JsonArrayBuilder) {
        AnalyticsEvents.toJsonElements(
            if (dataSource == StorylyDataSource.MomentsAPI) StoryGroupType.MomentsDefault else StoryGroupType.Default,
            groups
        ).forEach {
            jsonArrayBuilder.add(it)
        }
    }
}
