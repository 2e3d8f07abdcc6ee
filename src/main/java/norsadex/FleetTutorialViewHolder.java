package norsadex;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.booking.SupplyInfoView;
import app.core.AppConfig;

import com.vaimoo.barisharing.R;

import dk.privifen.common.model.rest.data.tutorial.TutorialVehicleFleetType;
import dk.privifen.mobile.model.VideoTutorialModel;
import dk.privifen.mobile.model.VideoTutorialsModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds one SupplyInfoView per supported fleet type into fleetContainer, each with an optional
 * video link.
 */
public final class FleetTutorialViewHolder extends RecyclerView.ViewHolder {
    private final LinearLayout fleetContainer;

    private final VideoTutorialsModel videoTutorials;

    public FleetTutorialViewHolder(View view, AppConfig config) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(config, "config");
        View viewFindViewById = view.findViewById(R.id.container_fleet);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.fleetContainer = (LinearLayout) viewFindViewById;
        // Fetched once at construction and reused for every video link this holder adds.
        this.videoTutorials = config.getVideoTutorials();
    }

    /**
     * The action is added only when the type has a tutorial with a non-empty complete video. A
     * null model or a null or empty video leaves the card without an action.
     */
    private final void addVideoLink(TutorialVehicleFleetType fleetType, SupplyInfoView view, String caption) {
        VideoTutorialModel videoTutorialModelByVehicleType = this.videoTutorials.getByVehicleType(fleetType);
        if (videoTutorialModelByVehicleType != null) {
            CharSequence completeVideo = videoTutorialModelByVehicleType.getCompleteVideo();
            if (!(completeVideo == null || completeVideo.length() == 0)) {
                view.showAction(caption, videoTutorialModelByVehicleType.getCompleteVideo());
            }
        }
    }

    /**
     * Appends cards and never clears the container, so a second call adds duplicates. Null entries
     * and unhandled types add nothing.
     */
    public final void addFleetTutorials(Context context, List<? extends TutorialVehicleFleetType> pages) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(pages, "pages");
        for (TutorialVehicleFleetType tutorialVehicleFleetType : pages) {
            if (tutorialVehicleFleetType != null) {
                String string;
                String string2;
                // Full parent width (-1), height wrapping the content (-2).
                FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(-1, -2);
                SupplyInfoView view = new SupplyInfoView(context, null);
                // 10 px bottom padding separates the stacked cards.
                view.setPadding(0, 0, 0, 10);
                view.setLayoutParams(p);
                switch (tutorialVehicleFleetType) {
                    case FORTE:
                        string2 = context.getString(R.string.view_tutorial_vehicle_fleet_forte);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        SupplyInfoView.setSupplyInfoWithDefaults$default(view, string2, 2131165856, context.getString(R.string.generic_elettric), context.getString(R.string.view_tutorial_vehicle_fleet_lock_front), R.drawable.electric_icon, false, null, 0, 224, null);
                        string = context.getString(R.string.view_tutorial_vehicle_fleet_generic_action_description);
                        break;
                    case FREE:
                        string2 = context.getString(R.string.view_tutorial_vehicle_fleet_free);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        // FREE is the only type with two supplies, electric and muscular, so it
                        // uses the full setSupplyInfo call.
                        view.setSupplyInfo(string2, 2131166067, context.getString(R.string.generic_elettric), context.getString(R.string.generic_motor_lock), R.drawable.electric_icon, true, context.getString(R.string.generic_muscular), R.drawable.muscolar_icon);
                        string = context.getString(R.string.view_tutorial_vehicle_fleet_generic_action_description);
                        break;
                    case FORTE_MUSCULAR:
                        string2 = context.getString(R.string.view_tutorial_vehicle_fleet_forte_muscular);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        SupplyInfoView.setSupplyInfoWithDefaults$default(view, string2, 2131165861, context.getString(R.string.generic_muscular), context.getString(R.string.view_tutorial_vehicle_fleet_lock_front), R.drawable.muscolar_icon, false, null, 0, 224, null);
                        string = context.getString(R.string.view_tutorial_vehicle_fleet_generic_action_description);
                        break;
                    case MUSCULAR:
                        string2 = context.getString(R.string.view_tutorial_vehicle_fleet_muscular);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        int i4 = R.drawable.muscolar_icon;
                        String string3 = context.getString(R.string.generic_muscular);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                        SupplyInfoView.setSupplyInfoWithDefaults$default(view, string2, 2131166063, string3, context.getString(R.string.view_tutorial_vehicle_fleet_lock_back), i4, false, null, 0, 224, null);
                        string = context.getString(R.string.view_tutorial_vehicle_fleet_generic_action_description);
                        break;
                    // LIBERA_7HUB is the only type with its own action caption. All the others
                    // share the generic caption.
                    case LIBERA_7HUB:
                        string2 = context.getString(R.string.view_tutorial_vehicle_fleet_libera_7hub);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        SupplyInfoView.setSupplyInfoWithDefaults$default(view, string2, 2131166066, context.getString(R.string.generic_elettric), context.getString(R.string.generic_motor_lock), R.drawable.electric_icon, false, null, 0, 224, null);
                        string = context.getString(R.string.view_tutorial_vehicle_fleet_libera_7hub_action_description);
                        break;
                    default:
                        // Fleet types without a tutorial card are skipped
                        continue;
                }
                // Every handled case assigns string, so this single check covers all of them.
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                addVideoLink(tutorialVehicleFleetType, view, string);
                this.fleetContainer.addView(view);
            }
        }
    }
}
