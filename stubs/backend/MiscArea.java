package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The back-end stand-in's trip list, issue report, trip photo and NFC card calls (part of
 * BackendServer; state in memory, seeded from seed.json). All need the user's access token.
 * <ul>
 * <li>{@code GET /trip/trips?query=QueryRequest}: one page of the user's trips as
 * TripsListResponseData {data (TripDetailsResponseData), pageIndex, totalPages}: query.filter's
 * conditions (field, operator eq / gt / gte / lt / lte, value; groups with logic and / or) on the
 * trip's fields, query.sort's fields in order, pageIndex from 1 and pageSize.</li>
 * <li>{@code GET /issue-category?issueType=}: the IssueCategory list of one issue type (BikeIssue,
 * DockingPointIssue, MobileAppIssue ...).</li>
 * <li>{@code POST /user-feedback}: a report or trip feedback (reportType required, comment,
 * vehicleVisualId, geoFenceId, location, issueCategoryId, photos, rating ...), kept with its
 * reportId and user; answers FeedbackResponse {reportId}. {@code GET /admin/reports} lists them.</li>
 * <li>{@code GET /get-sas-token?RootContainer=}: SasTokenData for writing into that container
 * (lower case) of the photo storage the seed names (PhotoStorage: Azurite on this machine), a
 * SAS token signed with the storage account's key; {@code POST /admin/photo-storage} changes the
 * seed's photoStorage fields (tokenSeconds &lt; 0 hands out tokens that have expired);
 * {@code POST /save-photo-url} {tripId, photoUrl}: the photo taken at the end of one of the user's
 * trips.</li>
 * <li>{@code GET /user/nfc/cards}: the user's NfcCard list {nfcCardId, name, nfcCardImageUrl,
 * approvedDate}; {@code POST /user/nfc/add-card} AddNfcCardRequest (a chip's UID can be added
 * once: 400 with 1100), {@code /user/nfc/card} {nfcCardId, nfcCardName, nfcCardType},
 * {@code /user/nfc/card-delete} {nfcCardId}, {@code /user/nfc/associate} {isApproved, nfcCardId}
 * (approving dates the card, refusing removes it; either ends the offer on the vehicle that read
 * the card, see cardReadOnBike).</li>
 * </ul>
 */
final class MiscArea {
    /** TripDetailsResponseData of one of the user's trips (BackendServer builds its stations). */
    interface TripDetails {
        JsonObject of(JsonObject user, String tripId) throws Exception;
    }

    private final JsonObject seed;
    private final TripDetails tripDetails;
    private final JsonArray nfcCards;
    final JsonArray reports = new JsonArray();
    final PhotoStorage photoStorage;

    MiscArea(JsonObject seed, TripDetails tripDetails) {
        this.seed = seed;
        this.tripDetails = tripDetails;
        this.nfcCards = seed.getAsJsonArray("nfcCards");
        this.photoStorage = new PhotoStorage(seed.getAsJsonObject("photoStorage"));
    }

    /** The answer to one of these calls, or null when the call is not one of them. */
    JsonElement route(JsonObject user, String method, String[] segments, Map<String, String> query, String body) throws BackendServer.Refusal {
        String path = String.join("/", segments);
        switch (method + " " + path) {
            case "GET trip/trips":
                return trips(user, query.get("query"));
            case "GET issue-category":
                return issueCategories(query.get("issueType"));
            case "POST user-feedback":
                return addReport(user, json(body));
            case "GET get-sas-token":
                return sasToken(query.get("RootContainer"));
            case "POST save-photo-url":
                savePhotoUrl(user, json(body));
                return new JsonObject();
            case "GET user/nfc/cards":
                return nfcCards(user);
            case "POST user/nfc/add-card":
                addNfcCard(user, json(body));
                return new JsonObject();
            case "POST user/nfc/card":
                patchNfcCard(user, json(body));
                return new JsonObject();
            case "POST user/nfc/card-delete":
                nfcCards.remove(nfcCard(user, json(body)));
                return new JsonObject();
            case "POST user/nfc/associate":
                associateNfcCard(user, json(body));
                return new JsonObject();
            default:
                return null;
        }
    }

