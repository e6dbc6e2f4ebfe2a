/*
 * Shows the about screen: a version line and three tappable rows. The rows send a feedback email,
 * open this app's store page for rating, and open the developer's store listing. Each tap logs an
 * analytics event through FAHelper and launches an external intent. The version text comes from
 * the hosting activity, which must be a BaseChromeCastActivityAbstract for the casts below to
 * succeed.
 */
package common.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.theophrast.chromecastapps.wallpaper.clockonchromecast.R;

import common.BaseChromeCastActivityAbstract;
import common.fragments.base.BaseFragment;
import common.utils.FAHelper;

public class AboutFragment extends BaseFragment {

    TextView tv_version;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);

        // Kept as a field because its text is filled in later, in onViewCreated, after the view
        // hierarchy exists.
        tv_version = rootView.findViewById(R.id.tv_version);

        LinearLayout linlay_contact_us = rootView.findViewById(R.id.linlay_contact_us);
        linlay_contact_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail(v);
            }
        });
        LinearLayout linlay_rate_on_google_play = rootView.findViewById(R.id.linlay_rate_on_googleplay);
        linlay_rate_on_google_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateOnGooglePlay(v);
            }
        });
        LinearLayout linlay_other_apps = rootView.findViewById(R.id.linlay_other_apps);
        linlay_other_apps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOtherApps();
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The text is the version label resource and the host activity's version name, joined by
        // one space.
        tv_version.setText(getVersionString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    // Email
    public void sendEmail(View view) {
        FAHelper.getInstance().logAboutContactUsTapped();
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the choice of handlers to email apps.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL  , new String[]{getEmailAddress()});
        intent.putExtra(Intent.EXTRA_SUBJECT, getEmailSubject());

        // resolveActivity returns null when no installed app can handle the intent. In that case
        // the tap does nothing and no message is shown.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    // Rating
    public void rateOnGooglePlay(View view) {
        String package_name = getActivity().getPackageName();
        FAHelper.getInstance().logAboutRateUsTapped();
        try {
            // Tries the store app through the market scheme first. If no activity handles it, the
            // catch opens the web page of the same listing instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + package_name)));
        }
    }


    // Other apps
    public void openOtherApps() {
        String url = "https://play.google.com/store/apps/dev?id=8868026909409570591";
        // The event is logged after openWebPage, which catches a missing handler itself, so the
        // event is logged even when nothing opened.
        openWebPage(getContext(), url);
        FAHelper.getInstance().logAboutOtherAppsTapped();
    }
    private void openWebPage(Context context, String url) {
        try {
            Uri webpage = Uri.parse(url);
            Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
            context.startActivity(myIntent);
        } catch (ActivityNotFoundException anfe) {
            // Instead of letting the exception escape, a long toast tells the user that no app can
            // open the link.
            Toast.makeText(context, context.getText(R.string.no_app_can_handle),
                    Toast.LENGTH_LONG).show();
            anfe.printStackTrace();
        }
    }

    @Override
    public int getFragmentTitleRes() {
        return R.string.about;
    }


    // Version details
    String getVersionString() {
        // Casts the host activity to read its version name. The email subject reads it the same
        // way.
        String version_name = ((BaseChromeCastActivityAbstract)getActivity()).getVersionName();
        return getString(R.string.about_page_version) + " " + version_name;
    }
    private String getPlayStorePackage() {
        return getActivity().getApplicationContext().getPackageName();
    }

    private String getEmailSubject() {
        String version_name = ((BaseChromeCastActivityAbstract)getActivity()).getVersionName();

        // The subject is the app name, then " v", then the version name, so every feedback mail
        // carries the version it came from.
        return getString(R.string.app_name) + " v" + version_name;
    }
    private String getEmailAddress() {
        return "contact@castapps.example";
    }
    private String getYoutubeId() {
        return "";
    }
    private String getWebsiteURL() {
        return "";
    }
}
