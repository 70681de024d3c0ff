/*
 * Direction keys for skip options and for the connector's skipTrack.
 */
package com.velvaren.norlenex.settings

enum class SettingsSkipDirection {
    BACKWARD, FORWARD
}