    private static JsonObject json(String body) throws BackendServer.Refusal {
        try {
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonObject()) {
                return element.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw new BackendServer.Refusal(400, 1, "A JSON object body is required");
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String isoDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static long userId(JsonObject user) {
        return user.get("id").getAsLong();
    }

    // ---- trips ----

    private JsonObject trips(JsonObject user, String query) throws BackendServer.Refusal {
        JsonObject request;
        try {
            request = query != null ? JsonParser.parseString(query).getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new BackendServer.Refusal(400, 1, "query is not a JSON object");
        }
        JsonObject filter = request.has("filter") && request.get("filter").isJsonObject() ? request.getAsJsonObject("filter") : null;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("trips")) {
            JsonObject trip = element.getAsJsonObject();
            if (trip.get("userId").getAsLong() == userId(user) && matches(trip, filter)) {
                found.add(trip);
            }
        }
        if (request.has("sort") && request.get("sort").isJsonArray()) {
            List<JsonElement> sorts = new ArrayList<>();
            request.getAsJsonArray("sort").forEach(sorts::add);
            // A stable sort per key, the last key first, leaves the first key deciding.
            Collections.reverse(sorts);
            for (JsonElement sort : sorts) {
                String field = string(sort.getAsJsonObject(), "field");
                Comparator<JsonObject> byField = (a, b) -> compareValues(a.get(field), b.get(field));
                found.sort("desc".equalsIgnoreCase(string(sort.getAsJsonObject(), "dir")) ? byField.reversed() : byField);
            }
        }
        int pageSize = request.has("pageSize") ? Math.max(1, request.get("pageSize").getAsInt()) : 20;
        int pageIndex = request.has("pageIndex") ? Math.max(1, request.get("pageIndex").getAsInt()) : 1;
        JsonArray data = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(found.size(), pageIndex * pageSize); i++) {
            try {
                data.add(tripDetails.of(user, found.get(i).get("tripId").getAsString()));
            } catch (Exception e) {
                throw new BackendServer.Refusal(500, 0, String.valueOf(e.getMessage()));
            }
        }
        JsonObject page = new JsonObject();
        page.add("data", data);
        page.addProperty("pageIndex", pageIndex);
        page.addProperty("totalPages", Math.max(1, (found.size() + pageSize - 1) / pageSize));
        return page;
    }

    private boolean matches(JsonObject trip, JsonObject filter) {
        if (filter == null) {
            return true;
        }
        String field = string(filter, "field");
        if (field == null) {
            JsonArray children = filter.has("filters") && filter.get("filters").isJsonArray() ? filter.getAsJsonArray("filters") : new JsonArray();
            boolean any = "or".equalsIgnoreCase(string(filter, "logic"));
            if (children.size() == 0) {
                return true;
            }
            for (JsonElement child : children) {
                boolean match = matches(trip, child.getAsJsonObject());
                if (match == any) {
                    return any;
                }
            }
            return !any;
        }
        int order = compareValues(trip.get(field), filter.get("value"));
        switch (String.valueOf(string(filter, "operator"))) {
            case "eq":
                return order == 0;
            case "gt":
                return order > 0;
            case "gte":
                return order >= 0;
            case "lt":
                return order < 0;
            case "lte":
                return order <= 0;
            default:
                return false;
        }
    }

