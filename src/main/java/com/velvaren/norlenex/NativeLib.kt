package com.velvaren.norlenex

/**
 * The body hash comes from a native library that is not part of this build. The call answers an
 * empty hash, and the local server ignores X-Body-Hash.
 */
class NativeLib {
    /**
     * The content is not read; every input gives the same empty result.
     */
    fun dummyString(content: String): String = ""
}
