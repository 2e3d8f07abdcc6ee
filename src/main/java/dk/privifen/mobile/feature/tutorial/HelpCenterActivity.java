/*
 * Builds a help screen with a list of tutorial rows, read from a JSON string in the app config,
 * and three fixed buttons: back, call support and report an issue. onCreate inflates the layout
 * and runs injection first, because every later step writes into the binding. Tapping a row opens
 * either the NFC reader tutorial or a one-page tutorial, depending on the page type. The bike
 * visual id and first_class flag from the launching intent are only used when the report button is
 * tapped.
 */
package dk.privifen.mobile.feature.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.booking.TutorialPage;

import app.sidemenu.CrashReporter;

import app.ui.binding.HelpBaseBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.common.model.rest.data.tutorial.TutorialPageType;
import dk.privifen.common.model.rest.data.tutorial.TutorialPagesModel;
import dk.privifen.mobile.feature.my_nfc_cards.reader.NFCReaderTutorialActivity;
import dk.privifen.mobile.ui.BaseActivity;
import dk.privifen.mobile.ui.IntentNavigator;
import dk.privifen.mobile.ui.widget.HelpRow;

import geofence.GeoFenceViewModel;

import javax.inject.Inject;

import logging.Logger;
import logging.LoggerFactory;

public final class HelpCenterActivity extends BaseActivity {

    private String title;

    private final Logger logger = LoggerFactory.Companion.getLogger(HelpCenterActivity.class);

    private HelpBaseBinding binding;

    /**
     * Never null: readIntentExtras replaces a missing extra with the empty string before it can
     * reach the report screen.
     */
    private String bikeVisualId = "";

    private boolean firstClass;

    @Override
    public String getAnalyticsScreenName() {
        return title;
    }

    /**
     * Filled by injection in setupBinding, so it is null until onCreate has run that step.
     */
    @Inject
    public GeoFenceViewModel viewModel;

    public GeoFenceViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Adds a row in the UI list of HelpRow
     *
     * @param helpPageTutorial the tutorial page the row opens
     */
    private void addTutorialRow(TutorialPage helpPageTutorial) {
        HelpRow helpRow = new HelpRow(this, null);
        helpRow.setDefaultLeftIcon();
        helpRow.setTitle(helpPageTutorial.getTitleRes());
        helpRow.setLeftIcon(helpPageTutorial.getIconRes());
        helpRow.setLeftIconColor(getColor(R.color.secondary));
        helpRow.setOnClickListener(view -> onTutorialRowClicked(helpPageTutorial, HelpCenterActivity.this, view));

        // Each call appends one row at the end of contentLayout, so rows appear in the order
        // loadTutorialPages visits the config items.
        binding.contentLayout.addView(helpRow);
    }

    private static void onTutorialRowClicked(TutorialPage pageTutorial, HelpCenterActivity this$0, View view) {
        // NFC card pages skip the generic tutorial viewer and launch the card reader tutorial;
        // every other page type goes to openTutorial.
        if (pageTutorial.getPageType() == TutorialPageType.NFC_CARD) {
            this$0.openNfcReader();
        } else {
            this$0.openTutorial(pageTutorial);
        }
    }

    /**
     * Sets the click callbacks of the buttons
     */
    private void setupButtons() {
        binding.helpRow.setOnClickListener(view -> onBackClicked(HelpCenterActivity.this, view));
        binding.leadingCell.cardView.setOnClickListener(view -> onCallSupportClicked(HelpCenterActivity.this, view));
        binding.trailingCell.cardView.setOnClickListener(view -> onReportClicked(HelpCenterActivity.this, view));
    }

    private static void onBackClicked(HelpCenterActivity this$0, View view) {
        this$0.getNavigator().goBack(this$0);
    }

    private static void onCallSupportClicked(HelpCenterActivity this$0, View view) {
        this$0.callSupport();
    }

    private static void onReportClicked(HelpCenterActivity this$0, View view) {
        this$0.openReport();
    }

    /**
     * Sets up list with data from the config
     */
    private void loadTutorialPages() {
        // A failure while reading or parsing the JSON, or while building a page, is caught and
        // logged by its message only, so the screen still opens; any rows added before the failure
        // stay in the list.
        try {
            // Define tutorials to show from config
            String helpMenuJSON = getConfig().getTutorialPagesJson();
            TutorialPagesModel tutorialPagesModel = TutorialPagesModel.Companion.fromJsonString(helpMenuJSON);
            for (TutorialPageType tutorialPageType : (Iterable<TutorialPageType>) tutorialPagesModel.getNotNullItems()) {
                TutorialPage helpPage = TutorialPage.Companion.fromType(tutorialPageType);
                addTutorialRow(helpPage);
            }
        } catch (Exception ex) {
            logger.error(String.valueOf(ex.getMessage()));
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            bikeVisualId = intent.getStringExtra("EXTRA_BIKE_VISUAL_ID");
            bikeVisualId = bikeVisualId == null ? "" : bikeVisualId;
            firstClass = intent.getBooleanExtra("first_class", false);
        }
    }

    private void updateSupportVisibility() {
        // The support card is shown only when the configured API key has more than four
        // characters: a five-character key shows it, while a four-character or empty key hides it
        // with GONE so it takes no space.
        boolean isUserAccountContactValid = getConfig().getApiKey().length() > 4;

        binding.leadingCell.cardView.setVisibility(isUserAccountContactValid ? View.VISIBLE : View.GONE);
    }

    private void setupBinding() {
        // Must run before the other setup steps, since they all dereference binding; the injection
        // here also fills viewModel.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_help_center);
        getActivitySubcomponent().inject(this);
        binding.setLifecycleOwner(this);
    }

    private void openTutorial(TutorialPage pageTutorial) {
        // Opens the tutorial viewer with a one-element page array and the first geofence name from
        // the view model.
        IntentNavigator.openOpeningHoursTutorial(
                getNavigator(),
                this,
                new TutorialPage[]{pageTutorial},
                getViewModel().getGeoFenceNames().getFirst(),
                null,
                8,
                null);
    }

    private void callSupport() {
        logger.info("HelpCenter.ToCallSupport");
        CrashReporter.InstanceHolder.getInstance()
                .markCallSupport();
        // After the crash reporter is marked, a new Throwable is passed to logger.report so the
        // support call also appears as a reported event.
        logger.report("user call support", new Throwable("user call support"));
        IntentNavigator.openSupportCall(getNavigator(), this, getViewModel().getGeoFenceIds(), false, null, 12, null);
    }

    private void bindCallbacks() {
        binding.topBar.setCallback(this);
    }

    private void openNfcReader() {
        Intent intentReader = new Intent(this, NFCReaderTutorialActivity.class);
        intentReader.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intentReader.putExtra("extraKeyReaderFlow", 2);
        startActivity(intentReader);
    }

    private void openReport() {
        logger.info("HelpCenter.ToReportActivity");
        IntentNavigator.openReportIssue(getNavigator(), this, bikeVisualId, false, firstClass, 4, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupBinding();
        bindCallbacks();
        setupButtons();
        loadTutorialPages();
        updateSupportVisibility();
        // Read last because the extras are only used by openReport after a tap.
        readIntentExtras();
    }
}
