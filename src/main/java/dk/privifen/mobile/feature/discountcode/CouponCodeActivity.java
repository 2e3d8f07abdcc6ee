/*
 * Shows a form where the user types a coupon code or has it read from a photo, then submits it
 * through an injected view model and reacts to the result. onCreate binds the layout and injects
 * dependencies first, registers observers on the view model's LiveData, and then applies intent
 * extras (issuer, photo URI, step count, earlier answers) that reconfigure the form. A code found
 * in a photo, by ML Kit text recognition or a ZXing barcode scan, is cut out with the issuer's
 * regex and posted to the message LiveData. That observer updates the submit state and clears the
 * error styling. Coupon-detail and error-code results open the redeemed dialog or mark the field
 * wrong, and a submit success navigates to the summary screen.
 */
package dk.privifen.mobile.feature.discountcode;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.vaimoo.barisharing.R;

import app.coupon.BaseCouponViewModel;
import app.coupon.CouponRedeemedActivity;
import app.coupon.CouponSubmitViewModel;
import app.coupon.PrefixCodePairList;
import app.ui.binding.SegmentedFormBinding;
import com.google.zxing.common.HybridBinarizer;

import dk.privifen.common.model.rest.data.CouponDetailsData;
import dk.privifen.common.model.rest.data.SubscriptionInfoData;
import dk.privifen.mobile.model.IssuerResponse;
import dk.privifen.mobile.ui.BaseActivity;
import dk.privifen.mobile.ui.ImageKeyboardHelper;
import dk.privifen.mobile.ui.IntentNavigator;
import dk.privifen.mobile.ui.ViewSpanUtils;
import dk.privifen.mobile.ui.widget.SegmentedProgressBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchGroup;
import kotlin.text.MatchGroupCollection;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.text.jdk8.RegexExtensionsJDK8Kt;

import logging.Logger;
import logging.LoggerFactory;

