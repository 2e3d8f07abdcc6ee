package app.subscription;

/** Receives the fleet (tenant) chosen in a fleet list. */
public interface SelectionStore {
    void selectTenantAndPriceList(String tenantName, String tenantId);
}
