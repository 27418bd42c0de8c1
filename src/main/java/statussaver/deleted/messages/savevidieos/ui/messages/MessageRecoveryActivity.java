/*
 * Runs a screen with a two-page ViewPager, text messages on page 0 and media on page 1, under a
 * header that switches between a normal layout and a selection mode. While selection mode is on,
 * the fragment stored in packActionListener is told to clearSelection when the selection ends,
 * either from a zero count or from the back button. Koin dependencies are held in lazy fields
 * filled by the provider lambdas. showInterstitialAd loads an ad that onBackPressed later shows,
 * and InterstitialAdListener clears it and finishes the activity. Listeners registered with
 * addRecoveredItem are notified by releaseRecoveredItems.
 */
package statussaver.deleted.messages.savevidieos.ui.messages;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.stickers.StickersPagerAdapter;

import app.ads2.KotlinUtilityKt;
import app.ads2.NativeAdController;
import app.ads2.NetworkUtils;

import appcompat.BaseActivity;

import app.callbacks2.CompletionListener;
import app.callbacks2.PackActionListener;

import com.google.android.material.tabs.TabLayout;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import app.media3.MediaFragment;

import app.callbacks.CallbackDispatcher;

import albefen.TextMessageFragment;

import app.ui.ActivityClickListener;
import app.ui.ActivityPageChangeListener;
import app.ui.ConfirmDialogClickListener;
import app.ui.DialogClickListener;
import app.ui.ActivityObserver;
import app.ui.MainViewModel;
import app.ui.MessageRecoveryClickListener;

