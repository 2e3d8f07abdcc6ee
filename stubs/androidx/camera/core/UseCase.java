/* Stand-in for CameraX's UseCase (see StandInCamera): what is bound to the camera. */
package androidx.camera.core;

public abstract class UseCase {
    /** The camera this is bound to, null while unbound. */
    StandInCamera camera;

    /** Bound to the camera, or unbound (null). */
    void attach(StandInCamera camera) {
        this.camera = camera;
    }
}
