package com.velvaren.remoteconfig.data

/**
 * Read from "bestAudioConfig"; no caller reads a field of it.
 */
class BestAudioConfig
