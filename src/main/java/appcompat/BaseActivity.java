package appcompat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base class of the app's screens (StickerCategoryDetailActivity, DetailStickerActivity,
 * GalleryActivity, MessageRecoveryActivity, the fake-chat screens, ...): an AppCompat activity.
 * The rest of this package is a decompiled copy of AppCompat internals that stays out of the build.
 */
public class BaseActivity extends AppCompatActivity {
}