public final class CouponCodeActivity extends CouponRedeemedActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Logs the full recognized text at debug level before the regex is applied.
     */
    private final Logger logger = LoggerFactory.Companion.getLogger(CouponCodeActivity.class);
    /**
     * Assigned by the injection in bindLayout; getViewModel throws if it is read before that.
     */
    public CouponSubmitViewModel viewModel;
    /**
     * Returned as the analytics screen name.
     */
    private String title;
    /**
     * Set in bindLayout; each read below throws UninitializedPropertyAccessException if bindLayout
     * has not run yet.
     */
    private SegmentedFormBinding binding;

    /**
     * Reconfigures the form from the launching intent and overrides the defaults set in onCreate,
     * so it must run after bindLayout and the first setPhotoVisible and updateDescription calls.
     */
    private final void applyIntentExtras() {
        IssuerResponse issuerResponse;
        SegmentedFormBinding segmentedFormBinding;
        SegmentedFormBinding segmentedFormBinding2;
        if (getIntent().hasExtra("issuer")) {
            issuerResponse = getSerializableIntentExtra("issuer", IssuerResponse.class);
        } else {
            issuerResponse = null;
        }
        // With an issuer, the view model gets it and the code LiveData gets the issuer name, and
        // the subtitle switches to the TPL or coupon label.
        if (issuerResponse != null) {
            getViewModel().setIssuer(issuerResponse);
            getViewModel().getCodeLiveData().postValue(issuerResponse.getName());
            updateLabel();
        }
        // A photo URI is stored in the view model so the submit handler can pass it on; without
        // one, the photo container and retry button are hidden.
        if (getIntent().hasExtra("uri")) {
            Uri parse = Uri.parse(getIntent().getStringExtra("uri"));
            getViewModel().getUriLiveData().postValue(parse);
            // Only the text-recognition path (true) is started here, and only for issuers flagged
            // to detect codes from photos.
            if (getViewModel().getIssuer().getUsePhotoToDetectCode()) {
                Intrinsics.checkNotNull(parse);
                detectCodeFromImage(true, parse);
            }
            setPhotoVisible(true);
        } else {
            setPhotoVisible(false);
        }
        // Always replaces the upload description set in onCreate with the typed-code hint.
        updateDescription(false);
        if (getIntent().hasExtra("step")) {
            // Falls back to one segment if the extra has the wrong type.
            int intExtra = getIntent().getIntExtra("step", 1);
            SegmentedFormBinding segmentedFormBinding3 = this.binding;
            if (segmentedFormBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                segmentedFormBinding2 = null;
            } else {
                segmentedFormBinding2 = segmentedFormBinding3;
            }
            SegmentedProgressBar segmentedProgressBar = segmentedFormBinding2.progressBar;
            Intrinsics.checkNotNullExpressionValue(segmentedProgressBar, "progressBar");
            // Adds the given number of segments and then fills the same number, so a step of 3
            // shows three segments, all filled.
            segmentedProgressBar.addSegments(intExtra, true);
            SegmentedFormBinding segmentedFormBinding4 = this.binding;
            if (segmentedFormBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                segmentedFormBinding2 = null;
            } else {
                segmentedFormBinding2 = segmentedFormBinding4;
            }
            SegmentedProgressBar segmentedProgressBar2 = segmentedFormBinding2.progressBar;
            Intrinsics.checkNotNullExpressionValue(segmentedProgressBar2, "progressBar");
            segmentedProgressBar2.updateSegments(intExtra, true);
        } else {
            SegmentedFormBinding segmentedFormBinding5 = this.binding;
            if (segmentedFormBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                segmentedFormBinding = null;
            } else {
                segmentedFormBinding = segmentedFormBinding5;
            }
            SegmentedProgressBar segmentedProgressBar3 = segmentedFormBinding.progressBar;
            Intrinsics.checkNotNullExpressionValue(segmentedProgressBar3, "progressBar");
            // With no step extra, the progress bar is hidden.
            ViewSpanUtils.setViewVisibility$default(segmentedProgressBar3, false, 0, 2, null);
        }
        if (getIntent().hasExtra("selectedData")) {
            // Earlier answers are only applied when the extra deserializes to a non-null list.
            PrefixCodePairList prefixCodePairList = (PrefixCodePairList) getSerializableIntentExtra("selectedData", PrefixCodePairList.class);
            if (prefixCodePairList != null) {
                getViewModel().setAnswers(prefixCodePairList);
            }
        }
    }

    /**
     * Inflates the layout, then injects dependencies, which assigns viewModel; everything that
     * touches binding or getViewModel depends on this running first.
     */
    private final void bindLayout() {
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_discount_code);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(...)");
        this.binding = (SegmentedFormBinding) contentView;
        getActivitySubcomponent().inject(this);
        ViewDataBinding viewDataBinding = this.binding;
        SegmentedFormBinding segmentedFormBinding = null;
        if (viewDataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewDataBinding = null;
        }
        // Makes layout expressions bound to LiveData update with this activity's lifecycle.
        viewDataBinding.setLifecycleOwner(this);
        SegmentedFormBinding segmentedFormBinding2 = this.binding;
        if (segmentedFormBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            segmentedFormBinding = segmentedFormBinding2;
        }
        segmentedFormBinding.setViewModel(getViewModel());
    }

    private final void showPhotoButton() {
        // Shows labelText (visibility 0 = VISIBLE), but only for issuers that use photo detection;
        // every detection path calls this when no code was found.
        if (getViewModel().getIssuer().getUsePhotoToDetectCode()) {
            SegmentedFormBinding segmentedFormBinding = this.binding;
            if (segmentedFormBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                segmentedFormBinding = null;
            }
            segmentedFormBinding.labelText.setVisibility(0);
        }
    }

    /**
     * The retry button acts like a back press and hands control to the back dispatcher.
     */
    private static final void onRetryButtonClick(CouponCodeActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Undoes markInputWrong: restores the normal field background, makes titleText INVISIBLE (4,
     * keeps its space) and labelText GONE (8).
     */
    private final void resetInputState() {
        SegmentedFormBinding segmentedFormBinding = this.binding;
        SegmentedFormBinding segmentedFormBinding2 = null;
        if (segmentedFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            segmentedFormBinding = null;
        }
        segmentedFormBinding.inputText.setBackgroundResource(R.drawable.generic_edit_text_background);
        SegmentedFormBinding segmentedFormBinding3 = this.binding;
        if (segmentedFormBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            segmentedFormBinding3 = null;
        }
        segmentedFormBinding3.titleText.setVisibility(4);
        SegmentedFormBinding segmentedFormBinding4 = this.binding;
        if (segmentedFormBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            segmentedFormBinding2 = segmentedFormBinding4;
        }
        segmentedFormBinding2.labelText.setVisibility(8);
    }

    /**
     * Copies all pixels row by row (stride = width) into a luminance source, binarizes it and lets
     * MultiFormatReader try every format it supports; any decode exception gives null.
     */
    private final String scanBitmap(Bitmap bitmap) {
        int[] iArr = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(iArr, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource luminanceSource = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), iArr);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(luminanceSource));
        Reader reader = new MultiFormatReader();
        try {
            return reader.decode(binaryBitmap).getText();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Scales to exactly 800×600 without filtering, ignoring the aspect ratio, so a 4000×3000 photo
     * needs a 480,000-int array instead of 12,000,000 for the first decode attempt.
     */
    private final String scanScaledBitmap(Bitmap bitmap) {
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, 800, 600, false);
        Intrinsics.checkNotNullExpressionValue(createScaledBitmap, "createScaledBitmap(...)");
        int[] iArr = new int[createScaledBitmap.getWidth() * createScaledBitmap.getHeight()];
        createScaledBitmap.getPixels(iArr, 0, createScaledBitmap.getWidth(), 0, 0, createScaledBitmap.getWidth(), createScaledBitmap.getHeight());
        RGBLuminanceSource luminanceSource = new RGBLuminanceSource(createScaledBitmap.getWidth(), createScaledBitmap.getHeight(), iArr);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(luminanceSource));
        Reader reader = new MultiFormatReader();
        try {
            return reader.decode(binaryBitmap).getText();
        } catch (Exception e) {
            // Retry on the original, unscaled bitmap
            return scanBitmap(bitmap);
        }
    }

    /**
     * Shows titleText and the red field background; showErrorMessage fills in the text afterwards.
     */
    private final void markInputWrong() {
        SegmentedFormBinding segmentedFormBinding = this.binding;
        SegmentedFormBinding segmentedFormBinding2 = null;
        if (segmentedFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            segmentedFormBinding = null;
        }
        segmentedFormBinding.titleText.setVisibility(0);
        SegmentedFormBinding segmentedFormBinding3 = this.binding;
        if (segmentedFormBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            segmentedFormBinding2 = segmentedFormBinding3;
        }
        segmentedFormBinding2.inputText.setBackgroundResource(R.drawable.edit_text_wrong_data);
    }

    /**
     * z selects the path: true runs ML Kit text recognition asynchronously, false runs a
     * synchronous ZXing barcode scan. Both paths extract the code through the issuer's pattern and
     * its named group "couponcode".
     */
    private final void detectCodeFromImage(boolean z, Uri uri) {
        final TextRecognizer recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
        Intrinsics.checkNotNullExpressionValue(recognizer, "getClient(...)");
        Bitmap loadBitmap = ImageKeyboardHelper.INSTANCE.loadBitmap(this, uri);
        String str = null;
        if (z) {
            // If the image can't be loaded, the recognizer is closed here because no task will
            // close it.
            if (loadBitmap == null) {
                recognizer.close();
                showPhotoButton();
                return;
            }
            // Rotation 0: the bitmap is passed as loaded, with no orientation correction.
            InputImage inputImage = InputImage.fromBitmap(loadBitmap, 0);
            Intrinsics.checkNotNullExpressionValue(inputImage, "fromBitmap(...)");
            Task<Text> task = recognizer.process(inputImage);
            // Takes the first regex match in the recognized text and posts its "couponcode" group,
            // trimmed of whitespace; with no match or no such group, the photo button is shown
            // instead.
            final Function1<Text, Unit> function1 = new Function1<Text, Unit>() {
                @Override
                public Unit invoke(Text result) {
                    handleText(result);
                    return Unit.INSTANCE;
                }

                public final void handleText(Text result) {
                    CouponCodeActivity.this.logger.debug("image: " + result.getText());
                    Regex regex = new Regex(CouponCodeActivity.this.getViewModel().getIssuer().getCouponCodeExtractorPattern());
                    String text = result.getText();
                    Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                    MatchResult match = regex.find(text, 0);
                    String str2 = null;
                    if (match != null) {
                        MatchGroupCollection groups = match.getGroups();
                        if (groups != null) {
                            MatchGroup group = RegexExtensionsJDK8Kt.get(groups, "couponcode");
                            if (group != null) {
                                str2 = group.getValue();
                            }
                            if (str2 != null) {
                                CouponCodeActivity.this.getViewModel().getMessageLiveData().postValue(StringsKt.trim(str2).toString());
                            }
                        }
                    }
                    if (str2 == null) {
                        CouponCodeActivity.this.showPhotoButton();
                    }
                }
            };
            final CouponCodeActivity couponCodeActivity2 = this;
            // Success runs the handler, failure shows the photo button, and completion closes the
            // recognizer in either case, so the client stays open until the async work ends.
            task.addOnSuccessListener(result -> onTextRecognized(function1, result))
                    .addOnFailureListener(exc -> onTextRecognitionFailed(couponCodeActivity2, exc))
                    .addOnCompleteListener(t -> recognizer.close());
            return;
        }
        // The barcode path never uses the recognizer, so it is closed at once.
        recognizer.close();
        if (loadBitmap != null) {
            // str stays null if the bitmap failed to load.
            str = scanScaledBitmap(loadBitmap);
        }
        boolean handled = false;
        MatchResult match = new Regex(getViewModel().getIssuer().getCouponCodeExtractorPattern()).find(String.valueOf(str), 0);
        if (match != null) {
            MatchGroupCollection groups = match.getGroups();
            if (groups != null) {
                MatchGroup group = RegexExtensionsJDK8Kt.get(groups, "couponcode");
                if (group != null) {
                    // A non-empty group is posted untrimmed, while an empty group shows the photo
                    // button; either way it counts as handled.
                    if (group.getValue().length() > 0) {
                        getViewModel().getMessageLiveData().postValue(group.getValue());
                    } else {
                        showPhotoButton();
                    }
                    handled = true;
                }
            }
        }
        // Reached when there is no match or the pattern has no "couponcode" group.
        if (!handled) {
            showPhotoButton();
        }
    }

    private static final void onTextRecognitionFailed(CouponCodeActivity this$0, Exception it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.showPhotoButton();
    }

    private static final void onTextRecognized(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * Marks the field wrong first, then chooses the message: 17000 → not found, 17003 → already
     * used, 17001 → expired, 17002 → not active, 100 → a generic toast while the field stays
     * marked, and anything else, including null, → not active. For example, 17001 fails the first
     * two checks, matches the third and sets the expired text.
     */
    private final void showErrorMessage(Integer num) {
        String string;
        TextView textView;
        markInputWrong();
        SegmentedFormBinding segmentedFormBinding = null;
        // Error codes returned by the coupon service
        if (num == null || num.intValue() != 17000) {
            if (num == null || num.intValue() != 17003) {
                if (num == null || num.intValue() != 17001) {
                    if (num == null || num.intValue() != 17002) {
                        if (num == null || num.intValue() != 100) {
                            SegmentedFormBinding segmentedFormBinding2 = this.binding;
                            if (segmentedFormBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                            } else {
                                segmentedFormBinding = segmentedFormBinding2;
                            }
                            segmentedFormBinding.titleText.setText(getString(R.string.view_coupon_error_coupon_not_active_message));
                            return;
                        }
                        String string2 = getString(R.string.component_toast_product_info_error_message);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        BaseActivity.showToast$default(this, string2, 0, 0, 6, null);
                        return;
                    }
                    SegmentedFormBinding segmentedFormBinding3 = this.binding;
                    if (segmentedFormBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        segmentedFormBinding = segmentedFormBinding3;
                    }
                    textView = segmentedFormBinding.titleText;
                    string = getString(R.string.view_coupon_error_coupon_not_active_message);
                } else {
                    SegmentedFormBinding segmentedFormBinding4 = this.binding;
                    if (segmentedFormBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        segmentedFormBinding = segmentedFormBinding4;
                    }
                    textView = segmentedFormBinding.titleText;
                    string = getString(R.string.view_coupon_error_coupon_expired_message);
                }
            } else {
                SegmentedFormBinding segmentedFormBinding5 = this.binding;
                if (segmentedFormBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    segmentedFormBinding = segmentedFormBinding5;
                }
                textView = segmentedFormBinding.titleText;
                string = getString(R.string.view_coupon_error_coupon_already_used_message);
            }
        } else {
            SegmentedFormBinding segmentedFormBinding6 = this.binding;
            if (segmentedFormBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                segmentedFormBinding = segmentedFormBinding6;
            }
            textView = segmentedFormBinding.titleText;
            string = getString(R.string.view_coupon_error_coupon_not_found_message);
        }
        textView.setText(string);
    }

    /**
     * Success is shown through the base class's redeemed dialog.
     */
    private final void showSubscription(SubscriptionInfoData subscriptionInfoData) {
        showCouponRedeemedDialog(subscriptionInfoData);
    }

    /**
     * All observers are bound to this activity's lifecycle, so LiveData calls them only while it
     * is started and drops them when it is destroyed.
     */
    private final void observeViewModel() {
        LiveData couponDetailsLiveData = getViewModel().getCouponDetailsLiveData();
        Function1<CouponDetailsData, Unit> couponDetailsHandler = new Function1<CouponDetailsData, Unit>() {
            // A subscription in the details means the coupon was redeemed; otherwise the details'
            // error code drives the field error.
            @Override
            public Unit invoke(CouponDetailsData data) {
                if (data.getSubscription() != null) {
                    SubscriptionInfoData subscription = data.getSubscription();
                    Intrinsics.checkNotNull(subscription);
                    CouponCodeActivity.this.showSubscription(subscription);
                } else {
                    CouponCodeActivity.this.showErrorMessage(data.getErrorCode());
                }
                return Unit.INSTANCE;
            }
        };
        couponDetailsLiveData.observe(this, new FunctionObserver(couponDetailsHandler));
        LiveData messageLiveData = getViewModel().getMessageLiveData();
        Function1<String, Unit> messageHandler = new Function1<String, Unit>() {
            // Each new code re-evaluates whether submit is enabled and clears any error shown for
            // the previous code.
            @Override
            public Unit invoke(String code) {
                BaseCouponViewModel baseViewModel = CouponCodeActivity.this.getViewModel();
                Intrinsics.checkNotNull(code);
                baseViewModel.updateSubmitEnabled(code);
                CouponCodeActivity.this.resetInputState();
                return Unit.INSTANCE;
            }
        };
        messageLiveData.observe(this, new FunctionObserver(messageHandler));
        LiveData errorCodeLiveData = getViewModel().getErrorCodeLiveData();
        Function1<Integer, Unit> errorCodeHandler = new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer errorCode) {
                CouponCodeActivity.this.showErrorMessage(errorCode);
                return Unit.INSTANCE;
            }
        };
        errorCodeLiveData.observe(this, new FunctionObserver(errorCodeHandler));
        LiveData submitLiveData = getViewModel().getSubmitSuccessLiveData();
        Function1<Unit, Unit> submitHandler = new Function1<Unit, Unit>() {
            // Opens the summary with the issuer, the answers and the current code; the photo URI
            // is passed as a string, or null when none was set.
            @Override
            public Unit invoke(Unit unit) {
                String uriString = CouponCodeActivity.this.getViewModel().getUriLiveData().getValue() != null
                        ? String.valueOf(CouponCodeActivity.this.getViewModel().getUriLiveData().getValue()) : null;
                IntentNavigator navigator = CouponCodeActivity.this.getNavigator();
                CouponCodeActivity activity = CouponCodeActivity.this;
                navigator.openCouponSummary(activity, activity.getViewModel().getIssuer(), CouponCodeActivity.this.getViewModel().getAnswers(),
                        String.valueOf(CouponCodeActivity.this.getViewModel().getMessageLiveData().getValue()), uriString);
                return Unit.INSTANCE;
            }
        };
        submitLiveData.observe(this, new FunctionObserver(submitHandler));
    }

    /**
     * true shows the upload description formatted with the issuer name; false shows the typed-code
     * hint, with the TPL variant for TPL issuers.
     */
    private final void updateDescription(boolean z) {
        SegmentedFormBinding segmentedFormBinding;
        if (z) {
            SegmentedFormBinding segmentedFormBinding2 = this.binding;
            if (segmentedFormBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                segmentedFormBinding = null;
            } else {
                segmentedFormBinding = segmentedFormBinding2;
            }
            segmentedFormBinding.hintText.setText(getString(R.string.view_reedem_code_description_upload, new Object[]{getViewModel().getIssuer().getName()}));
            return;
        }
        int i = R.string.view_reedem_code_write_code;
        if (getViewModel().getIssuer().isIssuerTypeTPL()) {
            i = R.string.view_reedem_code_write_code_tpl;
        }
        SegmentedFormBinding segmentedFormBinding3 = this.binding;
        if (segmentedFormBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            segmentedFormBinding3 = null;
        }
        segmentedFormBinding3.hintText.setText(getString(i));
    }

    /**
     * Picks the TPL or coupon label for the subtitle from the current issuer.
     */
    private final void updateLabel() {
        SegmentedFormBinding segmentedFormBinding = this.binding;
        if (segmentedFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            segmentedFormBinding = null;
        }
        segmentedFormBinding.subtitleText.setText(getString(getViewModel().getIssuer().isIssuerTypeTPL() ? R.string.view_reedem_code_write_code_label_tpl : R.string.view_reedem_code_write_code_label_coupon));
    }

    /**
     * The photo container and the retry button are always shown or hidden together.
     */
    private final void setPhotoVisible(boolean z) {
        SegmentedFormBinding segmentedFormBinding2 = this.binding;
        SegmentedFormBinding segmentedFormBinding3 = null;
        if (segmentedFormBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            segmentedFormBinding2 = null;
        }
        LinearLayout linearLayout = segmentedFormBinding2.photoContainer;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "photoContainer");
        ViewSpanUtils.setViewVisibility$default(linearLayout, z, 0, 2, null);
        SegmentedFormBinding segmentedFormBinding4 = this.binding;
        if (segmentedFormBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            segmentedFormBinding3 = segmentedFormBinding4;
        }
        Button button = segmentedFormBinding3.retryButton;
        Intrinsics.checkNotNullExpressionValue(button, "retryButton");
        ViewSpanUtils.setViewVisibility$default(button, z, 0, 2, null);
    }

    @Override
    public String getAnalyticsScreenName() {
        return this.title;
    }

    /**
     * Throws UninitializedPropertyAccessException until injection in bindLayout has assigned
     * viewModel.
     */
    public final CouponSubmitViewModel getViewModel() {
        CouponSubmitViewModel couponSubmitViewModel = this.viewModel;
        if (couponSubmitViewModel != null) {
            return couponSubmitViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        SegmentedFormBinding segmentedFormBinding;
        SegmentedFormBinding segmentedFormBinding2;
        super.onCreate(bundle);
        bindLayout();
        SegmentedFormBinding segmentedFormBinding5 = this.binding;
        SegmentedFormBinding segmentedFormBinding6 = null;
        if (segmentedFormBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            segmentedFormBinding = null;
        } else {
            segmentedFormBinding = segmentedFormBinding5;
        }
        segmentedFormBinding.topBar.setCallback(this);
        observeViewModel();
        setPhotoVisible(true);
        updateDescription(true);
        applyIntentExtras();
        SegmentedFormBinding segmentedFormBinding7 = this.binding;
        if (segmentedFormBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            segmentedFormBinding2 = null;
        } else {
            segmentedFormBinding2 = segmentedFormBinding7;
        }
        // The top-bar callback is set again after the extras are applied.
        segmentedFormBinding2.topBar.setCallback(this);
        SegmentedFormBinding segmentedFormBinding8 = this.binding;
        if (segmentedFormBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            segmentedFormBinding6 = segmentedFormBinding8;
        }
        segmentedFormBinding6.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CouponCodeActivity.onRetryButtonClick(CouponCodeActivity.this, view);
            }
        });
    }

    /**
     * Holds no members; only the static Companion field refers to it.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
