/*
 * Pairs an xPath with a mutable tag position. The constructor sets only BEFORE or AFTER.
 */
package com.velvaren.empikapp.model

class BookmarkTagModel(isTagBefore: Boolean, val xPath: String) {
    var tagPlace: TagPlace = if (isTagBefore) TagPlace.BEFORE else TagPlace.AFTER

    enum class TagPlace {
        BEFORE,
        AFTER,
        IGNORED
    }
}
