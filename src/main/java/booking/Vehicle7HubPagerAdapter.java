/*
 * Feeds the 7-hub tutorial pager one page per onboarding step. The constructor fixes the step
 * list, falling back to every OnboardingStep when given null. onCreateViewHolder inflates a card.
 * onBindViewHolder uses the step's id as an index into the title and description tables and into
 * the 7-hub interaction video list.
 */
package booking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.booking.OnboardingStep;
import app.booking.VideoViewHolder;
import app.core.AppConfig;

import com.vaimoo.barisharing.R;

import dk.privifen.common.model.rest.data.tutorial.TutorialVehicleFleetType;
import dk.privifen.mobile.model.VideoTutorialsModel;

/**
 * Pager adapter of the 7-hub tutorial: one card per onboarding step, with the step's title and
 * description and the 7-hub interaction video at the step's id.
 */
public final class Vehicle7HubPagerAdapter extends RecyclerView.Adapter<VideoViewHolder> {
    private final OnboardingStep[] steps;
    private final VideoTutorialsModel videoTutorials;

    /** The screen hands over its config too; the cards need only the videos. */
    public Vehicle7HubPagerAdapter(OnboardingStep[] steps, VideoTutorialsModel videoTutorials, AppConfig config) {
        // Null means all steps in declaration order. An empty array gives a pager with no pages.
        this.steps = steps != null ? steps : OnboardingStep.values();
        this.videoTutorials = videoTutorials;
    }

    @Override
    public int getItemCount() {
        return steps.length;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_7_hub_tutorial_card, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        OnboardingStep step = steps[position];
        // step.getId() must lie in 0..3, the length of TITLES and DESCRIPTIONS, or the lookup
        // throws ArrayIndexOutOfBoundsException.
        holder.getTitleView().setText(TITLES[step.getId()]);
        holder.getDescriptionView().setText(DESCRIPTIONS[step.getId()]);
        // The video list for the LIBERA_7HUB fleet type is looked up again on each bind.
        String[] videos = VideoTutorialsModel.Companion.selectInteractionVideosItem(
                TutorialVehicleFleetType.LIBERA_7HUB.getSerializedName(), videoTutorials);
        // A step whose id is past the end of the video list keeps its texts but gets no video
        // path. For example, with three videos the step with id 3 is skipped.
        if (step.getId() < videos.length) {
            holder.getVideoView().setVideoPath(videos[step.getId()]);
        }
    }

    /**
     * Indexed by step id: id 0 gets the first title and id 3 the fourth.
     */
    private static final int[] TITLES = {
            R.string.view_7Hub_tutorial_first_title, R.string.view_7Hub_tutorial_second_title,
            R.string.view_7Hub_tutorial_third_title, R.string.view_7Hub_tutorial_fourth_title};

    private static final int[] DESCRIPTIONS = {
            R.string.view_7Hub_tutorial_first_description, R.string.view_7Hub_tutorial_second_description,
            R.string.view_7Hub_tutorial_third_description, R.string.view_7Hub_tutorial_fourth_description};
}
