/*
 * Holds an array of per-vehicle tutorial entries, filled from JSON by Gson in
 * Companion.fromJsonString. Lookups scan the array in order and return the first entry whose
 * vehicle string matches. getByVehicleType compares against the enum's serialized name and returns
 * null when nothing matches. The three select methods take a plain string and throw
 * NoSuchElementException instead.
 */
package dk.privifen.mobile.model;

import com.google.gson.Gson;

import dk.privifen.common.model.rest.data.tutorial.TutorialVehicleFleetType;

import java.util.NoSuchElementException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VideoTutorialsModel {
    /**
     * Gson fills this from the JSON key items, since no other name is declared for it.
     */
    private final VideoTutorialModel[] items;

    public static final Companion Companion = new Companion(null);

    /**
     * Gson does not run this constructor when building from JSON, as the class has no no-argument
     * one, so the null check here covers only direct construction.
     */
    public VideoTutorialsModel(VideoTutorialModel[] items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    public final VideoTutorialModel[] getItems() {
        return this.items;
    }

    public final VideoTutorialModel getByVehicleType(TutorialVehicleFleetType vehicleType) {
        Intrinsics.checkNotNullParameter(vehicleType, "vehicleType");
        for (VideoTutorialModel element : this.items) {
            // Null-safe comparison; the first match in array order wins, so later duplicates are
            // never returned.
            if (Intrinsics.areEqual(element.getVehicle(), vehicleType.getSerializedName())) {
                return element;
            }
        }
        return null;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        // Falls back to a single empty tutorial when the JSON cannot be parsed.
        public final VideoTutorialsModel fromJsonString(String json) {
            VideoTutorialsModel result;
            Intrinsics.checkNotNullParameter(json, "json");
            Gson gson = new Gson();
            try {
                Object obj = gson.fromJson(json, VideoTutorialsModel.class);
                // Gson returns null when the input holds no JSON value; this check turns that into
                // an exception handled by the catch below.
                Intrinsics.checkNotNull(obj);
                result = (VideoTutorialsModel) obj;
            } catch (Exception e) {
                result = emptyTutorial();
            }

            return result;
        }

        private final VideoTutorialsModel emptyTutorial() {
            VideoTutorialModel[] videoTutorialModelArr = new VideoTutorialModel[1];
            videoTutorialModelArr[0] = new VideoTutorialModel("", "", "", (new String[]{}));
            return new VideoTutorialsModel(videoTutorialModelArr);
        }

        public final String selectShortVideoItem(String vehicle, VideoTutorialsModel element) {
            Intrinsics.checkNotNullParameter(vehicle, "vehicle");
            Intrinsics.checkNotNullParameter(element, "element");
            for (VideoTutorialModel model : element.getItems()) {
                if (Intrinsics.areEqual(model.getVehicle(), vehicle)) {
                    return model.getShortVideo();
                }
            }
            // Reached only when no entry's vehicle equals the argument; selectCompleteVideoItem
            // and selectInteractionVideosItem end the same way.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }

        public final String selectCompleteVideoItem(String vehicle, VideoTutorialsModel element) {
            Intrinsics.checkNotNullParameter(vehicle, "vehicle");
            Intrinsics.checkNotNullParameter(element, "element");
            for (VideoTutorialModel model : element.getItems()) {
                if (Intrinsics.areEqual(model.getVehicle(), vehicle)) {
                    return model.getCompleteVideo();
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }

        public final String[] selectInteractionVideosItem(String vehicle, VideoTutorialsModel element) {
            Intrinsics.checkNotNullParameter(vehicle, "vehicle");
            Intrinsics.checkNotNullParameter(element, "element");
            for (VideoTutorialModel model : element.getItems()) {
                if (Intrinsics.areEqual(model.getVehicle(), vehicle)) {
                    return model.getInteractionVideos();
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }
}