    /** Numbers by value, anything else by its text (ISO dates by time); a missing value first. */
    private static int compareValues(JsonElement a, JsonElement b) {
        boolean aMissing = a == null || a.isJsonNull();
        boolean bMissing = b == null || b.isJsonNull();
        if (aMissing || bMissing) {
            return aMissing == bMissing ? 0 : (aMissing ? -1 : 1);
        }
        if (a.isJsonPrimitive() && a.getAsJsonPrimitive().isNumber() && b.isJsonPrimitive() && b.getAsJsonPrimitive().isNumber()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return a.getAsString().compareTo(b.getAsString());
    }

    // ---- issue reports ----

    private JsonArray issueCategories(String issueType) {
        JsonArray categories = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("issueCategories")) {
            if (element.getAsJsonObject().get("issueType").getAsString().equals(issueType)) {
                categories.add(element);
            }
        }
        return categories;
    }

    private JsonObject addReport(JsonObject user, JsonObject report) throws BackendServer.Refusal {
        if (string(report, "reportType") == null) {
            throw new BackendServer.Refusal(400, 20, "reportType is required");
        }
        int reportId = reports.size() + 1;
        JsonObject stored = report.deepCopy();
        stored.addProperty("reportId", reportId);
        stored.add("userId", user.get("id"));
        reports.add(stored);
        JsonObject answer = new JsonObject();
        answer.addProperty("reportId", reportId);
        return answer;
    }

    // ---- trip photos ----

    private JsonObject sasToken(String rootContainer) throws BackendServer.Refusal {
        String container = rootContainer != null ? rootContainer.toLowerCase(Locale.ROOT) : "photos";
        String expires = isoDate(System.currentTimeMillis() + seed.getAsJsonObject("photoStorage").get("tokenSeconds").getAsLong() * 1000);
        JsonObject token = new JsonObject();
        try {
            token.addProperty("sasToken", photoStorage.sasToken(container));
        } catch (Exception e) {
            throw new BackendServer.Refusal(500, 0, "Photo storage: " + e);
        }
        token.addProperty("resourceName", photoStorage.resourceName(container));
        token.addProperty("sasTokenUri", "https://" + photoStorage.resourceName(container));
        token.addProperty("expirationValue", expires);
        token.addProperty("isSuccess", true);
        return token;
    }

    private void savePhotoUrl(JsonObject user, JsonObject body) throws BackendServer.Refusal {
        JsonElement tripId = body.get("tripId");
        for (JsonElement element : seed.getAsJsonArray("trips")) {
            JsonObject trip = element.getAsJsonObject();
            if (tripId != null && !tripId.isJsonNull() && trip.get("tripId").getAsLong() == tripId.getAsLong()
                    && trip.get("userId").getAsLong() == userId(user)) {
                trip.add("photoUrl", body.get("photoUrl"));
                return;
            }
        }
        throw new BackendServer.Refusal(404, 51, "Trip " + tripId + " not found");
    }

    // ---- NFC cards ----

    private JsonArray nfcCards(JsonObject user) {
        JsonArray cards = new JsonArray();
        for (JsonElement element : nfcCards) {
            JsonObject card = element.getAsJsonObject();
            if (card.get("userId").getAsLong() == userId(user)) {
                JsonObject copy = card.deepCopy();
                copy.remove("userId");
                copy.remove("nfcUID");
                copy.remove("nfcCardType");
                cards.add(copy);
            }
        }
        return cards;
    }

    private JsonObject nfcCard(JsonObject user, JsonObject body) throws BackendServer.Refusal {
        JsonElement id = body.get("nfcCardId");
        for (JsonElement element : nfcCards) {
            JsonObject card = element.getAsJsonObject();
            if (id != null && !id.isJsonNull() && card.get("nfcCardId").getAsLong() == id.getAsLong()
                    && card.get("userId").getAsLong() == userId(user)) {
                return card;
            }
        }
        throw new BackendServer.Refusal(404, 31, "No NFC card " + id);
    }

