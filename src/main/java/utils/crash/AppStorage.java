/*
 * Builds the crash folder path as the external storage root joined with "TLY".
 */
package utils.crash;

import android.os.Environment;

import java.io.File;

public final class AppStorage {
    private static Object lock = new Object();

    public static String getCrashDirectory() {
        return Environment.getExternalStorageDirectory() + File.separator + "TLY";
    }
}
