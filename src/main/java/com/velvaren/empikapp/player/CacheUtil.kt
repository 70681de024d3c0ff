/*
 * Builds the ExoPlayer DataSource factory for media playback. Downloaded data is cached on disk
 * only when at least 50 MB of free space remains; otherwise a plain uncached factory is returned.
 */
package com.velvaren.empikapp.player

import android.content.Context
import com.velvaren.empikapp.extension.bytesToMegabytes
import com.velvaren.empikapp.extension.megabytesToBytes
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import java.io.File

fun createDataSourceFactory(context: Context): DataSource.Factory {
    // Measures free space on the volume holding filesDir, converted to megabytes.
    val freeSpace = bytesToMegabytes(context.filesDir.freeSpace)
    // Do not enable cache when little disk space is available
    if (freeSpace < 50) {
        // Below 50 MB, for example 30 MB free, playback streams without any disk cache.
        return DefaultDataSourceFactory(context, "exoMediaPlayerDataSourceFactory")
    }
    // The least-recently-used evictor caps the cache at 50 MB, dropping the oldest-used content
    // first.
    val cacheSize = 50.megabytesToBytes()
    // ExoPlayer permits one SimpleCache per directory, so callers must build this cached factory
    // at most once per process.
    val simpleCache = SimpleCache(
        File(context.cacheDir, "media"),
        LeastRecentlyUsedCacheEvictor(cacheSize),
    )
    val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
    // The user agent sent on HTTP requests is derived from the app's package name.
    val userAgent = Util.getUserAgent(context, context.packageName)
    val dataSourceFactory = DefaultDataSourceFactory(
        context,
        bandwidthMeter,
        DefaultHttpDataSource.Factory().setUserAgent(userAgent)
    )
    return CacheDataSource.Factory()
        .setCache(simpleCache)
        .setUpstreamDataSourceFactory(dataSourceFactory)
        .setCacheWriteDataSinkFactory(CacheDataSink.Factory().setCache(simpleCache).setFragmentSize(5.megabytesToBytes()))
        .setFlags(3)
}
