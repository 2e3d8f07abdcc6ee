package app.booking;

import dk.privifen.mobile.model.BikeFirestore;

/**
 * Receives {@link BikeFirestore} updates.
 */
public interface BikeUpdateListener {
    /**
     * Gets one bike per call; the interface does not filter or group updates.
     */
    public abstract void onBikeUpdate(BikeFirestore bike);
}
