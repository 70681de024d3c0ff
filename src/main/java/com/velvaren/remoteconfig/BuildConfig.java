package com.velvaren.remoteconfig;

public final class BuildConfig {
}
