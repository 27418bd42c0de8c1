/*
 * Routes LiveData updates, swipe refreshes, purchase acknowledgements and native-ad loads to the
 * screen or controller given at construction. Each constructor stores its target together with a
 * fixed kind number. onChanged switches on that number and casts both the target and the emitted
 * value to the types that kind expects, while the other three callbacks cast the target directly
 * without checking kind. Most cases push new data into an adapter and toggle empty-state views,
 * or, for remote ad details, request an ad when show is true and the priority is 0 or 2. onChanged
 * has no case for kinds 10, 13 and 27; those instances serve the acknowledgement, refresh and
 * ad-load callbacks.
 */
package app.callbacks;

import android.database.Cursor;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.ads.nativead.NativeAd;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads2.NativeAdController;
import app.ads2.NativeAdLoadJob;
import app.ads2.NetworkUtils;
import app.calls.WaCallsFragment;
import fakechat.adapters.CallsAdapter;
import app.fakechat.handlers.InsertCallsDetailCoroutine;
import gallery.WhatsAppImagesAdapter;
import gallery.WhatsAppImagesFragment;
import kotlin.jvm.internal.Intrinsics;
import messagelist.MessagesAdapter;
import adapters.StatusListAdapter;
import app.stickers.NewStickersFragment;
import app.stickers.StickersPacksFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;
import statussaver.deleted.messages.savevidieos.ui.messageslist.MessagesListActivity;
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusdownloadfragment.StatusDownloadFragment;
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusvideofragment.StatusVideoFragment;
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersMainActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.directmessage.DirectMessageActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.CallsDetail;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.FakeChatActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewCallActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.WAConversationActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.CallUser;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.ChatItem;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.ChatMessage;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.garvelia.WalkAndTalkActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.whatsappweb.WhatsAppWebActivity;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

/**
 * Shared callback; the constructor used decides which behaviour {@code kind} selects.
 */
