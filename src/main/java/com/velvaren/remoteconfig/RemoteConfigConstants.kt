/*
 * An empty singleton object with no members; the provider writes its remote keys inline as string
 * literals.
 */
package com.velvaren.remoteconfig

object RemoteConfigConstants
