/*
 * Immutable duration as display text plus an integer value; routeSummary in the directions
 * response reads only the text.
 */
package dk.privifen.common.model.google.response.enclosed.map;

public final class Duration {
    private final String text;
    private final int value;

    public final String getText() {
        return this.text;
    }

    public final int getValue() {
        return this.value;
    }

    public Duration(String text, int value) {
        super();
        this.text = text;
        this.value = value;
    }

}
