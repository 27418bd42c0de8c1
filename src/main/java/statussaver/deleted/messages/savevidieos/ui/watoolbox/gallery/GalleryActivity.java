/*
 * Hosts the gallery screen: two tabs for images and videos, a back-press interstitial, and loaders
 * that query WhatsApp or WhatsApp Business media. The stored gallery_accounts value picks which
 * pair of loader callbacks loadImages and loadVideos register, always under id 0. Those callbacks
 * hand their results to the view model, which comes from a lazy provider like the preference
 * store. showInterstitial stores a loaded ad, and onBackPressed shows that ad instead of leaving
 * while one is held. A single CoroutineErrorLogger instance is shared with all four callbacks so
 * that their coroutines log failures.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import appcompat.BaseActivity;

import app.callbacks.CallbackDispatcher;
import app.callbacks.DispatchListener;

import com.google.android.material.tabs.TabLayout;

import kotlin.Lazy;
import kotlin.Unit;

import app.fragment.TabFragmentAdapter;

import kotlin.jvm.functions.Function1;

import gallery.EmptyPageChangeListener;
import gallery.GalleryActivityClickListener;
import gallery.GalleryMenuClickListener;
import gallery.GalleryTabListener;
import gallery.GalleryViewModelProvider;
import gallery.MediaRepositoryProvider;
import gallery.WhatsAppVideosFragment;
import gallery.WhatsAppImagesFragment;

import app.ads2.KotlinUtilityKt;
import app.ads2.NetworkUtils;
import app.ads2.PreferenceStore;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.LazyKt;

import androidx.loader.app.LoaderManager;

import statussaver.deleted.messages.savevidieos.R;

import kotlin.jvm.internal.Lambda;

public final class GalleryActivity extends BaseActivity {
    public static final int COMPANION = 0;
    /** The id of the gallery loaders; their onCreateLoader answers no other. */
    public static final int LOADER_ID = 0;
    /**
     * Set only by the ad-loaded callback in showInterstitial; while non-null it takes over the
     * back button.
     */
    public InterstitialAd interstitialAd;
    /**
     * Set to true on every showInterstitial call and never reset in this class.
     */
    public boolean interstitialRequested;
    public PopupWindow popupWindow;
    /**
     * Both lazies build their value on first getValue and return that same instance afterwards.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(new GalleryViewModelProvider(this, null, null));
    public final Lazy preferencesLazy = LazyKt.lazy(new MediaRepositoryProvider(this, null, null));
    /**
     * Read directly by each loader callback and added to the main dispatcher when it launches its
     * coroutine.
     */
    public final CoroutineExceptionHandler exceptionHandler;
    /**
     * Each callback is created once per activity instance, so its result list lives as long as the
     * activity.
     */
    public final LoaderManager.LoaderCallbacks<Cursor> whatsAppImagesLoader;
    public final LoaderManager.LoaderCallbacks<Cursor> businessImagesLoader;
    public final LoaderManager.LoaderCallbacks<Cursor> whatsAppVideosLoader;
    public final LoaderManager.LoaderCallbacks<Cursor> businessVideosLoader;

    public GalleryActivity() {
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        // The handler is keyed by CoroutineExceptionHandler.Key, which is how a coroutine context
        // finds it.
        this.exceptionHandler = new CoroutineErrorLogger(key);
        this.whatsAppImagesLoader = new WhatsAppImagesLoaderCallbacks(this);
        this.businessImagesLoader = new BusinessImagesLoaderCallbacks(this);
        this.whatsAppVideosLoader = new WhatsAppVideosLoaderCallbacks(this);
        this.businessVideosLoader = new BusinessVideosLoaderCallbacks(this);
    }

    /**
     * Writes the flag before registering a loader, so even a failed registration counts as called.
     * A gallery_accounts value of 0 picks WhatsApp, 1 picks Business, and any other value
     * registers nothing.
     */
    public final void loadImages() {
        try {
            getPreferences().putBoolean("whatsAppMediaLoadCalled", true);
            if (getPreferences().preferences.getInt("gallery_accounts", 0) == 0) {
                LoaderManager.getInstance(this).initLoader(0, null, this.whatsAppImagesLoader);
            } else if (getPreferences().preferences.getInt("gallery_accounts", 0) == 1) {
                LoaderManager.getInstance(this).initLoader(0, null, this.businessImagesLoader);
            }
        } catch (RuntimeException e) {
            Log.e("exVideos ", "ex : " + e.getLocalizedMessage());
        }
    }

    /**
     * Uses the same account rule as loadImages, but does not touch the whatsAppMediaLoadCalled
     * flag.
     */
    public final void loadVideos() {
        try {
            if (getPreferences().preferences.getInt("gallery_accounts", 0) == 0) {
                LoaderManager.getInstance(this).initLoader(0, null, this.whatsAppVideosLoader);
            } else if (getPreferences().preferences.getInt("gallery_accounts", 0) == 1) {
                LoaderManager.getInstance(this).initLoader(0, null, this.businessVideosLoader);
            }
        } catch (RuntimeException e) {
            Log.e("exVideos ", "ex : " + e.getLocalizedMessage());
        }
    }

    public final GalleryViewModel getViewModel() {
        return (GalleryViewModel)this.viewModelLazy.getValue();
    }

    /**
     * While an ad is held, back shows it instead of navigating. If the activity is already
     * finishing, nothing happens at all.
     */
    @Override
    public void onBackPressed() {
        if (this.interstitialAd != null) {
            if (!isFinishing()) {
                InterstitialAd adUnit = this.interstitialAd;
                if (adUnit != null) {
                    adUnit.show(this);
                }
            }
        } else {
            // Default back navigation
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // Images load here only while the stored flag is false; once loadImages has stored true,
        // later creations skip this call.
        if (!getPreferences().preferences.getBoolean("whatsAppMediaLoadCalled", false)) {
            this.loadImages();
        }
        ImageView view = (ImageView) findViewById(R.id.main_back_icon);
        if (view != null) {
            view.setOnClickListener(new GalleryActivityClickListener(this, 0));
        }
        ((ImageView)findViewById(R.id.wa_manage)).setOnClickListener(new GalleryMenuClickListener(this, 0));
        // Runs before the tabs are built, so the ad check does not depend on the pager setup
        // succeeding.
        this.loadBackPressInterstitial();
        // Any exception in the tab setup is printed and skipped, so the activity stays open with a
        // partly built pager.
        try {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            TabFragmentAdapter adapter = new TabFragmentAdapter(fragmentManager, 1);
            WhatsAppImagesFragment imagesFragment = new WhatsAppImagesFragment();
            WhatsAppVideosFragment videosFragment = new WhatsAppVideosFragment();
            ((ArrayList) adapter.fragments).add(imagesFragment);
            ((ArrayList) adapter.fragments).add(videosFragment);
            ((ViewPager)findViewById(R.id.viewPagerMain)).setAdapter(adapter);
            ((ViewPager)findViewById(R.id.viewPagerMain)).setOffscreenPageLimit(1);
            ((ViewPager)findViewById(R.id.viewPagerMain)).addOnPageChangeListener(new EmptyPageChangeListener());
            ((TabLayout)findViewById(R.id.tabLayoutMain)).setupWithViewPager(((ViewPager)findViewById(R.id.viewPagerMain)));
            ((TabLayout)findViewById(R.id.tabLayoutMain)).addOnTabSelectedListener(new GalleryTabListener());
            // Titles are set after setupWithViewPager, which creates the tabs; the null checks
            // cover a missing tab.
            TabLayout.Tab tab = ((TabLayout)findViewById(R.id.tabLayoutMain)).getTabAt(0);
            if (tab != null) {
                tab.setText(getString(R.string.text_images));
            }
            TabLayout.Tab tab1 = ((TabLayout)findViewById(R.id.tabLayoutMain)).getTabAt(1);
            if (tab1 != null) {
                tab1.setText(getString(R.string.text_videos));
            }
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
        // Observed with this activity as lifecycle owner, so updates stop after the activity is
        // destroyed.
        getViewModel().getIsInternet().observe(this, new CallbackDispatcher(this));
    }

    public final PreferenceStore getPreferences() {
        return (PreferenceStore)this.preferencesLazy.getValue();
    }

    /**
     * mode is passed only to InterstitialAction, where a value of 2 is the one that is checked.
     */
    public final void showInterstitial(int mode) {
        this.interstitialRequested = true;
        // Keeps the loaded ad so the next back press can show it
        final class AdLoadedCallback extends Lambda implements Function1 {
            AdLoadedCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                InterstitialAd loadedAd = (InterstitialAd) o;
                GalleryActivity activity = GalleryActivity.this;
                // Storing the ad here is what makes the next onBackPressed show it.
                activity.interstitialAd = loadedAd;
                loadedAd.setFullScreenContentCallback(new ActivityFinishCallback(activity));
                return Unit.INSTANCE;
            }
        }
        // The first string names the ad slot and the second is the ad unit id from resources; the
        // ad-loaded callback and InterstitialAction are passed as the two callbacks.
        KotlinUtilityKt.loadAd(this, "admob_wa_gallery_interstitial", getString(R.string.admob_wa_gallery_interstitial), new AdLoadedCallback(), new InterstitialAction(mode, this));
    }

    public final void loadBackPressInterstitial() {
        // Both conditions must hold; a premium user or no network only logs and observes nothing.
        if (!getViewModel().getIsPremium() && NetworkUtils.isNetworkAvailable(this)) {
            Log.e("gallery_interstitial", "checkForAds");
            getViewModel().getMainBackPressInterstialValue().observe(this, new DispatchListener(this));
        } else {
            Log.e("gallery_interstitial", "request not sent, premium or internet off");
        }
    }
}
