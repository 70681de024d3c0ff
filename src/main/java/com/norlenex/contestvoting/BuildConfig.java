package com.norlenex.contestvoting;

public final class BuildConfig {
}
