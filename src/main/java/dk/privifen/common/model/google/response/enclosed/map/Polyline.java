/*
 * Immutable holder of a step's points string, returned exactly as stored with no decoding.
 */
package dk.privifen.common.model.google.response.enclosed.map;

public final class Polyline {
    private final String points;

    public final String getPoints() {
        return this.points;
    }

    public Polyline(String points) {
        super();
        this.points = points;
    }

}
