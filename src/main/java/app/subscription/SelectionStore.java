package app.subscription;

/**
 * Receives the fleet (tenant) chosen in a fleet list: its name, and the id of the tenant whose
 * price list and hours apply.
 */
public interface SelectionStore {
    void selectTenantAndPriceList(String tenantName, String tenantId);
}
