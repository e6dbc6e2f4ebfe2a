/*
 * Subclasses supply the castable clocks; playVideoItem loads a clock's video on the current Cast
 * session, and remove-ads requests from either origin start the same purchase.
 */
package common.base;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastContext;

import common.models.CastableClockItem;

import java.util.List;

/**
 * Casts the clock videos to the Chromecast
 */

public abstract class AbstractChromeCastHandlerActivity extends PurchaseHandlingActivity {

    public enum RemoveAdsClickedOrigin {
        AdCard, Menu
    }

    public abstract List<CastableClockItem> getCastableVideoList();

    public void playVideoItem(CastableClockItem item) {
        // The media info carries only the video URL as content id.
        MediaInfo mediaInfo = new MediaInfo.Builder(item.getVideo()).build();
        CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession()
                .getRemoteMediaClient().load(mediaInfo);
    }

    public void onRemoveAdsClicked(RemoveAdsClickedOrigin origin) {
        startPurchase();
    }
}
