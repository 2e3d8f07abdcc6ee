/*
 * Immutable step wrapping one Polyline, returned unchanged by its only getter.
 */
package dk.privifen.common.model.google.response.enclosed.map;

public final class Steps {
    private final Polyline polyline;

    public final Polyline getPolyline() {
        return this.polyline;
    }

    public Steps(Polyline polyline) {
        super();
        this.polyline = polyline;
    }

}
