package com.velvaren.norlenex.yearsummary;

public final class BuildConfig {
}
