package appcontext;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Hands the application context to code that has none of its own (adapters and callbacks that
 * outlive their views). The manifest registers {@link Initializer}, which Android creates when
 * the app process starts, before any activity.
 */
public final class AppContextProvider {

    private static Context context;

    private AppContextProvider() {
    }

    /**
     * The application context; null only before the process has created {@link Initializer}.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * Serves no data: it exists only to be created with the process and keep its context.
     */
    public static final class Initializer extends ContentProvider {

        @Override
        public boolean onCreate() {
            context = getContext().getApplicationContext();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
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
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
