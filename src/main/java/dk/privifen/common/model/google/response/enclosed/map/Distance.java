/*
 * Immutable distance as display text plus an integer value; routeSummary in the directions
 * response reads only the text.
 */
package dk.privifen.common.model.google.response.enclosed.map;

public final class Distance {
    private final String text;
    private final int value;

    public final String getText() {
        return this.text;
    }

    public final int getValue() {
        return this.value;
    }

    public Distance(String text, int value) {
        super();
        this.text = text;
        this.value = value;
    }

}
