/*
 * Declares an empty final class that has no members at all.
 */
package dk.privifen.mobile.ui;

public final class UiMarker {}
