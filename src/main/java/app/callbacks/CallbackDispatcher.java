/*
 * Adapts three callback interfaces (task completion, LiveData observation and activity results) to
 * one class whose constructor fixes a target object and an integer kind. onComplete works on a
 * DataRepository target: it reads one remote config value, parses it with Gson into
 * RemoteAdSettings and pushes a RemoteAdDetails into each of the repository's ad-slot
 * MutableLiveData fields, then saves two flags to preferences. onChanged switches on kind and
 * turns an observed value into UI work on its target: starting ad loads from a RemoteAdDetails
 * show flag and priority, checking guards before an interstitial request, refreshing a call
 * screen, conversation header or list, or toggling empty-state views. onActivityResult reloads a
 * StatusDownloadFragment after a successful result. onActivityResult and onComplete each cast
 * target to one fixed type, so an instance works only with the callbacks that match the
 * constructor it was built with.
 */
package app.callbacks;

import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;

import app.calls.ChatsFragment;
import app.stickers.NewStickersFragment;
import fakechat.adapters.ChatListAdapter;
import gallery.VideoGalleryAdapter;
import gallery.WhatsAppVideosFragment;
import app.ads2.NativeAdController;
import app.ads2.NetworkUtils;
import app.ads2.PreferenceStore;
import com.bumptech.glide.request.RequestOptions;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import app.data.DataRepository;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.sdk30.activities.StatusListImagesActivitySDK30;
import statussaver.deleted.messages.savevidieos.ui.messages.MessageRecoveryActivity;
import statussaver.deleted.messages.savevidieos.ui.splash.NewSplashActivity;
import statussaver.deleted.messages.savevidieos.ui.statusimagelist.StatusListImagesActivity;
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusdownloadfragment.StatusDownloadFragment;
import statussaver.deleted.messages.savevidieos.ui.stickers.StickerCategoryDetailActivity;
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersMainActivity;
import statussaver.deleted.messages.savevidieos.ui.stickers.detailstickers.DetailStickerActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.directmessage.DirectMessageActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.ConnectCallActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.WAConversationActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.CallUser;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.ChatItem;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.ChatMessage;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.garvelia.WalkAndTalkActivity;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdSettings;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.android.gms.tasks.Task;

