/*
 * Binds a fixed position to a click listener, so each click reports that position and the clicked
 * view to the handler.
 */
package listeners;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final ItemClickHandler callback;
    /**
     * Fixed at construction; a listener created for a row keeps reporting that position even if
     * the item later moves.
     */
    final int position;

    public PositionClickListener(ItemClickHandler callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }

    public interface ItemClickHandler {
        void onItemClick(int position, View view);
    }
}
