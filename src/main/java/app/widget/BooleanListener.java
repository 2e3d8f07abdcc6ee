/*
 * Callback that receives one boolean value through onChanged.
 */
package app.widget;

public interface BooleanListener {
    void onChanged(boolean value);
}
