// Stand-in for the Audience Network SDK, which no registry serves here: why a load failed; offline it is always no fill.
package com.facebook.ads;

public final class AdError {

    static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
