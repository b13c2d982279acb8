/*
 * Computes free space on external storage from StatFs as available blocks times block size,
 * divided down to kilobytes.
 */
package utils;

import android.os.Environment;
import android.os.StatFs;

public class StorageUtils {

	/**
	 * 外部存储可用空间, 单位KB
	 */
	public static long getAvailableSize() {
		StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
		return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong() / 1024;
	}
}
