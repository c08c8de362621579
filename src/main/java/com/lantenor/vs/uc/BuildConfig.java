package com.lantenor.vs.uc;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
