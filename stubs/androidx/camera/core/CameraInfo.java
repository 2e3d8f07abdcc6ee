/* Stand-in for CameraX's CameraInfo (see StandInCamera): what a camera has. */
package androidx.camera.core;

public interface CameraInfo {
    boolean hasFlashUnit();
}
