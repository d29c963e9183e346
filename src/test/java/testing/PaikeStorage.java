package testing;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;

/**
 * A phone's storage for the paike tests (record, share, music):
 * - one external storage across the tests of a JVM: Robolectric gives each test its own, while
 *   AppConstants' folders are fixed when the class loads and FileProvider keeps the roots it read
 *   first; each test gets the storage AppConstants names, and FileProvider reads its roots again;
 * - a media store that takes a file's path (_data) on insert, as Android 11 and later do for a
 *   file the app wrote (Robolectric's refuses it); its rows are kept in {@link #media}.
 */
public final class PaikeStorage {

    public static final List<ContentValues> media = new ArrayList<>();

    private PaikeStorage() {
    }

    public static void useOne() throws Exception {
        // The parent of AppConstants.STORAGE_DIR becomes the external storage, so the app's fixed
        // folders lie inside it. The mkdirs call lets it exist before Robolectric is pointed at
        // it.
        File root = new File(AppConstants.STORAGE_DIR).getParentFile();
        root.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        // FileProvider's static sCache keeps the path roots it read under the earlier storage.
        // Emptying it makes the next FileProvider call read them again from this storage.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        // The map's own lock is held while it is cleared.
        synchronized (cache.get(null)) {
            ((Map<?, ?>) cache.get(null)).clear();
        }
        installMediaStore();
    }

    /** Registers the media store below, its rows cleared. */
    public static List<ContentValues> installMediaStore() {
        // Clearing the rows before registering lets each test's ids start again at 1.
        media.clear();
        // This replaces Robolectric's provider for the media authority.
        Robolectric.setupContentProvider(MediaStoreOnPhone.class, MediaStore.AUTHORITY);
        return media;
    }

    public static class MediaStoreOnPhone extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The values are kept as given, _data included, for the tests to read.
            media.add(values);
            // The id is the row count after the add, so the first insert gets 1. Ids stay unique
            // only while rows are added and not removed.
            return ContentUris.withAppendedId(uri, media.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A query gets no cursor at all, not an empty one.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
