/*
 * Loads images with Glide: loadRound fetches a picture as a bitmap and shows it clipped to a
 * circle. The default avatar is shown while loading and when loading fails.
 */
package lip.com.pianoteacher.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import lip.com.pianoteacher.R;

public class GlideUtils {

    /** Loads the picture at url into the view as a circle (portraits). */
    public static void loadRound(final Context context, String url, final ImageView imageView) {
        Glide.with(context).load(url).asBitmap()
                .placeholder(R.mipmap.ic_default_avatar)
                .error(R.mipmap.ic_default_avatar)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Overrides the target's setResource so the loaded bitmap is wrapped in a
                        // circular drawable before it reaches the view.
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        drawable.setCircular(true);
                        imageView.setImageDrawable(drawable);
                    }
                });
    }
}
