/*
 * Callbacks for delete and add taps, each given the row position.
 */
package app.photos;

public interface PhotoListener {

    void onDeleteClick(int position);

    void onAddClick(int position);
}