    private void addNfcCard(JsonObject user, JsonObject body) throws BackendServer.Refusal {
        String uid = string(body, "nfcUID");
        if (uid == null || uid.isEmpty()) {
            throw new BackendServer.Refusal(400, 20, "nfcUID is required");
        }
        long nextId = 1;
        for (JsonElement element : nfcCards) {
            JsonObject card = element.getAsJsonObject();
            if (uid.equalsIgnoreCase(string(card, "nfcUID"))) {
                throw new BackendServer.Refusal(400, 1100, "Card already added");
            }
            nextId = Math.max(nextId, card.get("nfcCardId").getAsLong() + 1);
        }
        String name = string(body, "name");
        nfcCards.add(newCard(user.get("id"), nextId, name != null ? name : "", uid));
    }

    /** A card waiting for its approval (approvedDate empty). */
    private static JsonObject newCard(JsonElement userId, long id, String name, String uid) {
        JsonObject card = new JsonObject();
        card.add("userId", userId);
        card.addProperty("nfcCardId", id);
        card.addProperty("name", name);
        card.addProperty("nfcCardImageUrl", "");
        card.addProperty("approvedDate", "");
        card.addProperty("nfcUID", uid);
        card.addProperty("nfcCardType", 0);
        return card;
    }

    /**
     * A vehicle's reader read a card during a ride ({@code POST /admin/bikes/{id}/nfc} {nfcUID}):
     * the rider's card with that chip, or a new one waiting for approval, is offered to the rider
     * for pairing through the vehicle's NfcCardId until the rider answers.
     */
    void cardReadOnBike(String bikeId, JsonObject body) throws BackendServer.Refusal {
        JsonObject bike = null;
        for (JsonElement element : seed.getAsJsonObject("firestore").getAsJsonArray("bikes")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(bikeId)) {
                bike = element.getAsJsonObject().getAsJsonObject("data");
            }
        }
        if (bike == null || bike.get("UserId").getAsLong() <= 0) {
            throw new BackendServer.Refusal(400, 1602, "No ride on vehicle " + bikeId);
        }
        String uid = string(body, "nfcUID");
        if (uid == null || uid.isEmpty()) {
            throw new BackendServer.Refusal(400, 20, "nfcUID is required");
        }
        JsonObject card = null;
        long nextId = 1;
        for (JsonElement element : nfcCards) {
            JsonObject known = element.getAsJsonObject();
            if (uid.equalsIgnoreCase(string(known, "nfcUID"))) {
                if (known.get("userId").getAsLong() != bike.get("UserId").getAsLong()) {
                    throw new BackendServer.Refusal(400, 1100, "Card already added");
                }
                card = known;
            }
            nextId = Math.max(nextId, known.get("nfcCardId").getAsLong() + 1);
        }
        if (card == null) {
            card = newCard(bike.get("UserId"), nextId, "", uid);
            nfcCards.add(card);
        }
        bike.add("NfcCardId", card.get("nfcCardId"));
    }

    private void patchNfcCard(JsonObject user, JsonObject body) throws BackendServer.Refusal {
        JsonObject card = nfcCard(user, body);
        if (body.has("nfcCardName")) {
            card.add("name", body.get("nfcCardName"));
        }
        if (body.has("nfcCardType")) {
            card.add("nfcCardType", body.get("nfcCardType"));
        }
    }

    private void associateNfcCard(JsonObject user, JsonObject body) throws BackendServer.Refusal {
        JsonObject card = nfcCard(user, body);
        JsonElement approved = body.get("isApproved");
        if (approved != null && !approved.isJsonNull() && approved.getAsBoolean()) {
            card.addProperty("approvedDate", isoDate(System.currentTimeMillis()));
        } else {
            nfcCards.remove(card);
        }
        // The answer ends the offer on the vehicle that read the card.
        for (JsonElement element : seed.getAsJsonObject("firestore").getAsJsonArray("bikes")) {
            JsonObject bike = element.getAsJsonObject().getAsJsonObject("data");
            if (card.get("nfcCardId").equals(bike.get("NfcCardId"))) {
                bike.add("NfcCardId", JsonNull.INSTANCE);
            }
        }
    }
}
