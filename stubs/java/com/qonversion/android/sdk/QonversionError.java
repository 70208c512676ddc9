// Stand-in for the Qonversion SDK's QonversionError (not served): an error code with its description.
package com.qonversion.android.sdk;

public class QonversionError {
    private final QonversionErrorCode code;
    private final String description;

    public QonversionError(QonversionErrorCode code, String description) {
        this.code = code;
        this.description = description;
    }

    public QonversionErrorCode getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
