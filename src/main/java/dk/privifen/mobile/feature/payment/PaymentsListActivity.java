/*
 * Shows the user's payment transactions in a paged list, with filters and a link to each payment's
 * details. onCreate inflates the layout, injects the view model, then wires the top bar, list,
 * observers, filter button and filter result handler. onResume clears the adapter and reloads page
 * data with the three current filters, and scrolling to the bottom asks the view model for the
 * next page. LiveData from the view model drives the adapter, which only appends items, and
 * toggles the loading and empty views. Choosing filters in FiltersPaymentsActivity updates the
 * filter fields, which the next reload in onResume uses.
 */
package dk.privifen.mobile.feature.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vaimoo.barisharing.R;

import app.ui.binding.PaymentsBinding;

import dk.privifen.common.model.rest.data.enclosed.SinglePaymentListItem;
import dk.privifen.common.model.rest.data.enclosed.payment.FilterDuration;
import dk.privifen.common.model.rest.data.enclosed.payment.FilterPaymentsInvoiceType;
import dk.privifen.common.model.rest.data.enclosed.payment.FilterPaymentsMethodType;
import dk.privifen.mobile.feature.filters.FiltersPaymentsActivity;
import dk.privifen.mobile.ui.ViewSpanUtils;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UIKitBadgeTextView;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import logging.Logger;
import logging.LoggerFactory;

import payment.flow.PaymentsListViewModel;

public final class PaymentsListActivity extends PaymentItemBase {
   public static final PaymentsListActivity.Companion Companion = new PaymentsListActivity.Companion(null);
   /**
    * Public so the injector can set it in setupBinding; every getViewModel() call assumes
    * injection has already run.
    */
   public PaymentsListViewModel viewModel;
   private String screenName;
   private ActivityResultLauncher<Intent> filterLauncher;
   private PaymentsBinding binding;
   private final Logger logger = LoggerFactory.INSTANCE.getLogger(PaymentsListActivity.class);
   /**
    * One adapter for the activity's lifetime; onResume empties it and observed page data refills
    * it.
    */
   private final PaymentsListActivity.PaymentsAdapter adapter = new PaymentsListActivity.PaymentsAdapter();
   /**
    * The three filters start at ALL and change only through the filter screen result. Every load
    * and the filter screen's starting state read them.
    */
   private FilterPaymentsInvoiceType invoiceTypeFilter = FilterPaymentsInvoiceType.ALL;
   private FilterDuration durationFilter = FilterDuration.ALL;
   private FilterPaymentsMethodType methodTypeFilter = FilterPaymentsMethodType.ALL;
   /**
    * One listener shared by all inflated rows; it maps the clicked row view back to its adapter
    * position.
    */
   private final View.OnClickListener itemClickListener;

   public PaymentsListActivity() {
      this.itemClickListener = view -> this.onPaymentClicked(view);
   }

