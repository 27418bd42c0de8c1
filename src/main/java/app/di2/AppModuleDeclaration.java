/*
 * Declares every binding of the app's Koin module. invoke receives the Module built in AppModule
 * and, block by block, creates a BeanDefinition that pairs a key class with a builder, either a
 * singleton from this package or an inline lambda. Single blocks are saved straight into the root
 * scope, so Koin builds the value on first request and reuses it. Factory blocks are passed to
 * RequestFlagUtil.applyFlags and CommonUtils.markAsViewModel, and Koin builds a new object for
 * each request. Builders pull their dependencies with scope.get only when a bean is resolved, so
 * the order of the blocks does not decide whether a lookup succeeds.
 */
package app.di2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Callbacks;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import app.logging.AppLogger;
import statussaver.deleted.messages.savevidieos.ui.splash.SplashViewModel;
import viewmodel.MediaViewModel;

import app.ads2.PreferenceStore;
import app.clicks.DataViewModel;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.data.DataRepository;
import dataflow.DataRepoViewModel;
import app.download.StatusViewModel;
import app.gallery.PremiumState;
import app.home.HomeSharedViewModel;
import app.home.PreferencesViewModel;
import jd.MediaMsgViewModel;
import app.messages.MessageDao;
import messagelist.FakeChatRepositoryImpl;
import albefen.MediaRepository;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.showimage.callbacks.ShowImageViewModel;
import app.status.fragment.UpdateRepository;
import app.status.list.PremiumViewModel;
import app.braletor.StickerCache;
import app.stickers.StickersViewModel2;
import app.stickers2.StickerDataViewModel;
import app.ui.MainViewModel;
import app.util2.CommonUtils;
import app.videoplayer.VideoPlayerViewModel;
import statussaver.deleted.messages.savevidieos.database.DataDb;
import statussaver.deleted.messages.savevidieos.database.fakechatdb.FakeChatDatabaseManager;
import statussaver.deleted.messages.savevidieos.database.fakechatdb.FakeChatRepository;
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersViewModel;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.directmessage.viewmodels.DirectMessageViewModel;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.viewmodels.FakeChatSharedViewModel;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryViewModel;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.garvelia.viewmodels.GarveLiaViewModel;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.whatsappweb.viewmodels.WhatsAppWebViewModel;

/**
 * A one-argument function object whose invoke AppModule's static initializer calls with the empty
 * Module to fill.
 */
public final class AppModuleDeclaration extends Lambda implements Function1 {
    /**
     * It holds no state, so one shared instance is enough, and AppModule reads it exactly once.
     */
    public static final AppModuleDeclaration INSTANCE = new AppModuleDeclaration();

    public AppModuleDeclaration() {
        // Arity 1 matches Function1, so the Kotlin runtime treats this as a lambda taking one
        // argument.
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // A null argument gets through the cast and is caught by the check below; any argument
        // that is not a Module fails at the cast itself.
        Module module = (Module) o;
        // This throws before any definition is built, so a null module never leaves the registry
        // half filled.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // The Single and Factory kinds are read once here and reused. Single blocks end with
        // module.getRootScope().save(definition, false), while Factory blocks use RequestFlagUtil
        // and CommonUtils instead. Keep each block's ending consistent with its kind.
        Kind single = Kind.Single;
        // Each BeanDefinition gets the root scope, the key class, a null qualifier, the builder,
        // its kind, an empty list of extra bound types, Options(false, false) so the bean is built
        // lazily and may not override another, empty properties and no callbacks.
        // FirebaseDatabaseSetup turns on persistence, so that setting is applied only when the
        // database is first requested.
        BeanDefinition definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(FirebaseDatabase.class), null,
                FirebaseDatabaseSetup.INSTANCE, single, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        // Passing false does not force a replacement, and override is also off in Options, so a
        // second block for a key class that is already registered is rejected rather than silently
        // replacing this one.
        module.getRootScope().save(definition, false);

        // The key is StickerCache while the builder is DatabaseRepositoryDefinition, which needs
        // no dependencies.
        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(StickerCache.class), null,
                DatabaseRepositoryDefinition.INSTANCE, single, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        module.getRootScope().save(definition, false);

        // PreferenceStore is looked up by the builders for MainViewModel, StickerDataViewModel,
        // app.download.StatusViewModel and GalleryViewModel, so all of them share this one
        // instance.
        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(PreferenceStore.class), null,
                ConnectivityCheckerDef.INSTANCE, single, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        module.getRootScope().save(definition, false);

        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DataDb.class), null,
                DataDbDef.INSTANCE, single, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        module.getRootScope().save(definition, false);

