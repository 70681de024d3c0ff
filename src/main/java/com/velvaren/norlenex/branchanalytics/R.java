package com.velvaren.norlenex.branchanalytics;

public final class R {}
