package com.zallavel.fantasyslots;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
