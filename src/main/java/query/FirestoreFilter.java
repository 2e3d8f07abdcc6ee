/*
 * Immutable holder of one query condition: a field name, a value to compare it with and an
 * operator, read back through its getters.
 */
package query;

import kotlin.jvm.internal.Intrinsics;

/**
 * One condition of a Firestore query: field, value and how they compare.
 */
public final class FirestoreFilter {
    private final String field;
    private final Object value;
    private final FilterOperator operator;

    public enum FilterOperator {
        EQUAL
    }

    /**
     * Field and operator must not be null; value may be, so a filter can compare a field with
     * null.
     */
    public FirestoreFilter(String field, Object value, FilterOperator operator) {
        Intrinsics.checkNotNullParameter(field, "field");
        Intrinsics.checkNotNullParameter(operator, "operator");
        this.field = field;
        this.value = value;
        this.operator = operator;
    }

    public final String getField() {
        return this.field;
    }

    public final Object getValue() {
        return this.value;
    }

    public final FilterOperator getOperator() {
        return this.operator;
    }
}
