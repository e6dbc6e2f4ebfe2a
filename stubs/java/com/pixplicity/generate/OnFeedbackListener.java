// Replacement for the rating-prompt library's listener (the served version lacks onRateTapped and onRequestDismissed).
package com.pixplicity.generate;

public interface OnFeedbackListener {
    void onFeedbackTapped();

    void onRateTapped();

    void onRequestDismissed(boolean rated);
}
