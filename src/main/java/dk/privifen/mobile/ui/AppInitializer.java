/*
 * Offers a static initialize hook whose body is empty, so calling it does nothing.
 */
package dk.privifen.mobile.ui;

public final class AppInitializer {
    public static void initialize() {
    }
}
