/*
 * Empty final class with no fields or methods.
 */
package dk.privifen.mobile.ui;

public final class EmptyMarker {
}
