package com.velvaren.norlenex.pageindicator;

public final class BuildConfig {}
