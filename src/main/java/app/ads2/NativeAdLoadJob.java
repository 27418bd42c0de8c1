/*
 * Coroutine body run once a native ad has loaded, holding the controller and the ad. When it runs,
 * it starts a NativeAdBinder on the main dispatcher and returns without waiting for it.
 */
package app.ads2;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

@DebugMetadata(c = "statussaver.deleted.messages.savevidieos.utils.NewNativeAdSetup$loadAdmobNative$adLoader$1$1", f = "NewNativeAdSetup.kt", l = {}, m = "invokeSuspend")
public final class NativeAdLoadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NativeAdController holder;
    public final NativeAd nativeAd;

    @Override
    public Object invoke(Object scope, Object continuation) {
        // This creates a new instance for the given continuation and runs it at once. The body
        // never suspends.
        return ((NativeAdLoadJob) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        ResultKt.throwOnFailure(paramObject);
        // The ad views are bound on the main thread
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new NativeAdBinder(this.holder, this.nativeAd, null));
        return Unit.INSTANCE;
    }

    // A null continuation is passed when this is built only as a template for create.
    public NativeAdLoadJob(final NativeAdController nativeAdController, final NativeAd nativeAdData, Continuation<? super NativeAdLoadJob> continuation) {
        super(2, (Continuation) continuation);
        this.holder = nativeAdController;
        this.nativeAd = nativeAdData;
    }

    @Override
    public final Continuation create(Object o, final Continuation continuation) {
        return (Continuation<Unit>) (Continuation) new NativeAdLoadJob(this.holder, this.nativeAd, (Continuation) continuation);
    }
}
