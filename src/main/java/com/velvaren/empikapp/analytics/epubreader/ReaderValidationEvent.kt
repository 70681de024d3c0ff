/*
 * Lists the kinds of missing e-book content reported as reader validation analytics, each tied to
 * a string resource that describes the missing part.
 */
package com.velvaren.empikapp.analytics.epubreader

import androidx.annotation.StringRes

import com.velvaren.norlenex.R

/**
 * errorMessageResId is a resource id, not text, so it must be resolved through a Context before it
 * goes into an event.
 */
enum class ReaderValidationEvent(@StringRes val errorMessageResId: Int) {
    RESOURCES_MISSING(R.string.analytics_reader_validation_resources_missing),
    MAIN_DOCUMENT_MISSING(R.string.analytics_reader_validation_main_document_missing),
    MANIFEST_MISSING(R.string.analytics_reader_validation_manifest_missing),
    METADATA_MISSING(R.string.analytics_reader_validation_metadata_missing),
    COVER_IMAGE_MISSING(R.string.analytics_reader_validation_cover_image_missing),
    SPINE_MISSING(R.string.analytics_reader_validation_spine_missing),
    TABLE_OF_CONTENTS_MISSING(R.string.analytics_reader_validation_table_of_contents_missing),
    NAVIGATION_MAP_MISSING(R.string.analytics_reader_validation_nav_map_missing),
    NCX_RESOURCE_MISSING(R.string.analytics_reader_validation_ncx_resource_missing)
}
