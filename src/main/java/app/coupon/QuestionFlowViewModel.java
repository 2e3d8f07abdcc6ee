/*
 * Steps through one answer per issuer prefix. Each answer is stored at the current step and the
 * step moves on until the last prefix, at which point the full answer list is published. The
 * caller sets the prefixes and the pending answer before each recordAnswerAndAdvance call, and
 * stepIndex starts at 0.
 */
package app.coupon;

import androidx.lifecycle.MutableLiveData;

import dk.privifen.mobile.model.CouponIssuerPrefix;
import dk.privifen.mobile.model.IssuerResponse;
import dk.privifen.mobile.ui.BaseViewModel;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class QuestionFlowViewModel extends BaseViewModel {
    private final MutableLiveData<PrefixCodePairList> resultLiveData;

    public final MutableLiveData<Integer> getStepIndex() {
        return this.stepIndex;
    }
    /**
     * One answer list kept for the whole flow; resultLiveData receives this same instance.
     */
    private final PrefixCodePairList answers;
    private final MutableLiveData<Integer> stepIndex;

    private final MutableLiveData<IssuerResponse> issuerLiveData;
    private List<CouponIssuerPrefix> prefixes;

    /**
     * Pending answer for the current step; its getter throws until the answer is set.
     */
    public PrefixCodePair tempDictionaryQuestion;

    public QuestionFlowViewModel() {
        issuerLiveData = new MutableLiveData<>();
        prefixes = CollectionsKt.emptyList();
        stepIndex = new MutableLiveData(0);
        answers = new PrefixCodePairList(null, 1, null);
        resultLiveData = new MutableLiveData<>();
    }

    public final MutableLiveData<PrefixCodePairList> getResultLiveData() {
        return this.resultLiveData;
    }

    public final MutableLiveData<IssuerResponse> getIssuerLiveData() {
        return issuerLiveData;
    }

    public final List<CouponIssuerPrefix> getPrefixes() {
        return this.prefixes;
    }

    public final void setPrefixes(List<CouponIssuerPrefix> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.prefixes = value;
    }
    public final PrefixCodePair getTempDictionaryQuestion() {
        PrefixCodePair prefixCodePair = this.tempDictionaryQuestion;
        if (prefixCodePair != null) {
            return prefixCodePair;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tempDictionaryQuestion");
        return null;
    }

    public final void setTempDictionaryQuestion(PrefixCodePair value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.tempDictionaryQuestion = value;
    }

    /**
     * Example: with two stored answers (last index 1), step 2 appends and step 1 overwrites the
     * earlier answer, so answering a step again replaces its answer. List.add accepts the index
     * only when it equals the list size. With three prefixes (last index 2), steps 0 and 1 advance
     * and step 2 publishes the answers.
     */
    public final void recordAnswerAndAdvance() {
        Integer valueOf = this.stepIndex.getValue();
        // A null step leaves the answers and the step unchanged.
        if (valueOf != null) {
            if (CollectionsKt.getLastIndex(this.answers.getPairs()) < valueOf.intValue()) {
                this.answers.getPairs().add(valueOf.intValue(), getTempDictionaryQuestion());
            } else {
                this.answers.getPairs().set(valueOf, getTempDictionaryQuestion());
            }
            int intValue = valueOf.intValue();
            int lastIndex = CollectionsKt.getLastIndex(this.prefixes);
            if (intValue != lastIndex) {
                this.stepIndex.setValue(valueOf + 1);
            } else {
                this.resultLiveData.setValue(this.answers);
            }
        }
    }
}
