/*
 * Tests the sticker store, category and pack screens against catalog JSON and a pack zip served by
 * an HttpServer on a local free port. Before each test, every existing FirebaseApp is deleted. The
 * default app is then started again from the app's own resource settings, with only the database
 * URL changed to the local server. Tests build an activity and call waitFor to pump the main
 * looper until a list reaches the expected size. A volatile flag makes the catalog endpoint fail,
 * to test the error path.
 */
package statussaver.deleted.messages.savevidieos.ui.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.braletor.StickerCache;
import statussaver.deleted.messages.savevidieos.application.MyApplication;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.models.stickers.StickerCategoryModel;
import statussaver.deleted.messages.savevidieos.models.stickers.StickersPacksListItem;
import statussaver.deleted.messages.savevidieos.ui.stickers.detailstickers.DetailStickerActivity;

/** The sticker store against a catalog database and pack zips served on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class StickersStoreTest {
    private HttpServer server;
    private String base;
    /**
     * Volatile because the server's handler thread reads it while the test thread sets it.
     */
    private volatile boolean catalogDown;

    @Before
    public void serveCatalog() throws IOException {
        // Port 0 lets the system pick a free port; base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/stickers.json", exchange -> {
            if (catalogDown) {
                // A 503 status with length -1 sends no response body.
                exchange.sendResponseHeaders(503, -1);
                exchange.close();
            } else {
                reply(exchange, catalog().getBytes(StandardCharsets.UTF_8));
            }
        });
        // Only the cats pack zip has a handler.
        server.createContext("/packs/cats.zip", exchange -> reply(exchange, packZip()));
        server.start();
        // the app's Firebase settings point the catalog database at this machine's server
        Context context = RuntimeEnvironment.getApplication();
        // Existing apps are deleted first, because initializing a second default FirebaseApp
        // throws. The builder copies the resource settings and changes only the database URL.
        FirebaseOptions settings = FirebaseOptions.fromResource(context);
        for (FirebaseApp app : FirebaseApp.getApps(context)) {
            app.delete();
        }
        FirebaseApp.initializeApp(context, new FirebaseOptions.Builder(settings).setDatabaseUrl(base).build());
    }

    @After
    public void stop() {
        // Zero delay closes the server at once so the next test can bind a fresh one.
        server.stop(0);
    }

    /** The store loads the catalog and shows All / Categories / New with their packs. */
    @Test
    public void storeShowsCatalogInThreeTabs() {
        ActivityController<StickersMainActivity> controller = Robolectric.buildActivity(StickersMainActivity.class).setup();
        StickersMainActivity activity = controller.get();
        // The All list must show both catalog packs, cats and dogs.
        waitFor(() -> activity.findViewById(R.id.main_stickers_recycler).getVisibility() == View.VISIBLE
                && itemCount(activity, R.id.rvAllStickers) == 2);

        TabLayout tabs = activity.findViewById(R.id.tabLayoutMain);
        assertEquals(3, tabs.getTabCount());
        assertEquals("All", tabs.getTabAt(0).getText().toString());
        // the New tab's own label shows beside its badge
        android.widget.TextView label = (android.widget.TextView) ((android.view.ViewGroup) tabs.getTabAt(2).getCustomView()).getChildAt(0);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("New", label.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.pbLoader).getVisibility());
        // New lists only cats, whose pack_is_new_or_updated is true. Categories lists the one
        // Animals category.
        waitFor(() -> itemCount(activity, R.id.rvNewStickers) == 1 && itemCount(activity, R.id.rvStickerCategories) == 1);
    }

    /** When the catalog cannot be read, the loader goes away and no tabs are built. */
    @Test
    public void unreadableCatalogHidesLoader() {
        // Set before the activity is built, so its first catalog fetch gets the 503.
        catalogDown = true;
        StickersMainActivity activity = Robolectric.buildActivity(StickersMainActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.pbLoader).getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.main_stickers_recycler).getVisibility());
    }

    /** A search query filters all the category's packs, a shorter one brings packs back, closing restores all. */
    @Test
    public void categorySearchFiltersAllPacksAndClosingRestoresThem() {
        StickerCategoryDetailActivity activity = openCategory();
        activity.findViewById(R.id.rlSearch).performClick();
        // "dogs" matches only "dogs pack". "s pack" matches both "cats pack" and "dogs pack", so a
        // shorter query brings packs back. "cats" matches one again.
        activity.getViewModel2().searchQuery.setValue("dogs");
        waitFor(() -> itemCount(activity, R.id.rvCategoryStickers) == 1);
        activity.getViewModel2().searchQuery.setValue("s pack");
        waitFor(() -> itemCount(activity, R.id.rvCategoryStickers) == 2);
        activity.getViewModel2().searchQuery.setValue("cats");
        waitFor(() -> itemCount(activity, R.id.rvCategoryStickers) == 1);
        // Back first closes the search and restores both packs; it must not finish the screen.
        activity.onBackPressed();
        waitFor(() -> itemCount(activity, R.id.rvCategoryStickers) == 2);
        assertTrue(!activity.isFinishing());
    }

    /** A category opens with its header and its packs. */
    @Test
    public void categoryDetailListsItsPacks() {
        StickerCategoryDetailActivity activity = openCategory();

        assertEquals("Animals", ((android.widget.TextView) activity.findViewById(R.id.sticker_txt)).getText().toString());
        // The pack count comes from the category's two packs.
        assertEquals("2 packs", ((android.widget.TextView) activity.findViewById(R.id.tvPackCount)).getText().toString());
        waitFor(() -> itemCount(activity, R.id.rvCategoryStickers) == 2);
    }

    /** A pack is downloaded and unzipped into its sticker grid, saved for the provider, and offered to WhatsApp. */
    @Test
    public void packDetailDownloadsSavesAndAsksWhatsAppToAddIt() {
        Context context = RuntimeEnvironment.getApplication();
        // The pack item lists four sticker URLs, but the served zip holds five stickers. The grid
        // count of 5 shows that the grid is built from the unzipped files.
        Intent intent = new Intent(context, DetailStickerActivity.class).putExtra("item", pack("cats", true));
        DetailStickerActivity activity = Robolectric.buildActivity(DetailStickerActivity.class, intent).setup().get();

        waitFor(() -> itemCount(activity, R.id.detail_sticker_recycler) == 5);
        // Reloads packs from storage, so the check reads what the screen saved and not any
        // in-memory state.
        StickerCache.loadPacks(context);
        app.braletor.StickerPack saved = StickerCache.packs.stream().filter(p -> "cats".equals(p.identifier)).findFirst().get();
        assertEquals(5, saved.stickers.size());
        // WhatsApp reads the pack's stickers through the provider in the pack's order
        java.util.List<String> order = new java.util.ArrayList<>();
        // Queries the app's sticker provider for pack cats. File names are the pack ID followed by
        // the zip entry name, so sticker_1.webp becomes catssticker_1.webp.
        try (android.database.Cursor stickers = context.getContentResolver().query(android.net.Uri.parse(
                "content://statussaver.deleted.messages.savevidieos.stickercontentprovider/stickers/cats"), null, null, null, null)) {
            while (stickers.moveToNext()) order.add(stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name")));
        }
        assertEquals(java.util.Arrays.asList("catssticker_1.webp", "catssticker_2.webp", "catssticker_3.webp",
                "catssticker_4.webp", "catssticker_5.webp"), order);
        // The store link is built from the app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + context.getPackageName(), saved.androidPlayStoreLink);

        // a sticker of the grid opens in the preview dialog, which its close button closes
        RecyclerView grid = activity.findViewById(R.id.detail_sticker_recycler);
        // Measuring and laying out creates view holders, so position 0 has a view to click.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        android.app.Dialog preview = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(preview instanceof ViewStickerDialog && preview.isShowing());
        preview.findViewById(R.id.rlClose).performClick();
        assertTrue(!preview.isShowing());

        activity.findViewById(R.id.addtoWA).performClick();
        // The add button must start an ENABLE_STICKER_PACK request for result, carrying the pack
        // ID and the provider authority.
        org.robolectric.shadows.ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.intent.getAction());
        assertEquals("cats", add.intent.getStringExtra("sticker_pack_id"));
        assertEquals("statussaver.deleted.messages.savevidieos.stickercontentprovider", add.intent.getStringExtra("sticker_pack_authority"));

        // WhatsApp (installed, its whitelist now has the pack) answers OK: the screen shows "Added"
        android.content.pm.PackageInfo whatsApp = new android.content.pm.PackageInfo();
        // The messaging app is installed, and its whitelist provider reports cats. An OK result
        // then shows the Added label in place of the add button.
        whatsApp.packageName = "com.whatsapp";
        shadowOf(context.getPackageManager()).installPackage(whatsApp);
        app.braletor.StickerContentProviderTest.WhitelistCheck.whitelisted = "cats";
        Robolectric.setupContentProvider(app.braletor.StickerContentProviderTest.WhitelistCheck.class,
                "com.whatsapp.provider.sticker_whitelist_check");
        shadowOf(activity).receiveResult(add.intent, android.app.Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvAddedStickerPack).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.addtoWA).getVisibility());
    }

    private StickerCategoryDetailActivity openCategory() {
        StickerCategoryModel category = new StickerCategoryModel();
        category.setCategory_name("Animals");
        category.setCategory_img(base + "/img/animals.png");
        category.getStickers_packs_list().add(pack("cats", true));
        category.getStickers_packs_list().add(pack("dogs", false));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerCategoryDetailActivity.class).putExtra("item", category);
        return Robolectric.buildActivity(StickerCategoryDetailActivity.class, intent).setup().get();
    }

    /**
     * Builds a pack named "<id> pack" whose zip URL is base/packs/<id>.zip. dogs gets three
     * sticker URLs and any other ID gets four. For example, pack("cats", true) yields four URLs,
     * base/img/cats1.webp through cats4.webp.
     */
    private StickersPacksListItem pack(String id, boolean isNew) {
        StickersPacksListItem item = new StickersPacksListItem();
        item.setSticker_pack_id(id);
        item.setSticker_pack_name(id + " pack");
        item.setPublisher("tester");
        item.setSticker_pack_zip_url(base + "/packs/" + id + ".zip");
        // a pack may hold as few as three stickers
        for (int i = 1; i <= (id.equals("dogs") ? 3 : 4); i++) {
            item.getStickers().add(base + "/img/" + id + i + ".webp");
        }
        item.setPack_is_new_or_updated(isNew);
        return item;
    }

    /**
     * Builds the catalog JSON by hand, with one Animals category holding both packs. The length
     * check puts a comma before every entry except the first. pack_is_new_or_updated is true only
     * for cats.
     */
    private String catalog() {
        StringBuilder packs = new StringBuilder();
        for (String id : new String[] {"cats", "dogs"}) {
            packs.append(packs.length() == 0 ? "" : ",").append("{\"sticker_pack_id\":\"").append(id)
                    .append("\",\"sticker_pack_name\":\"").append(id).append(" pack\",\"publisher\":\"tester\"")
                    .append(",\"sticker_pack_zip_url\":\"").append(base).append("/packs/").append(id).append(".zip\"")
                    .append(id.equals("dogs") ? ",\"stickers\":[\"a.webp\",\"b.webp\",\"c.webp\"]"
                            : ",\"stickers\":[\"a.webp\",\"b.webp\",\"c.webp\",\"d.webp\"]")
                    .append(",\"pack_is_new_or_updated\":").append(id.equals("cats")).append('}');
        }
        return "{\"categories_list\":[{\"category_name\":\"Animals\",\"category_img\":\"animals.png\","
                + "\"stickers_packs_list\":[" + packs + "]}]}";
    }

    /**
     * The zip holds a tray icon and five stickers, and each entry's bytes are its own name.
     * Closing the ZipOutputStream before toByteArray writes the central directory; without it the
     * archive could not be read.
     */
    private static byte[] packZip() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : new String[] {"tray_icon.png", "sticker_1.webp", "sticker_2.webp", "sticker_3.webp", "sticker_4.webp", "sticker_5.webp"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static void reply(HttpExchange exchange, byte[] body) throws IOException {
        // The exact body length is sent in the header, and closing the body stream ends the
        // exchange.
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static int itemCount(android.app.Activity activity, int recyclerId) {
        RecyclerView list = activity.findViewById(recyclerId);
        // Returns -1 when the view or its adapter is not there yet.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Runs the main looper (network replies and coroutines land there) until the screen shows what is waited for. */
    private static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 s. Each round advances the looper's clock by 50 ms, then sleeps 20 ms
        // of real time so server and background threads can finish. An interrupt is kept on the
        // thread rather than swallowed.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
