package com.fenlalio.fappyhunter;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
