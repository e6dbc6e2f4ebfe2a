/*
 * Builds a rating prompt with the Rate library, logs each of its outcomes through FAHelper, and
 * opens an email draft for feedback. newInstance must run before getInstance returns anything but
 * null, and each call replaces the shared instance. Callers record events with count and ask for
 * the dialog with showRequest.
 */
package common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pixplicity.generate.OnFeedbackListener;
import com.pixplicity.generate.R;
import com.pixplicity.generate.Rate;

import common.BaseChromeCastActivityAbstract;

import java.util.concurrent.TimeUnit;

public class RatingHelper {


	public static final String LOGTAG = RatingHelper.class.getSimpleName();
	public static final String feedback_email = "support@feedback.example";

	private Rate rate;
	private static RatingHelper instance;

	private RatingHelper(final Activity activity) {
		this.rate = new Rate.Builder(activity)
				.setTriggerCount(10)
				.setRepeatCount(20)
				.setLightTheme(true)
				.setMessage(R.string.please_rate_short)
				.setMinimumInstallTime((int) TimeUnit.DAYS.toMillis(2))
				.setFeedbackAction(Uri.parse("mailto:"+feedback_email))
				.setFeedbackAction(new OnFeedbackListener() {
					@Override
					public void onFeedbackTapped() {
						FAHelper.getInstance().logFeedbackFeedbackTapped();
						// Tapping feedback logs the tap and then opens the same email draft that
						// sendEmail builds elsewhere.
						sendEmail(activity);
					}

					@Override
					public void onRateTapped() {
						FAHelper.getInstance().logFeedbackRateTapped();
					}

					@Override
					public void onRequestDismissed(final boolean rated) {
						FAHelper.getInstance().logFeedbackDialogDismissed(rated);
					}
				})
				.build();
	}

	public static RatingHelper newInstance(final Activity activity){
		instance = new RatingHelper(activity);
		return instance;
	}

	public static RatingHelper getInstance(){
		return instance;
	}

	public void count(){
		rate.count();
	}

	public void showRequest(){
		// The dialog-shown event is logged only when Rate reports that it actually displayed the
		// request.
		if (rate.showRequest()) {
			FAHelper.getInstance().logFeedbackDialogShow();
		}
	}

	public void sendEmail(final Activity activity){
		FAHelper.getInstance().logAboutContactUsTapped();
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{feedback_email});
		intent.putExtra(Intent.EXTRA_SUBJECT, this.getEmailSubject(activity));
		// Without a matching app, startActivity would throw ActivityNotFoundException, so the
		// intent is silently dropped instead.
		if (intent.resolveActivity(activity.getPackageManager()) != null) {
			activity.startActivity(intent);
		}
	}

	private String getEmailSubject(final Activity activity) {
		// The activity must extend BaseChromeCastActivityAbstract, or this cast throws
		// ClassCastException.
		String versionName = ((BaseChromeCastActivityAbstract) activity).getVersionName();

		return activity.getString(R.string.app_name) + " v" + versionName + " feedback";
	}
}
