/*
 * Leads the user through an issuer's coupon prefix questions, one prefix per step, then opens the
 * next screen with the collected answers. onCreate binds the views and injects the view model. It
 * then loads the IssuerResponse from the "issuer" extra, stores its prefixes sorted by order,
 * sizes the progress bar and starts observing. Each stepIndex value redraws the prefix at that
 * index with its codes as radio options. Picking a code stores a PrefixCodePair in the view model
 * and enables actionButton. When resultLiveData emits, requireCouponPhoto decides between the
 * photo upload screen and the discount code screen. Back moves stepIndex down until 0, then
 * leaves.
 */
package dk.privifen.mobile.feature.discountcode;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vaimoo.barisharing.R;

import app.coupon.PrefixCodePair;
import app.coupon.PrefixCodePairList;
import app.coupon.QuestionFlowViewModel;
import app.ui.binding.BookingProgressBinding;

import dk.privifen.mobile.model.CouponIssuerPrefix;
import dk.privifen.mobile.model.CouponIssuerPrefixCode;
import dk.privifen.mobile.model.IssuerResponse;
import dk.privifen.mobile.ui.BaseActivity;
import dk.privifen.mobile.ui.IntentNavigator;
import dk.privifen.mobile.ui.widget.SegmentedProgressBar;

import core.RadioGroupHelper;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;
import logging.LoggerFactory;

public final class AdditionalInfoCouponActivity extends BaseActivity {
      @Inject
      public QuestionFlowViewModel viewModel;
      private final Logger logger = LoggerFactory.Companion.getLogger(AdditionalInfoCouponActivity.class);
      /**
       * Returned as the analytics screen name.
       */
      private String title;
      private BookingProgressBinding binding;

      /**
       * The count is one step per prefix plus one closing step, or two closing steps when the
       * issuer requires a coupon photo. For example, 3 prefixes with a photo required give 5;
       * without a photo, or before an issuer is set, they give 4.
       */
      private final int getStepCount() {
         IssuerResponse issuerResponse = (IssuerResponse)this.getViewModel().getIssuerLiveData().getValue();
         return this.getViewModel().getPrefixes().size() + (issuerResponse != null && issuerResponse.getRequireCouponPhoto() ? 2 : 1);
      }

      private final void loadIssuerResponse() {
         // Without the "issuer" extra, nothing is loaded and the progress bar gets no segments.
         if (this.getIntent().hasExtra("issuer")) {
            IssuerResponse issuerResponse = (IssuerResponse)this.getSerializableIntentExtra("issuer", IssuerResponse.class);
            if (issuerResponse != null) {
               // Set before getStepCount runs below, so that a required photo step is included in
               // the count.
               this.getViewModel().getIssuerLiveData().setValue(issuerResponse);
               List prefixes = issuerResponse.getCouponIssuerPrefix();
               if (prefixes != null) {
                  // Sorted ascending by order, and stepIndex values index into this sorted list.
                  List sortedPrefixes = CollectionsKt.sortedWith((Iterable)prefixes, new PrefixOrderComparator());
                  this.getViewModel().setPrefixes(sortedPrefixes);
                  BookingProgressBinding currentBinding = this.binding;
                  if (currentBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                  }

                  SegmentedProgressBar progressBar = currentBinding.progressSegments;
                  Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                  // Segments are added only here, once, after setPrefixes, because getStepCount
                  // reads the prefix count.
                  progressBar.addSegments(this.getStepCount(), true);
               }
            }
         }

      }

      private final void observeViewModel() {
         LiveData liveData = this.getViewModel().getStepIndex();
         LifecycleOwner owner = (LifecycleOwner)this;
         liveData.observe(owner, new CouponFunctionObserver((Function1)(new Function1() {
            @Override
            public Object invoke(Object index) {
               this.onProgressChanged((Integer)index);
               return Unit.INSTANCE;
            }

            public final void onProgressChanged(Integer index) {
               IssuerResponse issuerResponse = (IssuerResponse)AdditionalInfoCouponActivity.this.getViewModel().getIssuerLiveData().getValue();
               // Step changes are ignored while the issuer or its prefix list is absent. The index
               // must lie between 0 and the prefix count minus one, since showPrefixIndex calls
               // get(index) on the prefix list.
               if (issuerResponse != null && issuerResponse.getCouponIssuerPrefix() != null) {
                  Intrinsics.checkNotNull(index);
                  AdditionalInfoCouponActivity.this.showPrefixIndex(index);
               }

            }
         })));
         liveData = this.getViewModel().getResultLiveData();
         owner = (LifecycleOwner)this;
         liveData.observe(owner, new CouponFunctionObserver((Function1)(new Function1() {
            @Override
            public Object invoke(Object result) {
               this.onPhotoStateChanged((PrefixCodePairList)result);
               return Unit.INSTANCE;
            }

            public final void onPhotoStateChanged(PrefixCodePairList prefixCodePairList) {
               IssuerResponse issuerResponse = (IssuerResponse)AdditionalInfoCouponActivity.this.getViewModel().getIssuerLiveData().getValue();
               if (issuerResponse != null) {
                  AdditionalInfoCouponActivity activity = AdditionalInfoCouponActivity.this;
                  // When a photo is required, the upload screen receives the issuer, the collected
                  // pairs and the total step count; otherwise the discount code screen does.
                  if (issuerResponse.getRequireCouponPhoto()) {
                     IntentNavigator navigator = activity.getNavigator();
                     Intrinsics.checkNotNull(prefixCodePairList);
                     navigator.openUploadImageCouponAtStep(activity, issuerResponse, prefixCodePairList, activity.getStepCount());
                  } else {
                     // Mask 4 marks the null third argument as taking its Kotlin default value.
                     IntentNavigator.openDiscountCode$default(activity.getNavigator(), activity, issuerResponse, null, activity.getStepCount(), prefixCodePairList, 4, null);
                  }
               }

            }
         })));
      }

