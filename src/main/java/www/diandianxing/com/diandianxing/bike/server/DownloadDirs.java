/*
 * Works out the folder where downloads are cached and creates it if needed. It uses the app's
 * external cache directory when external storage is mounted, otherwise the internal cache
 * directory, each with a "download" subfolder. A .nomedia marker is placed inside so media
 * scanners skip the files. getDownloadDir adds a trailing slash so callers can append a file name
 * directly.
 */
package www.diandianxing.com.diandianxing.bike.server;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

import www.diandianxing.com.diandianxing.MyApplication;

@SuppressLint({ "DefaultLocale", "SimpleDateFormat" })
public class DownloadDirs {
	// Static holder set by setContext; getDownloadCachePath does not read it and resolves
	// directories through MyApplication.getInstance() instead.
	private static Context appContext;

	public static void setContext(Context context) {
		appContext = context;
	}

	public static Context getContext() {
		return appContext;
	}

	public static String getDownloadDir() {
		// getDownloadCachePath already creates the folder, so this isDirectory check normally
		// finds it present.
		String path = getDownloadCachePath() + "/";
		File dir = new File(path);
		if(!dir.isDirectory()) {
			dir.mkdirs();
		}
		return path;
	}

	public static String getDownloadCachePath() {
		String path;
		boolean externalStorageAvailable = Environment
				.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (externalStorageAvailable) {
			path = MyApplication.getInstance()
					.getExternalCacheDir() + "/download";
		} else {
			path = MyApplication.getInstance()
					.getCacheDir() + "/download";
		}

		File fileDir = new File(path);
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}

		// 创建一个.nomedia文件
		File noMediaFile = new File(path + "/.nomedia");
		// A failure to create the marker is only printed; the path is still returned.
		if (!noMediaFile.exists()) {
			try {
				noMediaFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return path;
	}

}
