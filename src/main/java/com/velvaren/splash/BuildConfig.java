package com.velvaren.splash;

public final class BuildConfig {
}