      /**
       * Injection follows setContentView but precedes setViewModel, because getViewModel throws
       * while viewModel is null.
       */
      private final void setUpViews() {
         ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_additional_info_coupon);
         Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(...)");
         this.binding = (BookingProgressBinding)contentBinding;
         this.getActivitySubcomponent().inject(this);
         BookingProgressBinding currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         currentBinding.setLifecycleOwner((LifecycleOwner)this);
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         currentBinding.setViewModel(this.getViewModel());
      }

      /**
       * Renders the prefix's codes, sorted by order, as options in the container. The callback
       * captures this prefix, so a selection is always paired with the prefix currently on screen.
       */
      private final void bindPrefixCodes(final CouponIssuerPrefix prefix) {
         RadioGroupHelper.Companion handler = RadioGroupHelper.Companion;
         BookingProgressBinding currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         LinearLayout radioGroup = currentBinding.container;
         Intrinsics.checkNotNullExpressionValue(radioGroup, "radioGroup");
         List sortedCodes = CollectionsKt.sortedWith((Iterable)prefix.getCouponIssuerPrefixCode(), new PrefixCodeOrderComparator());
         Function1 onChecked = (Function1)(new Function1() {
            @Override
            public Object invoke(Object prefixCode) {
               this.onPrefixCodeSelected((CouponIssuerPrefixCode)prefixCode);
               return Unit.INSTANCE;
            }

            public final void onPrefixCodeSelected(CouponIssuerPrefixCode selectedIndex) {
               Intrinsics.checkNotNullParameter(selectedIndex, "selectedIndex");
               AdditionalInfoCouponActivity.this.onPrefixCodeChosen(prefix, selectedIndex);
            }
         });
         // Mask 24 sets bits 3 and 4, so the null and 0 arguments take their Kotlin default
         // values.
         RadioGroupHelper.Companion.selectCallback$default(handler, radioGroup, sortedCodes, this, null, 0, onChecked, 24, null);
      }

      /**
       * Stores the choice as the pending answer in the view model and enables actionButton.
       * showPrefixIndex disables that button again, so each step requires a new choice.
       */
      private final void onPrefixCodeChosen(CouponIssuerPrefix prefix, CouponIssuerPrefixCode prefixCode) {
         this.getViewModel().setTempDictionaryQuestion(new PrefixCodePair(prefix, prefixCode));
         BookingProgressBinding currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         currentBinding.actionButton.setEnabled(true);
      }

      /**
       * For index 1 over three sorted prefixes, the second prefix's title goes to stepThreeLabel
       * and its subtitle goes to stepOneLabel. Its codes are then rebuilt, progress segment 1 is
       * marked, and actionButton stays disabled until a code is chosen.
       */
      private final void showPrefixIndex(int index) {
         this.logger.debug("index: " + index);
         BookingProgressBinding currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         currentBinding.stepThreeLabel.setText((CharSequence)((CouponIssuerPrefix)this.getViewModel().getPrefixes().get(index)).getTitle());
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         currentBinding.stepOneLabel.setText((CharSequence)((CouponIssuerPrefix)this.getViewModel().getPrefixes().get(index)).getSubTitle());
         this.bindPrefixCodes((CouponIssuerPrefix)this.getViewModel().getPrefixes().get(index));
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         SegmentedProgressBar progressBar = currentBinding.progressSegments;
         Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
         progressBar.updateSegments(index, true);
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         currentBinding.actionButton.setEnabled(false);
      }

      @Override
      public String getAnalyticsScreenName() {
         return this.title;
      }

      @Override
      public void onNext() {
         // Delegates to onBackPressed, which moves back one step or leaves at step 0.
         this.onBackPressed();
      }

      public final QuestionFlowViewModel getViewModel() {
         QuestionFlowViewModel currentViewModel = this.viewModel;
         if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         }

         return currentViewModel;
      }

      @Override
      public void onBackPressed() {
         Integer stepIndex = (Integer)this.getViewModel().getStepIndex().getValue();
         // At step 0 the default back behaviour closes the screen. Any other value is decremented,
         // for example from 2 to 1, and the stepIndex observer then shows prefix 1. A null value
         // stays null.
         if (stepIndex != null && stepIndex == 0) {
            super.onBackPressed();
         } else {
            MutableLiveData stepIndexLiveData = this.getViewModel().getStepIndex();
            Integer currentStep = (Integer)this.getViewModel().getStepIndex().getValue();
            stepIndexLiveData.setValue(currentStep != null ? currentStep - 1 : null);
         }

      }

      @Override
      protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         this.setUpViews();
         this.loadIssuerResponse();
         this.observeViewModel();
         BookingProgressBinding currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         // Registers this activity as the top bar's callback once the views and observers are in
         // place.
         currentBinding.topBar.setCallback(this);
      }
}
