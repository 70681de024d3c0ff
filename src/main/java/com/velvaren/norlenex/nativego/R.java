package com.velvaren.norlenex.nativego;

public final class R {}
