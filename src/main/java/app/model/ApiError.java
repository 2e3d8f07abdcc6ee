package app.model;

import com.vaimoo.barisharing.R;

import app.network.StatusException;

/**
 * The back end's errors a screen shows its own message for: each stands for an ErrorCode and names
 * the text shown for it. UNKNOWN stands for every other error, and for errors that carry no code.
 */
public enum ApiError {
    USER_PHONE_NOT_UNIQUE(ErrorCode.UserPhoneNotUnique, R.string.api_error_user_phone_not_unique),
    USER_PHONE_NOT_VALID(ErrorCode.UserPhoneNotValid, R.string.api_error_user_phone_not_valid),
    USER_PHONE_ALREADY_VALIDATED(ErrorCode.UserPhoneAlreadyValidated, R.string.api_error_user_phone_already_validated),
    USER_PHONE_VALIDATION_TICKET_NOT_FOUND(ErrorCode.UserPhoneValidationTicketNotFound, R.string.api_error_user_phone_validation_ticket_not_found),
    USER_PHONE_VALIDATION_CODE_NOT_VALID(ErrorCode.UserPhoneValidationCodeNotValid, R.string.api_error_user_phone_validation_code_not_valid),
    CANNOT_SEND_SMS(ErrorCode.CannotSendSms, R.string.api_error_cannot_send_sms),
    UNKNOWN(null, R.string.generic_error);

    private final ErrorCode errorCode;
    private final int messageRes;

    ApiError(ErrorCode errorCode, int messageRes) {
        this.errorCode = errorCode;
        this.messageRes = messageRes;
    }

    public final int getMessageRes() {
        return this.messageRes;
    }

    /**
     * The entry for the error code of a StatusException; UNKNOWN for any other throwable or code.
     */
    public static ApiError from(Throwable error) {
        if (error instanceof StatusException && ((StatusException) error).getStatus() != null) {
            ErrorCode code = ErrorCode.lookup.fromCode(((StatusException) error).getStatus().getErrorCode());
            for (ApiError apiError : values()) {
                if (apiError.errorCode != null && apiError.errorCode == code) {
                    return apiError;
                }
            }
        }
        return UNKNOWN;
    }
}
