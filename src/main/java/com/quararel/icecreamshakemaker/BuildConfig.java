package com.quararel.icecreamshakemaker;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
