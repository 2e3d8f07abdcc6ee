/*
 * Dock station marker that serves its coordinates, title and snippet through the maps-utils
 * ClusterItem interface so the clustering library can group it. It also carries the pin type,
 * station id and virtual flag.
 */
package dk.privifen.mobile.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import dk.privifen.mobile.feature.map.MarkerIcons

class DockStationCluster(
    private val lat: Double,
    private val lng: Double,
    private val title: String,
    private val snippet: String,
    val tag: MarkerIcons.PinType,
    val dockStationId: Int,
    val isVirtual: Boolean
) : ClusterItem, Cloneable
{
    public override fun clone(): DockStationCluster {
        // This makes a shallow field-by-field copy through Object.clone, which the Cloneable
        // marker permits.
        return super.clone() as DockStationCluster
    }

    override fun getPosition(): LatLng {
        return LatLng(lat, lng)
    }

    override fun getTitle(): String {
        return title
    }

    override fun getSnippet(): String {
        return snippet
    }

    // No own z-index: the renderer's default stacking applies.
    override fun getZIndex(): Float? {
        return null
    }
}
