package com.velvaren.remoteconfig.data

/**
 * An extra line under a subscription offer's bullets.
 */
data class BulletExtra(val text: String?, val icon: String?)
