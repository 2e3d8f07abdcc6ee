/*
 * Immutable holder of one vehicle's tutorial strings: a short video, a complete video and an array
 * of interaction videos. VideoTutorialsModel matches entries by the vehicle string, and
 * getInteractionVideos hands back the stored array itself.
 */
package dk.privifen.mobile.model;

public final class VideoTutorialModel {
    private final String vehicle;
    private final String shortVideo;
    private final String completeVideo;
    private final String[] interactionVideos;

    public VideoTutorialModel(String vehicle, String shortVideo, String completeVideo, String[] interactionVideos) {
        this.vehicle = vehicle;
        this.shortVideo = shortVideo;
        this.completeVideo = completeVideo;
        this.interactionVideos = interactionVideos;
    }

    public final String getVehicle() {
        return this.vehicle;
    }

    public final String getShortVideo() {
        return this.shortVideo;
    }

    public final String getCompleteVideo() {
        return this.completeVideo;
    }

    public final String[] getInteractionVideos() {

        return this.interactionVideos;
    }

}
