package com.velvaren.remoteconfig.data

/**
 * Read from "connectionQualityMonitor"; no caller reads a field of it.
 */
class ConnectionQualityMonitorConfig
