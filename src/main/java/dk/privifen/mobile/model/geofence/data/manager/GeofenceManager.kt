/*
 * Keeps the geofences built from Firestore geofence documents and docking stations, and turns each
 * batch of Firestore changes into one Changes object listing geofences to add and to remove, which
 * is emitted on changes. Standalone geofences live in a set. Geofences tied to a docking station
 * live in a map keyed by Int.MAX_VALUE minus the station id, where a fence from Firestore
 * (created) is preferred over a circle placeholder built from the station's location (backup).
 * Both entry points do nothing unless the build is a beta build, start from a fresh Changes and
 * emit it last, so each emission covers only that one batch.
 */
package dk.privifen.mobile.model.geofence.data.manager

import app.bike.FirestoreChanges
import app.core.AppConfig
import util.ChangeSubject
import com.google.gson.Gson
import dk.privifen.mobile.model.FirebaseStation
import dk.privifen.mobile.model.geofence.data.GeoFenceFirestore
import dk.privifen.mobile.model.geofence.data.Geofence

class GeofenceManager constructor(
    private val config: AppConfig,
) {
    private val geofences = mutableSetOf<Geofence>()
    /**
     * Keyed by idForDockingStation, so station 5 maps to 2147483642; calculateId puts a station's
     * Firestore fences under the same key.
     */
    private val geofenceDockingStation = mutableMapOf<Int, DockingStationGeofence>()
    /**
     * Filled by remove, save and the station handlers for the batch in progress; replaced with a
     * new instance at the start of every batch.
     */
    private var incrementalChanges = Changes()
    val changes: ChangeSubject<Changes> = ChangeSubject.create()

    /**
     * Removals run before saves, and changed and added documents are both handled by save.
     */
    fun process(changes: FirestoreChanges<GeoFenceFirestore>) {
        if (config.isBetaBuild) {
            incrementalChanges = Changes()
            remove(changes.removed)
            save(changes.changed + changes.added)
            this.changes.emit(incrementalChanges)
        }
    }

    fun processDockingStationChanges(changes: FirestoreChanges<FirebaseStation>) {
        if (config.isBetaBuild) {
            incrementalChanges = Changes()
            // A removed station keeps its map entry but becomes inactive, and both its Firestore
            // fence and its placeholder are reported removed. Returning the existing value from
            // compute means an unknown station gets no entry.
            changes.removed.forEach {
                val id = idForDockingStation(it.id)
                geofenceDockingStation.compute(id) { _, geofenceValue ->
                    geofenceValue?.let { geofence ->
                        geofence.isActive = false
                    }
                    geofenceValue?.let { geofence ->
                        geofence.created?.let {
                            incrementalChanges.removed.add(it)
                        }
                    }
                    geofenceValue?.let { geofence ->
                        geofence.backup?.let {
                            incrementalChanges.removed.add(it)
                        }
                    }
                    geofenceValue
                }
            }
            // A station is active only when availableBOD() is true and it is not virtual. The
            // shown fence is the Firestore one if present, otherwise the placeholder, and it is
            // reported added or removed to match; the placeholder also takes the station's new
            // name.
            changes.changed.forEach {
                val id = idForDockingStation(it.id)
                geofenceDockingStation.compute(id) { _, geofence ->
                    val isActive = it.availableBOD() && !it.isVirtual

                    geofence?.let { geofence ->
                        geofence.isActive = isActive
                        geofence.backup?.name = it.name
                    }

                    val changedGeofence = geofence?.created ?: geofence?.backup
                    changedGeofence?.let {
                        if (isActive) {
                            incrementalChanges.added.add(it)
                        } else {
                            incrementalChanges.removed.add(it)
                        }
                    }
                    geofence
                }
            }
            changes.added.forEach { station ->
                val id = idForDockingStation(station.id)
                // A new station gets a fresh placeholder as backup while any Firestore fence
                // already saved for it is kept. If the station is active, that fence is shown in
                // preference to the placeholder. If get returns null, backup is null and nothing
                // is shown unless a Firestore fence exists.
                geofenceDockingStation.compute(id) { _, geofence ->
                    val g = get(circlePlaceholder(station))
                    val isActive = station.availableBOD() && !station.isVirtual
                    val result = DockingStationGeofence(
                        created = geofence?.created,
                        backup = g,
                        isActive = isActive
                    )
                    if (isActive) {
                        (geofence?.created ?: g)?.let { incrementalChanges.added.add(it) }
                    }
                    result
                }
            }
            this.changes.emit(incrementalChanges)
        }
    }

    /**
     * Parses the fence JSON into a type and coordinate rings with Gson. It passes them, with the
     * id from calculateId, to the creator for that type, which builds the Geofence or returns
     * null.
     */
    private fun get(firebaseGeofence: GeoFenceFirestore): Geofence? {
        val geofencePath = Gson().fromJson(firebaseGeofence.fence, GeoFencePath::class.java)
        val id = calculateId(firebaseGeofence)
        return when (geofencePath.type) {
            Geofence.Type.Circle -> CircleGeofenceCreator(
                id,
                geofencePath.coordinates
            )
            Geofence.Type.Polygon -> PolygonGeofenceCreator(
                id,
                geofencePath.coordinates
            )
        }.from(firebaseGeofence)
    }

    /**
     * Builds a Firestore-style document for a station with a single ParkingArea rule and a circle
     * fence. The fence's only coordinate is the station location in longitude, latitude order, so
     * it can go through get like any stored fence.
     */
    private fun circlePlaceholder(station: FirebaseStation): GeoFenceFirestore {
        val result = GeoFenceFirestore()
        result.id = idForDockingStation(station.id)
        result.name = station.name
        result.dockingStationId = station.id
        result.isActive = true
        result.rules = Gson().toJson(listOf(GeoFenceRule(type = "ParkingArea", value = null)))
        val point = Geofence.Point(station.location.latitude, station.location.longitude, 0.0)
        val geofencePath = GeoFencePath(Geofence.Type.Circle, listOf(listOf(listOf(point.longitude, point.latitude))))
        result.fence = Gson().toJson(geofencePath)
        result.fleet = station.fleet
        result.tenant = station.tenant
        return result
    }

    private fun calculateId(firebaseGeofence: GeoFenceFirestore): Int {
        return if (firebaseGeofence.hasDockingStation()) {
            // A missing station id falls back to -1, and Int.MAX_VALUE minus -1 wraps to
            // Int.MIN_VALUE.
            idForDockingStation(firebaseGeofence.dockingStationId ?: -1)
        } else {
            firebaseGeofence.id
        }
    }

    private fun idForDockingStation(id: Int): Int {
        return Int.MAX_VALUE - id
    }

    /**
     * Ids are deduplicated first, so each id is handled once per batch. A standalone geofence is
     * dropped from the set. For a station entry only the Firestore fence is cleared, and if the
     * station is active its placeholder is reported added again. Whatever was dropped or cleared
     * is reported removed; unknown ids are ignored.
     */
    private fun remove(removed: List<GeoFenceFirestore>) {
        removed
            .map { calculateId(it) }
            .toSet()
            .forEach { removedId ->
                val geofence = geofences.find { removedId == it.id }
                val newGeofence = geofence?.let {
                    geofences.removeIf { removedId == it.id }
                    geofence
                } ?: let {
                    if (geofenceDockingStation.containsKey(removedId)) {
                        val d = geofenceDockingStation[removedId]
                        val result = d?.created
                        d?.created = null
                        if (d?.isActive == true) {
                            d.backup?.let { incrementalChanges.added.add(it) }
                        }
                        result
                    } else {
                        null
                    }
                }
                newGeofence?.let {
                    incrementalChanges.removed.add(newGeofence)
                }
            }
    }

    /**
     * Station fences go into the station's map entry: a polygon becomes created and hides the
     * placeholder, while a circle becomes backup. Such a fence is reported added only if the entry
     * already existed and was active, so a fence whose station is not known yet is stored but not
     * shown. Standalone fences are always reported added, after any equal earlier copy is reported
     * removed.
     */
    private fun save(changed: List<GeoFenceFirestore>) {
        changed.forEach { fencePolygon ->
            val newGeofence = get(fencePolygon)
            newGeofence?.let {
                var shouldUpdate = true
                if (fencePolygon.hasDockingStation()) {
                    // compute runs the lambda before it returns, so shouldUpdate is already set
                    // when it is checked below.
                    geofenceDockingStation.compute(newGeofence.id) { _, dSFence ->
                        val created = dSFence?.created
                        val backup = dSFence?.backup
                        val createdResult: Geofence?
                        val backupResult: Geofence?
                        when (newGeofence.type) {
                            Geofence.Type.Polygon -> {
                                createdResult = newGeofence
                                backupResult = backup
                                // A polygon replaces the placeholder circle on screen
                                backup?.let { incrementalChanges.removed.add(it) }
                            }
                            Geofence.Type.Circle -> {
                                createdResult = created
                                backupResult = newGeofence
                            }
                        }
                        // Activity comes only from the station handlers, not from the document;
                        // with no earlier entry it is false.
                        shouldUpdate = dSFence?.isActive ?: false
                        DockingStationGeofence(
                            created = createdResult,
                            backup = backupResult,
                            isActive = shouldUpdate,
                        )
                    }
                } else {
                    if (geofences.contains(newGeofence)) {
                        geofences.remove(newGeofence)
                        incrementalChanges.removed.add(newGeofence)
                    }
                    geofences.add(newGeofence)
                }
                if (shouldUpdate) {
                    incrementalChanges.added.add(newGeofence)
                }
            }
        }
    }

    /**
     * The result of one batch, with the geofences to add and to remove in the order they were
     * found.
     */
    class Changes constructor(
        var added: MutableList<Geofence> = mutableListOf(),
        var removed: MutableList<Geofence> = mutableListOf()
    )

    /**
     * created holds a polygon from Firestore for the station, backup the circle (placeholder or
     * from Firestore), and isActive the station's availability as set by the station handlers.
     */
    private class DockingStationGeofence constructor(
        var created: Geofence?,
        var backup: Geofence?,
        var isActive: Boolean,
    )

    /**
     * Gson target for the fence JSON; coordinates are rings of points, each point a list of
     * numbers.
     */
    private data class GeoFencePath constructor(
        val type: Geofence.Type,
        val coordinates: List<List<List<Double>>>
    )
}
