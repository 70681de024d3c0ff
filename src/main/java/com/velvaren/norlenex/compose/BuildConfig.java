package com.velvaren.norlenex.compose;

public final class BuildConfig {}
