/*
 * Binds a loaded native ad into the controller's layout on the coroutine that NativeAdLoadJob
 * launches on the main dispatcher. It looks up the NativeAdView and its headline, body, button,
 * icon and media views by id, then stores each one on the controller. It fills in whichever of
 * them exist and for which the ad has content, and registers each with the NativeAdView. It then
 * hands the ad to the view. Last, it reads a landscape flag from the stored preferences and shows
 * the ad view and its container only when that flag is false.
 */
package app.ads2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import statussaver.deleted.messages.savevidieos.R;

@DebugMetadata(c = "statussaver.deleted.messages.savevidieos.utils.NewNativeAdSetup$loadAdmobNative$adLoader$1$1$1", f = "NewNativeAdSetup.kt", l = {}, m = "invokeSuspend")
public final class NativeAdBinder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NativeAdController holder;
    public final NativeAd nativeAd;

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance from create and runs its body at once. There are no
        // suspension points, so it finishes in one step.
        return ((NativeAdBinder) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        // This rethrows if the resumed value carries a failure, before any view is touched.
        ResultKt.throwOnFailure(paramObject);
        final NativeAdController holder = this.holder;
        final NativeAd nativeAdData = this.nativeAd;
        // The ad is kept on the controller even when no views are found, so later code can reach
        // it.
        holder.nativeAdData = nativeAdData;
        ViewGroup container = holder.container;
        Boolean landscapeMode = null;
        NativeAdView nativeAdView;
        // With no container, every lookup below yields null and no asset gets bound. The landscape
        // check still runs afterwards.
        if (container == null) {
            nativeAdView = null;
        } else {
            nativeAdView = (NativeAdView) container.findViewById(R.id.adMob_NativeView);
        }
        holder.nativeAdView = nativeAdView;
        // An AdChoicesView is attached only when the ad has AdChoices info.
        if (nativeAdData.getAdChoicesInfo() != null && holder.nativeAdView != null) {
            AdChoicesView adChoicesView = new AdChoicesView(holder.nativeAdView.getContext());
            if (holder.nativeAdView != null) {
                holder.nativeAdView.setAdChoicesView(adChoicesView);
            }
        }
        TextView headline;
        if (holder.nativeAdView == null) {
            headline = null;
        } else {
            headline = (TextView) holder.nativeAdView.findViewById(R.id.ad_headline);
        }
        holder.headlineView = headline;
        TextView body;
        if (holder.nativeAdView == null) {
            body = null;
        } else {
            body = (TextView) holder.nativeAdView.findViewById(R.id.ad_body);
        }
        holder.bodyView = body;
        Button action;
        if (holder.nativeAdView == null) {
            action = null;
        } else {
            action = (Button) holder.nativeAdView.findViewById(R.id.ad_action);
        }
        holder.callToActionButton = action;
        ImageView icon;
        if (holder.nativeAdView == null) {
            icon = null;
        } else {
            icon = (ImageView) holder.nativeAdView.findViewById(R.id.ad_icon);
        }
        holder.iconView = icon;
        MediaView media;
        if (holder.nativeAdView == null) {
            media = null;
        } else {
            media = (MediaView) holder.nativeAdView.findViewById(R.id.ad_media);
        }
        holder.mediaView = media;

        String headlineText = nativeAdData.getHeadline();
        // A null headline throws here. An empty headline skips only the headline binding, and the
        // rest continues.
        Intrinsics.checkNotNullExpressionValue(headlineText, "unifiedNativeAd.headline");
        if (!(headlineText.length() == 0)) {
            final TextView headlineView = holder.headlineView;
            if (headlineView != null) {
                Intrinsics.checkNotNull(headlineView);
                headlineView.setText(nativeAdData.getHeadline());
                if (holder.nativeAdView != null) {
                    holder.nativeAdView.setHeadlineView(holder.headlineView);
                }
            }
        }

        final TextView bodyView = holder.bodyView;
        if (bodyView != null) {
            Intrinsics.checkNotNull(bodyView);
            // The body view is bound whenever it exists, whatever the ad's body text is.
            bodyView.setText(nativeAdData.getBody());
            if (holder.nativeAdView != null) {
                holder.nativeAdView.setBodyView(holder.bodyView);
            }
        }

        if (nativeAdData.getMediaContent() != null) {
            final MediaView mediaView = holder.mediaView;
            if (mediaView != null) {
                mediaView.setMediaContent(nativeAdData.getMediaContent());
                if (holder.nativeAdView != null) {
                    holder.nativeAdView.setMediaView(holder.mediaView);
                }
                if (holder.nativeAdView != null) {
                    MediaView adMediaView = holder.nativeAdView.getMediaView();
                    if (adMediaView != null) {
                        // Images the SDK adds to the media view later get fit-centre scaling
                        // through ImageFitListener.
                        adMediaView.setOnHierarchyChangeListener(new ImageFitListener(holder));
                    }
                }
            }
        }

        String callToAction = nativeAdData.getCallToAction();
        // A missing call to action or empty text leaves the button hidden and unregistered.
        if (callToAction != null && !(callToAction.length() == 0)) {
            final Button button = holder.callToActionButton;
            if (button != null) {
                button.setText(nativeAdData.getCallToAction());
                if (holder.nativeAdView != null) {
                    holder.nativeAdView.setCallToActionView(holder.callToActionButton);
                }
                if (holder.callToActionButton != null) {
                    holder.callToActionButton.setVisibility(View.VISIBLE);
                }
            }
        }

        if (nativeAdData.getIcon() != null) {
            final ImageView iconView = holder.iconView;
            if (iconView != null) {
                Intrinsics.checkNotNull(iconView);
                // An icon is only bound when the ad supplies one. Otherwise the icon view keeps
                // its layout-defined state.
                iconView.setImageDrawable(nativeAdData.getIcon().getDrawable());
                if (holder.nativeAdView != null) {
                    holder.nativeAdView.setIconView(holder.iconView);
                }
                if (holder.iconView != null) {
                    holder.iconView.setVisibility(View.VISIBLE);
                }
            }
        }

        if (holder.nativeAdView != null) {
            // This runs after every asset view has been set on the NativeAdView, so the ad is
            // attached to the finished view set.
            holder.nativeAdView.setNativeAd(nativeAdData);
        }
        PreferenceStore prefs = holder.prefs;
        if (prefs != null) {
            // The flag defaults to false when the key was never saved, which means the ad gets
            // shown.
            landscapeMode = prefs.preferences.getBoolean("IsInLandscapedModed", false);
        }
        // A null prefs leaves landscapeMode null, and this check then throws before any visibility
        // change.
        Intrinsics.checkNotNull(landscapeMode);
        // The ad is only shown outside landscape mode
        if (!landscapeMode) {
            if (holder.nativeAdView != null) {
                holder.nativeAdView.setVisibility(View.VISIBLE);
            }
            if (holder.container != null) {
                holder.container.setVisibility(View.VISIBLE);
            }
        }
        return Unit.INSTANCE;
    }

    // The arity is 2 because the body is invoked with a scope and a continuation.
    public NativeAdBinder(final NativeAdController nativeAdController, final NativeAd nativeAdData, Continuation<? super NativeAdBinder> continuation) {
        super(2, (Continuation) continuation);
        this.holder = nativeAdController;
        this.nativeAd = nativeAdData;
    }

    @Override
    public final Continuation create(Object o, final Continuation continuation) {
        // The incoming receiver object is ignored, and the copy shares the same controller and ad.
        return (Continuation<Unit>) (Continuation) new NativeAdBinder(this.holder, this.nativeAd, (Continuation) continuation);
    }
}
