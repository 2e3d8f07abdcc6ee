/*
 * Contract for a ride action: int values for its navigation, instruction and error texts, plus
 * checks on whether an error code or vehicle state applies to it.
 */
package dk.privifen.mobile.model;

import androidx.annotation.NonNull;

public interface IRideAction {

    int navigationTitle();
    int instructionTitle();
    int errorTitle();
    int errorSubtitle();

    boolean isErrorCodeValid(@NonNull BikeFirestore.ErrorCode code);
    boolean isWaiting(@NonNull BikeFirestore.VehicleState state);
    boolean isSuccessTripStatus(@NonNull BikeFirestore.VehicleState state);
}
