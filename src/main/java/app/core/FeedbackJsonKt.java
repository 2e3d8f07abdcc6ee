/*
 * Fills Gson JsonObjects with the fields of a trip-feedback or issue-report request. Both builders
 * first stamp shared defaults, namely the creation time, OS and app version, then add their own
 * fields to the caller's object and return that same object.
 */
package app.core;

import android.location.Location;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import report.IssueType;

import java.util.Date;
import java.util.List;

public final class FeedbackJsonKt {
    public static final void addDefaults(JsonObject jsonObject) {
        // Uses the same pattern as createDateFormat but through formatDate, so the stamp is in the
        // device's default time zone rather than UTC.
        jsonObject.addProperty("createDate", AppUtils.instance.formatDate(new Date(), "yyyy-MM-dd'T'HH:mm:ss.SSS"));
        jsonObject.addProperty("osVersion", "Android");
        jsonObject.addProperty("appVersion", "2.4.0");
    }

    public static final JsonObject buildTripFeedback(JsonObject jsonObject, int rating, String vehicleVisualId, Integer geoFenceId, JsonArray comments) {
        addDefaults(jsonObject);
        jsonObject.addProperty("rating", Integer.valueOf(rating));
        jsonObject.add("comment", comments);
        jsonObject.addProperty("reportType", IssueType.FEEDBACK_TRIP.getApiName());
        jsonObject.addProperty("vehicleVisualId", vehicleVisualId);
        // A null geoFenceId is stored as an explicit JSON null here, whereas buildIssueReport
        // omits the key.
        jsonObject.addProperty("geoFenceId", geoFenceId);
        return jsonObject;
    }

    public static /* synthetic */ JsonObject buildTripFeedback$default(JsonObject jsonObject, int rating, String vehicleVisualId, Integer geoFenceId, JsonArray comments, int mask, Object handler) {
        // Bit value 8 marks the fourth parameter as omitted, so comments defaults to an array
        // holding a single empty string.
        if ((mask & 8) != 0) {
            comments = withEmptyComment(new JsonArray());
        }
        return buildTripFeedback(jsonObject, rating, vehicleVisualId, geoFenceId, comments);
    }

    public static final JsonObject buildIssueReport(JsonObject jsonObject, String comment, IssueType issueType, String vehicleVisualId, Integer geoFenceId, Location location, Integer issueCategoryId, List<String> photos) {
        JsonArray commentArray = new JsonArray();
        // The comment is always sent as a one-element array, with null becoming an empty string.
        commentArray.add(comment == null ? "" : comment);
        jsonObject.add("comment", commentArray);
        addDefaults(jsonObject);
        jsonObject.addProperty("reportType", issueType != null ? issueType.getApiName() : null);
        jsonObject.addProperty("vehicleVisualId", vehicleVisualId == null ? "" : vehicleVisualId);
        if (geoFenceId != null) {
            jsonObject.addProperty("geoFenceId", geoFenceId.intValue());
        }
        if (location != null) {
            JsonObject locationJson = new JsonObject();
            locationJson.addProperty("latitude", Double.valueOf(location.getLatitude()));
            locationJson.addProperty("longitude", Double.valueOf(location.getLongitude()));
            jsonObject.add("location", locationJson);
        }
        jsonObject.addProperty("issueCategoryId", issueCategoryId);
        JsonArray photosArray = new JsonArray();
        if (photos != null) {
            for (String photo : photos) {
                photosArray.add(photo);
                // Re-adding the same array under "photos" on each pass leaves one array holding
                // every photo; a null or empty list adds no "photos" key at all.
                jsonObject.add("photos", photosArray);
            }
        }
        return jsonObject;
    }

    /**
     * Mutates and returns the given array, so the caller's array now ends with an empty string.
     */
    public static final JsonArray withEmptyComment(JsonArray jsonArray) {
        jsonArray.add("");
        return jsonArray;
    }
}
