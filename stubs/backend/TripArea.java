package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The back-end stand-in's ride and booking calls (part of BackendServer; state in memory, seeded
 * from seed.json). All need the user's access token. A vehicle is named by its communication id,
 * the TabletImei of its bike document.
 * <ul>
 * <li>{@code POST /trip/v2/quick-start/{communicationId}}: starts a trip on that bike for the user:
 * the trip joins the user's trips (pcbBikeState BIKE_RUNNING, the bike's station as start), the
 * user's activeTripId names it and the bike document is taken (UserId, IsAvaliable false). Refused
 * with 400 and 1600 while the user rides, 1601 when the bike is taken or booked by someone else;
 * 404 with 31 for an unknown vehicle.</li>
 * <li>{@code POST /trip/can-pause/{c}}, {@code /trip/pause/{c}}, {@code /trip/can-resume/{c}},
 * {@code /trip/resume/{c}}: pausing locks the bike of the active trip (BIKE_LOCKED), resuming
 * runs it again (BIKE_RUNNING).</li>
 * <li>{@code POST /trip/can-return/{c}} GpsData: CanReturnBikeResponseData, the trip may end at
 * a docking station (the bike stands at the active station whose Location is within the tenant's
 * dockingStationAreaRadiusInMeters of the fix; without one, where it stood); {@code POST /trip/quick-return/{c}} CommunicationId: ends the active trip
 * (BIKE_LOCKED, end date, the bike's station as end), frees the bike and clears activeTripId;
 * answers CommandResponse. 400 with 1602 when the user has no active trip on that vehicle.</li>
 * <li>The bike document reports each of these as the bike would (TripVehicleState, TripId): at
 * the call it waits for the rider (WAITING_FOR_START, _PAUSE, _RESUME), and a moment later the
 * rider has taken or locked it (RUNNING, LOCKED); a returned bike is LOCKED with TripId -1 at once.
 * At the seed's {@code endTripPhotoStationIds} can-return asks for a photo
 * (isPhotoForDeviceGpsRequired) and quick-return for one of the parked bike (isPhotoRequired, the
 * tenant's photo function key).</li>
 * <li>{@code GET /booking/}: the user's active bookings as ReservationListResponseData;
 * {@code GET /booking/{id}}: one BookingItem; {@code POST /booking/v2} CreateBookingRequest
 * {stationId, vehicleCategoryCode}: books a vehicle category at a station for 15 minutes (400
 * with 1700 while the user has one); {@code POST /booking/cancel/{id}}: cancels it, answers
 * BasevNextResponse {result}.</li>
 * <li>{@code GET /user-feedbacks}: the reasons a rider may pick in the trip feedback, the seed's
 * UserFeedbackCode list {content}; the feedback itself goes to {@code POST /user-feedback}
 * (MiscArea).</li>
 * </ul>
 */
final class TripArea {
    /** A Station of the REST model, from the docking station document (BackendServer builds it). */
    interface Stations {
        JsonElement of(JsonElement stationId);
    }

    private static final long BOOKING_MILLIS = 15 * 60 * 1000L;
    /** How long the bike waits for the rider's hand before it reports the action done. */
    private static final long RIDER_MILLIS = 2500L;
    private static final ScheduledExecutorService RIDER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "backend-bike");
        thread.setDaemon(true);
        return thread;
    });

    private final JsonObject seed;
    private final Stations stations;
    private final JsonArray bookings = new JsonArray();
    private int nextBookingId = 7001;

    /**
     * The seed's bookings ({@code bookings}: userId, stationId, vehicleCategoryCode, minutesLeft)
     * are made when the state is, to expire minutesLeft from then.
     */
    TripArea(JsonObject seed, Stations stations) {
        this.seed = seed;
        this.stations = stations;
        JsonArray seeded = seed.getAsJsonArray("bookings");
        if (seeded != null) {
            long now = System.currentTimeMillis();
            for (JsonElement element : seeded) {
                JsonObject entry = element.getAsJsonObject();
                JsonObject booking = newBooking(entry.get("userId").getAsLong(), stations.of(entry.get("stationId")),
                        entry.get("vehicleCategoryCode"), now, entry.get("minutesLeft").getAsLong() * 60 * 1000L);
                bookings.add(booking);
                setBooked(booking, true);
            }
        }
    }

    /** The answer to one of these calls, or null when the call is not one of them. */
    JsonElement route(JsonObject user, String method, String[] segments, String body) throws BackendServer.Refusal {
        String first = segments[0];
        if (method.equals("GET") && first.equals("user-feedbacks") && segments.length == 1) {
            return seed.getAsJsonArray("userFeedbackCodes");
        }
        if (method.equals("POST") && first.equals("trip")) {
            String last = segments[segments.length - 1];
            String command = String.join("/", java.util.Arrays.copyOfRange(segments, 1, segments.length - 1));
            switch (command) {
                case "v2/quick-start":
                    return start(user, last);
                case "can-pause":
                    activeTrip(user, last);
                    return answer("canPauseTrip", true, "message", "");
                case "pause":
                    report(bike(last), activeTrip(user, last), "WAITING_FOR_PAUSE", "LOCKED").addProperty("pcbBikeState", "BIKE_LOCKED");
                    return new JsonObject();
                case "can-resume":
                    activeTrip(user, last);
                    return answer("canResume", true, null, null);
                case "resume":
                    report(bike(last), activeTrip(user, last), "WAITING_FOR_RESUME", "RUNNING").addProperty("pcbBikeState", "BIKE_RUNNING");
                    return new JsonObject();
                case "can-return":
                    return canReturn(user, last, body);
                case "quick-return":
                    return end(user, last);
                default:
                    return null;
            }
        }
        if (first.equals("booking")) {
            if (method.equals("GET") && segments.length == 1) {
                return activeBookings(user);
            }
            if (method.equals("GET") && segments.length == 2) {
                return booking(user, segments[1]);
            }
            if (method.equals("POST") && segments.length == 2 && segments[1].equals("v2")) {
                return book(user, JsonParser.parseString(body).getAsJsonObject());
            }
            if (method.equals("POST") && segments.length == 3 && segments[1].equals("cancel")) {
                JsonObject booking = booking(user, segments[2]);
                booking.addProperty("status", "Cancelled");
                setBooked(booking, false);
                JsonObject result = new JsonObject();
                result.addProperty("result", true);
                return result;
            }
        }
        return null;
    }

    // ---- trips ----

    private JsonObject start(JsonObject user, String communicationId) throws BackendServer.Refusal {
        if (user.has("activeTripId") && !user.get("activeTripId").isJsonNull()) {
            throw new BackendServer.Refusal(400, 1600, "The user already rides");
        }
        JsonObject bike = bike(communicationId);
        long userId = user.get("id").getAsLong();
        JsonObject booking = activeBooking(user);
        // Area: hub: a free-standing bike (no station) is never the booked one
        boolean bookedByUser = booking != null && !bike.get("DockingStationId").isJsonNull()
                && booking.getAsJsonObject("station").get("stationId").getAsInt() == bike.get("DockingStationId").getAsInt();
        if (!bike.get("IsAvaliable").getAsBoolean() || (bike.get("IsBooked").getAsBoolean() && !bookedByUser)) {
            throw new BackendServer.Refusal(400, 1601, "Vehicle " + communicationId + " is not available");
        }
        if (bookedByUser) {
            booking.addProperty("status", "Used");
            setBooked(booking, false);
        }
        JsonArray trips = seed.getAsJsonArray("trips");
        long tripId = 5001;
        for (JsonElement element : trips) {
            tripId = Math.max(tripId, element.getAsJsonObject().get("tripId").getAsLong() + 1);
        }
        JsonObject vehicle = new JsonObject();
        vehicle.add("visualId", bike.get("VisualId"));
        vehicle.add("vehicleCategoryCode", bike.get("Category"));
        vehicle.add("batteryRemainingCapacity", bike.get("BatteryRemainingCapacity"));
        vehicle.add("vehicleId", bike.get("BikeId"));
        vehicle.addProperty("communicationId", communicationId);
        vehicle.addProperty("pcbBikeState", "BIKE_RUNNING");
        JsonObject trip = new JsonObject();
        trip.addProperty("userId", userId);
        trip.addProperty("tripId", tripId);
        trip.addProperty("startDate", isoDate(System.currentTimeMillis()));
        trip.add("endDate", JsonNull.INSTANCE);
        trip.addProperty("tripCost", 0.0);
        trip.add("startStationId", bike.get("DockingStationId"));
        trip.add("endStationId", JsonNull.INSTANCE);
        trip.add("routes", new JsonArray());
        trip.addProperty("coveredDistanceInMeters", 0.0);
        trip.add("vehicle", vehicle);
        trip.addProperty("fee", 0.0);
        trip.add("fleet", bike.get("Fleet"));
        trip.addProperty("fleetId", bike.get("Tenant").getAsString() + bike.get("Fleet").getAsString() + "/");
        trip.add("paymentOrderId", JsonNull.INSTANCE);
        trip.addProperty("pcbBikeState", "BIKE_RUNNING");
        trips.add(trip);
        user.addProperty("activeTripId", tripId);
        bike.addProperty("UserId", userId);
        bike.addProperty("IsAvaliable", false);
        report(bike, trip, "WAITING_FOR_START", "RUNNING");
        return new JsonObject();
    }

    private JsonObject canReturn(JsonObject user, String communicationId, String body) throws BackendServer.Refusal {
        JsonObject bike = bike(communicationId);
        activeTrip(user, communicationId);
        JsonObject gps = body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        if (gps.has("latitude") && !gps.get("latitude").isJsonNull()) {
            double radius = seed.getAsJsonObject("tenant").getAsJsonObject("settings").get("dockingStationAreaRadiusInMeters").getAsDouble();
            for (JsonElement element : seed.getAsJsonObject("firestore").getAsJsonArray("dockingStations")) {
                JsonObject station = element.getAsJsonObject().getAsJsonObject("data");
                JsonObject at = station.getAsJsonObject("Location");
                double north = (gps.get("latitude").getAsDouble() - at.get("latitude").getAsDouble()) * 110540;
                double east = (gps.get("longitude").getAsDouble() - at.get("longitude").getAsDouble()) * 111320
                        * Math.cos(Math.toRadians(at.get("latitude").getAsDouble()));
                if (station.get("IsActive").getAsBoolean() && Math.hypot(north, east) <= radius) {
                    bike.add("DockingStationId", station.get("DockingStationId"));
                }
            }
        }
        boolean atStation = !bike.get("DockingStationId").isJsonNull();
        JsonObject answer = new JsonObject();
        answer.addProperty("canReturnTrip", atStation);
        answer.add("message", JsonNull.INSTANCE);
        answer.add("feePriceDecimal", JsonNull.INSTANCE);
        answer.addProperty("gpsSource", "Device");
        answer.addProperty("isPhotoForDeviceGpsRequired", atStation && photoStation(bike));
        answer.addProperty("hasFeeToPay", false);
        // Area: trip2: where the bike stands, as the trip screen reads it
        answer.addProperty("returnBikeStatus", atStation ? "InsideStationHasFreeDocks" : "OutsideStation");
        return answer;
    }

    private JsonObject end(JsonObject user, String communicationId) throws BackendServer.Refusal {
        JsonObject bike = bike(communicationId);
        JsonObject trip = activeTrip(user, communicationId);
        trip.addProperty("pcbBikeState", "BIKE_LOCKED");
        trip.getAsJsonObject("vehicle").addProperty("pcbBikeState", "BIKE_LOCKED");
        trip.addProperty("endDate", isoDate(System.currentTimeMillis()));
        trip.add("endStationId", bike.get("DockingStationId"));
        user.add("activeTripId", JsonNull.INSTANCE);
        bike.addProperty("UserId", -1);
        bike.addProperty("IsAvaliable", true);
        report(bike, trip, null, "LOCKED");
        boolean photo = photoStation(bike);
        JsonObject answer = new JsonObject();
        answer.addProperty("communicationId", communicationId);
        answer.addProperty("isPhotoRequired", photo);
        answer.add("photoFunctionKey", photo ? seed.getAsJsonObject("tenant").getAsJsonObject("settings").get("sharedPhotoFunctionKey") : JsonNull.INSTANCE);
        answer.add("tripId", trip.get("tripId"));
        return answer;
    }

    /** Whether the seed's endTripPhotoStationIds ask for a photo where the bike stands. */
    private boolean photoStation(JsonObject bike) {
        JsonArray stationIds = seed.getAsJsonArray("endTripPhotoStationIds");
        return stationIds != null && !bike.get("DockingStationId").isJsonNull() && stationIds.contains(bike.get("DockingStationId"));
    }

    /**
     * The bike document's TripVehicleState: waiting for the rider now, done a moment later unless
     * another call has changed it since; done at once when there is no wait (a bike returned to
     * its dock locks there). A trip that has ended leaves the bike with TripId -1.
     */
    private static JsonObject report(JsonObject bike, JsonObject trip, String waiting, String done) {
        synchronized (bike) {
            bike.add("TripId", trip.get("endDate").isJsonNull() ? trip.get("tripId") : new JsonPrimitive(-1));
            bike.addProperty("TripVehicleState", waiting != null ? waiting : done);
            bike.add("TripErrorCode", JsonNull.INSTANCE);
        }
        if (waiting == null) {
            return trip;
        }
        RIDER.schedule(() -> {
            synchronized (bike) {
                if (waiting.equals(bike.get("TripVehicleState").getAsString())) {
                    bike.addProperty("TripVehicleState", done);
                }
            }
        }, RIDER_MILLIS, TimeUnit.MILLISECONDS);
        return trip;
    }

    /** The user's active trip, which must be on the named vehicle. */
    private JsonObject activeTrip(JsonObject user, String communicationId) throws BackendServer.Refusal {
        JsonElement active = user.get("activeTripId");
        if (active != null && !active.isJsonNull()) {
            for (JsonElement element : seed.getAsJsonArray("trips")) {
                JsonObject trip = element.getAsJsonObject();
                if (trip.get("tripId").getAsLong() == active.getAsLong()
                        && trip.getAsJsonObject("vehicle").get("communicationId").getAsString().equals(communicationId)) {
                    return trip;
                }
            }
        }
        throw new BackendServer.Refusal(400, 1602, "No active trip on " + communicationId);
    }

    private JsonObject bike(String communicationId) throws BackendServer.Refusal {
        for (JsonElement element : seed.getAsJsonObject("firestore").getAsJsonArray("bikes")) {
            JsonObject data = element.getAsJsonObject().getAsJsonObject("data");
            // The app names the vehicle by the IMEI after the maker's prefix ("SIT-").
            String imei = data.get("TabletImei").getAsString();
            if (imei.substring(imei.lastIndexOf('-') + 1).equals(communicationId)) {
                return data;
            }
        }
        throw new BackendServer.Refusal(404, 31, "No vehicle " + communicationId);
    }

    // ---- bookings ----

    private JsonObject activeBookings(JsonObject user) {
        JsonArray data = new JsonArray();
        JsonObject booking = activeBooking(user);
        if (booking != null) {
            data.add(item(booking));
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.addProperty("pageIndex", 1);
        answer.addProperty("totalPages", 1);
        return answer;
    }

    /** The user's booking that is neither cancelled, used nor expired; null when there is none. */
    private JsonObject activeBooking(JsonObject user) {
        long now = System.currentTimeMillis();
        for (JsonElement element : bookings) {
            JsonObject booking = element.getAsJsonObject();
            if (booking.get("userId").getAsLong() == user.get("id").getAsLong()
                    && booking.get("status").getAsString().equals("Active")
                    && booking.get("expiresAt").getAsLong() > now) {
                return booking;
            }
        }
        return null;
    }

    private JsonObject booking(JsonObject user, String id) throws BackendServer.Refusal {
        for (JsonElement element : bookings) {
            JsonObject booking = element.getAsJsonObject();
            if (booking.get("bookingId").getAsString().equals(id) && booking.get("userId").getAsLong() == user.get("id").getAsLong()) {
                return booking;
            }
        }
        throw new BackendServer.Refusal(404, 31, "No booking " + id);
    }

    private JsonObject book(JsonObject user, JsonObject request) throws BackendServer.Refusal {
        if (activeBooking(user) != null) {
            throw new BackendServer.Refusal(400, 1700, "The user already has a booking");
        }
        JsonElement station = stations.of(request.get("stationId"));
        if (station.isJsonNull()) {
            throw new BackendServer.Refusal(404, 31, "No station " + request.get("stationId"));
        }
        JsonObject booking = newBooking(user.get("id").getAsLong(), station, request.get("vehicleCategoryCode"),
                System.currentTimeMillis(), BOOKING_MILLIS);
        bookings.add(booking);
        setBooked(booking, true);
        return item(booking);
    }

    private JsonObject newBooking(long userId, JsonElement station, JsonElement category, long now, long millisLeft) {
        JsonObject booking = new JsonObject();
        booking.addProperty("bookingId", nextBookingId++);
        booking.addProperty("userId", userId);
        booking.addProperty("createDate", isoDate(now));
        booking.addProperty("bookedOn", isoDate(now));
        booking.addProperty("expiresDate", isoDate(now + millisLeft));
        booking.addProperty("expiresAt", now + millisLeft);
        booking.addProperty("status", "Active");
        booking.add("station", station);
        booking.add("vehicleCategoryCode", category);
        return booking;
    }

    /** Marks the first free bike of the booked category at the station as booked, or frees it. */
    private void setBooked(JsonObject booking, boolean booked) {
        int stationId = booking.getAsJsonObject("station").get("stationId").getAsInt();
        String category = booking.get("vehicleCategoryCode").getAsString();
        for (JsonElement element : seed.getAsJsonObject("firestore").getAsJsonArray("bikes")) {
            JsonObject data = element.getAsJsonObject().getAsJsonObject("data");
            if (!data.get("DockingStationId").isJsonNull() && data.get("DockingStationId").getAsInt() == stationId
                    && data.get("Category").getAsString().equals(category) && data.get("IsBooked").getAsBoolean() != booked) {
                data.addProperty("IsBooked", booked);
                return;
            }
        }
    }

    /** The BookingItem the app reads: the booking less the stand-in's own fields. */
    private static JsonObject item(JsonObject booking) {
        JsonObject item = booking.deepCopy();
        item.remove("userId");
        item.remove("expiresAt");
        return item;
    }

    private static JsonObject answer(String name, boolean value, String otherName, String otherValue) {
        JsonObject answer = new JsonObject();
        answer.addProperty(name, value);
        if (otherName != null) {
            answer.addProperty(otherName, otherValue);
        }
        return answer;
    }

    private static String isoDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
