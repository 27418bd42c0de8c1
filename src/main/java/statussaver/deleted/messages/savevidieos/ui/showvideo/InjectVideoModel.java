package statussaver.deleted.messages.savevidieos.ui.showvideo;

import androidx.lifecycle.l_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import l0.e_2;

import nc.a_2;

import app.videoplayer.VideoPlayerViewModel;

/**
 * Builds the VideoPlayerViewModel for the given owner when the lazy delegate is first read. The
 * qualifier and parameters are ignored.
 */
public final class InjectVideoModel extends Lambda implements Function0 {
   public final l_2 owner;

   public InjectVideoModel(l_2 owner, a_2 qualifier, Function0 parameters) {
      super(0);
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      return e_2.g(this.owner, Reflection.getOrCreateKotlinClass(VideoPlayerViewModel.class), null, null);
   }
}
