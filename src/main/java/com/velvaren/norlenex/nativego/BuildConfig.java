package com.velvaren.norlenex.nativego;

public final class BuildConfig {}
