package com.velvaren.norlenex.kindle;

public final class BuildConfig {
}
