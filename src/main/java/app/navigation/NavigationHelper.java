package app.navigation;

/**
 * Provided to every screen by ScreenModule.provideNavigationHelper; the screens call nothing on it
 * yet.
 */
public final class NavigationHelper {
}
