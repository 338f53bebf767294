package com.raltetia.moving;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
