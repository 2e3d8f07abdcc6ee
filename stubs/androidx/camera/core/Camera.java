/* Stand-in for CameraX's Camera (see StandInCamera): the camera use cases are bound to. */
package androidx.camera.core;

public interface Camera {
    CameraInfo getCameraInfo();

    CameraControl getCameraControl();
}
