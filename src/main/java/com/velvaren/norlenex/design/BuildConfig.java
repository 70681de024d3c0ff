package com.velvaren.norlenex.design;

public final class BuildConfig {}
