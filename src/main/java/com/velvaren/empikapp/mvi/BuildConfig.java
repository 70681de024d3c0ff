package com.velvaren.empikapp.mvi;

public final class BuildConfig {}
