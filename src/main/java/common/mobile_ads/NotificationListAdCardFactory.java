/*
 * Builds the list's ad card, tagged CastFragment.TAG_AD_CARD so it can be told apart and drawn by
 * AdCardProvider; endConfig leads back to the builder.
 */
package common.mobile_ads;

import android.content.Context;

import com.dexafree.materialList.card.Card;

import common.fragments.CastFragment;
import common.utils.AdCardProvider;

public class NotificationListAdCardFactory {

    public static Card createDefaultCard(Context context) {
        return new Card.Builder(context)
                .setTag(CastFragment.TAG_AD_CARD)
                .withProvider(new AdCardProvider())
                .endConfig()
                .build();
    }
}
