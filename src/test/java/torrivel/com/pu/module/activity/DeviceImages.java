/*
 * A ContentProvider registered under the media store authority that answers every query with count
 * rows. Each row holds the path of a small file the provider writes to the cache directory, plus
 * the folder name "Camera". The other operations change nothing. install sets count first and then
 * registers the provider, so queries made afterwards see that number.
 */
package torrivel.com.pu.module.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;

/** The device's media store with the given number of small pictures in one camera folder. */
public class DeviceImages extends ContentProvider {
    /**
     * Static so the value install sets is seen by the instance Robolectric creates; it stays set
     * across tests until install is called again.
     */
    static int count;

    public static void install(int pictures) {
        count = pictures;
        Robolectric.setupContentProvider(DeviceImages.class, MediaStore.AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // The columns come from the caller's projection. Each row carries two values, path then
        // folder, so MatrixCursor.addRow throws unless the projection has exactly two columns.
        MatrixCursor c = new MatrixCursor(projection);
        for (int i = 0; i < count; i++) {
            // Files are rewritten on every query and named IMG_0 up to count minus one, the names
            // the tests match on.
            File f = new File(getContext().getCacheDir(), "IMG_" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                // The third byte is the index, so each file's content differs from the others.
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i, (byte) 0xFF, (byte) 0xD9});
            } catch (IOException e) {
                // A write failure is rethrown unchecked because query cannot declare IOException.
                throw new IllegalStateException(e);
            }
            c.addRow(new Object[]{f.getPath(), "Camera"});
        }
        return c;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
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
