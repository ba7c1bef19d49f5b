// Stand-in for AndEngine (not served by any registry): the app's folder on external storage.
package org.andengine.util;

import android.content.Context;
import android.os.Environment;

public final class FileUtils {
	private FileUtils() {
	}

	public static String getAbsolutePathOnExternalStorage(Context pContext, String pFilePath) {
		return Environment.getExternalStorageDirectory() + "/Android/data/" + pContext.getPackageName() + "/files/" + pFilePath;
	}
}
