/*
 * Draws dock station markers on a Google Map through the Maps Android clustering utility, grouping
 * stations into one pin only when a cluster has more than three items and the zoom is at or below
 * the threshold. The zoom is cached in currentZoom and refreshed only by onCameraIdle, so the
 * renderer must be registered as the map's camera idle listener for zoom changes to count.
 * onClustersChanged keeps a copy of the latest clusters for isClusteredItem to search, and
 * forwards cluster changes and single-marker renders to an optional ClusterRenderListener.
 */
package dk.privifen.mobile.ui;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import dk.privifen.mobile.feature.map.MarkerIcons;
import dk.privifen.mobile.model.DockStationCluster;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public final class DockStationClusterRenderer extends DefaultClusterRenderer<DockStationCluster> implements GoogleMap.OnCameraIdleListener {
    private final Context context;
    /**
     * Compared with the float zoom in isZoomedOut, where the long is widened to float.
     */
    private final long zoomThreshold;
    private final GoogleMap map;
    private float currentZoom;
    /**
     * Replaced wholesale on each onClustersChanged; the LinkedHashSet keeps the order in which the
     * clusters arrived.
     */
    private final Set<Cluster<DockStationCluster>> clusters = new LinkedHashSet<>();
    private DockStationClusterRenderer.ClusterRenderListener clusterListener;

    public DockStationClusterRenderer(
            ClusterManager<DockStationCluster> clusterManager,
            GoogleMap map,
            Context context,
            float currentZoom,
            long zoomThreshold
    ) {

        super(context, map, clusterManager);
        this.context = context;
        this.currentZoom = currentZoom;
        this.zoomThreshold = zoomThreshold;
        this.map = map;
    }

    // Clusters are only drawn at or below the zoom threshold
    private boolean isZoomedOut() {
        return currentZoom <= zoomThreshold;
    }

    /**
     * Finds the first stored cluster holding an item equal to the given one and reports whether
     * that cluster is drawn as a group, by the same rule as shouldRenderAsCluster. E.g. an item in
     * a four-item cluster at zoom 10 with threshold 12 gives true; the same cluster at zoom 14
     * gives false. An item found in no stored cluster gives false.
     */
    public final boolean isClusteredItem(DockStationCluster item) {
        for (Cluster<DockStationCluster> cluster : this.clusters) {
            if (cluster != null) {
                Collection<DockStationCluster> items = cluster.getItems();

                if (items != null) {
                    Iterator<DockStationCluster> iterator = items.iterator();

                    DockStationCluster clusteredItem = null;

                    while (iterator.hasNext()) {
                        DockStationCluster next = iterator.next();
                        if (Objects.equals(next, item)) {
                            clusteredItem = next;
                            break;
                        }
                    }

                    if (clusteredItem != null) {
                        // Returns on the first matching cluster, so later clusters holding an
                        // equal item are not checked.
                        return items.size() > 3 && isZoomedOut();
                    }
                }
            }
        }

        return false;
    }

    @Override
    protected void onBeforeClusterItemRendered(DockStationCluster item, MarkerOptions markerOptions) {
        // Each single station gets an icon built from its tag and its virtual flag; the two middle
        // arguments are always false here.
        markerOptions.icon(
                MarkerIcons.Companion.createMarkerIcon(
                        this.context,
                        item.getTag(),
                        false,
                        false,
                        item.isVirtual()
                )
        );
    }

    @Override
    protected void onClusterItemRendered(DockStationCluster clusterItem, Marker marker) {
        // The listener is told only after the base class has handled the rendered marker.
        super.onClusterItemRendered(clusterItem, marker);
        if (this.clusterListener != null) {
            ClusterRenderListener listener = this.clusterListener;
            listener.onClusterItemRendered2(clusterItem, marker);
        }
    }

    public final void setClusterListener(ClusterRenderListener clusterListener) {
        this.clusterListener = clusterListener;
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<DockStationCluster> cluster, MarkerOptions markerOptions) {
        Collection<DockStationCluster> items = cluster.getItems();
        Collection<Object> tags = new ArrayList<>(items.size());

        for (DockStationCluster item : items) {
            tags.add(item.getTag());
        }

        // Every cluster gets the same pin icon whatever items it holds.
        markerOptions.icon(
                MarkerIcons.Companion.createPinIcon(
                        this.context

                )
        );
    }

    @Override
    protected void onClusterUpdated(Cluster<DockStationCluster> cluster, Marker marker) {
        Collection<DockStationCluster> items = cluster.getItems();
        Collection<Object> tags = new ArrayList<>(items.size());

        for (DockStationCluster item : items) {
            tags.add(item.getTag());
        }

        // Uses the same pin icon as onBeforeClusterRendered, so an updated cluster marker looks
        // like a newly drawn one.
        marker.setIcon(
                MarkerIcons.Companion.createPinIcon(
                        this.context

                )
        );
    }

    @Override
    public void onCameraIdle() {
        // Only the cached zoom changes here; the new value takes effect in the next clustering
        // pass.
        this.currentZoom = this.map.getCameraPosition().zoom;
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<DockStationCluster>> clusters) {
        // The new set is stored before the listener is told, so a listener calling isClusteredItem
        // sees the current clusters; the base class renders afterwards.
        this.clusters.clear();
        this.clusters.addAll(clusters);
        if (this.clusterListener != null) {
            this.clusterListener.onClustersChanged2();
        }
        super.onClustersChanged(clusters);
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<DockStationCluster> cluster) {
        // Both conditions must hold: e.g. a three-item cluster is drawn as separate markers at any
        // zoom.
        return cluster.getSize() > 3 && this.isZoomedOut();
    }

    /**
     * Lets a caller react after the cluster set changes and after each single-station marker is
     * rendered.
     */
    public interface ClusterRenderListener {
        public void onClustersChanged2();
        public void onClusterItemRendered2(DockStationCluster clusterItem, Marker marker);
    }

    public static final class Companion {
        private Companion() {}
    }

    public static final Companion Companion = new Companion();
}
