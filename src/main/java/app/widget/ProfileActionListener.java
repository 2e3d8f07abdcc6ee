package app.widget;

/**
 * Receives the taps on the rows of the profile info card, one callback per row that opens an edit.
 */
public interface ProfileActionListener {
    void name();

    void email();

    void phone();

    void address();

    void gender();

    void birthDate();
}
