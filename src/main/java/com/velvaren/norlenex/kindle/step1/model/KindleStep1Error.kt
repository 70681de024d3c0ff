/*
 * The errors step 1 can set: no device or data found, or permission refused.
 */
package com.velvaren.norlenex.kindle.step1.model

enum class KindleStep1Error {
    NOT_FOUND,

    PERMISSION_DENIED
}
