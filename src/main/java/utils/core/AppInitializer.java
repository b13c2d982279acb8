/*
 * A lazily created singleton, with a synchronized getter, whose init only passes the context on to
 * the CrashHandler singleton's init.
 */
package utils.core;

import android.content.Context;

import utils.crash.CrashHandler;

public class AppInitializer {
	private static AppInitializer instance;

	public static synchronized AppInitializer getInstance() {
		if (instance == null) {
			instance = new AppInitializer();
		}
		return instance;
	}

	public void init(Context context) {
		CrashHandler.getInstance().init(context);
	}
}