import statussaver.deleted.messages.savevidieos.R;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class MessageRecoveryActivity extends BaseActivity {
    public static final int defaultIndex = 0;
    public static final int REQUEST_CODE = 0;

    /**
     * interstitialShown is set as soon as a load is requested, before any ad exists. adPending is
     * cleared every time selection mode is left.
     */
    public boolean adPending;
    public boolean interstitialShown;
    /**
     * Non-null only between a successful load and the ad showing or failing to show. onBackPressed
     * uses null to choose between showing the ad and finishing the activity.
     */
    public InterstitialAd interstitialAd;
    public PopupWindow popupWindow;
    /**
     * True from showSelectionMode until hideSelectionMode. While it is true, the back button
     * clears the selection instead of leaving the screen.
     */
    public boolean selectionMode;

    /**
     * Guarded by the three synchronized methods, which all lock on this activity. onCreate
     * replaces it with a new empty list, so anything added before onCreate is dropped.
     */
    public List<CompletionListener> recoveredItems;
    /**
     * Must be set through setSelectionHandler before the selection can end. A zero count or a back
     * press in selection mode dereferences it with a not-null check.
     */
    public PackActionListener packActionListener;
    /**
     * Each provider runs only on the first getValue, so the Koin lookups are postponed from
     * construction until first use.
     */
    public final kotlin.Lazy appSettings = LazyKt.lazy(new MessageRecoveryActivity$MessageServiceProvider(this, null, null));
    public final kotlin.Lazy mediaServiceLazy = LazyKt.lazy(new MessageRecoveryActivity$MediaServiceProvider(this, null, null));
    public final kotlin.Lazy chatViewModelLazy = LazyKt.lazy(new MessageRecoveryActivity$ChatViewModelProvider(this, null, null));

    public NativeAdController nativeAdController;
    public final kotlin.Lazy recoveryViewModelLazy = LazyKt.lazy(new MessageRecoveryActivity$RecoveryViewModelProvider(this, null, null));
    public StickersPagerAdapter pagerAdapter;

    /**
     * Only the adapter is built here. Its two fragments are added in onCreate, before the adapter
     * is attached to the ViewPager.
     */
    public MessageRecoveryActivity() {
        FragmentManager manager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(manager, "supportFragmentManager");
        this.pagerAdapter = new StickersPagerAdapter(manager, 2);
        new Handler();
    }

    public final MainViewModel getMainViewModel() {
        return (MainViewModel) recoveryViewModelLazy.getValue();
    }

    /**
     * Reverses showSelectionMode: the title and the manage and drawer icons become visible, and
     * select-all, delete, uncheck and the counter are hidden. A view missing from the layout is
     * skipped rather than failing.
     */
    public final void hideSelectionMode() {
        TextView textView = (TextView) findViewById(R.id.pl_header_txt);
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
        ImageView imageView = (ImageView) findViewById(R.id.manage_option);
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        ImageView imageView2 = (ImageView) findViewById(R.id.drawer_menu_icon);
        if (imageView2 != null) {
            imageView2.setVisibility(View.VISIBLE);
        }
        TextView textView2 = (TextView) findViewById(R.id.pl_header_txt);
        if (textView2 != null) {
            textView2.setVisibility(View.VISIBLE);
        }
        ImageView imageView3 = (ImageView) findViewById(R.id.select_all);
        if (imageView3 != null) {
            imageView3.setVisibility(View.GONE);
        }
        ImageView imageView4 = (ImageView) findViewById(R.id.delete_all);
        if (imageView4 != null) {
            imageView4.setVisibility(View.GONE);
        }
        ImageView imageView5 = (ImageView) findViewById(R.id.uncheck_selection);
        if (imageView5 != null) {
            imageView5.setVisibility(View.GONE);
        }
        TextView textView3 = (TextView) findViewById(R.id.select_txt);
        if (textView3 != null) {
            textView3.setVisibility(View.GONE);
        }
        // Reset only after the header is restored, so observers of these flags see a consistent
        // screen.
        selectionMode = false;
        adPending = false;
    }

    /**
     * A count of zero leaves selection mode and calls clearSelection on packActionListener, so it
     * must be set before a zero arrives; any other count is just shown.
     */
    public final void onSelectionCountChanged(int items) {
        if (items == 0) {
            hideSelectionMode();
            PackActionListener packActionListener = this.packActionListener;
            Intrinsics.checkNotNull(packActionListener);
            packActionListener.clearSelection();
            return;
        }
        // A count of 3 makes the counter read "3". showSelectionMode seeds the counter with "1"
        // when selection starts.
        TextView textView = (TextView) findViewById(R.id.select_txt);
        if (textView != null) {
            textView.setText(String.valueOf(items));
        }
    }

    /**
     * Asks for confirmation before deleting. Delete goes to DialogClickListener and cancel to
     * ConfirmDialogClickListener, and both get this activity.
     */
    public final void showDeleteDialog(boolean isMessageSelected) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.delete));
        StringBuilder sb = new StringBuilder();
        // true selects the messages wording, false the media wording.
        sb.append(isMessageSelected ? "Do you want to Delete the selected messages?" : "Do you want to Delete the selected media?");
        builder.setMessage(sb.toString());
        builder.setPositiveButton(getString(R.string.delete), new DialogClickListener(this));
        builder.setNegativeButton(getString(R.string.cancel), new ConfirmDialogClickListener(this));
        builder.create().show();
    }

    /**
     * Creates the list on demand, so a call before onCreate does not fail, although onCreate then
     * replaces that list. Duplicates are kept, and a listener added twice is completed twice.
     */
    public final synchronized void addRecoveredItem(CompletionListener recoveryListener) {
        if (recoveredItems == null) {
            recoveredItems = new ArrayList<>();
        }
        List<CompletionListener> list = recoveredItems;
        Intrinsics.checkNotNull(list);
        list.add(recoveryListener);
    }

    /**
     * Sets interstitialShown right away, then hands loadAd a config key, the ad unit id string
     * resource and two callbacks. index is used only by
     * MessageRecoveryActivity$InterstitialCallback.
     */
    public final void showInterstitialAd(final int index) {
        interstitialShown = true;
        // Keeps the loaded ad and finishes the activity once it is dismissed
        final class AdLoadedCallback extends Lambda implements Function1 {
            AdLoadedCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                InterstitialAd interstitialAd = (InterstitialAd) obj;
                Intrinsics.checkNotNullParameter(interstitialAd, "it");
                // Stores the ad so the next back press can show it. The attached listener sets the
                // field back to null once the ad shows or fails to show, and finishes the activity
                // when the ad is dismissed.
                MessageRecoveryActivity.this.interstitialAd = interstitialAd;
                MessageRecoveryActivity.this.interstitialAd.setFullScreenContentCallback(new InterstitialAdListener(MessageRecoveryActivity.this));
                return Unit.INSTANCE;
            }
        }
        KotlinUtilityKt.loadAd(this, "admob_message_recovery_interstitial", getString(R.string.admob_message_recovery_interstitial), new AdLoadedCallback(), new MessageRecoveryActivity$InterstitialCallback(index, this));
    }

    /**
     * Needs a non-null list, which holds after onCreate. Null entries are skipped. The list is not
     * cleared, so a second call completes the same listeners again.
     */
    public final synchronized void releaseRecoveredItems() {
        List<CompletionListener> list = recoveredItems;
        Intrinsics.checkNotNull(list);
        for (CompletionListener recoveryListener : list) {
            if (recoveryListener != null) {
                recoveryListener.onComplete();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * There are three outcomes. In selection mode the selection is cleared and the header
     * restored. Otherwise a held ad is shown, and with no ad the activity finishes. Any exception
     * also finishes it unless it is already finishing.
     */
    @Override
    public void onBackPressed() {
        try {
            if (!selectionMode) {
                if (interstitialAd != null) {
                    InterstitialAd interstitialAd = this.interstitialAd;
                    if (interstitialAd != null) {
                        // Showing makes the listener set interstitialAd to null, so a later back
                        // press finishes the activity directly. Dismissing the ad also finishes
                        // it.
                        interstitialAd.show(this);
                    }
                } else if (!isFinishing()) {
                    finish();
                }
            } else {
                PackActionListener packActionListener = this.packActionListener;
                // If no handler was set this throws, and the catch below finishes the activity
                // instead of clearing the selection.
                Intrinsics.checkNotNull(packActionListener);
                packActionListener.clearSelection();
                // The fragment clears its selection before the header and the flags are reset.
                hideSelectionMode();
            }
        } catch (Exception e) {
            if (!isFinishing()) {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_message_recovery);
        // Reset before the observers are registered, so those callbacks find a fresh, non-null
        // list.
        this.recoveredItems = new ArrayList<>();
        // The two observers are registered only for non-premium users with network access. Their
        // errors are printed, not thrown, so the rest of setup still runs.
        try {
            observeMessagesState();
            observePremiumState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registered unconditionally, unlike the two observers above.
        getMainViewModel().dataRepo.recoveryEvent.observe(this, new ActivityObserver(this, 1));
        ImageView imageView = (ImageView) findViewById(R.id.manage_option);
        if (imageView != null) {
            imageView.setOnClickListener(new MessageRecoveryClickListener(this, 0));
        }
        ImageView imageView2 = (ImageView) findViewById(R.id.drawer_menu_icon);
        if (imageView2 != null) {
            imageView2.setOnClickListener(new ActivityClickListener(this, 0));
        }
        ImageView imageView3 = (ImageView) findViewById(R.id.uncheck_selection);
        if (imageView3 != null) {
            imageView3.setOnClickListener(new MessageRecoveryClickListener(this, 1));
        }
        ImageView imageView4 = (ImageView) findViewById(R.id.select_all);
        if (imageView4 != null) {
            imageView4.setOnClickListener(new ActivityClickListener(this, 1));
        }
        ImageView imageView5 = (ImageView) findViewById(R.id.delete_all);
        if (imageView5 != null) {
            imageView5.setOnClickListener(new MessageRecoveryClickListener(this, 2));
        }
        // The order of these adds fixes the page indexes: the message fragment is page 0 and the
        // media fragment page 1. The tab titles and the "tab" extra below rely on that order.
        StickersPagerAdapter adapter = this.pagerAdapter;
        TextMessageFragment messageFragment = new TextMessageFragment();
        Objects.requireNonNull(adapter);
        Intrinsics.checkNotNullParameter(messageFragment, "fragment");
        ((List) adapter.fragments).add(messageFragment);
        StickersPagerAdapter adapter2 = this.pagerAdapter;
        MediaFragment mediaFragment = new MediaFragment();
        Objects.requireNonNull(adapter2);
        Intrinsics.checkNotNullParameter(mediaFragment, "fragment");
        ((List) adapter2.fragments).add(mediaFragment);
        // The adapter is attached only after both fragments are in it, so the pager sees two pages
        // from the start.
        ViewPager viewPager = (ViewPager) findViewById(R.id.msg_viewpager);
        if (viewPager != null) {
            viewPager.setAdapter(this.pagerAdapter);
        }

        // A boolean "tab" extra set to true opens the media page. If the extra is absent or false,
        // the pager stays on page 0. Any failure here is ignored.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                boolean hasTab = getIntent().hasExtra("tab");
                boolean isMedia = getIntent().getBooleanExtra("tab", false);
                if (hasTab && isMedia) {
                    ViewPager viewPager2 = (ViewPager) findViewById(R.id.msg_viewpager);
                    if (viewPager2 != null) {
                        viewPager2.setCurrentItem(1);
                    }
                }
            }
        } catch (Exception unused) {
        }
        // setupWithViewPager builds the tabs from the adapter, and their titles are then replaced.
        // If tab_layout is missing, the dereference below throws, the catch skips the titles, and
        // onCreate goes on.
        try {
            TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
            if (tabLayout != null) {
                tabLayout.setupWithViewPager((ViewPager) findViewById(R.id.msg_viewpager));
            }
            TabLayout.Tab tab = ((TabLayout) findViewById(R.id.tab_layout)).getTabAt(0);
            Intrinsics.checkNotNull(tab);
            tab.setText(getString(R.string.message));
            TabLayout.Tab tab2 = ((TabLayout) findViewById(R.id.tab_layout)).getTabAt(1);
            Intrinsics.checkNotNull(tab2);
            tab2.setText(getString(R.string.media));
        } catch (Exception unused2) {
        }
        // Added last, so the page change listener does not fire for the setCurrentItem call above.
        ViewPager viewPager3 = (ViewPager) findViewById(R.id.msg_viewpager);
        if (viewPager3 != null) {
            viewPager3.addOnPageChangeListener(new ActivityPageChangeListener(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Clear the notifications with ids 123 and 121
        NotificationManager notificationManager2;
        NotificationManager notificationManager3;
        // The instanceof check treats a null or unexpected service as absent, so the cancel is
        // skipped rather than failing.
        Object systemService = getSystemService("notification");
        if (systemService instanceof NotificationManager) {
            notificationManager2 = (NotificationManager) systemService;
        } else {
            notificationManager2 = null;
        }
        if (notificationManager2 != null) {
            NotificationManager notificationManager4 = notificationManager2;
            notificationManager4.cancel(123);
        }
        Object systemService2 = getSystemService("notification");
        if (systemService2 instanceof NotificationManager) {
            notificationManager3 = (NotificationManager) systemService2;
        } else {
            notificationManager3 = null;
        }
        if (notificationManager3 != null) {
            NotificationManager notificationManager5 = notificationManager3;
            notificationManager5.cancel(121);
        }
        // The notifications are cancelled before super.onResume runs.
        super.onResume();
    }

    /**
     * The premium and network condition is checked only at the time of the call, and onCreate is
     * the caller shown. Becoming non-premium or going online later does not register the observer.
     */
    public final void observeMessagesState() {
        if (!getMainViewModel().getIsPremium() && NetworkUtils.isNetworkAvailable(this)) {
            getMainViewModel().dataRepo.messagesState.observe(this, new ActivityObserver(this, 0));
        }
    }

    /**
     * Uses the same condition as observeMessagesState, so either both observers are registered or
     * neither is, unless the state changes between the two calls.
     */
    public final void observePremiumState() {
        if (!getMainViewModel().getIsPremium() && NetworkUtils.isNetworkAvailable(this)) {
            getMainViewModel().dataRepo.premiumState.observe(this, new CallbackDispatcher(this));
        }
    }

    /**
     * Mirror of hideSelectionMode, and it leaves adPending untouched. The counter starts at "1"
     * because selection begins with a single item.
     */
    public final void showSelectionMode() {
        TextView textView = (TextView) findViewById(R.id.pl_header_txt);
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        ImageView imageView = (ImageView) findViewById(R.id.manage_option);
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        ImageView imageView2 = (ImageView) findViewById(R.id.drawer_menu_icon);
        if (imageView2 != null) {
            imageView2.setVisibility(View.GONE);
        }
        TextView textView2 = (TextView) findViewById(R.id.pl_header_txt);
        if (textView2 != null) {
            textView2.setVisibility(View.GONE);
        }
        ImageView imageView3 = (ImageView) findViewById(R.id.select_all);
        if (imageView3 != null) {
            imageView3.setVisibility(View.VISIBLE);
        }
        ImageView imageView4 = (ImageView) findViewById(R.id.delete_all);
        if (imageView4 != null) {
            imageView4.setVisibility(View.VISIBLE);
        }
        ImageView imageView5 = (ImageView) findViewById(R.id.uncheck_selection);
        if (imageView5 != null) {
            imageView5.setVisibility(View.VISIBLE);
        }
        TextView textView3 = (TextView) findViewById(R.id.select_txt);
        if (textView3 != null) {
            textView3.setVisibility(View.VISIBLE);
        }
        TextView textView4 = (TextView) findViewById(R.id.select_txt);
        if (textView4 != null) {
            textView4.setText("1");
        }
        // From here the back button and a zero count both go through packActionListener.
        selectionMode = true;
    }

    /** The fragment whose selection the header acts on, as Kotlin callers name it. */
    public final PackActionListener getSelectionHandler() {
        return packActionListener;
    }

    /**
     * Whatever is set here receives clearSelection calls. Replace it when the page whose selection
     * is active changes.
     */
    public final void setSelectionHandler(PackActionListener handler) {
        this.packActionListener = handler;
    }

    /** Undoes addRecoveredItem when a page's fragment goes away. */
    public final synchronized void removeRecoveredItem(CompletionListener recoveryListener) {
        // The list may be null before onCreate, hence the guard. remove drops only the first
        // matching entry, so a listener added twice stays registered once.
        if (recoveredItems != null) {
            recoveredItems.remove(recoveryListener);
        }
    }
}
