package com.melsavia.kotlinepubreader.extensions

/**
 * Invokes the action if given value is null
 */
fun Any?.invokeIfNull(action: (() -> Unit)?) {
    if (this == null) {
        action?.invoke()
    }
}

/**
 * Invokes the action if given map is null or empty
 */
fun <K, V> Map<K, V>?.invokeIfEmpty(action: (() -> Unit)?) {
    // Runs the action for both a null map and an empty one; a null action does nothing.
    if (isNullOrEmpty()) {
        action?.invoke()
    }
}
