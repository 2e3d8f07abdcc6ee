/*
 * Contract for saving a PlanSnapshot and loading one back.
 */
package app.analytics2;

public interface ChangePlanStorage {

    public abstract void save(PlanSnapshot data);

    public abstract PlanSnapshot load();
}
