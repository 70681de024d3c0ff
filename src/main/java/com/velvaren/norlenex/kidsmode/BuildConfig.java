package com.velvaren.norlenex.kidsmode;

public final class BuildConfig {
}
