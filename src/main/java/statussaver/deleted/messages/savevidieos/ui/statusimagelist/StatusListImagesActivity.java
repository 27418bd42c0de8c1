/*
 * Full-screen viewer for the status images held in MemoryCache. onCreate copies that list into
 * imageFiles, gives it to the pager adapter, opens the position from the intent and wires the
 * rotate, share, download and back buttons. The share, save and copy helpers act on the file at
 * the pager's current item, so imageFiles and the adapter's list must keep the same order. For
 * non-premium users it observes the view model's ad LiveData and shows a loaded interstitial on
 * back. The activity is also a coroutine scope whose Job is created in onCreate and cancelled in
 * onDestroy.
 */
package statussaver.deleted.messages.savevidieos.ui.statusimagelist;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import app.ads2.KotlinUtilityKt;
import app.ads2.NativeAdController;
import app.ads2.NetworkUtils;
import app.callbacks.CallbackDispatcher;
import app.gallery.DialogClickListener;
import app.gallery.LiveDataObserver;
import app.status.list.MediaScanListener;
import app.gallery.PremiumState;
import app.gallery.StatusImagePagerAdapter;
import app.gallery.ViewClickListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.utils.MemoryCache;

public final class StatusListImagesActivity extends AppCompatActivity implements CoroutineScope {
    public static final int DEFAULT_VALUE = 0;
    public NativeAdController nativeAdController;
    /**
     * Parent of every coroutine launched from this scope; it is null until onCreate, and both
     * getCoroutineContext and onDestroy throw while it is null.
     */
    public Job job;
    public Dialog shareDialog;
    /**
     * Shown at the end of onCreate unless the view model reports the swipe hint as already shown.
     */
    public Dialog swipeHintDialog;
    /**
     * Set when a back-press interstitial loads and cleared by InterstitialDismissCallback on show
     * or failure; while it is non-null, onBackPressed shows it instead of finishing.
     */
    public InterstitialAd interstitialAd;
    public boolean interstitialShown;
    /**
     * Koin-resolved PreferenceStore, looked up on the first getValue.
     */
    public final Lazy preferenceStoreLazy = LazyKt.lazy(new ComponentLazyInit(this, null, null));
    public StatusImagePagerAdapter adapter = new StatusImagePagerAdapter();
    /**
     * Index i here is page i, which is how shownImage maps the pager's current item back to a
     * file.
     */
    public ArrayList<File> imageFiles = new ArrayList<>();
    /**
     * Page opened first: the intent's position, or one less when onCreate drops a blank second
     * entry.
     */
    public int currentPosition;
    /**
     * Every getValue after the first returns the same PremiumState, so the repeated casts in this
     * class all read one view model.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(new ViewModelLazyInit(this, null, null));
    /**
     * Built in the constructor, so it is ready before onCreate.
     */
    public final CoroutineExceptionHandler exceptionHandler;

    public static final void shareToWhatsApp(StatusListImagesActivity statusListImagesActivity, int whatsAppType, File file) {
        Objects.requireNonNull(statusListImagesActivity);
        Uri uriForFile = FileProvider.getUriForFile(statusListImagesActivity, "statussaver.deleted.messages.savevidieos.provider", file);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("application/octet-stream");
        intent.setType("image/*");
        intent.addFlags(1);
        intent.putExtra("android.intent.extra.STREAM", uriForFile);
        if (whatsAppType != 1) {
            intent.setPackage("com.whatsapp.w4b");
        } else {
            intent.setPackage("com.whatsapp");
        }
        statusListImagesActivity.startActivity(Intent.createChooser(intent, "send"));
    }

