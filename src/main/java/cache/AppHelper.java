/*
 * Stores and removes text files that cache API responses under the app's private files directory,
 * with writing handed to FileStore.
 */
package cache;

import android.content.Context;

import com.lorrinex.storage.FileStore;

import java.io.File;

/*接口数据的文件缓存*/
public class AppHelper {
	private final Context context;
	private final FileStore fileStore;

	private AppHelper(Context context) {
		this.context = context;
		fileStore = new FileStore(context);
	}

	public static AppHelper create(Context context) {
		return new AppHelper(context);
	}

	public boolean save(String content, String name) {
		return fileStore.writeFile(content, name);
	}

	public boolean clear(String name) {
		// The name is appended to the files directory path without a separator, so it must start
		// with one, as in "/cities.txt". It returns false when nothing was deleted.
		return new File(context.getFilesDir().getPath() + name).delete();
	}
}