        // MessageDao has its own Single key apart from DataDb, so a request for it returns one
        // cached object from DataDbDaoDef.
        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(MessageDao.class), null,
                DataDbDaoDef.INSTANCE, single, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        module.getRootScope().save(definition, false);

        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(FakeChatDatabaseManager.class), null,
                FakeChatDatabaseManagerDef.INSTANCE, single, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        module.getRootScope().save(definition, false);

        // FakeChatSharedViewModelDefinition resolves this key; because it is a Single, the shared
        // view model and any other requester see the same repository.
        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(FakeChatRepository.class), null,
                FakeChatRepositoryDef.INSTANCE, single, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        module.getRootScope().save(definition, false);

        // Analytics, Remote Config and Crashlytics are each keyed on their Firebase class with a
        // builder from this package, and as Singles each builder runs once.
        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(FirebaseAnalytics.class), null,
                AnalyticsDef.INSTANCE, single, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        module.getRootScope().save(definition, false);

        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class), null,
                RemoteConfigDef.INSTANCE, single, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        module.getRootScope().save(definition, false);

        // DataRepository is the dependency most builders here resolve. As a Single it is created
        // on first request, and every view model built afterwards receives that same object. Its
        // own dependencies may be registered further down, because nothing is resolved until a
        // bean is requested.
        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DataRepository.class), null,
                AppServicesDef.INSTANCE, single, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        module.getRootScope().save(definition, false);

        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(FirebaseCrashlytics.class), null,
                CrashlyticsDef.INSTANCE, single, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        module.getRootScope().save(definition, false);

        // Factory definitions below are registered as view models
        Kind factory = Kind.Factory;
        // Look definitions up by their key class, not by the builder's name, since the two often
        // differ, as they do here.
        // Every Factory block passes these same arguments and then calls
        // CommonUtils.markAsViewModel. Copy both lines together when adding a block.
        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(PreferencesViewModel.class), null,
                SettingsViewModelDef.INSTANCE, factory, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        // Factory blocks never call save themselves, so these two calls, in this order, are the
        // only place the definition is handed on. Without them the definition is lost when the
        // next block reassigns the variable.
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        // The key MediaRepository is built by HomeViewModelDef and passes through the same
        // view-model calls as the other Factory blocks.
        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(MediaRepository.class), null,
                HomeViewModelDef.INSTANCE, factory, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(MediaMsgViewModel.class), null,
                MediaViewModelDef.INSTANCE, factory, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(FakeChatRepositoryImpl.class), null,
                FakeChatViewModelDef.INSTANCE, factory, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        // Two differently packaged StatusViewModel classes are written out in full, and the
        // imported one is app.download.StatusViewModel further down. The three distinct classes
        // give three distinct keys, so changing a package prefix here moves this builder to
        // another key.
        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(app.statussave.StatusViewModel.class), null,
                StatusViewModelDef.INSTANCE, factory, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(app.statusactions.StatusViewModel.class), null,
                ToolboxViewModelDef.INSTANCE, factory, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(UpdateRepository.class), null,
                UpdateViewModelDef.INSTANCE, factory, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        // This is the imported app.download.StatusViewModel, the same class
        // RowDataViewModelDefinition constructs.
        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(StatusViewModel.class), null,
                RowDataViewModelDefinition.INSTANCE, factory, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(ShowImageViewModel.class), null,
                FeedViewModelDefinition.INSTANCE, factory, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(MainViewModel.class), null,
                ContactViewModelDefinition.INSTANCE, factory, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DataRepoViewModel.class), null,
                RepositoryDefinition.INSTANCE, factory, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DataViewModel.class), null,
                ChatHistoryViewModelDefinition.INSTANCE, factory, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        // PremiumState is built by MediaViewModelDefinition and PremiumViewModel by
        // StatusViewModelDefinition, two more cases where the builder name and the key name do not
        // match.
        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(PremiumState.class), null,
                MediaViewModelDefinition.INSTANCE, factory, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(PremiumViewModel.class), null,
                StatusViewModelDefinition.INSTANCE, factory, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        // VideoPlayerViewModel comes from DeletedMessageViewModelDefinition, which passes it the
        // shared DataRepository.
        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(VideoPlayerViewModel.class), null,
                DeletedMessageViewModelDefinition.INSTANCE, factory, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        // Although it sits among the Factory blocks, StickersViewModel is a Single saved directly
        // in the root scope. Every requester gets one cached instance, and it is never passed to
        // markAsViewModel.
        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(StickersViewModel.class), null,
                StickersViewModelDefinition.INSTANCE, single, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        module.getRootScope().save(definition, false);

        // StickerDataViewModel is built by DirectMessageDefinition as a Factory, so each request
        // creates a new one.
        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(StickerDataViewModel.class), null,
                DirectMessageDefinition.INSTANCE, factory, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        // StickersViewModel2, GalleryViewModel and FakeChatSharedViewModel are also Singles. Their
        // builders run once and the cached objects are shared by every requester.
        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(StickersViewModel2.class), null,
                GarveLiaRepositoryDefinition.INSTANCE, single, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        module.getRootScope().save(definition, false);

        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(GalleryViewModel.class), null,
                GalleryViewModelDefinition.INSTANCE, single, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        module.getRootScope().save(definition, false);

        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(FakeChatSharedViewModel.class), null,
                FakeChatSharedViewModelDefinition.INSTANCE, single, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        module.getRootScope().save(definition, false);

        // GarveLiaViewModel, DirectMessageViewModel and WhatsAppWebViewModel are keyed under their
        // own classes and rebuilt for each request.
        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(GarveLiaViewModel.class), null,
                GarveLiaViewModelDef.INSTANCE, factory, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DirectMessageViewModel.class), null,
                DirectMessageViewModelDef.INSTANCE, factory, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(WhatsAppWebViewModel.class), null,
                WhatsAppWebViewModelDef.INSTANCE, factory, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        // HomeSharedViewModel is a Single built by WorkerServiceDef, so one instance serves every
        // caller.
        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(HomeSharedViewModel.class), null,
                WorkerServiceDef.INSTANCE, single, new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        module.getRootScope().save(definition, false);

        // Resolved by AppServicesDef for the DataRepository it builds, but registered nowhere in
        // the original module.
        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(AppLogger.class), null,
                (Function2<Scope, DefinitionParameters, AppLogger>) (scope, params) -> new AppLogger(), single,
                new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        module.getRootScope().save(definition, false);

        // Each request builds a new SplashViewModel around the shared DataRepository and fails if
        // DataRepository cannot be resolved.
        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(SplashViewModel.class), null,
                (Function2<Scope, DefinitionParameters, SplashViewModel>) (scope, params) ->
                        new SplashViewModel(scope.get(DataRepository.class, null, null)), factory,
                new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        // MediaViewModel takes no constructor arguments, so this builder ignores both the scope
        // and the parameters.
        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(MediaViewModel.class), null,
                (Function2<Scope, DefinitionParameters, MediaViewModel>) (scope, params) -> new MediaViewModel(), factory,
                new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        // WAStickersActivity's view model (the sticker list of one pack).
        definition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(
                statussaver.deleted.messages.savevidieos.ui.stickerlist.StickersViewModel.class), null,
                (Function2<Scope, DefinitionParameters, statussaver.deleted.messages.savevidieos.ui.stickerlist.StickersViewModel>)
                        (scope, params) -> new statussaver.deleted.messages.savevidieos.ui.stickerlist.StickersViewModel(
                                scope.get(DataRepository.class, null, null)), factory,
                new ArrayList<>(), new Options(false, false), new Properties(), new Callbacks<>());
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);
        // Returning Unit satisfies the Function1 contract; AppModule ignores the result and keeps
        // the Module it passed in.
        return Unit.INSTANCE;
    }
}
