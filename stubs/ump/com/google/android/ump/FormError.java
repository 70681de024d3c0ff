// Stand-in for Google's User Messaging Platform FormError, not the SDK.
package com.google.android.ump;

public final class FormError {

    /**
     * Only INVALID_OPERATION is defined here.
     */
    public @interface ErrorCode {
        int INVALID_OPERATION = 3;
    }

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
