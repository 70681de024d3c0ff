package com.velvaren.norlenex.analytics;

public final class BuildConfig {}
