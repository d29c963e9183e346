/*
 * Clears and measures app storage. Most clear methods resolve one app directory (cache, external
 * cache, databases, shared preferences, files, or a path the caller gives) and pass it to one
 * private helper, which deletes that directory's direct children. clearAll runs all of them in a
 * fixed order. Separately, getFolderSize sums file lengths by recursion, formatSize turns a byte
 * count into a two-decimal string with a 1024-based unit, and getFormattedFolderSize chains the
 * two. deleteRecursively removes a tree depth first.
 */
package www.diandianxing.com.diandianxing.bike.common.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    public static void clearAppCache(Context context) {
        File cacheDir = context.getCacheDir();
        clearDirectoryContents(cacheDir);
    }

    public static void clearDatabases(Context context) {
        // The databases folder is addressed by a fixed /data/data path built from the package
        // name, not through a Context directory call; shared_prefs below is built the same way.
        File dir = new File("/data/data/" + context.getPackageName() + "/databases");
        clearDirectoryContents(dir);
    }

    public static void clearSharedPrefs(Context context) {
        File dir = new File("/data/data/" + context.getPackageName() + "/shared_prefs");
        clearDirectoryContents(dir);
    }

    public static void deleteDatabase(Context context, String databaseName) {
        // Delegates to the Context, which removes the named database by name; the directory helper
        // is not used here.
        context.deleteDatabase(databaseName);
    }

    public static void clearFilesDir(Context context) {
        File dir = context.getFilesDir();
        clearDirectoryContents(dir);
    }

    public static void clearExternalCache(Context context) {
        // External cache is touched only when external storage reports MEDIA_MOUNTED; otherwise
        // the call does nothing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalCacheDir = context.getExternalCacheDir();
            clearDirectoryContents(externalCacheDir);
        }
    }

    public static void clearDirectory(String path) {
        clearDirectoryContents(new File(path));
    }

    /**
     * The order is internal cache, external cache, databases, shared preferences, files dir, then
     * each extra path in the order given. A null varargs array skips the extra paths, and an empty
     * one loops zero times.
     */
    public static void clearAll(Context context, String... directory) {
        clearAppCache(context);
        clearExternalCache(context);
        clearDatabases(context);
        clearSharedPrefs(context);
        clearFilesDir(context);
        if (directory != null) {
            for (String string : directory) {
                clearDirectory(string);
            }
        }
    }

    private static void clearDirectoryContents(File directory) {
        // A null, missing or non-directory argument returns without work. Only direct children are
        // deleted, delete() results are ignored, and File.delete removes a directory only when it
        // is empty.
        if (directory != null && directory.exists() && directory.isDirectory()) {
            File[] children = directory.listFiles();
            for (File child : children) {
                child.delete();
            }
        }
    }

    /**
     * 取得文件夹大小
     */
    public static long getFolderSize(File f) throws Exception {
        // Sums lengths depth first, descending into each subdirectory. Any exception in the walk
        // is printed and the sum so far is returned, so a null File gives 0. For example, a
        // 100-byte file plus a subfolder holding a 50-byte file gives 150.
        long size = 0;

        try {
            File[] flist = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFolderSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 递归方式 删除文件
     */
    public static void deleteRecursively(String path, boolean deleteThisPath) {
        // A null or empty path does nothing. Every child is deleted along with itself, since true
        // is passed down; the top path itself goes only when deleteThisPath is true.
        if (!TextUtils.isEmpty(path)) {
            try {
                File file = new File(path);
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        deleteRecursively(files[i].getAbsolutePath(), true);
                    }
                }
                // A directory is deleted only if re-listing shows it empty, so a child that failed
                // to delete keeps its parent in place.
                if (deleteThisPath) {
                    if (!file.isDirectory()) {
                        file.delete();
                    } else {
                        if (file.listFiles().length == 0) {
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 转換文件大小
     */
    public static String formatSize(double fileSize) {
        String fileSizeString;
        // Each step divides by 1024 again, and the first quotient below 1 picks the unit. For
        // 1536, the first quotient is 1.5, which is not below 1, and the next is about 0.0015,
        // which is; 1536/1024 then gives "1.50KB". Under 1024 the raw double is printed, so 500
        // gives "500.0Byte".
        double tmpSize = fileSize / 1024;// kb
        if (tmpSize < 1) {
            fileSizeString = fileSize + "Byte";
        } else {
            tmpSize = tmpSize / 1024;// mb
            if (tmpSize < 1) {
                fileSizeString = new BigDecimal(Double.toString(fileSize / 1024)).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .toPlainString() + "KB";
            } else {
                tmpSize = tmpSize / 1024;// gb
                if (tmpSize < 1) {
                    // The int product 1073741824 in the GB branch below still fits in int.
                    fileSizeString = new BigDecimal(Double.toString(fileSize / (1024 * 1024))).setScale(2,
                            BigDecimal.ROUND_HALF_UP).toPlainString()
                            + "MB";
                } else {
                    tmpSize = tmpSize / 1024;// tb
                    if (tmpSize < 1) {
                        fileSizeString = new BigDecimal(Double.toString(fileSize / (1024 * 1024 * 1024))).setScale(2,
                                BigDecimal.ROUND_HALF_UP).toPlainString()
                                + "GB";
                    } else {
                        // The TB value is tmpSize after four divisions, and it is passed to
                        // BigDecimal as a double directly rather than through Double.toString.
                        fileSizeString = new BigDecimal(tmpSize).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                                + "TB";
                    }
                }
            }
        }
        return fileSizeString;
    }

    /**
     * The long total is widened to double; since getFolderSize catches its own exceptions, a null
     * File formats as "0.0Byte".
     */
    public static String getFormattedFolderSize(File f) throws Exception {
        double size = getFolderSize(f);
        return formatSize(size);
    }
}
