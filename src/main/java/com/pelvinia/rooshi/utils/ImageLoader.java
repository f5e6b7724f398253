/*
 * Loads remote URLs and drawable resources into ImageViews or into caller-supplied bitmap targets
 * through Glide. Each call builds its own RequestOptions, choosing a placeholder, an error image
 * and, on some paths, center crop, disk cache strategy, priority or rounded corners. Most
 * ImageView paths use an anonymous ImageViewTarget that ignores null drawables. On failure, that
 * target lets Glide show the error drawable first and then hands the view to setAspectPlaceholder.
 * The only state kept between calls is the static default resources and the rounding radius inside
 * RoundedCornerTransform.
 */
package com.pelvinia.rooshi.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.pelvinia.rooshi.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.security.MessageDigest;

public class ImageLoader extends AbstractTagHolder {
    /**
     * Public and mutable, this default is read at request time by loadImage, loadBitmap and
     * loadBitmapNoCache, so reassigning it changes every later request in the process.
     */
    public static int placeholderRes = R.drawable.default_img;
    public static int errorRes = R.drawable.default_img;

    /**
     * Uses the shared defaults for both loading and error, disables the crossfade, and routes the
     * result through a custom target so that failures end in setAspectPlaceholder.
     */
    public static void loadImage(Context context, String url, ImageView view) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.placeholder(placeholderRes).error(errorRes).dontAnimate();
        Log.d(tag, "loadImage: " + url);
        Glide.with(context).load(url).apply(options).into(new com.bumptech.glide.request.target.ImageViewTarget<Drawable>(view, true) {
            // A null drawable leaves whatever the view already shows in place instead of clearing
            // it.
            public void setDrawable(Drawable drawable) {
                if(drawable != null) view.setImageDrawable(drawable);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The super call shows the error drawable first. setAspectPlaceholder then
                // overwrites it, except on a CircleImageView, which keeps the error drawable.
                super.onLoadFailed(errorDrawable);
                setAspectPlaceholder(view);
            }

            @Override
            protected void setResource(Drawable o) {
                setDrawable((Drawable) o);

            }
        });
    }

    /**
     * The resource id is boxed so Glide treats it as a resource model. No options are applied, so
     * there is no placeholder and no error image before the failure fallback.
     */
    public static void loadResImage(Context context, @DrawableRes int redId, ImageView view) {
        Glide.with(context).load(Integer.valueOf(redId)).into(new com.bumptech.glide.request.target.ImageViewTarget<Drawable>(view, true) {
            public void setDrawable(Drawable drawable) {
                if(drawable != null) {
                    view.setImageDrawable(drawable);
                }

            }
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                setAspectPlaceholder(view);
            }
            @Override
            protected void setResource(Drawable o) {
                setDrawable((Drawable) o);
            }
        });
    }







    /**
     * The bitmap goes to the caller's target with an 8 dp corner radius, and the placeholder also
     * serves as the error image.
     */
    public static void loadBitmap(Context context, String url, final com.bumptech.glide.request.target.Target<Bitmap> target) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.placeholder(placeholderRes).error(placeholderRes).centerCrop().transform(new RoundedCornerTransform(context, 8));
        Glide.with(context).asBitmap().load(url).apply(options).into(target);
    }

    /**
     * A null context returns without touching the view. refRes is shown both while loading and on
     * error, and Glide's own view target is used, so no aspect fallback applies.
     */
    public static void loadPlaceholderImage(final Context context, String url, final ImageView view, @DrawableRes int refRes) {
        if (context == null) {
            return;
        }
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.placeholder(refRes).error(refRes).dontAnimate();
        Glide.with(context).load(url).apply(options).into(view);
    }

    /**
     * Same as loadBitmap but without the rounded-corner transform.
     */
    public static void loadBitmapNoCache(Context context, String url, final com.bumptech.glide.request.target.Target<Bitmap> target) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.placeholder(placeholderRes).error(placeholderRes).centerCrop().dontAnimate();
        Glide.with(context).asBitmap().load(url).apply(options).into(target);
    }

    /**
     * Sorts the view's declared layout size into the nearest of three height/width ratios (0.48,
     * 0.56, 0.75) and sets a fallback image. For example, width 500 and height 240 give 0.48, so
     * delta9 = 0, delta16 = 0.08 and delta4 = 0.27, which yields type 1.
     */
    private static void setAspectPlaceholder(ImageView view) {
        if (view instanceof CircleImageView) {
            return;
        }
        int width = view.getLayoutParams().width;
        int height = view.getLayoutParams().height;
        double aspectRatio = 1.0;
        // A zero width or height keeps the ratio at 1.0 and avoids dividing by zero. For 1.0 the
        // deltas are 0.52, 0.44 and 0.25, so type stays 3.
        if (!(width == 0 || height == 0)) {
            aspectRatio = ((double) height * 1.0) / ((double) width);
        }
        double delta9 = Math.abs(aspectRatio - 0.48);
        double delta16 = Math.abs(aspectRatio - 0.56);
        double delta4 = Math.abs(aspectRatio - 0.75);
        int type = 3;
        // Type 1 needs delta9 strictly below delta16 and no larger than delta4. Type 2 needs
        // delta16 no larger than both. Anything else stays 3.
        if (delta9 < delta16) {
            if (delta4 >= delta9) {
                type = 1;
            }
        } else if (delta4 >= delta16) {
            type = 2;
        }
        // All three types currently set the same mipmap.
        switch (type) {
            case 1:
            case 2:
            case 3:
                view.setImageResource(R.mipmap.default_500_240);
                break;
            default:
                break;
        }
    }

    /**
     * Unlike loadImage, this path center-crops and takes the disk cache strategy and request
     * priority from the caller, while still using the null-ignoring, aspect-fallback target.
     */
    public static void loadImageWithOptions(Context context, String url, int placeholder, int errorHolder, ImageView view, Priority priority, com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        // The first call receives placeholder and the second receives errorHolder. This is the
        // same order that loadImageWithPlaceholder passes its arguments through.
        options.placeholder(placeholder).error(errorHolder).centerCrop().diskCacheStrategy(diskCacheStrategy).priority(priority).dontAnimate();
        Glide.with(context).load(url).apply(options).into(new com.bumptech.glide.request.target.ImageViewTarget<Drawable>(view, true) {
            public void setDrawable(Drawable drawable) {
                if(drawable != null) view.setImageDrawable(drawable);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                setAspectPlaceholder(view);
            }

            @Override
            protected void setResource(Drawable o) {
                setDrawable((Drawable) o);

            }

        });
    }

    /**
     * Fixes priority to NORMAL and the disk cache strategy to AUTOMATIC.
     */
    public static void loadImageWithPlaceholder(Context context, String url, @DrawableRes int error, @DrawableRes int placeHolder, ImageView view) {
        loadImageWithOptions(context, url, placeHolder, error, view, Priority.NORMAL, com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC);
    }










    /**
     * Returns silently on a null context. Otherwise it behaves like loadImage, but with the
     * caller's placeholder used for both loading and error.
     */
    public static void loadImageSized(Context context, String imgUrl, ImageView view, @DrawableRes int placeholderImg) {
        if (context == null) {
            return;
        }
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.placeholder(placeholderImg).error(placeholderImg).dontAnimate();
        Glide.with(context).load(imgUrl).apply(options).into(new com.bumptech.glide.request.target.ImageViewTarget<Drawable>(view, true) {
            public void setDrawable(Drawable drawable) {
                if(drawable != null) view.setImageDrawable(drawable);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                setAspectPlaceholder(view);
            }

            @Override
            protected void setResource(Drawable o) {
                setDrawable((Drawable) o);
            }
        });
    }

    /**
     * Redraws a bitmap with rounded corners at its own size, using radius in pixels.
     */
    private static class RoundedCornerTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

        /**
         * Static, so the field is shared by every instance. Each construction overwrites it, and
         * roundCorners reads whatever value was set last.
         */
        private static float radius = 0f;

        public RoundedCornerTransform(Context context, int dp) {
            super();
            // Converts dp to pixels with the system display density. For example, 8 dp at density
            // 3.0 gives 24 px.
            radius = Resources.getSystem().getDisplayMetrics().density * (float) dp;
        }

        @Override
        protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return roundCorners(pool, toTransform);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {

        }

        /**
         * A null source yields null. Otherwise the output has the source's width and height, with
         * pixels outside the rounded rectangle left undrawn.
         */
        private static Bitmap roundCorners(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
            if (source == null)
                return null;

            // Reuses a bitmap from Glide's pool when one of that size and config is available, and
            // falls back to allocating a new one.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // A CLAMP shader fills the rounded rectangle with the source pixels one to one, and
            // anti-aliasing smooths the curved edges.
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }
    }
}
