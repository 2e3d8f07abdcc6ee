/*
 * Shows a three-page swipeable tutorial on NFC card unlock, lock and ending a trip. An int extra
 * then decides whether the final button opens the NFC reader, opens the QR scan tutorial or simply
 * closes. The pager's scroll callback keeps pageIndex in step with the visible page and relabels
 * the top bar and button. The continue button and the back press both move pageIndex and the
 * pager. Before either next screen opens, the tutorial is recorded as shown for the logged-in
 * user.
 */
package dk.privifen.mobile.feature.my_nfc_cards.reader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import app.bike.AuthRepository;
import app.booking.SafetyPagesAdapter;
import app.booking.TutorialPage;

import com.google.android.material.tabs.TabLayoutMediator;
import com.vaimoo.barisharing.R;

import app.ui.binding.OnboardingBaseBinding;

import dk.privifen.mobile.feature.my_nfc_cards.NfcCardQrCodeScanTutorial;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.ui.BaseGobikeActivity;

import java.util.List;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class NFCReaderTutorialActivity extends BaseGobikeActivity {

    private final String tag = "NFCReaderTutorialActivity";

    private final List<TutorialPage> pages = CollectionsKt.listOf(
            TutorialPage.NFC_CARD_UNLOCK,
            TutorialPage.NFC_CARD_LOCK,
            TutorialPage.NFC_HOW_TO_END
    );

    private OnboardingBaseBinding binding;
    private SafetyPagesAdapter onboardingPages;

    private int pageCount;
    private int pageIndex = 0;
    /**
     * Value 2 is a third choice: the last page's button then reads as a close button and finishes
     * this activity. Without the extra, 1 is kept.
     */
    private int readerFlow = 1; // 0 - NFC Reader / 1 - QR Code

    @Override
    public String getAnalyticsScreenName() {
        return tag;
    }

    @Override
    public void onBackPressed() {
        // From any page after the first, Back steps one page back instead of leaving the activity.
        if (pageIndex != 0) goToPreviousPage();
        else super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateBinding();
        setupTopBar();

        // check extras
        readReaderFlowExtra();

        setupPager();
        binding.button.setOnClickListener(this::onContinueClick);
    }

    private void inflateBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_safety);
        // Injection runs right after the content view is set, before any later step can reach the
        // injected authRepository.
        getActivitySubcomponent().inject(this);
        binding.setLifecycleOwner(this);
    }

    private void onContinueClick(View view) {
        onContinueClicked();
    }

    private void readReaderFlowExtra() {
        if (getIntent().hasExtra("extraKeyReaderFlow")) {
            // getIntExtra returns the fallback 1 only when the extra exists but is not an int.
            readerFlow = getIntent().getIntExtra("extraKeyReaderFlow", 1);
        }
    }

    private void setupPager() {
        onboardingPages = new SafetyPagesAdapter(pages, getConfig(), "", null);

        binding.viewPager.setClipToPadding(false);
        binding.viewPager.setClipChildren(false);
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.viewPager.setAdapter(onboardingPages);

        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
        }).attach();

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // onPageScrolled fires repeatedly during a swipe, and position is the leftmost
                // visible page, so pageIndex and the labels follow the scroll rather than waiting
                // for the page to settle.
                pageIndex = position;

                int descId = pages.get(pageIndex).getTitleRes();

                binding.topBar.setTitle(getString(descId));

                if (CollectionsKt.getLastIndex(pages) != pageIndex) {
                    binding.button.setText(getString(R.string.generic_continue));
                } else {
                    // Example: on the third page (last index 2), readerFlow 2 gives the close
                    // label, while 0 or 1 give the add-card label.
                    if ((CollectionsKt.getLastIndex(pages) == pageIndex) && (readerFlow == 2)) {
                        binding.button.setText(getString(R.string.generic_close));
                    } else {
                        binding.button.setText(getString(R.string.view_my_nfc_cards_add_card_button));
                    }
                }
            }
        });
    }

    private void onContinueClicked() {
        // On the last page, Continue leaves the tutorial. On earlier pages it advances the pager,
        // whose scroll callback then refreshes the labels.
        if (CollectionsKt.getLastIndex(pages) == pageIndex) {
            navigateAfterTutorial();
        } else {
            goToNextPage();
        }
    }

    private void navigateAfterTutorial() {
        // 0 - NFC Reader / 1 - QR Code
        switch (readerFlow) {
            case 0:
                openNfcReader();
                break;

            case 1:
                openQrCodeScan();
                break;

            case 2:
                finish();
                break;
        }
    }

    private void logUserAnalytics() {
        // Reads the field directly, so a missing injection skips the record instead of letting
        // getAuthRepository throw. With no user nothing is stored; otherwise the tutorial is
        // marked shown under the user's id as a string.
        if (authRepository != null) {
            User user = getAuthRepository().getUser();
            if (user != null) {
                getAppPrefs().markNfcReaderTutorialShown(String.valueOf(user.getUserId()));
            }
        }
    }

    private void setupTopBar() {
        binding.topBar.setCallback(this);
    }

    private void goToNextPage() {
        if (pageIndex == (pageCount - 1)) return;

        pageIndex++;
        // pageIndex is changed before setCurrentItem. The scroll callback later overwrites it with
        // the pager's actual position.
        binding.viewPager.setCurrentItem(pageIndex);
    }

    private void goToPreviousPage() {
        if (pageIndex == 0) return;

        pageIndex--;
        binding.viewPager.setCurrentItem(pageIndex);
    }

    private void openQrCodeScan() {
        logUserAnalytics();

        Intent intent = new Intent(this, NfcCardQrCodeScanTutorial.class);
        // These flags keep the opened screen out of history once it is left, and pass any result
        // it sets on to this activity's caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        startActivity(intent);
    }

    private void openNfcReader() {
        logUserAnalytics();

        Intent intent = new Intent(this, NFCReaderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        startActivity(intent);
        // Finishing removes this tutorial from the back stack, so returning from the reader does
        // not land here.
        finish();
    }

    @Inject
    public AuthRepository authRepository;

    public final AuthRepository getAuthRepository() {
        // If injection never filled the field, this throws UninitializedPropertyAccessException.
        AuthRepository authRepository = this.authRepository;
        if (authRepository != null) {
            return authRepository;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("authRepository");
            return null;
        }
    }
}
