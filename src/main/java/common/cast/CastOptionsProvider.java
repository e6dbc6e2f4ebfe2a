/*
 * Supplies the Cast framework with options whose receiver application ID is read from a string
 * resource, and offers no extra session providers.
 */
package common.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.theophrast.chromecastapps.wallpaper.clockonchromecast.R;

import java.util.List;

public class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {
        return new CastOptions.Builder()
                .setReceiverApplicationId(getChromeCastID(context))
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Returning null tells the framework there are no additional session providers.
        return null;
    }

    private String getChromeCastID(Context context) {
        return context.getString(R.string.cast_app_id);
    }
}
