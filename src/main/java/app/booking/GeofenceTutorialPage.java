/*
 * Enumerates tutorial pages for geofence zone types. Each page pairs title and description string
 * resources and an icon resource with one TutorialGeofenceType. Finder.findByType, reached through
 * Companion, maps a zone type back to its page so callers can show the matching texts and icon.
 */
package app.booking;

import com.vaimoo.barisharing.R;

import dk.privifen.common.model.rest.data.tutorial.TutorialGeofenceType;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public enum GeofenceTutorialPage {
  NO_PARKING(
      R.string.view_tutorial_page4_no_parking_title,
      R.string.view_tutorial_page4_no_parking_description,
      2131166191,
      TutorialGeofenceType.NO_PARKING),
  SPEED_LIMIT(
      R.string.view_tutorial_page4_speed_limit_title,
      R.string.view_tutorial_page4_speed_limit_description,
      2131166192,
      TutorialGeofenceType.SPEED_LIMIT),
  NO_ACCESS(
      R.string.view_tutorial_page4_no_access_zone_title,
      R.string.view_tutorial_page4_no_access_zone_description,
      2131166190,
      TutorialGeofenceType.NO_ACCESS),
  SERVICE_AREA(
      R.string.view_onboarding_safety_service_area_title,
      R.string.view_onboarding_safety_service_area_description,
      2131166410,
      TutorialGeofenceType.SERVICE_AREA),
  PARKING_AREA(
      R.string.view_tutorial_page4_parking_area_title,
      R.string.view_tutorial_page4_parking_area_description,
      2131166192,
      TutorialGeofenceType.PARKING_AREA);

  private final TutorialGeofenceType geofenceType;
  private final int descriptionRes;
  private final int iconRes;
  private final int titleRes;

  @NotNull
  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

  /**
   * Static lookup holder; the Finder constructor that takes a DefaultConstructorMarker simply
   * delegates to the private one.
   */
  public static final Finder Companion = new Finder(null);

  public static final class Finder {
      private Finder() {}
      public /* synthetic */ Finder(DefaultConstructorMarker marker) {
          this();
      }

      @NotNull
      public final GeofenceTutorialPage findByType(@NotNull TutorialGeofenceType type) {
          Intrinsics.checkNotNullParameter(type, "type");
          GeofenceTutorialPage[] pages = GeofenceTutorialPage.values();
          int length = pages.length;
          int i = 0;
          while (true) {
              GeofenceTutorialPage page;
              if (i < length) {
                  page = pages[i];
                  if (page.getGeofenceType() != type) {
                      i++;
                      continue;
                  }
              } else {
                  page = null;
              }
              return page == null ? GeofenceTutorialPage.SERVICE_AREA : page;
          }
      }
  }

  /**
   * Arguments follow the order title, description, icon, zone type, which matches the constants
   * above.
   */
  GeofenceTutorialPage(int titleRes, int descriptionRes, int iconRes, TutorialGeofenceType geofenceType) {
      this.titleRes = titleRes;
      this.descriptionRes = descriptionRes;
      this.iconRes = iconRes;
      this.geofenceType = geofenceType;
  }

  public final int getIconRes() {
      return this.iconRes;
  }

  public final int getDescriptionRes() {
      return this.descriptionRes;
  }

  public final int getTitleRes() {
      return this.titleRes;
  }

  public final TutorialGeofenceType getGeofenceType() {
      return this.geofenceType;
  }
}
