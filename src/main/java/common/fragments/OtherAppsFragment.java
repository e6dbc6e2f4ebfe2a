/*
 * Lists a fixed set of related apps as cards and opens the store page of the app that was tapped.
 * When the view is created, the list is filled from getOtherAppList and each card carries its
 * model as its tag. A single item click listener reads that tag back, logs the click and launches
 * the store. The store is tried through the market scheme first and then through the web listing.
 * The list view reference lives only between onCreateView and onDestroyView.
 */
package common.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.listeners.RecyclerItemClickListener;
import com.dexafree.materialList.view.MaterialListView;
import com.theophrast.chromecastapps.wallpaper.clockonchromecast.R;

import common.fragments.base.BaseFragment;
import common.models.OtherAppModel;
import common.utils.FAHelper;
import common.utils.OtherAppCardProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Other apps list
 */

public class OtherAppsFragment extends BaseFragment {

    /**
     * One shared instance is created eagerly. getInstance returns it and recreates it only if the
     * field is null.
     */
    private static OtherAppsFragment ourInstance = new OtherAppsFragment();

    private MaterialListView materialListView;

    public static OtherAppsFragment getInstance() {
        if(ourInstance == null) {
            ourInstance = new OtherAppsFragment();
        }
        return ourInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_otherapps, container, false);
        materialListView = rootView.findViewById(R.id.material_listview);
        // Runs on every onCreateView, so each newly inflated list receives the twelve cards and a
        // new click listener.
        initCards();

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped here so the fragment does not keep the destroyed view; initCards runs only after
        // it is set again.
        materialListView = null;
    }

    @Override
    public int getFragmentTitleRes() {
        return R.string.other_apps;
    }

    private void initCards() {
        for (OtherAppModel model : getOtherAppList()) {
            Card card = createSingleCardFor(model);
            materialListView.getAdapter().add(card);
        }

        // One listener serves all rows. The card's tag, set in createSingleCardFor, tells which
        // app was tapped.
        materialListView.addOnItemTouchListener(new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(Card card, int position) {
                // This cast holds because every card in this list is built with an OtherAppModel
                // tag.
                OtherAppModel app = (OtherAppModel) card.getTag();
                FAHelper.getInstance().logOtherAppClicked(app.getName());
                openAppOnGooglePlay(app);
            }

            @Override
            public void onItemLongClick(Card card, int position) {

            }
        });

    }


    private Card createSingleCardFor(OtherAppModel model) {

        return new Card.Builder(getContext())
                .setTag(model)
                .withProvider(new OtherAppCardProvider())
                .setAppModel(model)
                .endConfig()
                .build();
    }

    public void openAppOnGooglePlay(OtherAppModel appModel) {
        // Returns silently when the model is missing or the package name is null or empty, so no
        // store link is built without an id.
        if(appModel == null || appModel.getPackagename() == null || appModel.getPackagename().isEmpty()){
            return;
        }
        String package_name = appModel.getPackagename();
        try {
            // The market scheme opens the store app. When no activity handles it, the catch
            // retries with the web URL of the same listing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + package_name)));
        }
    }




    /**
     * Builds a new list on each call. The first three descriptions come from string resources, so
     * getContext must be non-null; the rest are literal text.
     */
    List<OtherAppModel> getOtherAppList() {
        List<OtherAppModel> appModels = new ArrayList<>();

        // The arguments are a display name, a description, a package-style identifier and a
        // drawable resource for the card image.
        OtherAppModel mapsModel = new OtherAppModel(
                "Maps on Chromecast",
                getContext().getString(R.string.google_maps_desc),
                "com.theophrast.chromecastapps.mapsonchromecast",
                R.drawable.otherapp_maps
        );
        OtherAppModel castpdfModel = new OtherAppModel(
                "Cast PDF reader",
                getContext().getString(R.string.cast_pdf_desc),
                "com.theophrast.chromecastapps.castpdfreader",
                R.drawable.otherapp_castpdf);
        OtherAppModel wikicastModel = new OtherAppModel(
                "WikiCast",
                getContext().getString(R.string.wikicast_desc),
                "com.theophrast.chromecastapps.wikipediaonchromecast",
                R.drawable.otherapps_wiki);
        OtherAppModel winterModel = new OtherAppModel(
                "Winter on Chromecast",
                "Winter live wallpaper on chromecast",
                "com.theophrast.chromecastapps.wallpaper.winteronchromecast",
                R.drawable.otherapps_winter);
        OtherAppModel tropicalModel = new OtherAppModel(
                "Tropical Island|\uD83C\uDF34Live wallpapers for Chromecast",
                "Relaxing ocean waves on your TV",
                "com.theophrast.chromecastapps.wallpaper.tropicalislandonchromecast",
                R.drawable.otherapps_tropical);
        OtherAppModel springModel = new OtherAppModel(
                "Spring Garden on Chromecast",
                "Spring flowers on your TV",
                "com.theophrast.chromecastapps.wallpaper.springgardenonchromecast",
                R.drawable.otherapps_spring);
        OtherAppModel halloweenModel = new OtherAppModel(
                "Halloween on Chromecast",
                "Spookie live wallpapers",
                "com.theophrast.chromecastapps.wallpaper.halloweenonchromecast",
                R.drawable.otherapps_halloween);
        OtherAppModel matrixModel = new OtherAppModel(
                "Matrix wallpaper",
                "Matrix style live wallpaper",
                "com.theophrast.chromecastapps.wallpaper.matrixwallpaper",
                R.drawable.otherapps_matrix);
        OtherAppModel nixieModel = new OtherAppModel(
                "Nixie Tube Clocks",
                "Nixie Tube Clocks live wallpaper",
                "com.theophrast.chromecastapps.wallpaper.nixieclocksonchromecast",
                R.drawable.otherapps_nixie);
        OtherAppModel candlesModel = new OtherAppModel(
                "Candles on Chromecast",
                "Peaceful candles on your TV",
                "com.theophrast.chromecastapps.wallpaper.candlesonchromecast",
                R.drawable.otherapps_candles);
        OtherAppModel autumnModel = new OtherAppModel(
                "Autumn Garden on Chromecast",
                "Fall in garden wallpapers",
                "com.theophrast.chromecastapps.wallpaper.autumnonchromecast",
                R.drawable.otherapps_autumn);
        OtherAppModel christmasModel = new OtherAppModel(
                "Christmas on Chromecast",
                "Holiday live scene on TV",
                "com.theophrast.chromecastapps.wallpaper.christmasonchromecast",
                R.drawable.otherapps_christmas);



        // The order on screen follows these add calls, not the order of declaration; for example,
        // the tropical entry is shown before the winter one.
        appModels.add(mapsModel);
        appModels.add(castpdfModel);
        appModels.add(wikicastModel);
        appModels.add(tropicalModel);
        appModels.add(winterModel);
        appModels.add(springModel);
        appModels.add(halloweenModel);
        appModels.add(matrixModel);
        appModels.add(nixieModel);
        appModels.add(candlesModel);
        appModels.add(autumnModel);
        appModels.add(christmasModel);

        return appModels;
    }

}
