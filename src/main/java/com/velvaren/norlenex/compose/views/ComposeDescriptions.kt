/*
 * Declares ComposeDescriptions, an internal singleton object that has no members.
 */
package com.velvaren.norlenex.compose.views

internal object ComposeDescriptions
