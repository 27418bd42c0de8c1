/*
 * Rating bar listener that acts only on changes made by the user. Ratings above 3 report true to
 * the rated callback and open the app's store listing, falling back to the web listing when no
 * activity handles the store link. Ratings above 0 and up to 3 report false and open a chooser for
 * a feedback email. A rating of 0 does nothing. The dialog is dismissed after either action.
 */
package app.ads2;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import statussaver.deleted.messages.savevidieos.R;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final Function1 rated;

    public final Context context;

    public final Dialog dialog;

    public RatingChangeListener(Function1 rated, Context context, Dialog dialog) {
        this.rated = rated;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        Function1 rated = this.rated;
        Context context = this.context;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(rated, "$rated");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // Changes made in code, such as setRating, arrive with fromUser false and are ignored
        // entirely.
        if (fromUser) {
            if (rating > 3.0f) {
                rated.invoke(true);
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("market://details?id=", context.getPackageName())));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", context.getPackageName()))));
                }
            } else if (!(rating > 0.0f) || !(rating < 4.0f)) {
                return;
            } else {
                rated.invoke(false);
                Intent intent2 = new Intent("android.intent.action.SENDTO");
                StringBuilder builder = new StringBuilder("mailto:");
                builder.append((Object) context.getString(R.string.rating_email));
                // The recipient comes from the rating_email string resource, and the subject is
                // appended as a query parameter.
                builder.append("?&subject= Save Status - Feedback");
                intent2.setData(Uri.parse(builder.toString()));
                context.startActivity(Intent.createChooser(intent2, "Send feedback"));
            }
            dialog.dismiss();
        }
    }
}