/** Routes callbacks of several interfaces to the target selected by {@code kind}. */
public final class CallbackDispatcher
    implements OnCompleteListener<Boolean>,
        Observer,
        ActivityResultCallback {
  /**
   * Chooses which branch of onChanged runs. It is fixed by the constructor,
   * so each instance serves one target type and the casts of target in that branch match it.
   * Methods without a switch cast target unconditionally, so calling them on an instance built for
   * another type throws ClassCastException.
   */
  public final int kind;
  /**
   * The object the callbacks read and change. Its runtime type is whatever the chosen constructor
   * accepted, and it is never reassigned because it is final.
   */
  public final Object target;

  /**
   * Kind 10 has no case in onChanged, so this instance is meant for onComplete; an onChanged call
   * would reach the default branch and its WalkAndTalkActivity cast would throw.
   */
  public CallbackDispatcher(DataRepository target) {
    this.kind = 10;
    this.target = target;
  }

  public CallbackDispatcher(StatusListImagesActivitySDK30 target) {
    this.kind = 11;
    this.target = target;
  }

  public CallbackDispatcher(MessageRecoveryActivity target) {
    this.kind = 12;
    this.target = target;
  }

  public CallbackDispatcher(NewSplashActivity target) {
    this.kind = 13;
    this.target = target;
  }

  public CallbackDispatcher(StatusListImagesActivity target) {
    this.kind = 14;
    this.target = target;
  }

  /**
   * Kind 15 likewise has no onChanged case; this instance is meant for onActivityResult.
   */
  public CallbackDispatcher(StatusDownloadFragment target) {
    this.kind = 15;
    this.target = target;
  }

  public CallbackDispatcher(NewStickersFragment target) {
    this.kind = 16;
    this.target = target;
  }

  public CallbackDispatcher(StickerCategoryDetailActivity target) {
    this.kind = 17;
    this.target = target;
  }

  public CallbackDispatcher(StickersMainActivity target) {
    this.kind = 18;
    this.target = target;
  }

  public CallbackDispatcher(DetailStickerActivity target) {
    this.kind = 19;
    this.target = target;
  }

  public CallbackDispatcher(DirectMessageActivity target) {
    this.kind = 20;
    this.target = target;
  }

  public CallbackDispatcher(ConnectCallActivity target) {
    this.kind = 21;
    this.target = target;
  }

  public CallbackDispatcher(WAConversationActivity target) {
    this.kind = 22;
    this.target = target;
  }

  public CallbackDispatcher(ChatsFragment target) {
    this.kind = 23;
    this.target = target;
  }

  public CallbackDispatcher(GalleryActivity target) {
    this.kind = 24;
    this.target = target;
  }

  public CallbackDispatcher(WhatsAppVideosFragment target) {
    this.kind = 25;
    this.target = target;
  }

  /**
   * Kind 26 has no case label of its own; onChanged handles it in the default branch.
   */
  public CallbackDispatcher(WalkAndTalkActivity target) {
    this.kind = 26;
    this.target = target;
  }

  /**
   * A result code of -1 (Activity.RESULT_OK) on API 30 or later clears the fragment's state,
   * reloads its files and stops the refresh indicator. Any other result code, or an older API
   * level, leaves the fragment untouched.
   */
  @Override
  public void onActivityResult(Object sourceDatum) {
    StatusDownloadFragment fragment = (StatusDownloadFragment) target;
    ActivityResult result = (ActivityResult) sourceDatum;
    int defaultIndex = StatusDownloadFragment.DEFAULT_INDEX;
    // Throws if the dispatcher was built with a null target, before any fragment method is called.
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if (result.getResultCode() == -1 && Build.VERSION.SDK_INT >= 30) {
      // State is cleared before the reload is requested, and the refresh indicator is turned off
      // only after both steps.
      fragment.clearState();
      fragment.reloadFiles();
      fragment.setRefreshing(false);
    }
  }

  /**
   * The runtime type of the value depends on kind: RemoteAdDetails for 11, 12, 13, 14, 19 and the
   * default branch, Boolean for 16, 17, 18, 20 and 24, CallUser for 21, ChatItem for 22, a List
   * for 23 and an ArrayList for 25. Every branch ends in return, so exactly one branch runs per
   * call.
   */
  @Override
  public void onChanged(Object optionalValue) {
    switch (kind) {
    case 11:
      {
        StatusListImagesActivitySDK30 activity =
            (StatusListImagesActivitySDK30) target;
        // The value must be non-null, because getShow is called on it without a check.
        RemoteAdDetails remoteAdDetails = (RemoteAdDetails) optionalValue;
        int zero = StatusListImagesActivitySDK30.ZERO;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // When show is false nothing is loaded and adLoader keeps whatever controller it held
        // before.
        if (remoteAdDetails.getShow()) {
          Log.e("test_ads",
              Intrinsics.stringPlus("show banner ",
                  Integer.valueOf(remoteAdDetails.getPriority())));
          // The container must exist in the current layout; checkNotNullExpressionValue throws if
          // findViewById returns null.
          ConstraintLayout adContainer =
              (ConstraintLayout) activity.findViewById(
                  R.id.live_images_ad_container);
          Intrinsics.checkNotNullExpressionValue(adContainer, "live_images_ad_container");
          String adUnitId =
              activity.getString(
                  R.string.admob_ss_media_bottom_native);
          Intrinsics.checkNotNullExpressionValue(adUnitId,
              "getString(R.string.admob_ss_media_bottom_native)");
          PreferenceStore preferenceStore =
              (PreferenceStore) activity.appSettings.getValue();
          // Each true show builds a new controller and replaces the one stored on the activity.
          // Its load path is then chosen by the remotely supplied priority.
          NativeAdController adController =
              new NativeAdController(adContainer,
                  adUnitId, "", false,
                  preferenceStore);
          activity.adLoader = adController;
          adController.loadForPriority(
              "admob_ss_media_bottom_native",
              remoteAdDetails.getPriority(), true,
              R.layout.facebook_native_banner_layout);
        }
        return;
      }
    case 12:
      {
        // Same flow as kind 11, but it uses the message-recovery container, ad unit and layout,
        // and stores the controller in nativeAdController.
        MessageRecoveryActivity activity =
            (MessageRecoveryActivity) target;
        RemoteAdDetails remoteAdDetails = (RemoteAdDetails) optionalValue;
        int defaultIndex = MessageRecoveryActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (remoteAdDetails.getShow()) {
          Log.e("test_ads",
              Intrinsics.stringPlus("show banner ",
                  Integer.valueOf(remoteAdDetails.getPriority())));
          ConstraintLayout adContainer =
              (ConstraintLayout) activity.findViewById(R.id.ad_container);
          Intrinsics.checkNotNullExpressionValue(adContainer, "ad_container");
          String adUnitId =
              activity.getString(
                  R.string.admob_message_recovery_bottom_native);
          Intrinsics.checkNotNullExpressionValue(adUnitId,
              "getString(R.string.admob_message_recovery_bottom_native)");
          PreferenceStore preferenceStore =
              (PreferenceStore) activity.appSettings.getValue();
          NativeAdController adController =
              new NativeAdController(adContainer,
                  adUnitId, "", false,
                  preferenceStore);
          activity.nativeAdController = adController;
          adController.loadForPriority(
              "admob_message_recovery_bottom_native",
              remoteAdDetails.getPriority(), true,
              R.layout.facebook_native_banner_newlayout);
        }
        return;
      }
    case 13:
      {
        NewSplashActivity activity = (NewSplashActivity) target;
        RemoteAdDetails remoteAdDetails = (RemoteAdDetails) optionalValue;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (remoteAdDetails.getShow()) {
          // Only priorities 0 and 2 start a load, passing the same number on; 1 or any other value
          // does nothing. The switch unboxes the priority, so a null priority throws
          // NullPointerException.
          switch (remoteAdDetails
              .getPriority()) {
          case 0:
            activity.loadSplashInterstitial(0);
            break;
          case 2:
            activity.loadSplashInterstitial(2);
            break;
          }
        }
        return;
      }
    case 14:
      {
        StatusListImagesActivity activity =
            (StatusListImagesActivity) target;
        RemoteAdDetails remoteAdDetails = (RemoteAdDetails) optionalValue;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (remoteAdDetails.getShow()) {
          Integer priority =
              remoteAdDetails.getPriority();
          // The nested null checks dispatch on priority without unboxing null. 0 calls
          // showBackPressAd(0), 2 calls showBackPressAd(2), and 1, null or other values do
          // nothing. For example, priority 2 fails the first two tests and reaches
          // showBackPressAd(2).
          if (priority == null || priority.intValue() != 0) {
            if (priority == null
                || priority.intValue() != 1) {
              if (priority == null
                  || priority.intValue() != 2) {
                if (priority != null) {
                  priority.intValue();
                }
              } else {
                activity.showBackPressAd(2);
              }
            }
          } else {
            activity.showBackPressAd(0);
          }
        }
        return;
      }
    case 16:
      {
        NewStickersFragment fragment =
            (NewStickersFragment) target;
        Boolean changed = (Boolean) optionalValue;
        int initialIndex =
            NewStickersFragment.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Any exception is caught and only printed. This includes the NullPointerException from
        // checkNotNull when the view model's LiveData has no value yet.
        try {
          Object loading =
              fragment.getNewStickersViewModel()
                  .liveData.getValue();
          Intrinsics.checkNotNull(loading);
          // Stickers are shown only when loading has finished and a search is active; the decision
          // reads the view model's flag, not the observed Boolean.
          if (!((Boolean) loading) && fragment.isSearching) {
            fragment.showStickers();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        return;
      }
    case 17:
      {
        StickerCategoryDetailActivity activity =
            (StickerCategoryDetailActivity) target;
        Boolean changed = (Boolean) optionalValue;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Same pattern as kind 16: the view model's isLoading value and the activity's search
        // state decide whether category packs are shown, and exceptions are only printed.
        try {
          Object loading =
              activity.getViewModel2()
                  .isLoading.getValue();
          Intrinsics.checkNotNull(loading);
          if (!((Boolean) loading) && activity.getSearchActive()) {
            activity.showCategoryPacks();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        return;
      }
    case 18:
      {
        StickersMainActivity activity =
            (StickersMainActivity) target;
        Boolean ready = (Boolean) optionalValue;
        int none = StickersMainActivity.NONE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // All five conditions must hold: the observed Boolean is true (it is unboxed, so null
        // throws), FlagReader reports no "purchased" flag, a network is available, no interstitial
        // is already requested and none is held. The last two tests keep checkForAds from being
        // called while a request is pending or an ad is already loaded.
        if (ready
            && !FlagReader.readFlag(
                activity
                    .getMainViewModel()
                    .repository,
                "purchased")
            && NetworkUtils
                .isNetworkAvailable(
                    activity)
            && !activity.interstitialRequested
            && activity.interstitialAd
                == null) {
          activity.checkForAds();
        }
        return;
      }
    case 19:
      {
        DetailStickerActivity activity =
            (DetailStickerActivity) target;
        RemoteAdDetails remoteAdDetails = (RemoteAdDetails) optionalValue;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (remoteAdDetails.getShow()) {
          Integer priority =
              remoteAdDetails.getPriority();
          // Same dispatch as kind 14: priority 0 or 2 calls loadInterstitial with that number, and
          // 1, null or anything else does nothing.
          if (priority == null || priority.intValue() != 0) {
            if (priority == null
                || priority.intValue() != 1) {
              if (priority == null
                  || priority.intValue() != 2) {
                if (priority != null) {
                  priority.intValue();
                }
              } else {
                activity.loadInterstitial(2);
              }
            }
          } else {
            activity.loadInterstitial(0);
          }
        }
        return;
      }
    case 20:
      {
        DirectMessageActivity activity =
            (DirectMessageActivity) target;
        Boolean ready = (Boolean) optionalValue;
        int defaultIndex =
            DirectMessageActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Same guard chain as kind 18, except that premium status comes from the view model's
        // getIsPremium instead of a stored flag.
        if (ready
            && !activity.getViewModel()
                .getIsPremium()
            && NetworkUtils
                .isNetworkAvailable(
                    activity)
            && !activity.interstitialRequested
            && activity.interstitialAd
                == null) {
          activity.showInterstitialAd();
        }
        return;
      }
    case 21:
      {
        ConnectCallActivity activity =
            (ConnectCallActivity) target;
        CallUser callUser = (CallUser) optionalValue;
        int defaultValue = ConnectCallActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null CallUser is ignored, leaving the previous user and views in place.
        if (callUser != null) {
          // The user is stored first, and every view update below reads the activity field, not
          // the parameter.
          activity.callUser = callUser;
          TextView userNameView =
              (TextView) activity.findViewById(R.id.tvCallUserName);
          CallUser nameUser = activity.callUser;
          userNameView.setText(nameUser == null ? null : nameUser.getUserName());
          RequestManager roundRequests =
              Glide.with(activity);
          CallUser roundUser = activity.callUser;
          File userImg;
          File roundImage;
          // Without a user image the round request gets a null file, and the empty-user drawable
          // set as placeholder stands in for the picture.
          if (roundUser != null && (userImg = roundUser.getUserImg()) != null) {
            roundImage = userImg.getAbsoluteFile();
          } else {
            roundImage = null;
          }
          ((RequestBuilder) roundRequests.load(roundImage)
                  .apply(RequestOptions.circleCropTransform())
                  .placeholder(activity.getDrawable(R.drawable.ic_user_empty)))
              .into((ImageView) activity.findViewById(R.id.ivUserImageRound));
          CallUser checkedUser = activity.callUser;
          // With no image the square placeholder view is shown and no square load starts. With an
          // image the placeholder is hidden and the same file is loaded into the square view
          // without the circle crop.
          if ((checkedUser == null ? null : checkedUser.getUserImg()) == null) {
            ((ImageView) activity.findViewById(
                    R.id.ivUserImageSquarePlaceHolder))
                .setVisibility(View.VISIBLE);
          } else {
            ((ImageView) activity.findViewById(
                    R.id.ivUserImageSquarePlaceHolder))
                .setVisibility(View.GONE);
            RequestManager squareRequests =
                Glide.with(activity);
            File squareImage = null;
            CallUser squareUser = activity.callUser;
            if (squareUser != null) {
              File squareUserImg = squareUser.getUserImg();
              if (squareUserImg != null) {
                squareImage = squareUserImg.getAbsoluteFile();
              }
            }
            ((RequestBuilder) squareRequests.load(squareImage)
                    .placeholder(activity.getDrawable(R.drawable.ic_user_empty)))
                .into((ImageView) activity.findViewById(R.id.ivUserImageSquare));
          }
        }
        return;
      }
    case 22:
      {
        WAConversationActivity activity =
            (WAConversationActivity) target;
        ChatItem chatItem = (ChatItem) optionalValue;
        int defaultIndex =
            WAConversationActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only a non-null ChatItem replaces the activity's current item and refreshes the header.
        if (chatItem != null) {
          activity.chatItem = chatItem;
          activity.updateUserHeader();
          Integer messageCount = null;
          ChatItem currentItem = activity.chatItem;
          if (currentItem != null) {
            ArrayList<ChatMessage> listOfMessage = currentItem.getListOfMessage();
            if (listOfMessage != null) {
              messageCount = listOfMessage.size();
            }
          }
          // checkNotNull throws when the item has no message list, after the header has already
          // been updated.
          Intrinsics.checkNotNull(messageCount);
          messageCount.intValue();
        }
        return;
      }
    case 23:
      {
        ChatsFragment fragment =
            (ChatsFragment) target;
        List data = (List) optionalValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null or empty list shows the no-results view and leaves the adapter's items as they
        // were. A non-empty list hides that view and replaces every adapter item.
        if (data != null && data.size() > 0) {
          // The fragment's view must exist. If getView returns null, the cast yields null and
          // setVisibility throws.
          View rootView = fragment.getView();
          ((LinearLayout) (rootView != null
                  ? rootView.findViewById(R.id.llNoResultsAll)
                  : null))
              .setVisibility(View.GONE);
          // The observed list is copied before it reaches the adapter, so later changes to that
          // list do not alter chatItems.
          List readOnlyItems =
              new ArrayList<>(data);
          ArrayList items =
              new ArrayList<>();
          items.addAll(readOnlyItems);
          ChatListAdapter chatAdapter =
              fragment.adapter;
          Intrinsics.checkNotNull(chatAdapter);
          // Clearing before addAll makes the adapter hold exactly the new items, with none left
          // over from the previous emission. notifyDataSetChanged then rebinds the whole list.
          chatAdapter.chatItems.clear();
          chatAdapter.chatItems.addAll(items);
          chatAdapter
              .notifyDataSetChanged();
        } else {
          View rootView = fragment.getView();
          ((LinearLayout) (rootView != null
                  ? rootView.findViewById(R.id.llNoResultsAll)
                  : null))
              .setVisibility(View.VISIBLE);
        }
        return;
      }
    case 24:
      {
        GalleryActivity activity =
            (GalleryActivity) target;
        Boolean ready = (Boolean) optionalValue;
        int loaderIdValue = GalleryActivity.LOADER_ID;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Same guard chain as kind 20; when every condition holds, the back-press interstitial is
        // loaded.
        if (ready
            && !activity.getViewModel()
                .getIsPremium()
            && NetworkUtils
                .isNetworkAvailable(
                    activity)
            && !activity.interstitialRequested
            && activity.interstitialAd
                == null) {
          activity.loadBackPressInterstitial();
        }
        return;
      }
    case 25:
      {
        WhatsAppVideosFragment fragment =
            (WhatsAppVideosFragment) target;
        ArrayList data = (ArrayList) optionalValue;
        int loaderId =
            WhatsAppVideosFragment.loaderId;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Exceptions are caught and printed, including the NullPointerException thrown when
        // rootView or one of the looked-up views is null.
        try {
          // Views are updated only when the "gallery_accounts" preference is 0 or absent (getInt
          // defaults to 0). Any other stored value skips the whole branch, leaving the loader and
          // refresh indicator as they were.
          if (fragment.getPreferences()
                  .preferences.getInt("gallery_accounts", 0)
              == 0) {
            View loaderRoot = fragment.rootView;
            ((ProgressBar) (loaderRoot == null
                    ? null
                    : loaderRoot.findViewById(R.id.pbLoader)))
                .setVisibility(View.GONE);
            View swipeRoot = fragment.rootView;
            ((SwipeRefreshLayout) (swipeRoot == null
                    ? null
                    : swipeRoot.findViewById(R.id.gallery_video_swipe)))
                .setRefreshing(false);
            // Non-empty data hides the empty text, shows the list and hands the data to the
            // adapter if one exists. Null or empty data shows the empty text and hides the list.
            if (data != null && data.size() != 0) {
              View emptyRoot = fragment.rootView;
              ((TextView) (emptyRoot == null
                      ? null
                      : emptyRoot.findViewById(R.id.tvNoResults)))
                  .setVisibility(View.GONE);
              View listRoot = fragment.rootView;
              ((RecyclerView) (listRoot != null
                      ? listRoot.findViewById(R.id.rvAllVideos)
                      : null))
                  .setVisibility(View.VISIBLE);
              VideoGalleryAdapter adapter =
                  fragment.adapter;
              if (adapter != null) {
                adapter.updateList(
                    data, "galleryViewModel.whatsAppVideosList");
              }
            } else {
              View emptyRoot = fragment.rootView;
              ((TextView) (emptyRoot == null
                      ? null
                      : emptyRoot.findViewById(R.id.tvNoResults)))
                  .setVisibility(View.VISIBLE);
              View listRoot = fragment.rootView;
              ((RecyclerView) (listRoot != null
                      ? listRoot.findViewById(R.id.rvAllVideos)
                      : null))
                  .setVisibility(View.GONE);
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        return;
      }
    default:
      {
        // Handles kind 26. Like case 13, it acts only for priorities 0 and 2, here by showing an
        // interstitial with that number.
        WalkAndTalkActivity activity =
            (WalkAndTalkActivity) target;
        RemoteAdDetails remoteAdDetails =
            (RemoteAdDetails) optionalValue;
        int defaultValue =
            WalkAndTalkActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (remoteAdDetails.getShow()) {
          switch (remoteAdDetails.getPriority()) {
          case 0:
            activity.showInterstitialAd(0);
            break;
          case 2:
            activity.showInterstitialAd(2);
            break;
          }
        }
        return;
      }
    }
  }

  /**
   * The task's own result is never read, so this runs the same way whether or not the fetch
   * succeeded and uses whatever value remote config currently holds for the key.
   */
  @Override
  public void onComplete(Task task) {
    DataRepository dataRepository = (DataRepository) target;
    Intrinsics.checkNotNullParameter(dataRepository, "this$0");
    Intrinsics.checkNotNullParameter(task, "it");
    FirebaseRemoteConfig remoteConfig = dataRepository.remoteConfig;
    FirebaseRemoteConfigValue configValue = null;
    // When remoteConfig is null, configValue stays null and the check below throws.
    if (remoteConfig != null) {
      // The value is always read under one fixed key.
      configValue = remoteConfig.getValue("softApp_release_09_july");
    }
    // Throws NullPointerException when no value was obtained; the long message string only labels
    // that exception.
    Intrinsics.checkNotNullExpressionValue(configValue,
        "if (BuildConfig.DEBUG) remoteConfig?.getValue(RemoteConfigUtil.AD_SETTING_DEBUG) else remoteConfig?.getValue(\n                    RemoteConfigUtil.AD_SETTING\n                )");
    String configData;
    // Source 0 is FirebaseRemoteConfig.VALUE_SOURCE_STATIC, meaning neither a default nor a
    // fetched value exists; an empty string is used in that case instead of asString.
    if (configValue.getSource() == 0) {
      configData = "";
    } else {
      configData = configValue.asString();
    }
    String logMessage = Intrinsics.stringPlus("config data is ", configData);
    Object[] logArgs = new Object[0];
    dataRepository.logger.info(logMessage, logArgs);
    // The source test is repeated for the parsing input, so settingsJson matches the configData
    // that was logged.
    Gson jsonMapper = new Gson();
    String settingsJson;
    if (configValue.getSource() == 0) {
      settingsJson = "";
    } else {
      settingsJson = configValue.asString();
    }
    Class settingsClass = RemoteAdSettings.class;
    // Gson returns null for an empty string. Malformed JSON throws JsonSyntaxException, which
    // nothing in this method catches.
    Object parsedSettings = jsonMapper.fromJson(settingsJson, RemoteAdSettings.class);
    // settingsClass is RemoteAdSettings, so none of the primitive-to-wrapper branches match, and
    // the cast below only checks that Gson's result has that class.
    if (settingsClass == int.class) {
      settingsClass = Integer.class;
    } else if (settingsClass == float.class) {
      settingsClass = Float.class;
    } else if (settingsClass == byte.class) {
      settingsClass = Byte.class;
    } else if (settingsClass == double.class) {
      settingsClass = Double.class;
    } else if (settingsClass == long.class) {
      settingsClass = Long.class;
    } else if (settingsClass == char.class) {
      settingsClass = Character.class;
    } else if (settingsClass == boolean.class) {
      settingsClass = Boolean.class;
    } else if (settingsClass == short.class) {
      settingsClass = Short.class;
    } else if (settingsClass == void.class) {
      settingsClass = Void.class;
    }
    Object castSettings = settingsClass.cast(parsedSettings);
    // A null result, for instance from empty JSON, is replaced by a settings object with every
    // default, so the getters below still have a receiver.
    if (castSettings == null) {
      Log.e("allsetting", "is null");
      castSettings = new RemoteAdSettings();
    }
    RemoteAdSettings settings = (RemoteAdSettings) castSettings;
    // Each slot is set only when its LiveData field is non-null; a slot without one gets no
    // update. setValue must be called on the main thread.
    MutableLiveData<RemoteAdDetails> liveData10 = dataRepository.splashInterstitial;
    if (liveData10 != null) {
      liveData10.setValue(settings.getSplash_Interstitial());
    }
    MutableLiveData<RemoteAdDetails> liveData12 = dataRepository.homeNative;
    if (liveData12 != null) {
      liveData12.setValue(settings.getHome_Native());
    }
    MutableLiveData<RemoteAdDetails> liveData13 = dataRepository.ssBottomNative;
    if (liveData13 != null) {
      liveData13.setValue(settings.getSS_Bottom_Native());
    }
    MutableLiveData<RemoteAdDetails> liveData14 = dataRepository.ssBackPressInterstitial;
    if (liveData14 != null) {
      liveData14.setValue(settings.getSS_BackPress_interstitial());
    }
    MutableLiveData<RemoteAdDetails> liveData15 = dataRepository.mrBackPressInterstitial;
    if (liveData15 != null) {
      liveData15.setValue(settings.getMR_BackPress_interstitial());
    }
    MutableLiveData<RemoteAdDetails> liveData16 = dataRepository.mrBottomNative;
    if (liveData16 != null) {
      liveData16.setValue(settings.getMR_Bottom_Native());
    }
    // Several slots share one setting: all six media native slots receive SS_Media_Bottom_Native,
    // and all six media back-press slots receive SS_Media_BackPress_interstitial.
    MutableLiveData<RemoteAdDetails> liveData17 = dataRepository.firstMediaNative;
    if (liveData17 != null) {
      liveData17.setValue(settings.getSS_Media_Bottom_Native());
    }
    MutableLiveData<RemoteAdDetails> liveData18 = dataRepository.secondMediaNative;
    if (liveData18 != null) {
      liveData18.setValue(settings.getSS_Media_Bottom_Native());
    }
    MutableLiveData<RemoteAdDetails> liveData19 = dataRepository.firstMediaBackPress;
    if (liveData19 != null) {
      liveData19.setValue(settings.getSS_Media_BackPress_interstitial());
    }
    MutableLiveData<RemoteAdDetails> liveData20 = dataRepository.secondMediaBackPress;
    if (liveData20 != null) {
      liveData20.setValue(settings.getSS_Media_BackPress_interstitial());
    }
    MutableLiveData<RemoteAdDetails> liveData21 = dataRepository.thirdMediaBackPress;
    if (liveData21 != null) {
      liveData21.setValue(settings.getSS_Media_BackPress_interstitial());
    }
    MutableLiveData<RemoteAdDetails> liveData22 = dataRepository.fourthMediaBackPress;
    if (liveData22 != null) {
      liveData22.setValue(settings.getSS_Media_BackPress_interstitial());
    }
    MutableLiveData<RemoteAdDetails> liveData23 = dataRepository.fifthMediaBackPress;
    if (liveData23 != null) {
      liveData23.setValue(settings.getSS_Media_BackPress_interstitial());
    }
    MutableLiveData<RemoteAdDetails> liveData24 = dataRepository.thirdMediaNative;
    if (liveData24 != null) {
      liveData24.setValue(settings.getSS_Media_Bottom_Native());
    }
    MutableLiveData<RemoteAdDetails> liveData25 = dataRepository.sixthMediaBackPress;
    if (liveData25 != null) {
      liveData25.setValue(settings.getSS_Media_BackPress_interstitial());
    }
    MutableLiveData<RemoteAdDetails> liveData26 = dataRepository.fourthMediaNative;
    if (liveData26 != null) {
      liveData26.setValue(settings.getSS_Media_Bottom_Native());
    }
    MutableLiveData<RemoteAdDetails> liveData27 = dataRepository.addToWaInterstitial;
    if (liveData27 != null) {
      liveData27.setValue(settings.getAdd_to_wa_interstitial());
    }
    MutableLiveData<RemoteAdDetails> liveData28 = dataRepository.wsBackPressInterstitial;
    if (liveData28 != null) {
      liveData28.setValue(settings.getWS_BackPress_interstitial());
    }
    MutableLiveData<RemoteAdDetails> liveData29 = dataRepository.fcBackPressInterstitial;
    if (liveData29 != null) {
      liveData29.setValue(settings.getFC_BackPress_interstitial());
    }
    MutableLiveData<RemoteAdDetails> liveData30 = dataRepository.wcBackPressInterstitial;
    if (liveData30 != null) {
      liveData30.setValue(settings.getWC_BackPress_interstitial());
    }
    MutableLiveData<RemoteAdDetails> liveData31 = dataRepository.dmBackPressInterstitial;
    if (liveData31 != null) {
      liveData31.setValue(settings.getDM_BackPress_interstitial());
    }
    MutableLiveData<RemoteAdDetails> liveData32 = dataRepository.glBackPressInterstitial;
    if (liveData32 != null) {
      liveData32.setValue(settings.getGL_BackPress_interstitial());
    }
    MutableLiveData<RemoteAdDetails> liveData33 = dataRepository.wwBackPressInterstitial;
    if (liveData33 != null) {
      liveData33.setValue(settings.getWW_BackPress_interstitial());
    }
    MutableLiveData<RemoteAdDetails> liveData34 = dataRepository.fifthMediaNative;
    if (liveData34 != null) {
      liveData34.setValue(settings.getSS_Media_Bottom_Native());
    }
    MutableLiveData<RemoteAdDetails> liveData35 = dataRepository.sixthMediaNative;
    if (liveData35 != null) {
      liveData35.setValue(settings.getSS_Media_Bottom_Native());
    }
    // The results of is_notificationFcm and getOpen_ad are dereferenced directly, so each must be
    // non-null, including on a settings object created with defaults.
    dataRepository.preferences.saveBoolean("is_notificationFcm", settings.is_notificationFcm().getShow());
    dataRepository.preferences.saveBoolean("open_ad", settings.getOpen_ad().getShow());
    // Priority 1 overrides the show flag just saved, so open_ad always ends up false. For example,
    // show true with priority 1 writes true, then false. The comparison unboxes the priority, so a
    // null priority throws.
    if (settings.getOpen_ad().getPriority() == 1) {
      dataRepository.preferences.saveBoolean("open_ad", false);
    }
  }
}
