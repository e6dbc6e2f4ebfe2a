// Replacement for the rating-prompt library (the served version lacks the calls this app makes): counts launches, then asks for a rating.
package com.pixplicity.generate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class Rate {
    private static final String KEY_COUNT = "launch_count";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_NEXT_REQUEST = "next_request_count";

    private final Builder builder;
    private final SharedPreferences prefs;

    private Rate(Builder builder) {
        this.builder = builder;
        prefs = builder.context.getSharedPreferences("rate", Context.MODE_PRIVATE);
    }

    public void count() {
        SharedPreferences.Editor editor = prefs.edit().putInt(KEY_COUNT, prefs.getInt(KEY_COUNT, 0) + 1);
        if (!prefs.contains(KEY_FIRST_LAUNCH)) {
            editor.putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        }
        editor.apply();
    }

    /**
     * Shows the request once the launch count and the time since the first launch are reached;
     * after a refusal it comes back after the repeat count, after a rating never.
     */
    public boolean showRequest() {
        int count = prefs.getInt(KEY_COUNT, 0);
        long installedFor = System.currentTimeMillis() - prefs.getLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        if (count < prefs.getInt(KEY_NEXT_REQUEST, builder.triggerCount) || installedFor < builder.minimumInstallTime) {
            return false;
        }
        prefs.edit().putInt(KEY_NEXT_REQUEST, count + builder.repeatCount).apply();
        final boolean[] rated = {false};
        final Context context = builder.context;
        new AlertDialog.Builder(context, builder.lightTheme ? AlertDialog.THEME_DEVICE_DEFAULT_LIGHT : AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                .setMessage(builder.message)
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rated[0] = true;
                        prefs.edit().putInt(KEY_NEXT_REQUEST, Integer.MAX_VALUE).apply();
                        if (builder.listener != null) {
                            builder.listener.onRateTapped();
                        }
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .setNeutralButton("Feedback", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (builder.listener == null) {
                            context.startActivity(new Intent(Intent.ACTION_SENDTO, builder.feedbackUri));
                        } else {
                            builder.listener.onFeedbackTapped();
                        }
                    }
                })
                .setNegativeButton("No thanks", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (builder.listener != null) {
                            builder.listener.onRequestDismissed(rated[0]);
                        }
                    }
                })
                .show();
        return true;
    }

    public static class Builder {
        private final Context context;
        private int triggerCount;
        private int repeatCount;
        private int minimumInstallTime;
        private boolean lightTheme;
        private int message;
        private Uri feedbackUri;
        private OnFeedbackListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTriggerCount(int triggerCount) {
            this.triggerCount = triggerCount;
            return this;
        }

        public Builder setRepeatCount(int repeatCount) {
            this.repeatCount = repeatCount;
            return this;
        }

        public Builder setMinimumInstallTime(int minimumInstallTime) {
            this.minimumInstallTime = minimumInstallTime;
            return this;
        }

        public Builder setLightTheme(boolean lightTheme) {
            this.lightTheme = lightTheme;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = message;
            return this;
        }

        public Builder setFeedbackAction(Uri feedbackUri) {
            this.feedbackUri = feedbackUri;
            return this;
        }

        public Builder setFeedbackAction(OnFeedbackListener listener) {
            this.listener = listener;
            return this;
        }

        public Rate build() {
            return new Rate(this);
        }
    }
}