   /**
    * Uses a vertical linear layout and loads further pages when the user reaches the bottom.
    */
   private final void setupRecyclerView() {
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      this.binding.recyclerView.setLayoutManager(layoutManager);
      this.binding.recyclerView.setAdapter(this.adapter);
      this.binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Load the next page once the list cannot scroll further down
            if (!PaymentsListActivity.this.binding.recyclerView.canScrollVertically(1)
                    && Boolean.TRUE.equals(PaymentsListActivity.this.getViewModel().getHasMore().getValue())
                    && !PaymentsListActivity.this.getViewModel().isRefreshing()) {
               // Refreshing is set before the request so that repeated scroll state changes at the
               // bottom cannot start a second load of the same page.
               PaymentsListActivity.this.getViewModel().setRefreshing(true);
               PaymentsListActivity.this.getViewModel().loadNextPage(PaymentsListActivity.this.invoiceTypeFilter,
                       PaymentsListActivity.this.durationFilter, PaymentsListActivity.this.methodTypeFilter,
                       PaymentsListActivity.this.getViewModel().getPageNumber());
            }
         }
      });
   }

   /**
    * Injection must come before setViewModel, because getViewModel() reads the injected field and
    * the binding would otherwise receive null.
    */
   private final void setupBinding() {
      ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_payments);
      this.binding = (PaymentsBinding) dataBinding;
      this.getComponent().inject(this);
      this.binding.setLifecycleOwner(this);
      this.binding.setViewModel(this.getViewModel());
   }

   /**
    * Passes the current filter values as extras so the filter screen opens with them preselected.
    * The launcher is always set by registerFilterResult in onCreate, so the null check only guards
    * against a click before that.
    */
   private final void openFilters() {
      Intent intent = new Intent(this, FiltersPaymentsActivity.class);
      intent.putExtra("filtered_payments_invoice_type", this.invoiceTypeFilter.getValue());
      intent.putExtra("filtered_payments_period_duration", this.durationFilter.getValue());
      intent.putExtra("filtered_payments_method_type", this.methodTypeFilter.getValue());
      ActivityResultLauncher<Intent> launcher = this.filterLauncher;
      if (launcher != null) {
         launcher.launch(intent);
      }
   }

   /**
    * Clicks are ignored while a load is running and for items without details or without an order
    * id.
    */
   private final void onPaymentSelected(SinglePaymentListItem itemPayment) {
      if (Boolean.TRUE.equals(this.getViewModel().getLoadingState().getValue())) {
         return;
      }
      Bundle extras = this.getIntent().getExtras();
      boolean attachCard = false;
      if (extras != null) {
         attachCard = extras.getBoolean("attach_card_and_finish", false);
      }

      if (!itemPayment.getHasDetails()) {
         return;
      }
      Number paymentOrderId = itemPayment.getPaymentOrderId();
      if (paymentOrderId != null) {
         long orderId = paymentOrderId.longValue();
         // When the caller asked to attach a card and finish, details open for a result with
         // request code 100. onActivityResult then closes this screen when that result is
         // RESULT_OK.
         if (attachCard) {
            this.getNavigator().openPaymentDetailsForResult(this, orderId, itemPayment.isUnpaid(), true, 100);
         } else {
            this.getNavigator().openPaymentDetails(this, orderId, itemPayment.isUnpaid());
         }
      }
   }

   /**
    * getChildAdapterPosition returns -1 for a view that is no longer bound, and getItem(-1) then
    * throws. The catch below turns that into a no-op.
    */
   private final void onPaymentClicked(View view) {
      int position = this.binding.recyclerView.getChildAdapterPosition(view);
      this.logger.info("onPaymentClicked. Position = " + position);
      try {
         this.onPaymentSelected(this.adapter.getItem(position));
      } catch (Exception e) {
         // A click that cannot be resolved to an item is ignored
      }
   }

   private final void setupFilterButton() {
      this.binding.contentLayout.setOnClickListener(view -> this.openFilters());
   }

   /**
    * Shows the chevron only for items that have a details screen, matching the hasDetails check in
    * onPaymentSelected.
    */
   private final void setChevronEnabled(boolean hasDetails, ImageView paymentChevronRight) {
      ViewSpanUtils.setViewVisibilityDefaults(paymentChevronRight, hasDetails, 0, 2, null);
   }

   /**
    * Registered in onCreate because the Activity Result API requires registration before the
    * activity is started.
    */
   private final void registerFilterResult() {
      this.filterLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResult cutOffResult) -> {
         // -1 is Activity.RESULT_OK. A cancelled filter screen leaves all three filters and the
         // count unchanged.
         if (cutOffResult.getResultCode() == -1) {
            Intent data = cutOffResult.getData();
            Integer invoiceType = data != null ? Integer.valueOf(data.getIntExtra("filtered_payments_invoice_type", 3)) : null;
            Intent durationData = cutOffResult.getData();
            Integer duration = durationData != null ? Integer.valueOf(durationData.getIntExtra("filtered_payments_period_duration", 3)) : null;
            Intent methodData = cutOffResult.getData();
            Integer methodType = methodData != null ? Integer.valueOf(methodData.getIntExtra("filtered_payments_method_type", 6)) : null;
            Intent countData = cutOffResult.getData();
            Integer filtersNumber = countData != null ? Integer.valueOf(countData.getIntExtra("filters_number", 0)) : null;

            // A missing result intent gives null values. Any value that getByValue does not map
            // falls back to ALL, so the fields are never null.
            FilterPaymentsInvoiceType invoiceTypeValue = FilterPaymentsInvoiceType.Companion.getByValue(invoiceType);
            this.invoiceTypeFilter = invoiceTypeValue == null ? FilterPaymentsInvoiceType.ALL : invoiceTypeValue;
            FilterDuration durationValue = FilterDuration.Companion.getByValue(duration);
            this.durationFilter = durationValue == null ? FilterDuration.ALL : durationValue;
            FilterPaymentsMethodType methodTypeValue = FilterPaymentsMethodType.Companion.getByValue(methodType);
            this.methodTypeFilter = methodTypeValue == null ? FilterPaymentsMethodType.ALL : methodTypeValue;
            // The filter count goes to the view model's LiveData, where the layout can read it.
            // The list itself is reloaded by onResume, which runs after the result is delivered.
            this.getViewModel().getFilter().setValue(filtersNumber);
         }
      });
   }

   private final void setupTopBar() {
      this.binding.topBar.setCallback(this);
      UiKitTopBar topBar = this.binding.topBar;
      String title = this.getString(R.string.generic_transactions);
      topBar.setTitle(title);
   }

   /**
    * Both observers are tied to this activity's lifecycle, so updates stop when it is destroyed.
    */
   private final void observeViewModel() {
      LiveData<Boolean> loadingStateData = this.getViewModel().getLoadingState();
      Function1<Boolean, Unit> onLoadingChanged = loadingState -> {
         if (loadingState != null) {
            if (loadingState) {
               // 0 is View.VISIBLE and 8 is View.GONE. A null loading state leaves the overlay as
               // it was.
               this.binding.loadingView.setVisibility(0);
            } else {
               this.binding.loadingView.setVisibility(8);
            }
         }
         return Unit.INSTANCE;
      };
      loadingStateData.observe(this, new FunctionObserver(onLoadingChanged));

      LiveData<List<SinglePaymentListItem>> paymentsData = this.getViewModel().getPaymentsList();
      Function1<List<SinglePaymentListItem>, Unit> onPaymentsChanged = listPayment -> {
         // A null list adds nothing, but the empty/list toggle below still runs against the
         // adapter's current contents.
         if (listPayment != null) {
            this.adapter.setItems(listPayment);
         }

         // The choice depends on the adapter's total count, not on the new list. With 5 items
         // already shown, an emitted empty list still keeps the list visible.
         if (this.adapter.getItemCount() > 0) {
            this.binding.emptyView.setVisibility(8);
            this.binding.listContainer.setVisibility(0);
         } else {
            this.binding.emptyView.setVisibility(0);
            this.binding.listContainer.setVisibility(8);
         }
         return Unit.INSTANCE;
      };
      paymentsData.observe(this, new FunctionObserver(onPaymentsChanged));
   }

   @Override
   public String getAnalyticsScreenName() {
      return this.screenName;
   }

   public final PaymentsListViewModel getViewModel() {
      return this.viewModel;
   }

   /**
    * Handles only request code 100 from the attach-card details flow; all other results go to the
    * superclass.
    */
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      if (requestCode == 100 && resultCode == -1) {
         this.finish();
      }

      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The setup order matters: every later step dereferences binding, and setupBinding creates
      // it.
      this.setupBinding();
      this.setupTopBar();
      this.setupRecyclerView();
      this.observeViewModel();
      this.setupFilterButton();
      this.registerFilterResult();
   }

   @Override
   protected void onResume() {
      super.onResume();
      this.logger.info("[PaymentsList] onResume");
      // Clearing first matters because setItems only appends; without it each resume would
      // duplicate the list.
      this.adapter.clearItems();
      // Reload with the page argument left at its default
      PaymentsListViewModel.loadPayments(this.getViewModel(), this.invoiceTypeFilter, this.durationFilter, this.methodTypeFilter, 0, 8, null);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * Holds the rows in its own list and grows it one page at a time.
    */
   public final class PaymentsAdapter extends RecyclerView.Adapter<PaymentsListActivity.PaymentViewHolder> {
      private List<SinglePaymentListItem> items = new ArrayList<>();

      @Override
      public PaymentsListActivity.PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // Every row gets the activity-wide click listener here, so rebinding a recycled row never
         // needs to set it again.
         View localView = LayoutInflater.from(PaymentsListActivity.this).inflate(R.layout.li_payment, parent, false);
         localView.setOnClickListener(PaymentsListActivity.this.itemClickListener);
         return PaymentsListActivity.this.new PaymentViewHolder(localView);
      }

      @Override
      public void onBindViewHolder(PaymentsListActivity.PaymentViewHolder holder, int position) {
         // Each field is formatted by a helper from the base class, and setChevronEnabled hides
         // the chevron for items without details.
         SinglePaymentListItem payment = this.items.get(position);
         PaymentsListActivity.this.setDateText(payment.getCreateDate(), holder.getDate());
         PaymentsListActivity.this.setInvoiceText(payment.getTransactionType(), holder.getInvoice());
         PaymentsListActivity.this.setInvoiceTypeIcon(payment.isPositive(), holder.getTypeIcon());
         PaymentsListActivity.this.setPriceText(payment.getAmount(), payment.getSign(), holder.getPrice());
         PaymentsListActivity.this.setPaymentMethodText(payment.getPaymentMethodType(), holder.getMethod());
         PaymentsListActivity.this.setStatusBadge(payment.getPaymentOrderStatus(), holder.getStatus());
         PaymentsListActivity.this.setChevronEnabled(payment.getHasDetails(), holder.getChevron());
      }

      @Override
      public int getItemCount() {
         return this.items.size();
      }

      /**
       * Appends rather than replaces, notifying each insertion at its own index. With 3 items held
       * and 2 new ones, it calls notifyItemInserted(3) and then notifyItemInserted(4).
       */
      public final void setItems(List<SinglePaymentListItem> paymentsData) {
         int index = this.items.size();
         for (SinglePaymentListItem item : paymentsData) {
            this.items.add(item);
            this.notifyItemInserted(index);
            index++;
         }
      }

      /**
       * A full data-set change, because every row position becomes invalid at once.
       */
      public final void clearItems() {
         this.items.clear();
         this.notifyDataSetChanged();
      }

      /**
       * Throws for an out-of-range position, which onPaymentClicked relies on catching.
       */
      public final SinglePaymentListItem getItem(int position) {
         return this.items.get(position);
      }
   }

   /**
    * Looks up the row's views once, when the holder is created, so binding does not repeat
    * findViewById for each item.
    */
   public final class PaymentViewHolder extends RecyclerView.ViewHolder {
      private final GobikeTextView date;
      private final ImageView chevron;
      private final GobikeTextView invoice;
      private final ImageView typeIcon;
      private final GobikeTextView price;
      private final GobikeTextView method;
      private final UIKitBadgeTextView status;

      public final ImageView getChevron() {
         return this.chevron;
      }

      public final GobikeTextView getDate() {
         return this.date;
      }

      public final GobikeTextView getInvoice() {
         return this.invoice;
      }

      public final ImageView getTypeIcon() {
         return this.typeIcon;
      }

      public final GobikeTextView getMethod() {
         return this.method;
      }

      public final GobikeTextView getPrice() {
         return this.price;
      }

      public final UIKitBadgeTextView getStatus() {
         return this.status;
      }

      /**
       * Each cast assumes that li_payment declares these ids with these widget types; a mismatch
       * fails here when the row is inflated.
       */
      public PaymentViewHolder(View view) {
         super(view);
         View dateView = view.findViewById(R.id.li_payment_date);
         this.date = (GobikeTextView) dateView;
         View chevronView = view.findViewById(R.id.li_payment_chevron_right);
         this.chevron = (ImageView) chevronView;
         View invoiceView = view.findViewById(R.id.li_payment_invoice);
         this.invoice = (GobikeTextView) invoiceView;
         View typeIconView = view.findViewById(R.id.li_payment_type_icon);
         this.typeIcon = (ImageView) typeIconView;
         View priceView = view.findViewById(R.id.li_payment_price);
         this.price = (GobikeTextView) priceView;
         View methodView = view.findViewById(R.id.li_payment_method);
         this.method = (GobikeTextView) methodView;
         View statusView = view.findViewById(R.id.li_payment_status);
         this.status = (UIKitBadgeTextView) statusView;
      }
   }
}
