/*
 * Lists the issue categories for one issue type and opens the report form for the chosen category.
 * onCreate builds the binding and injects dependencies, then reads the type, bike id and
 * first-class flag from the intent. It sets the top-bar title from the type and asks the view
 * model to load categories. An observer on the view model's category LiveData rebuilds the list
 * adapter on each emission. The adapter reports taps back through onCategorySelected, which
 * forwards the stored intent values to the navigator.
 */
package dk.privifen.mobile.feature.reportIssue;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vaimoo.barisharing.R;

import app.issues.IssueCategoryAdapter;
import app.issues.IssueCategoryListener;

import app.ui.binding.ListScreenBinding;

import dk.privifen.mobile.model.IssueCategory;
import dk.privifen.mobile.ui.BaseActivity;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

import report.IssueType;
import report.ReportIssueViewModel;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectCategoryIssueActivity extends BaseActivity implements IssueCategoryListener {
    private ListScreenBinding binding;
    /**
     * Stays false until readIntentExtras replaces it with the intent's flag.
     */
    private Boolean firstClass = Boolean.FALSE;
    private String bikeVisualId;
    private IssueType issueType;
    public ReportIssueViewModel viewModel;
    private String subtitle;
    public static final Companion Companion = new Companion(null);
    private static final String EXTRA_ISSUE_TYPE = "type_issue";
    private static final String EXTRA_BIKE_VISUAL_ID = "EXTRA_BIKE_VISUAL_ID";
    private static final String EXTRA_FIRST_CLASS_SALES_ARGUMENT = "first_class";

    private final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            this.issueType = getSerializableIntentExtra(EXTRA_ISSUE_TYPE, IssueType.class);
            this.bikeVisualId = intent.getStringExtra(EXTRA_BIKE_VISUAL_ID);
            // An absent extra yields false, and the value is then written back onto the intent so
            // it is present on it from here on.
            this.firstClass = Boolean.valueOf(intent.getBooleanExtra(EXTRA_FIRST_CLASS_SALES_ARGUMENT, false));
            getIntent().putExtra(EXTRA_FIRST_CLASS_SALES_ARGUMENT, this.firstClass);
        }
    }

    private final void initBinding() {
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_select_category_issue);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(...)");
        this.binding = (ListScreenBinding) viewDataBinding;
        // The activity subcomponent injects this activity here; getViewModel throws until
        // viewModel is assigned, so onCreate calls this method first.
        getActivitySubcomponent().injectSelectCategoryIssueActivity(this);
        ListScreenBinding listScreenBinding = this.binding;
        if (listScreenBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listScreenBinding = null;
        }
        listScreenBinding.setLifecycleOwner(this);
    }

    private final void setupRecyclerView() {
        ListScreenBinding listScreenBinding = this.binding;
        if (listScreenBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listScreenBinding = null;
        }
        listScreenBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private final void setupTopBar() {
        String typeValue;
        ListScreenBinding listScreenBinding = this.binding;
        if (listScreenBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listScreenBinding = null;
        }
        listScreenBinding.topBar.setCallback(this);
        ListScreenBinding listScreenBinding2 = this.binding;
        if (listScreenBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listScreenBinding2 = null;
        }
        UiKitTopBar uiKitTopBar = listScreenBinding2.topBar;
        IssueType issueType = this.issueType;
        int titleRes = R.string.view_issue_category_selection_service_title;

        // A null type or a null API name falls back to an empty string, which matches no case and
        // keeps the service title.
        if (issueType == null || (typeValue = issueType.getApiName()) == null) {
            typeValue = "";
        }
        // Compares the string's hash first and confirms the match with equals. For example,
        // "BikeIssue" gives the vehicle title, "DockingPointIssue" gives the dock title, and
        // "MobileAppIssue" or any other value keeps the service title.
        int hashCode = typeValue.hashCode();
        if (hashCode != -1580271272) {
            if (hashCode != 773285688) {
                if (hashCode != 881814042 || !typeValue.equals("MobileAppIssue")) {
                    // Any other type keeps the service title.
                }
            } else if (typeValue.equals("DockingPointIssue")) {
                titleRes = R.string.view_issue_category_selection_dock_title;
            }
        } else if (typeValue.equals("BikeIssue")) {
            titleRes = R.string.view_issue_category_selection_vehicle_title;
        }
        String string = getString(titleRes);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        uiKitTopBar.setTitle(string);
    }

    @Override
    public String getAnalyticsScreenName() {
        return this.subtitle;
    }

    /**
     * Returns the injected view model, throwing UninitializedPropertyAccessException if it was
     * never assigned.
     */
    public final ReportIssueViewModel getViewModel() {
        ReportIssueViewModel reportIssueViewModel = this.viewModel;
        if (reportIssueViewModel != null) {
            return reportIssueViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override
    public void onCategorySelected(IssueCategory issueCategory) {
        Intrinsics.checkNotNullParameter(issueCategory, "issueCategory");
        // issueType, bikeVisualId and firstClass are passed exactly as read from the intent, so
        // issueType and bikeVisualId may be null here.
        getNavigator().openReportIssueForm(this, issueCategory, this.issueType, this.bikeVisualId, this.firstClass);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initBinding();
        readIntentExtras();
        // setupTopBar must come after readIntentExtras because the title depends on issueType.
        setupTopBar();
        setupRecyclerView();
        IssueType issueType = this.issueType;
        // Without an issue type, nothing is loaded. The observer below is still registered, so any
        // value the LiveData already holds or later emits is still shown.
        if (issueType != null) {
            getViewModel().loadIssueCategories(issueType);
        }
        final class ShowCategoriesFunction extends Lambda implements Function1 {
            ShowCategoriesFunction() {
                super(1);
            }

            public final void showCategories(List<IssueCategory> list) {
                ListScreenBinding listScreenBinding = binding;
                if (listScreenBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    listScreenBinding = null;
                }
                RecyclerView recyclerView = listScreenBinding.recyclerView;
                // A null emission fails here. Each non-null list replaces the adapter wholesale,
                // with this activity as the tap listener.
                Intrinsics.checkNotNull(list);
                recyclerView.setAdapter(new IssueCategoryAdapter(list, SelectCategoryIssueActivity.this));
            }

            @Override
            public Object invoke(Object o) {
                showCategories((List) o);
                return Unit.INSTANCE;
            }
        }
        // Because the activity is the lifecycle owner, values are delivered only while it is
        // active, and the observer is removed when it is destroyed.
        getViewModel().getCategoriesLiveData().observe(this, new CategoryObserver(new ShowCategoriesFunction()));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
