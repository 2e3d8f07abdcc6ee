package dk.privifen.mobile;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's picture store (MediaStore's provider, which Robolectric lacks), where the camera
 * saves its photos: an insert makes the entry {collection}/{n} for the file pictures/{n}.jpg of
 * the app's cache; an entry answers its file (the _data column, as a phone's store does) and
 * opens it for writing and reading.
 */
public final class PictureStore extends ContentProvider {
    private final List<ContentValues> entries = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    private File file(Uri uri) {
        File pictures = new File(getContext().getCacheDir(), "pictures");
        pictures.mkdirs();
        return new File(pictures, ContentUris.parseId(uri) + ".jpg");
    }

    @Override
    public Uri insert(Uri collection, ContentValues values) {
        entries.add(new ContentValues(values));
        return ContentUris.withAppendedId(collection, entries.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        ContentValues entry = new ContentValues(entries.get((int) ContentUris.parseId(uri) - 1));
        entry.put(MediaStore.MediaColumns.DATA, file(uri).getPath());
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            row[i] = entry.get(projection[i]);
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return entries.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.MediaColumns.MIME_TYPE);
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
