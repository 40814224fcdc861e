package com.melverio.qualelio.molekart;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
