package com.velvaren.storyly;

public final class BuildConfig {
}
