/*
 * Offers three issue kinds (docking station, app and bike) and starts the category-selection flow
 * for the one tapped. onCreate injects dependencies via initBinding and wires the top-bar callback
 * and the three cell listeners. It then reads the bike visual id, start intent and first-class
 * flag from the intent. Finally it sets the title and shows or hides the docking-station cell.
 * Each tap passes the chosen IssueType, together with the values read from the intent, to the
 * navigator.
 */
package dk.privifen.mobile.feature.reportIssue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import config.BuildConfig;

import app.ui.binding.ReportIssueBinding;

import dk.privifen.mobile.ui.BaseActivity;

import report.IssueType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SelectReportIssueActivity extends BaseActivity {
    private ReportIssueBinding binding;
    /**
     * This intent is handed on to category selection; readIntent sets it, and getIntentStart
     * throws while it is null.
     */
    public Intent intentStart;
    private String subtitle;
    private Boolean firstClass = Boolean.FALSE;
    private String visualId;
    public static final Companion Companion = new Companion(null);
    private static final String EXTRA_BIKE_VISUAL_ID = "EXTRA_BIKE_VISUAL_ID";
    private static final String FIRST_CLASS_SALES_ARGUMENT = "first_class";

    private final void initBinding() {
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_select_report_issue);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(...)");
        this.binding = (ReportIssueBinding) viewDataBinding;
        // Injection runs right after the layout is inflated and before any listener or navigator
        // use in onCreate.
        this.getActivitySubcomponent().injectSelectReportIssueActivity(this);
        ReportIssueBinding reportIssueBinding = this.binding;
        if (reportIssueBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            reportIssueBinding = null;
        }
        reportIssueBinding.setLifecycleOwner(this);
    }

    private final void startIssueFlow(IssueType issueType) {
        // getIntentStart throws if readIntent found no intent, so in that case a tap fails instead
        // of navigating.
        this.getNavigator().openIssueCategorySelection(this, issueType, this.getIntentStart(), this.visualId, this.firstClass);
    }

    private final void setupClickListeners() {
        ReportIssueBinding reportIssueBinding = this.binding;
        if (reportIssueBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            reportIssueBinding = null;
        }
        // Maps each cell to a type: thirdCell opens a bike issue, firstCell a docking-station
        // issue, and secondCell an app issue.
        reportIssueBinding.thirdCell.setOnClickListener(view -> SelectReportIssueActivity.onBikeClicked(SelectReportIssueActivity.this, view));
        ReportIssueBinding reportIssueBinding2 = this.binding;
        if (reportIssueBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            reportIssueBinding2 = null;
        }
        reportIssueBinding2.firstCell.setOnClickListener(view -> SelectReportIssueActivity.onDockingStationClicked(SelectReportIssueActivity.this, view));
        ReportIssueBinding reportIssueBinding3 = this.binding;
        if (reportIssueBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            reportIssueBinding3 = null;
        }
        reportIssueBinding3.secondCell.setOnClickListener(view -> SelectReportIssueActivity.onAppClicked(SelectReportIssueActivity.this, view));
    }

    private static final void onBikeClicked(SelectReportIssueActivity selectReportIssueActivity, View view) {
        Intrinsics.checkNotNullParameter(selectReportIssueActivity, "this$0");
        selectReportIssueActivity.startIssueFlow(IssueType.BIKE);
    }

    private static final void onDockingStationClicked(SelectReportIssueActivity selectReportIssueActivity, View view) {
        Intrinsics.checkNotNullParameter(selectReportIssueActivity, "this$0");
        selectReportIssueActivity.startIssueFlow(IssueType.DOCKING_STATION);
    }

    private static final void onAppClicked(SelectReportIssueActivity selectReportIssueActivity, View view) {
        Intrinsics.checkNotNullParameter(selectReportIssueActivity, "this$0");
        selectReportIssueActivity.startIssueFlow(IssueType.APP);
    }

    private final void setupCallback() {
        ReportIssueBinding reportIssueBinding = this.binding;
        if (reportIssueBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            reportIssueBinding = null;
        }
        reportIssueBinding.topBar.setCallback(this);
    }

    private final void setupTitleAndVisibility() {
        // The screen title comes from a fixed string resource; only the docking-station cell's
        // visibility varies.
        this.setTitle(this.getString(R.string.view_report_issue_selection_view_title));
        // The build-config value is used directly as a View visibility constant, so the build
        // decides whether the docking-station cell is visible, invisible or gone; a null value
        // throws at checkNotNull.
        Integer dockingStationVisibility = BuildConfig.DOCKING_STATION_ISSUES_ENABLED;
        ReportIssueBinding reportIssueBinding = this.binding;
        if (reportIssueBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            reportIssueBinding = null;
        }
        View view = reportIssueBinding.firstCell;
        Intrinsics.checkNotNull(dockingStationVisibility);
        view.setVisibility(dockingStationVisibility);
    }

    @Override
    public String getAnalyticsScreenName() {
        return this.subtitle;
    }

    @Override
    public void onNext() {
        // The top-bar callback's next action is handled as a back press.
        this.onBackPressed();
    }

    public final void readIntent() {
        Intent intent = this.getIntent();
        if (intent != null) {
            this.visualId = intent.getStringExtra(EXTRA_BIKE_VISUAL_ID);
            // The start intent is read as a Parcelable under the first_class key, the same key
            // that is later read as a boolean.
            Intent parcelableExtra = (Intent) intent.getParcelableExtra(FIRST_CLASS_SALES_ARGUMENT);

            if (parcelableExtra != null) {
                this.setIntentStart(parcelableExtra);
            } else {
                // Without a passed start intent, this activity's own intent is used.
                Intent intent2 = this.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent2, "getIntent(...)");
                this.setIntentStart(intent2);
            }
            // Missing extras leave visualId null and firstClass false.
            this.firstClass = intent.getBooleanExtra(FIRST_CLASS_SALES_ARGUMENT, false);
        }
    }

    public final Intent getIntentStart() {
        Intent intent = this.intentStart;
        if (intent != null) {
            return intent;
        }
        Intrinsics.throwUninitializedPropertyAccessException("intentStart");
        return null;
    }

    public final void setIntentStart(Intent intent) {
        // This null check throws on a null argument, so this setter never stores null.
        Intrinsics.checkNotNullParameter(intent, "<set-?>");
        this.intentStart = intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initBinding();
        this.setupCallback();
        // Listeners are attached before readIntent runs; they read visualId and the start intent
        // only when tapped, after onCreate has finished.
        this.setupClickListeners();
        this.readIntent();
        this.setupTitleAndVisibility();
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