    public final void loadBanner() {
        // Only for non-premium users with a network connection; observing with the activity as
        // owner stops delivery once it is destroyed.
        if (!((PremiumState) this.viewModelLazy.getValue()).getIsPremium() && NetworkUtils.isNetworkAvailable(this)) {
            Log.e("test_ads", "load banner");
            ((PremiumState) this.viewModelLazy.getValue()).state.bannerLiveData.observe(this, new LiveDataObserver(this, 1));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_status_list_images);
        // The download button stays visible unless the intent carries isFromGallery set to true;
        // no intent or no extras count as not from the gallery.
        if (getIntent() == null || getIntent().getExtras() == null || !getIntent().getBooleanExtra("isFromGallery", false)) {
            ((ImageView) findViewById(R.id.download_img1)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) findViewById(R.id.download_img1)).setVisibility(View.GONE);
        }
        // Created before anything here can read the coroutine context, which throws while the Job
        // is missing.
        this.job = JobKt.Job(null);
        // observeAdState does its own premium and network checks, so it can run ahead of the
        // premium branch below.
        observeAdState();
        PremiumState adsViewModel = (PremiumState) this.viewModelLazy.getValue();
        if (!adsViewModel.getIsPremium()) {
            Log.e("test_ads", "is premium");
            // loadBanner repeats the premium check and adds the network one; the loadedLiveData
            // observer below is registered even without a network.
            loadBanner();
            ((PremiumState) this.viewModelLazy.getValue()).state.loadedLiveData.observe(this, new LiveDataObserver(this, 0));
        }
        try {
            // Appends to imageFiles, so this relies on the list being empty when onCreate starts.
            this.imageFiles.addAll(MemoryCache.Companion.getInstance().getWafilesStatusImages());
            // With at most one file, the position is used as given. Otherwise a second entry whose
            // absolute path equals the empty string is removed and the position shifted down by
            // one. For example, four entries with that entry second and intent position 3 become
            // three entries and position 2, still the same file. A missing position extra gives 0,
            // or -1 after the removal.
            if (this.imageFiles.size() <= 1) {
                this.currentPosition = getIntent().getIntExtra("position", 0);
                this.adapter.setPhotoList(this.imageFiles);
            } else if (Intrinsics.areEqual(this.imageFiles.get(1).getAbsolutePath(), "")) {
                this.imageFiles.remove(1);
                this.currentPosition = getIntent().getIntExtra("position", 0) - 1;
                this.adapter.setPhotoList(this.imageFiles);
            } else {
                this.currentPosition = getIntent().getIntExtra("position", 0);
                this.adapter.setPhotoList(this.imageFiles);
            }
        } catch (Exception e) {
        }
        // setCurrentItem does nothing while the pager has no adapter, so the adapter is set first;
        // ViewPager clamps the item into range, which turns -1 into page 0.
        ViewPager viewPager = (StatusImageViewPager) findViewById(R.id.viewpager_images);
        if (viewPager != null) {
            viewPager.setAdapter(this.adapter);
        }
        ViewPager viewPager2 = (StatusImageViewPager) findViewById(R.id.viewpager_images);
        if (viewPager2 != null) {
            viewPager2.setCurrentItem(this.currentPosition);
        }
        // requestWindowFeature has to come before setContentView, because Dialog throws if a
        // feature is requested after content is set.
        this.shareDialog = new Dialog(this);
        Dialog dialog = this.shareDialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Dialog dialog2 = this.shareDialog;
        Intrinsics.checkNotNull(dialog2);
        dialog2.setCancelable(true);
        Dialog dialog3 = this.shareDialog;
        Intrinsics.checkNotNull(dialog3);
        dialog3.setContentView(R.layout.direct_share_dialog_layout);
        try {
            // Built inside try, so a failure while building the hint leaves the rest of onCreate
            // running.
            this.swipeHintDialog = new Dialog(this, R.style.DialogTheme);
            Dialog dialog4 = this.swipeHintDialog;
            dialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Dialog dialog5 = this.swipeHintDialog;
            Intrinsics.checkNotNull(dialog5);
            dialog5.setCancelable(true);
            Dialog dialog6 = this.swipeHintDialog;
            Intrinsics.checkNotNull(dialog6);
            dialog6.setContentView(R.layout.status_hint_forswipe_layout);
            Dialog dialog7 = this.swipeHintDialog;
            Intrinsics.checkNotNull(dialog7);
            ImageView imageView = (ImageView) dialog7.findViewById(R.id.close_gift_card);
            Dialog dialog8 = this.swipeHintDialog;
            Intrinsics.checkNotNull(dialog8);
            Button button = (Button) dialog8.findViewById(R.id.skip_hint);
            // The close image gets DialogClickListener with mode 2 and the skip button gets
            // ViewClickListener with mode 2.
            imageView.setOnClickListener(new DialogClickListener(this, 2));
            button.setOnClickListener(new ViewClickListener(this, 2));
        } catch (Exception e) {
        }
        if (!((PremiumState) this.viewModelLazy.getValue()).isSwipeHintShown()) {
            Dialog dialog9 = this.swipeHintDialog;
            Intrinsics.checkNotNull(dialog9);
            dialog9.show();
        }
        // Buttons are wired by listener class and mode: rotate gets DialogClickListener 0, share
        // gets ViewClickListener 0, download gets DialogClickListener 1 and back gets
        // ViewClickListener 1. Each lookup except back is null-checked.
        ImageView imageView2 = (ImageView) findViewById(R.id.rotate_img1);
        if (imageView2 != null) {
            imageView2.setOnClickListener(new DialogClickListener(this, 0));
        }
        ImageView imageView3 = (ImageView) findViewById(R.id.share_img1);
        if (imageView3 != null) {
            imageView3.setOnClickListener(new ViewClickListener(this, 0));
        }
        ImageView imageView4 = (ImageView) findViewById(R.id.download_img1);
        if (imageView4 != null) {
            imageView4.setOnClickListener(new DialogClickListener(this, 1));
        }
        ((ImageView) findViewById(R.id.showimg_back_btn)).setOnClickListener(new ViewClickListener(this, 1));
    }

    /**
     * Main dispatcher plus the activity's Job and exceptionHandler: coroutines launched here run
     * on the main thread, end when onDestroy cancels the Job, and have uncaught failures logged.
     */
    @Override
    public CoroutineContext getCoroutineContext() {
        CoroutineContext dispatcher = Dispatchers.getMain();
        Job job = this.job;
        if (job != null) {
            return dispatcher.plus(job).plus(this.exceptionHandler);
        }
        Intrinsics.throwUninitializedPropertyAccessException("job");
        throw null;
    }

    /**
     * Registers CallbackDispatcher on adStateLiveData, only for non-premium users with a network
     * connection at the time of the call.
     */
    public final void observeAdState() {
        if (!((PremiumState) this.viewModelLazy.getValue()).getIsPremium() && NetworkUtils.isNetworkAvailable(this)) {
            ((PremiumState) this.viewModelLazy.getValue()).state.adStateLiveData.observe(this, new CallbackDispatcher(this));
        }
    }

    public StatusListImagesActivity() {
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        this.exceptionHandler = new CoroutineErrorHandler(key);
    }

    public final PremiumState getViewModel() {
        return (PremiumState) this.viewModelLazy.getValue();
    }

    // The name the hint's close button (app.gallery.DialogClickListener) reads it by.
    public final PremiumState getAdsViewModel() {
        return getViewModel();
    }

    /*
     * The share dialog's three options (app.gallery.DialogClickListener) on the image the pager
     * shows: to WhatsApp, to WhatsApp Business, through the system chooser.
     */
    public static final void share(StatusListImagesActivity activity) {
        // Type 1, so the intent goes to com.whatsapp.
        shareToWhatsApp(activity, 1, activity.shownImage());
    }

    public static final void save(StatusListImagesActivity activity) {
        // Type 2 isn't 1, so this sends to com.whatsapp.w4b; no file is written to storage.
        shareToWhatsApp(activity, 2, activity.shownImage());
    }

    public static final void copy(StatusListImagesActivity activity) {
        // No target package is set, so the system chooser lists every app that accepts the image.
        activity.shareImage(activity.shownImage());
    }

    /**
     * Maps the page index to a file; with an empty imageFiles the get throws
     * IndexOutOfBoundsException.
     */
    private File shownImage() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager_images);
        return this.imageFiles.get(viewPager.getCurrentItem());
    }

    /**
     * Copies a still-existing status file into the Status Saver/WhatsApp Status folder on external
     * storage; a missing source does nothing.
     */
    public final void saveImage(File file) {
        if (file.exists()) {
            File file2 = new File(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().toString(), "//Status Saver/WhatsApp Status/"));
            if (!file2.exists()) {
                file2.mkdirs();
            }
            try {
                File file3 = new File(file2, file.getName());
                // A same-named file already there is kept: the user sees already_exits and nothing
                // is copied, and copyTo is also told not to overwrite.
                if (file3.exists()) {
                    Toast.makeText(this, getString(R.string.already_exits), Toast.LENGTH_SHORT).show();
                    return;
                }
                FilesKt.copyTo(file, file3, false, 8192);
                Toast.makeText(this, getString(R.string.saved_), Toast.LENGTH_SHORT).show();
                // Asks the media scanner to index the new copy so galleries list it;
                // MediaScanListener receives the result.
                MediaScannerConnection.scanFile(this, new String[]{file3.getAbsolutePath()}, null, MediaScanListener.INSTANCE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The second setType wins, so the stream is typed image/jpeg; the share text is share_txt
     * followed by a fixed download address.
     */
    public final void shareImage(File file) {
        Uri uriForFile = FileProvider.getUriForFile(this, "statussaver.deleted.messages.savevidieos.provider", file);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("application/octet-stream");
        intent.setType("image/jpeg");
        intent.putExtra("android.intent.extra.TEXT", Intrinsics.stringPlus(getString(R.string.share_txt), "https://app.example/download"));
        intent.addFlags(1);
        intent.putExtra("android.intent.extra.STREAM", uriForFile);
        startActivity(Intent.createChooser(intent, getString(R.string.send)));
    }

    @Override
    public void onBackPressed() {
        // Premium users finish unless the activity is already finishing. Non-premium users with a
        // loaded interstitial see the ad instead of leaving. When it shows,
        // InterstitialDismissCallback clears the ad and calls back here, and this time the null ad
        // leads to finish. Without an ad, non-premium users finish as well.
        if (!((PremiumState) this.viewModelLazy.getValue()).getIsPremium()) {
            InterstitialAd interstitialAd2 = this.interstitialAd;
            if (interstitialAd2 != null) {
                if (interstitialAd2 == null) {
                    return;
                }
                interstitialAd2.show(this);
                return;
            } else if (isFinishing()) {
                return;
            }
        } else if (isFinishing()) {
            return;
        }
        finish();
    }

    @Override
    public void onDestroy() {
        Job job = this.job;
        if (job != null) {
            job.cancel(null);
            super.onDestroy();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("job");
        throw null;
    }

    /**
     * Records that the back-press ad was requested, then asks loadAd for the interstitial whose
     * unit id comes from admob_ss_media_back_press_interstitial. The load callback stores the ad,
     * and AdCloseAction carries the caller's action code.
     */
    public final void showBackPressAd(int action) {
        this.interstitialShown = true;
        String string = getString(R.string.admob_ss_media_back_press_interstitial);

        // Keeps the loaded interstitial and returns to onBackPressed once it is dismissed
        final class InterstitialLoadCallback extends Lambda implements Function1 {
            InterstitialLoadCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                InterstitialAd ad = (InterstitialAd) obj;
                StatusListImagesActivity activity = StatusListImagesActivity.this;
                activity.interstitialAd = ad;
                // Attached at load time so that a later show, or a failure to show, clears
                // interstitialAd.
                ad.setFullScreenContentCallback(new InterstitialDismissCallback(activity));
                return Unit.INSTANCE;
            }
        }

        Function1<? super InterstitialAd, Unit> function1 = new InterstitialLoadCallback();
        KotlinUtilityKt.loadAd(this, "admob_ss_media_back_press_interstitial", string, function1, new AdCloseAction(action, this));
    }
}
