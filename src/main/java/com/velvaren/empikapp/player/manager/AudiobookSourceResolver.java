/*
 * Adapts the audiobook player manager to ExoPlayer's ResolvingDataSource: each DataSpec given to
 * resolveDataSpec is passed, with the manager, to a static resolver, and its result replaces the
 * original request.
 */
package com.velvaren.empikapp.player.manager;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.ResolvingDataSource;

/**
 * Delegates data spec resolution to the audiobook player manager.
 */
public final class AudiobookSourceResolver implements ResolvingDataSource.Resolver {

    public final AudiobookPlayerManager manager;

    public AudiobookSourceResolver(AudiobookPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public final DataSpec resolveDataSpec(DataSpec dataSpec) {
        return AudiobookPlayerManager.resolveSourceDataSpec(manager, dataSpec);
    }
}
