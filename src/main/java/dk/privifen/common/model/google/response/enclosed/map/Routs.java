/*
 * Immutable route wrapping its list of legs; the directions summary reads index zero, so it needs
 * at least one.
 */
package dk.privifen.common.model.google.response.enclosed.map;

import java.util.List;

public final class Routs {
    private final List<Legs> legs;

    public final List<Legs> getLegs() {
        return this.legs;
    }

    public Routs(List<Legs> legs) {
        super();
        this.legs = legs;
    }

}