public final class DispatchListener implements Observer,
        SwipeRefreshLayout.OnRefreshListener, AcknowledgePurchaseResponseListener, NativeAd.OnNativeAdLoadedListener {
    /**
     * Selects the onChanged branch; constructors set it to 10 or to one of 12 through 27, one
     * number per target type.
     */
    public final int kind;
    /**
     * Screen or controller the callback acts on; each branch casts it to the single type it
     * expects, so an instance built for another target throws ClassCastException.
     */
    public final Object target;

    @Override
    public void onRefresh() {
        // Only an instance built with a StatusDownloadFragment, kind 13, fits this cast.
        StatusDownloadFragment fragment = (StatusDownloadFragment) this.target;
        fragment.reloadFiles();
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        // Only an instance built with a HomeActivity, kind 10, fits this cast; response code 0 is
        // the billing library's OK code.
        HomeActivity activity = (HomeActivity) this.target;
        // A successful result marks the app as purchased once and restarts the screen
        if (result.getResponseCode() == 0 && !activity.getTinyDB().preferences.getBoolean("purchased", false)) {
            // Written before finish so the restarted activity already sees purchased as true; the
            // guard above skips the restart when the flag was already set, so repeated
            // acknowledgements do not restart again.
            activity.getTinyDB().putBoolean("purchased", true);
            activity.finish();
            // Relaunches with the same intent, so the home screen is rebuilt from scratch.
            activity.startActivity(activity.getIntent());
        }
    }

    /** The native ad has loaded: its views are bound on the main thread. */
    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // Only an instance built with a NativeAdController, kind 27, fits this cast.
        NativeAdController controller = (NativeAdController) this.target;
        // The video screens show their native ad views only while this flag is true.
        controller.prefs.saveBoolean("IsAdmobNativeLoaded", true);
        // Launched in GlobalScope, so the job belongs to no screen's lifecycle and is not
        // cancelled when a screen closes.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new NativeAdLoadJob(controller, ad, null));
    }

    @Override
    public void onChanged(Object value) {
        // Each case casts the emitted value itself, so the observed LiveData must match the kind:
        // a list for 12, 14, 19, 20, 22 and 24, RemoteAdDetails for 17, 18 and 23, ChatItem for
        // 21, String for 16, Boolean for 25 and 26.
        switch (this.kind) {
            case 12:
                {
                    MessagesListActivity activity = (MessagesListActivity) this.target;
                    List list = (List) value;
                    // Copies the emitted list into a new ArrayList, so the adapter holds its own
                    // list and not the one from LiveData.
                    ArrayList messages = new ArrayList<>();
                    messages.addAll(list);
                    MessagesAdapter adapter = activity.adapter;
                    Objects.requireNonNull(adapter);
                    adapter.messages = messages;
                    ((RecyclerView) activity.findViewById(R.id.msg_list_recycler)).scrollToPosition(activity.adapter.messages.size() - 1);
                    // The adapter's list field was replaced outright, so the whole data set is
                    // reported as changed.
                    activity.adapter.notifyDataSetChanged();
                    return;
                }
            case 14:
                {
                    StatusVideoFragment fragment = (StatusVideoFragment) this.target;
                    ArrayList list = (ArrayList) value;
                    StatusListAdapter adapter = fragment.getAdapter();
                    // The adapter gets the new items before refreshViews updates the fragment's
                    // views around them.
                    adapter.setItems(list);
                    fragment.refreshViews();
                    return;
                }
            case 15:
                {
                    StickersPacksFragment fragment = (StickersPacksFragment) this.target;
                    try {
                        // The emitted value is ignored here; each change only triggers a fresh
                        // check of the catalog's loading flag.
                        Object premium = fragment.getCatalogViewModel().isLoading.getValue();
                        Intrinsics.checkNotNull(premium);
                        // Packs are shown only once loading has finished and search is active; a
                        // null loading value fails checkNotNull and is caught below.
                        if (!(Boolean) premium && fragment.getSearchActive()) {
                            fragment.showPacks();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 16:
                {
                    NewStickersFragment fragment = (NewStickersFragment) this.target;
                    String query = (String) value;
                    try {
                        Object premium = fragment.getViewModel().premium.getValue();
                        // Nothing happens unless premium is true; a null premium throws here and
                        // is caught below.
                        Intrinsics.checkNotNull(premium);
                        if ((Boolean) premium) {
                            // An empty query restores all stickers and any other text filters
                            // them; a null query throws on equals and is caught too.
                            if (query.equals("")) {
                                fragment.showAllStickers();
                            } else {
                                fragment.searchStickers(query);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 17:
                {
                    StickersMainActivity activity = (StickersMainActivity) this.target;
                    RemoteAdDetails details = (RemoteAdDetails) value;
                    // A false show flag skips the ad whatever the priority.
                    if (details.getShow()) {
                        int priority = details.getPriority();
                        // Priorities 0 and 2 load an interstitial with that priority; 1 and every
                        // other value load nothing.
                        if (priority != 0) {
                            if (priority == 2) {
                                activity.loadInterstitialAd(2);
                            }
                        } else {
                            activity.loadInterstitialAd(0);
                        }
                    }
                    return;
                }
            case 18:
                {
                    DirectMessageActivity activity = (DirectMessageActivity) this.target;
                    RemoteAdDetails details = (RemoteAdDetails) value;
                    if (details.getShow()) {
                        // Same priority rule as kind 17: 0 and 2 show an ad with that priority,
                        // and every other value does nothing.
                        int priority = details.getPriority();
                        if (priority != 0) {
                            if (priority == 2) {
                                activity.showAd(2);
                            }
                        } else {
                            activity.showAd(0);
                        }
                    }
                    return;
                }
            case 19:
                {
                    FakeChatActivity activity = (FakeChatActivity) this.target;
                    List list = (List) value;
                    // Nothing stored yet: insert the calls detail in the background
                    if (list == null || list.size() == 0) {
                        // Creates a new IO-dispatcher scope on each empty emission, so the insert
                        // runs off the main thread and is tied to no activity lifecycle.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InsertCallsDetailCoroutine(activity, null));
                    }
                    return;
                }
            case 20:
                {
                    NewCallActivity activity = (NewCallActivity) this.target;
                    List list = (List) value;
                    // Only the first row is used; a null or empty list leaves the previous
                    // callsDetail as it was.
                    if (list != null && list.size() > 0) {
                        activity.callsDetail = (CallsDetail) list.get(0);
                    }
                    return;
                }
            case 21:
                {
                    WAConversationActivity activity = (WAConversationActivity) this.target;
                    ChatItem item = (ChatItem) value;
                    // A null item is ignored and the current chat stays on screen.
                    if (item != null) {
                        // Assigned before showMessages runs, so the activity already holds the new
                        // item when the messages are shown.
                        activity.chatItem = item;
                        activity.showMessages();
                        Integer size = null;
                        ChatItem current = activity.chatItem;
                        if (current != null) {
                            ArrayList<ChatMessage> listOfMessage = current.getListOfMessage();
                            if (listOfMessage != null) {
                                size = listOfMessage.size();
                            }
                        }
                        // Throws if the chat item has no message list.
                        Intrinsics.checkNotNull(size);
                        size.intValue();
                    }
                    return;
                }
            case 22:
                {
                    WaCallsFragment fragment = (WaCallsFragment) this.target;
                    List list = (List) value;
                    View view = fragment.getView();
                    ((ProgressBar) (view == null ? null : view.findViewById(R.id.pbAllCallss))).setVisibility(View.GONE);
                    if (list != null && list.size() > 0) {
                        // Calls are shown only when the first CallsDetail has a non-null,
                        // non-empty list; each other case falls through to the no-results layout
                        // below.
                        if (((CallsDetail) list.get(0)).getListOfCalls() != null) {
                            ArrayList<CallUser> listOfCalls = ((CallsDetail) list.get(0)).getListOfCalls();
                            Intrinsics.checkNotNull(listOfCalls);
                            if (listOfCalls.size() > 0) {
                                View view2 = fragment.getView();
                                ((LinearLayout) (view2 != null ? view2.findViewById(R.id.llNoResultsAll) : null))
                                        .setVisibility(View.GONE);
                                ArrayList<CallUser> callsToShow = ((CallsDetail) list.get(0)).getListOfCalls();
                                Intrinsics.checkNotNull(callsToShow);
                                // Copied into fresh lists, so the adapter never holds the detail's
                                // own list.
                                ArrayList callsView = new ArrayList<>(callsToShow);
                                ArrayList calls = new ArrayList<>();
                                calls.addAll(callsView);
                                CallsAdapter adapter = fragment.adapter;
                                Intrinsics.checkNotNull(adapter);
                                // Clearing and refilling changes the adapter's existing calls list
                                // in place instead of handing it a new one.
                                adapter.calls.clear();
                                adapter.calls.addAll(calls);
                                adapter.notifyDataSetChanged();
                                // Returns early so the no-results layout below stays hidden.
                                return;
                            }
                        }
                    }
                    // Reached for a null or empty list, or when the first detail has no calls.
                    View view1 = fragment.getView();
                    Object noResults = null;
                    if (view1 != null) {
                        noResults = view1.findViewById(R.id.llNoResultsAll);
                    }
                    ((LinearLayout) noResults).setVisibility(View.VISIBLE);
                    return;
                }
            case 23:
                {
                    GalleryActivity activity = (GalleryActivity) this.target;
                    RemoteAdDetails details = (RemoteAdDetails) value;
                    if (details.getShow()) {
                        // Same priority rule as kind 17: 0 and 2 show an interstitial with that
                        // priority, and every other value does nothing.
                        int priority = details.getPriority();
                        if (priority != 0) {
                            if (priority == 2) {
                                activity.showInterstitial(2);
                            }
                        } else {
                            activity.showInterstitial(0);
                        }
                    }
                    return;
                }
            case 24:
                {
                    WhatsAppImagesFragment fragment = (WhatsAppImagesFragment) this.target;
                    ArrayList list = (ArrayList) value;
                    try {
                        // Results are applied only when the gallery_accounts preference is 1; for
                        // any other value the emission is dropped and no view changes.
                        if (fragment.getMediaRepository().preferences.getInt("gallery_accounts", 0) == 1) {
                            View view = fragment.getView();
                            ((ProgressBar) (view == null ? null : view.findViewById(R.id.pbLoader))).setVisibility(View.GONE);
                            View view1 = fragment.getView();
                            ((SwipeRefreshLayout) (view1 == null ? null : view1.findViewById(R.id.gallery_img_swipe)))
                                    .setRefreshing(false);
                            // A non-empty list shows the grid and hides the no-results text; a
                            // null or empty list does the reverse.
                            if (list != null && list.size() != 0) {
                                View view2 = fragment.getView();
                                ((TextView) (view2 == null ? null : view2.findViewById(R.id.tvNoResults)))
                                        .setVisibility(View.GONE);
                                View view3 = fragment.getView();
                                ((RecyclerView) (view3 != null ? view3.findViewById(R.id.rvAllImages) : null))
                                        .setVisibility(View.VISIBLE);
                                WhatsAppImagesAdapter adapter = fragment.imagesAdapter;
                                // With no adapter yet, the views still switch but the files are
                                // not stored anywhere.
                                if (adapter != null) {
                                    ArrayList<File> files = adapter.images;
                                    Intrinsics.checkNotNull(files);
                                    // Cleared and refilled so the adapter keeps its own images
                                    // list object.
                                    files.clear();
                                    ArrayList newFiles = adapter.images;
                                    Intrinsics.checkNotNull(newFiles);
                                    newFiles.addAll(list);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                View view2 = fragment.getView();
                                ((TextView) (view2 == null ? null : view2.findViewById(R.id.tvNoResults)))
                                        .setVisibility(View.VISIBLE);
                                View view3 = fragment.getView();
                                ((RecyclerView) (view3 != null ? view3.findViewById(R.id.rvAllImages) : null))
                                        .setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure, including a missing view, is printed and this emission is
                        // lost.
                        e.printStackTrace();
                    }
                    return;
                }
            case 25:
                {
                    WalkAndTalkActivity activity = (WalkAndTalkActivity) this.target;
                    Boolean enabled = (Boolean) value;
                    // An ad check runs only when the value is true, the user is not premium, the
                    // network is up, no request is pending and no interstitial is loaded; a null
                    // value throws on unboxing.
                    if (enabled && !activity.getViewModel().getIsPremium() && NetworkUtils.isNetworkAvailable(activity)
                            && !activity.adRequested && activity.interstitialAd == null) {
                        activity.checkForAds();
                    }
                    return;
                }
            default:
                {
                    // Reached for kind 26 and for any kind without its own case; it uses the same
                    // ad conditions as kind 25.
                    WhatsAppWebActivity activity = (WhatsAppWebActivity) this.target;
                    Boolean enabled = (Boolean) value;
                    if (enabled && !activity.getViewModel().getIsPremium() && NetworkUtils.isNetworkAvailable(activity)
                            && !activity.adRequested && activity.interstitialAd == null) {
                        activity.checkForAds();
                    }
                    return;
                }
        }
    }

    public DispatchListener(WaCallsFragment target) {
        kind = 22;
        this.target = target;
    }

    public DispatchListener(WhatsAppImagesFragment target) {
        kind = 24;
        this.target = target;
    }

    /**
     * Kind 27 has no onChanged case; this instance serves onNativeAdLoaded.
     */
    public DispatchListener(NativeAdController target) {
        kind = 27;
        this.target = target;
    }

    /**
     * Kind 10 has no onChanged case; this instance serves onAcknowledgePurchaseResponse.
     */
    public DispatchListener(HomeActivity target) {
        kind = 10;
        this.target = target;
    }

    public DispatchListener(MessagesListActivity target) {
        kind = 12;
        this.target = target;
    }

    /**
     * Kind 13 has no onChanged case; this instance serves onRefresh.
     */
    public DispatchListener(StatusDownloadFragment target) {
        kind = 13;
        this.target = target;
    }

    public DispatchListener(StatusVideoFragment target) {
        kind = 14;
        this.target = target;
    }

    public DispatchListener(StickersMainActivity target) {
        kind = 17;
        this.target = target;
    }

    public DispatchListener(DirectMessageActivity target) {
        kind = 18;
        this.target = target;
    }

    public DispatchListener(FakeChatActivity target) {
        kind = 19;
        this.target = target;
    }

    public DispatchListener(NewCallActivity target) {
        kind = 20;
        this.target = target;
    }

    public DispatchListener(WAConversationActivity target) {
        kind = 21;
        this.target = target;
    }

    public DispatchListener(GalleryActivity target) {
        kind = 23;
        this.target = target;
    }

    public DispatchListener(WalkAndTalkActivity target) {
        kind = 25;
        this.target = target;
    }

    public DispatchListener(WhatsAppWebActivity target) {
        kind = 26;
        this.target = target;
    }

    public DispatchListener(StickersPacksFragment target) {
        kind = 15;
        this.target = target;
    }

    public DispatchListener(NewStickersFragment target) {
        kind = 16;
        this.target = target;
    }

}
