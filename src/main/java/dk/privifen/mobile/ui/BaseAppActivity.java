package dk.privifen.mobile.ui;

/**
 * Base of the trip screens.
 */
public abstract class BaseAppActivity extends BaseActivity {
}
