package com.velvaren.norlenex.settings;

public final class BuildConfig {
}
