/*
 * Two severity levels, HIGH and LOW, for reader validation events.
 */
package com.velvaren.norlenex.analytics

enum class ReaderValidationEventSeverity {
    HIGH,
    LOW;
}
