package app.callbacks;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads2.NativeAdController;
import app.ads2.NetworkUtils;
import app.calls.WaCallsFragment;
import fakechat.adapters.CallsAdapter;
import app.fakechat.handlers.InsertCallsDetailCoroutine;
import gallery.WhatsAppImagesAdapter;
import gallery.WhatsAppImagesFragment;
import kotlin.jvm.internal.Intrinsics;
import app.media3.MediaFragment;
import messagelist.MessagesAdapter;
import privilin.StatusAdapter;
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
public final class DispatchListener implements n.a_2, r4.b_2.a_2, q4.t_2.b_2, q9.a_2.a_3, j6.a_2, j6.g_2, Observer,
        SwipeRefreshLayout.OnRefreshListener, g5.b_2.c_2 {
    public final int kind;
    public final Object target;

    @Override
    public Object a(Object value) {
        q4.t_2 store = (q4.t_2) this.target;
        Cursor cursor = (Cursor) value;
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String string = cursor.getString(1);
            store.u(count, n4.c_2.a_2.MAX_RETRIES_REACHED, string);
        }
        return null;
    }

    @Override
    public void onRefresh() {
        StatusDownloadFragment fragment = (StatusDownloadFragment) this.target;
        fragment.reloadFiles();
    }

    @Override
    public void c(q9.b_2 provider) {
        switch (this.kind) {
            case 4:
                {
                    c8.b_2 proxy = (c8.b_2) this.target;
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
                    }
                    proxy.b.set((c8.a_2) provider.get());
                    return;
                }
            default:
                ((r8.d_2) this.target).b.set((x7.a_2) provider.get());
                return;
        }
    }

    public void d(r2.e_2 result) {
        HomeActivity activity = (HomeActivity) this.target;
        // A successful result marks the app as purchased once and restarts the screen
        if (result.a == 0 && !activity.getPrefs().preferences.getBoolean("purchased", false)) {
            activity.getPrefs().putBoolean("purchased", true);
            activity.finish();
            activity.startActivity(activity.getIntent());
        }
    }

    @Override
    public j6.h_2 f(Object value) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response =
                (com.google.firebase.remoteconfig.internal.a_2.a_3) this.target;
        return j6.k_2.e(response);
    }

    @Override
    public void onChanged(Object value) {
        switch (this.kind) {
            case 11:
                {
                    MediaFragment fragment = (MediaFragment) this.target;
                    fragment.onPremiumChanged();
                    return;
                }
            case 12:
                {
                    MessagesListActivity activity = (MessagesListActivity) this.target;
                    List list = (List) value;
                    ArrayList messages = new ArrayList<>();
                    messages.addAll(list);
                    MessagesAdapter adapter = activity.adapter;
                    Objects.requireNonNull(adapter);
                    adapter.messages = messages;
                    ((RecyclerView) activity.findViewById(R.id.msg_list_recycler)).h0(activity.adapter.messages.size() - 1);
                    activity.adapter.notifyDataSetChanged();
                    return;
                }
            case 14:
                {
                    StatusVideoFragment fragment = (StatusVideoFragment) this.target;
                    ArrayList list = (ArrayList) value;
                    StatusAdapter adapter = fragment.adapter;
                    adapter.setItems(list);
                    fragment.refreshViews();
                    return;
                }
            case 15:
                {
                    StickersPacksFragment fragment = (StickersPacksFragment) this.target;
                    try {
                        Object premium = fragment.getViewModel().premium.getValue();
                        Intrinsics.checkNotNull(premium);
                        if (!(Boolean) premium && fragment.canShowAd) {
                            fragment.loadAd();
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
                        Intrinsics.checkNotNull(premium);
                        if ((Boolean) premium) {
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
                    if (details.getShow()) {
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
            case 18:
                {
                    DirectMessageActivity activity = (DirectMessageActivity) this.target;
                    RemoteAdDetails details = (RemoteAdDetails) value;
                    if (details.getShow()) {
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
                        d.k_2.c(q.a_2.a(kb.m0_2.b), null, 0, new InsertCallsDetailCoroutine(activity, null), 3, null);
                    }
                    return;
                }
            case 20:
                {
                    NewCallActivity activity = (NewCallActivity) this.target;
                    List list = (List) value;
                    if (list != null && list.size() > 0) {
                        activity.callsDetail = (CallsDetail) list.get(0);
                    }
                    return;
                }
            case 21:
                {
                    WAConversationActivity activity = (WAConversationActivity) this.target;
                    ChatItem item = (ChatItem) value;
                    if (item != null) {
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
                    ((ProgressBar) (view == null ? null : view.findViewById(R.id.pbAllCallss))).setVisibility(8);
                    if (list != null && list.size() > 0) {
                        if (((CallsDetail) list.get(0)).getListOfCalls() != null) {
                            ArrayList<CallUser> listOfCalls = ((CallsDetail) list.get(0)).getListOfCalls();
                            Intrinsics.checkNotNull(listOfCalls);
                            if (listOfCalls.size() > 0) {
                                View view2 = fragment.getView();
                                ((LinearLayout) (view2 != null ? view2.findViewById(R.id.llNoResultsAll) : null))
                                        .setVisibility(8);
                                ArrayList<CallUser> callsToShow = ((CallsDetail) list.get(0)).getListOfCalls();
                                Intrinsics.checkNotNull(callsToShow);
                                ua.o_2 callsView = new ua.o_2(callsToShow);
                                ArrayList calls = new ArrayList<>();
                                calls.addAll(callsView);
                                CallsAdapter adapter = fragment.adapter;
                                Intrinsics.checkNotNull(adapter);
                                adapter.calls.clear();
                                adapter.calls.addAll(calls);
                                adapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                    View view1 = fragment.getView();
                    Object noResults = null;
                    if (view1 != null) {
                        noResults = view1.findViewById(R.id.llNoResultsAll);
                    }
                    ((LinearLayout) noResults).setVisibility(0);
                    return;
                }
            case 23:
                {
                    GalleryActivity activity = (GalleryActivity) this.target;
                    RemoteAdDetails details = (RemoteAdDetails) value;
                    if (details.getShow()) {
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
            case 24:
                {
                    WhatsAppImagesFragment fragment = (WhatsAppImagesFragment) this.target;
                    ArrayList list = (ArrayList) value;
                    try {
                        if (fragment.getPrefs().preferences.getInt("gallery_accounts", 0) == 1) {
                            View view = fragment.getView();
                            ((ProgressBar) (view == null ? null : view.findViewById(R.id.pbLoader))).setVisibility(8);
                            View view1 = fragment.getView();
                            ((SwipeRefreshLayout) (view1 == null ? null : view1.findViewById(R.id.gallery_img_swipe)))
                                    .setRefreshing(false);
                            if (list != null && list.size() != 0) {
                                View view2 = fragment.getView();
                                ((TextView) (view2 == null ? null : view2.findViewById(R.id.tvNoResults)))
                                        .setVisibility(8);
                                View view3 = fragment.getView();
                                ((RecyclerView) (view3 != null ? view3.findViewById(R.id.rvAllImages) : null))
                                        .setVisibility(0);
                                WhatsAppImagesAdapter adapter = fragment.adapter;
                                if (adapter != null) {
                                    ArrayList<File> files = adapter.files;
                                    Intrinsics.checkNotNull(files);
                                    files.clear();
                                    ArrayList newFiles = adapter.files;
                                    Intrinsics.checkNotNull(newFiles);
                                    newFiles.addAll(list);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                View view2 = fragment.getView();
                                ((TextView) (view2 == null ? null : view2.findViewById(R.id.tvNoResults)))
                                        .setVisibility(0);
                                View view3 = fragment.getView();
                                ((RecyclerView) (view3 != null ? view3.findViewById(R.id.rvAllImages) : null))
                                        .setVisibility(8);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 25:
                {
                    WalkAndTalkActivity activity = (WalkAndTalkActivity) this.target;
                    Boolean enabled = (Boolean) value;
                    if (enabled && !activity.getPrefs().getIsPremium() && NetworkUtils.isNetworkAvailable(activity)
                            && !activity.adLoading && activity.loadedAd == null) {
                        activity.loadAd();
                    }
                    return;
                }
            default:
                {
                    WhatsAppWebActivity activity = (WhatsAppWebActivity) this.target;
                    Boolean enabled = (Boolean) value;
                    if (enabled && !activity.getPrefs().getIsPremium() && NetworkUtils.isNetworkAvailable(activity)
                            && !activity.adLoading && activity.loadedAd == null) {
                        activity.loadAd();
                    }
                    return;
                }
        }
    }

    @Override
    public Object k(j6.h_2 task) {
        boolean success = true;
        switch (this.kind) {
            case 5:
                {
                    f8.k0_2 sender = (f8.k0_2) this.target;
                    if (task.p()) {
                        f8.z_2 report = (f8.z_2) task.l();
                        String message = "Crashlytics report successfully enqueued to DataTransport: " + report.b();
                        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                            Log.d("FirebaseCrashlytics", message, null);
                        }
                        k8.g_2 fileStore = sender.b;
                        String sessionId = report.b();
                        k8.b_2 filter = new k8.b_2(sessionId);
                        // Remove the sent report's files from every report folder
                        for (File file : (ArrayList<File>) (ArrayList) k8.g_2.a(k8.g_2.e(fileStore.c, filter),
                                k8.g_2.e(fileStore.e, filter), k8.g_2.e(fileStore.d, filter))) {
                            file.delete();
                        }
                    } else {
                        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                                task.k());
                        success = false;
                    }
                    return success;
                }
            case 6:
                {
                    CountDownLatch latch = (CountDownLatch) this.target;
                    latch.countDown();
                    return null;
                }
            default:
                {
                    y9.b_2 remoteConfig = (y9.b_2) this.target;
                    if (task.p()) {
                        z9.d_2 cache = remoteConfig.c;
                        synchronized (cache) {
                            cache.c = j6.k_2.e(null);
                        }
                        z9.g_2 storage = cache.b;
                        synchronized (storage) {
                            storage.a.deleteFile(storage.b);
                        }
                        if (task.l() != null) {
                            JSONArray experiments = ((z9.e_2) task.l()).d;
                            if (remoteConfig.a != null) {
                                try {
                                    List<Map<String, String>> list = y9.b_2.a(experiments);
                                    remoteConfig.a.c(list);
                                } catch (JSONException e) {
                                    Log.e("FirebaseRemoteConfig",
                                            "Could not parse ABT experiments from the JSON response.", e);
                                } catch (r7.a_2 e) {
                                    Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                                }
                            }
                        } else {
                            Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                        }
                    } else {
                        success = false;
                    }
                    return success;
                }
        }
    }

    public DispatchListener(c8.b_2 target) {
        kind = 4;
        this.target = target;
    }

    public DispatchListener(com.google.firebase.remoteconfig.internal.a_2.a_3 target) {
        kind = 9;
        this.target = target;
    }

    public DispatchListener(WaCallsFragment target) {
        kind = 22;
        this.target = target;
    }

    public DispatchListener(WhatsAppImagesFragment target) {
        kind = 24;
        this.target = target;
    }

    public DispatchListener(f8.k0_2 target) {
        kind = 5;
        this.target = target;
    }

    public DispatchListener(NativeAdController target) {
        kind = 27;
        this.target = target;
    }

    public DispatchListener(CountDownLatch target) {
        kind = 6;
        this.target = target;
    }

    public DispatchListener(MediaFragment target) {
        kind = 11;
        this.target = target;
    }

    public DispatchListener(q4.d_2 target) {
        kind = 1;
        this.target = target;
    }

    public DispatchListener(r8.d_2 target) {
        kind = 7;
        this.target = target;
    }

    public DispatchListener(HomeActivity target) {
        kind = 10;
        this.target = target;
    }

    public DispatchListener(MessagesListActivity target) {
        kind = 12;
        this.target = target;
    }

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

    public DispatchListener(y9.b_2 target) {
        kind = 8;
        this.target = target;
    }

    @Override
    public Object e() {
        return ((q4.d_2) target).g();
    }
}
