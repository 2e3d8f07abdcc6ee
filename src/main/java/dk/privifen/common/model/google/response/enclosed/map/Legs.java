/*
 * Immutable route leg holding a distance, a duration and its steps, all stored as given without
 * null checks. The directions summary reads distance and duration from the first leg only.
 */
package dk.privifen.common.model.google.response.enclosed.map;

import java.util.List;

public final class Legs {
    private final Distance distance;
    private final Duration duration;
    private final List<Steps> steps;

    public final Distance getDistance() {
        return this.distance;
    }

    public final Duration getDuration() {
        return this.duration;
    }

    public final List<Steps> getSteps() {
        return this.steps;
    }

    public Legs(Distance distance, Duration duration, List<Steps> steps) {
        super();
        this.distance = distance;
        this.duration = duration;
        this.steps = steps;
    }

}
