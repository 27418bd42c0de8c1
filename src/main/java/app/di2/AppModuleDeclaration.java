package app.di2;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads2.PreferenceStore;
import app.chat.settings.ChatSettingsRepository;
import app.clicks.DataViewModel;
import app.crash.CrashlyticsInstance;
import app.data.DataRepository;
import dataflow.DataRepoViewModel;
import app.download.StatusViewModel;
import app.gallery.PremiumState;
import app.home.HomeSharedViewModel;
import app.home.PreferencesViewModel;
import app.media3.MediaMessageViewModel;
import app.messages.MessageDao;
import messagelist.FakeChatRepositoryImpl;
import albefen.MediaRepository;
import app.remote.RemoteConfig;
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
 * The one instance is handed the module in AppModule's static initializer, and every registration
 * in the method below lands in that module.
 */
public final class AppModuleDeclaration extends db.f_2 implements cb.l_2 {
    public static final AppModuleDeclaration INSTANCE = new AppModuleDeclaration();

    public AppModuleDeclaration() {
        super(1);
    }

    @Override
    public Object b(Object o) {
        lc.a_2 module = (lc.a_2) o;
        m8.a_2.g(module, "$this$module");
        // The Single and Factory kinds are read once here and reused. Single blocks end with
        // module.a(definition, new hc.c_2(false, false)), while Factory blocks use RequestFlagUtil
        // and CommonUtils instead. Keep each block's ending consistent with its kind.
        hc.b_2 single = hc.b_2.Single;
        // Its builder turns on database persistence, which throws once the instance is in use.
        // That is why this stays Single, and nothing else should reach the database before it is
        // resolved.
        hc.a_2 definition = new hc.a_2<>(null, null, db.j_2.a(q8.f_2.class));
        definition.b(FirebaseDatabaseSetup.INSTANCE);
        definition.c(single);
        module.a(definition, new hc.c_2(false, false));

        definition = new hc.a_2<>(null, null, db.j_2.a(StickerCache.class));
        definition.b(DatabaseRepositoryDefinition.INSTANCE);
        definition.c(single);
        module.a(definition, new hc.c_2(false, false));

        definition = new hc.a_2<>(null, null, db.j_2.a(PreferenceStore.class));
        definition.b(ConnectivityCheckerDef.INSTANCE);
        definition.c(single);
        module.a(definition, new hc.c_2(false, false));

        definition = new hc.a_2<>(null, null, db.j_2.a(DataDb.class));
        definition.b(DataDbDef.INSTANCE);
        definition.c(single);
        module.a(definition, new hc.c_2(false, false));

        definition = new hc.a_2<>(null, null, db.j_2.a(MessageDao.class));
        definition.b(DataDbDaoDef.INSTANCE);
        definition.c(single);
        module.a(definition, new hc.c_2(false, false));

        definition = new hc.a_2<>(null, null, db.j_2.a(FakeChatDatabaseManager.class));
        definition.b(FakeChatDatabaseManagerDef.INSTANCE);
        definition.c(single);
        module.a(definition, new hc.c_2(false, false));

        // FakeChatSharedViewModelDefinition asks the scope for this repository, so it must stay
        // registered here.
        definition = new hc.a_2<>(null, null, db.j_2.a(FakeChatRepository.class));
        definition.b(FakeChatRepositoryDef.INSTANCE);
        definition.c(single);
        module.a(definition, new hc.c_2(false, false));

        definition = new hc.a_2<>(null, null, db.j_2.a(FirebaseAnalytics.class));
        definition.b(AnalyticsDef.INSTANCE);
        definition.c(single);
        module.a(definition, new hc.c_2(false, false));

        definition = new hc.a_2<>(null, null, db.j_2.a(RemoteConfig.class));
        definition.b(RemoteConfigDef.INSTANCE);
        definition.c(single);
        module.a(definition, new hc.c_2(false, false));

        // Nearly every builder in this package asks the scope for DataRepository. Keeping it
        // Single gives them all one shared repository.
        definition = new hc.a_2<>(null, null, db.j_2.a(DataRepository.class));
        definition.b(AppServicesDef.INSTANCE);
        definition.c(single);
        module.a(definition, new hc.c_2(false, false));

        definition = new hc.a_2<>(null, null, db.j_2.a(CrashlyticsInstance.class));
        definition.b(CrashlyticsDef.INSTANCE);
        definition.c(single);
        module.a(definition, new hc.c_2(false, false));

        // Factory definitions below are registered as view models
        hc.b_2 factory = hc.b_2.Factory;
        // Look definitions up by their key class, not by the builder's name, since the two often
        // differ, as they do here.
        definition = new hc.a_2<>(null, null, db.j_2.a(ChatSettingsRepository.class));
        definition.b(ChatSettingsViewModelDef.INSTANCE);
        definition.c(factory);
        // Every Factory block passes these same arguments and then calls
        // CommonUtils.markAsViewModel. Copy both lines together when adding a block.
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        definition = new hc.a_2<>(null, null, db.j_2.a(PreferencesViewModel.class));
        definition.b(StatusViewModelDef.INSTANCE);
        definition.c(factory);
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        definition = new hc.a_2<>(null, null, db.j_2.a(MediaRepository.class));
        definition.b(HomeViewModelDef.INSTANCE);
        definition.c(factory);
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        definition = new hc.a_2<>(null, null, db.j_2.a(MediaMessageViewModel.class));
        definition.b(MediaViewModelDef.INSTANCE);
        definition.c(factory);
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        definition = new hc.a_2<>(null, null, db.j_2.a(FakeChatRepositoryImpl.class));
        definition.b(FakeChatViewModelDef.INSTANCE);
        definition.c(factory);
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        // Three classes named StatusViewModel are in use, so these two keys are fully qualified to
        // keep them apart from the imported one.
        definition = new hc.a_2<>(null, null, db.j_2.a(app.statussave.StatusViewModel.class));
        definition.b(SettingsViewModelDef.INSTANCE);
        definition.c(factory);
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        definition = new hc.a_2<>(null, null, db.j_2.a(app.statusactions.StatusViewModel.class));
        definition.b(ToolboxViewModelDef.INSTANCE);
        definition.c(factory);
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        definition = new hc.a_2<>(null, null, db.j_2.a(UpdateRepository.class));
        definition.b(UpdateViewModelDef.INSTANCE);
        definition.c(factory);
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        // This unqualified StatusViewModel is the imported app.download.StatusViewModel.
        definition = new hc.a_2<>(null, null, db.j_2.a(StatusViewModel.class));
        definition.b(RowDataViewModelDefinition.INSTANCE);
        definition.c(factory);
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        definition = new hc.a_2<>(null, null, db.j_2.a(ShowImageViewModel.class));
        definition.b(FeedViewModelDefinition.INSTANCE);
        definition.c(factory);
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        definition = new hc.a_2<>(null, null, db.j_2.a(MainViewModel.class));
        definition.b(ContactViewModelDefinition.INSTANCE);
        definition.c(factory);
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        definition = new hc.a_2<>(null, null, db.j_2.a(DataRepoViewModel.class));
        definition.b(RepositoryDefinition.INSTANCE);
        definition.c(factory);
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        definition = new hc.a_2<>(null, null, db.j_2.a(DataViewModel.class));
        definition.b(ChatHistoryViewModelDefinition.INSTANCE);
        definition.c(factory);
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        definition = new hc.a_2<>(null, null, db.j_2.a(PremiumState.class));
        definition.b(MediaViewModelDefinition.INSTANCE);
        definition.c(factory);
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        definition = new hc.a_2<>(null, null, db.j_2.a(PremiumViewModel.class));
        definition.b(StatusViewModelDefinition.INSTANCE);
        definition.c(factory);
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        definition = new hc.a_2<>(null, null, db.j_2.a(VideoPlayerViewModel.class));
        definition.b(DeletedMessageViewModelDefinition.INSTANCE);
        definition.c(factory);
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        // This one is registered as Single rather than through the view-model path. Every caller
        // shares one instance, and it is never passed to markAsViewModel.
        definition = new hc.a_2<>(null, null, db.j_2.a(StickersViewModel.class));
        definition.b(StickersViewModelDefinition.INSTANCE);
        definition.c(single);
        module.a(definition, new hc.c_2(false, false));

        definition = new hc.a_2<>(null, null, db.j_2.a(StickerDataViewModel.class));
        definition.b(DirectMessageDefinition.INSTANCE);
        definition.c(factory);
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        // StickersViewModel2 is also Single, and it is keyed separately from StickersViewModel
        // above.
        definition = new hc.a_2<>(null, null, db.j_2.a(StickersViewModel2.class));
        definition.b(GarveLiaRepositoryDefinition.INSTANCE);
        definition.c(single);
        module.a(definition, new hc.c_2(false, false));

        // GalleryViewModel also asks the scope for a Context, which no block in this module
        // registers.
        definition = new hc.a_2<>(null, null, db.j_2.a(GalleryViewModel.class));
        definition.b(GalleryViewModelDefinition.INSTANCE);
        definition.c(single);
        module.a(definition, new hc.c_2(false, false));

        // This is Single so that all callers share one FakeChatSharedViewModel.
        definition = new hc.a_2<>(null, null, db.j_2.a(FakeChatSharedViewModel.class));
        definition.b(FakeChatSharedViewModelDefinition.INSTANCE);
        definition.c(single);
        module.a(definition, new hc.c_2(false, false));

        definition = new hc.a_2<>(null, null, db.j_2.a(GarveLiaViewModel.class));
        definition.b(GarveLiaViewModelDef.INSTANCE);
        definition.c(factory);
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        definition = new hc.a_2<>(null, null, db.j_2.a(DirectMessageViewModel.class));
        definition.b(DirectMessageViewModelDef.INSTANCE);
        definition.c(factory);
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        definition = new hc.a_2<>(null, null, db.j_2.a(WhatsAppWebViewModel.class));
        definition.b(WhatsAppWebViewModelDef.INSTANCE);
        definition.c(factory);
        RequestFlagUtil.applyFlags(false, false, 1, module, definition);
        CommonUtils.markAsViewModel(definition);

        // The last registration is Single, like the other shared entries above.
        definition = new hc.a_2<>(null, null, db.j_2.a(HomeSharedViewModel.class));
        definition.b(WorkerServiceDef.INSTANCE);
        definition.c(single);
        module.a(definition, new hc.c_2(false, false));
        return ta.n_2.a;
    }
}
