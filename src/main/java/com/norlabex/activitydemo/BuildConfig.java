package com.norlabex.activitydemo;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
