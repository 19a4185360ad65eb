package com.belbetor.coollines;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
