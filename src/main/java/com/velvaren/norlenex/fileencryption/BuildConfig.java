package com.velvaren.norlenex.fileencryption;

public final class BuildConfig {
}
