/*
 * Enumerates five named backpressure modes; declares constants only, no behavior.
 */
package app.reactive;

public enum BackpressureMode {
    MISSING,
    ERROR,
    BUFFER,
    DROP,
    LATEST

}
