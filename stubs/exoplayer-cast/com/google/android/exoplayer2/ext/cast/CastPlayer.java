// Stand-in for ExoPlayer's cast extension CastPlayer, not the extension: an idle player with an empty playlist that plays nothing on a Cast device.
package com.google.android.exoplayer2.ext.cast;

import android.os.Looper;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.gms.cast.framework.CastContext;

public final class CastPlayer extends SimpleBasePlayer {

    public CastPlayer(CastContext castContext, MediaItemConverter mediaItemConverter) {
        super(Looper.getMainLooper());
    }

    @Override
    protected State getState() {
        return new State.Builder().build();
    }
}
