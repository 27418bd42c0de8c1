/*
 * Shows one sticker image file in a full-width, title-less dialog with a transparent window
 * background. onCreate loads the file's absolute path into ivStickerView with Glide, using the
 * application context and a placeholder drawable, and wires rlClose to a ClickHandler. The dialog
 * is not cancelable, so back presses and outside touches don't dismiss it. onCloseClick and
 * closeDialog both route to a helper that dismisses only while the dialog is showing.
 */
package statussaver.deleted.messages.savevidieos.ui.stickers;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;

import app.clicks.ClickHandler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;

import statussaver.deleted.messages.savevidieos.R;

@Keep
public final class ViewStickerDialog extends Dialog {
   private File item;

   public ViewStickerDialog(Context context, File item) {
      super(context);
      this.item = item;
   }

   public static void onCloseClick(ViewStickerDialog dialog, View view) {
      closeDialog(dialog, view);
   }

   public static void closeDialog(ViewStickerDialog dialog, View view) {
      onCloseClick$dismissIfShowing(dialog, view);
   }

   private static final void onCloseClick$dismissIfShowing(ViewStickerDialog dialog, View view) {
      // Checking isShowing means a repeated close click on an already closed dialog does nothing.
      if (dialog.isShowing()) {
         dialog.dismiss();
      }

   }

   public final File getItem() {
      return this.item;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setCancelable(false);
      // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView.
      this.requestWindowFeature(1);
      this.setContentView(R.layout.layout_dialog_view_sticker);
      Window window = this.getWindow();
      // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The background is then made
      // transparent so only the layout's own drawing shows.
      window.setLayout(-1, -2);
      Window backgroundWindow = this.getWindow();
      backgroundWindow.setBackgroundDrawableResource(android.R.color.transparent);
      ((RequestBuilder) Glide.with(((ImageView) this.findViewById(R.id.ivStickerView)).getContext().getApplicationContext())
            .load(this.item.getAbsolutePath())
            .placeholder(((ImageView) this.findViewById(R.id.ivStickerView)).getContext().getResources().getDrawable(R.drawable.ic_placeholder)))
            .into((ImageView) this.findViewById(R.id.ivStickerView));
      ((RelativeLayout) this.findViewById(R.id.rlClose)).setOnClickListener(new ClickHandler(this));
   }

   /**
    * The image is loaded from item only in onCreate, so changing item later does not redraw a
    * dialog that was already created.
    */
   public final void setItem(File item) {
      this.item = item;
   }
}
