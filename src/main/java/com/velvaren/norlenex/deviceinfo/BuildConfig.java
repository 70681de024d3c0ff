package com.velvaren.norlenex.deviceinfo;

public final class BuildConfig {
}
