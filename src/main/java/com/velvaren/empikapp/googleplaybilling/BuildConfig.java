package com.velvaren.empikapp.googleplaybilling;

public final class BuildConfig {}
