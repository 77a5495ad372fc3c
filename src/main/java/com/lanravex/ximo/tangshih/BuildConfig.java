package com.lanravex.ximo.tangshih;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
