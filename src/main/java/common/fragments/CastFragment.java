/*
 * Displays the castable clock items as cards in a material list and adds an ad card when premium
 * access is not granted. reloadCards reads the premium flag from the hosting purchase activity and
 * the item list from the hosting cast handler, so the host must be both. It runs when the view is
 * created and can be called again later. Tapping a clock card's image plays the item when access
 * is premium or the item is in the free bundle, and otherwise opens the purchase dialog; all of
 * this goes through MainActivity's last instance. A separate builder produces a native ad card
 * whose actions route clicks to MainActivity.
 */
package common.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.OnActionClickListener;
import com.dexafree.materialList.card.action.TextViewAction;
import com.dexafree.materialList.view.MaterialListView;
import com.theophrast.chromecastapps.wallpaper.clockonchromecast.MainActivity;
import com.theophrast.chromecastapps.wallpaper.clockonchromecast.R;

import common.base.AbstractChromeCastHandlerActivity;
import common.base.PurchaseHandlingActivity;
import common.fragments.base.BaseFragment;
import common.mobile_ads.NotificationListAdCardFactory;
import common.models.CastableClockItem;
import common.utils.AdCardProvider;
import common.utils.FAHelper;
import common.utils.ImageCardProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Castable clock list
 */

public class CastFragment extends BaseFragment {

    /**
     * One shared instance is created eagerly. getInstance returns it and recreates it only if the
     * field is null.
     */
    private static CastFragment ourInstance = new CastFragment();
    public static final String TAG_AD_CARD = "ADVETISEMENT";

    public MaterialListView materialListView;

    public static CastFragment getInstance() {
        if(ourInstance == null) {
            ourInstance = new CastFragment();
        }
        return ourInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cast, container, false);

        // The list view exists only between onCreateView and onDestroyView, which clears it.
        // reloadCards needs it to be non-null.
        materialListView = rootView.findViewById(R.id.material_listview);

        reloadCards();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        materialListView = null;
    }

    @Override
    public int getFragmentTitleRes() {
        return R.string.app_name;
    }

    public void reloadCards(){
        // A null flag, meaning the inventory has not loaded yet, counts as not premium in the
        // check below.
        Boolean isPremiumAccessGranted = ((PurchaseHandlingActivity)getActivity()).isPremiumAccessGranted();
        List<CastableClockItem> items = ((AbstractChromeCastHandlerActivity)getActivity()).getCastableVideoList();
        // Clears the existing cards first so that repeated reloads do not duplicate the list.
        materialListView.getAdapter().clearAll();

        Card adcard = NotificationListAdCardFactory.createDefaultCard(getContext());


        List<Card> cards = new ArrayList<>();
        for(CastableClockItem item : items){
            cards.add(createSingleCardFor(item));
        }
        if(!Boolean.TRUE.equals(isPremiumAccessGranted)) {
            // Inserts the ad card third, after the first two clocks, which needs at least two
            // items. For example, five clocks produce the order clock, clock, ad, clock, clock,
            // clock.
            cards.add(2, adcard);
        }
        materialListView.getAdapter().addAll(cards);
    }

    private Card createSingleCardFor(CastableClockItem item) {
        // The item is stored as the card's tag so the click handler can read it back from the
        // rendered card.
        return new Card.Builder(getContext())
                .setTag(item)
                .withProvider(new ImageCardProvider())
                .setClockItem(item)
                .addAction(R.id.iv_card_video,
                        new com.dexafree.materialList.card.Action(getContext()) {
                            @Override
                            protected void onRender(View view, Card card) {
                                ImageView selectButton = view.findViewById(R.id.iv_card_video);
                                selectButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        CastableClockItem item = (CastableClockItem) card.getTag();
                                        // Premium state is read from MainActivity's last instance
                                        // at click time, so a purchase made after the card was
                                        // rendered takes effect without rebuilding the card.
                                        Boolean isPremiumAccess = MainActivity.getLastInstance().isPremiumAccessGranted();
                                        if(Boolean.TRUE.equals(isPremiumAccess)){
                                            MainActivity.getLastInstance().playVideoItem(item);
                                            // Only items that are actually played are logged as
                                            // selections.
                                            FAHelper.getInstance().logVideoItemSelected(item.getVideo());
                                        } else if(item.isInFreeBundle()) {
                                            MainActivity.getLastInstance().playVideoItem(item);
                                            FAHelper.getInstance().logVideoItemSelected(item.getVideo());
                                        }else{
                                            MainActivity.getLastInstance().startPurchase();
                                        }
                                    }
                                });
                            }
                        })
                .endConfig()
                .build();
    }

    private Card createSingleAdCard() {
        AdCardProvider adProvider = new AdCardProvider();

        // Tagged with TAG_AD_CARD rather than an item, which sets it apart from clock cards, whose
        // tags are CastableClockItem objects.
        return new Card.Builder(getContext())
                .setTag(TAG_AD_CARD)
                .withProvider(adProvider)
                .addAction(R.id.tv_removeads,
                        new com.dexafree.materialList.card.Action(getContext()) {
                            @Override
                            protected void onRender(View view, Card card) {
                                TextView tv = view.findViewById(R.id.tv_removeads);
                                tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The origin value records that this remove-ads request
                                        // came from the ad card.
                                        MainActivity.getLastInstance().onRemoveAdsClicked(AbstractChromeCastHandlerActivity.RemoveAdsClickedOrigin.AdCard);
                                    }
                                });
                            }
                        })
                .addAction(R.id.iv_card_video,
                        new com.dexafree.materialList.card.Action(getContext()) {
                            @Override
                            protected void onRender(View view, Card card) {
                                ImageView iv_card = view.findViewById(R.id.iv_card_video);
                                iv_card.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Image clicks and the install button each notify
                                        // MainActivity and then log their own analytics event.
                                        MainActivity.getLastInstance().onAdvertisementClicked();
                                        FAHelper.getInstance().logNativeAdImageClick();
                                    }
                                });


                            }
                        })
                .addAction(R.id.bt_ad_install,
                        new TextViewAction(getContext())
                                .setText("Install")
                                .setTextResourceColor(R.color.colorWhite)
                                .setListener(new OnActionClickListener() {
                                    @Override
                                    public void onActionClicked(View view, Card card) {
                                        MainActivity.getLastInstance().onAdvertisementInstallButtonClicked();
                                        FAHelper.getInstance().logNativeAdInstallClicked();
                                    }
                                }))
                .endConfig()
                .build();
    }
}
