/*
 * Applies window, theme and title setup to an activity, preferring the platform action bar.
 * setTitleCompat sets the activity title with an optional prefix. When the activity has an action
 * bar, it styles the bar and hides the caller's own title view; otherwise that view shows the
 * title. enableActionBarOverlay calls requestWindowFeature, which Android accepts only before the
 * content view is set.
 */
package compat;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import io.card.payment.ui.Appearance;

public class ActionBarCompat {
    private static boolean hasActionBar(Activity activity) {
        return activity.getActionBar() != null;
    }

    /**
     * Returns true unconditionally, so each check guarded by it reduces to its remaining
     * conditions.
     */
    private static boolean isActionBarSupported() {
        return true;
    }

    public static void enableActionBarOverlay(Activity activity) {
        if (isActionBarSupported()) {
            activity.requestWindowFeature(Window.FEATURE_ACTION_BAR);
        }
    }

    public static boolean isHoloThemeAvailable() {
        return true;
    }

    private static void setActionBarIcon(ActionBar actionBar, Drawable drawable) {
        actionBar.setIcon(drawable);
    }

    public static void applyTheme(Activity activity, boolean useAppTheme) {
        // Theme_Light is only the initial value; because isHoloThemeAvailable returns true, the
        // result is either the app theme or Theme_Holo_Light.
        int theme = android.R.style.Theme_Light;

        // A theme id of 0 means the application declares no theme, so the app theme is used only
        // when it is both requested and present.
        if (useAppTheme && activity.getApplicationInfo().theme != 0) {
            theme = activity.getApplicationInfo().theme;
        } else if (isHoloThemeAvailable()) {
            theme = android.R.style.Theme_Holo_Light;
        }

        activity.setTheme(theme);
    }

    public static void setSecureWindow(Activity activity) {
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    private static void styleActionBar(Activity activity, String title, Drawable icon) {
        // Reached only after hasActionBar returned true, so actionBar is non-null here.
        ActionBar actionBar = activity.getActionBar();

        actionBar.setBackgroundDrawable(Appearance.ACTIONBAR_BACKGROUND);
        actionBar.setTitle(title);

        // The platform title view is looked up by its system resource name
        int titleId = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
        TextView titleView = activity.findViewById(titleId);
        if (titleView != null) {
            // -1 is 0xFFFFFFFF, which is opaque white.
            titleView.setTextColor(-1);
        }

        actionBar.setDisplayHomeAsUpEnabled(false);

        if (icon != null) {
            setActionBarIcon(actionBar, icon);
        } else {
            // Without an icon, the home area is hidden entirely instead of showing a default icon.
            actionBar.setDisplayShowHomeEnabled(false);
        }
    }

    public static void setTitleCompat(Activity activity, TextView titleTV, String title, String prefix, Drawable icon) {
        // A null prefix becomes empty; the prefix appears only in the window title, while the
        // action bar and title view show the bare title.
        if (prefix == null) {
            prefix = "";
        }
        String fullTitle = prefix + title;

        activity.setTitle(fullTitle);

        if (isActionBarSupported() && hasActionBar(activity)) {
            styleActionBar(activity, title, icon);

            if (titleTV != null) {
                titleTV.setVisibility(View.GONE);
            }
        } else {
            if (titleTV != null) {
                titleTV.setText(title);
            }
        }
    }
}
