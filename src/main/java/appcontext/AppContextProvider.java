package appcontext;

import android.content.Context;

/**
 * Hands the application context to code that has none of its own (adapters and callbacks that
 * outlive their views). The application sets it in its onCreate, before any activity.
 */
public final class AppContextProvider {

    private static Context context;

    private AppContextProvider() {
    }

    /**
     * The application context; null only before the application has been created.
     */
    public static Context getContext() {
        return context;
    }

    public static void init(Context applicationContext) {
        context = applicationContext.getApplicationContext();
    }
}
