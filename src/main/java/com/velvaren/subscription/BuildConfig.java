package com.velvaren.subscription;

public final class BuildConfig {
}
