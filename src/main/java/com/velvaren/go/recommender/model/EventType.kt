package com.velvaren.go.recommender.model

/**
 * What the user did with a product; name is the value sent to the collector.
 */
sealed class EventType(val name: String) {
    object AddToLibrary : EventType("add_to_library")
    object AddToList : EventType("add_to_list")
    /**
     * Only this type carries a rating; for every other type the stored rating is null.
     */
    class AddReview(val rating: Int) : EventType("add_review")
    object ProductPublisherMore : EventType("product_publisher_more")
    object ProductAuthorMore : EventType("product_author_more")
    object ProductLectorMore : EventType("product_lector_more")
    object DisplayProduct : EventType("display_product")
    object LaunchSample : EventType("launch_sample")
    object LaunchProduct : EventType("launch_product")
}
