/*
 * Loads images into an ImageView with Glide, each public method being one preset of RequestOptions
 * (placeholder, error image, decode format, caching, crop or transformation) for a kind of source:
 * a remote URL, a drawable resource, a local File or an audio cover URL. Most methods return
 * silently when the view is null and wrap the Glide call in try/catch that prints the stack trace.
 * That keeps a failed start from crashing the caller. loadResource throws on a null view instead,
 * and preload and loadThumbnail have no catch. Glide reports load failures by showing the error
 * drawable, not by throwing.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortemex.ecarxfm.R;
import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class ImageLoader {

    public static void loadUrl(Context context, ImageView view, String url, int loading, int fail) {
        if (view == null) {
            return;
        }

        // Both placeholder and error use holder_moren; centerCrop fills the view and trims the
        // overflowing edges. ARGB_8888 decodes at four bytes per pixel for full colour.
        // DiskCacheStrategy.ALL caches both the original download and the resized result, so a
        // repeat load of the same URL can skip the network.
        RequestOptions requestOptions = new RequestOptions() //基本选项配置
                .dontAnimate() //禁止动画
                .format(DecodeFormat.PREFER_ARGB_8888) //设置内存加载方式
                .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存策略
                .placeholder(R.drawable.holder_moren)
                .centerCrop()
                .error(R.drawable.holder_moren);

        try {
            // Glide.with(context) ties the request to that context's lifecycle, pausing or
            // clearing it when an activity stops or is destroyed.
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other loaders, a null view counts as a caller error here and raises
     * IllegalArgumentException before any request starts.
     */
    public static void loadResource(Context context, ImageView view, int res) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_image_loading) //等待时显示的动画
                .dontAnimate() //禁止动画
                .error(R.drawable.ic_empty_picture);//加载失败显示的图
        try {
            Glide.with(context)
                    .load(res)
                    .apply(requestOptions)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Loads a local image file; no disk cache strategy is set, so Glide's default applies.
     */
    public static void loadFile(Context context, ImageView view, File file) {
        if (view == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_image_loading)
                .dontAnimate() //禁止动画
                .error(R.drawable.ic_empty_picture);
        try {
            Glide.with(context)
                    .load(file)
                    .apply(requestOptions)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same audio drawable serves while loading and on failure, so a missing cover looks the
     * same as one still loading.
     */
    public static void loadAudioUrl(Context context, ImageView view, String audioUrl) {
        if (view == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_image_loading_audi)
                .dontAnimate() //禁止动画
                .error(R.drawable.ic_image_loading_audi);
        try {
            Glide.with(context)
                    .load(audioUrl)
                    .apply(requestOptions)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller chooses the placeholder and error resources, with full disk caching and no
     * crossfade.
     */
    public static void loadUrlWithPlaceholder(Context context, ImageView view, String url, int loading, int fail) {
        if (view == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions() //基本选项配置
                .placeholder(loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存策略
                .dontAnimate() //禁止动画
                .error(fail);
        try {
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the URL to a Target that shows nothing: every callback is empty and getRequest
     * returns null, so no image or result ever reaches the caller.
     */
    public static void preload(Context context, String url) {
        Glide.with(context)
                .load(url)
                .into(new Target<Drawable>() { //预加载图片
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                    }

                    @Override
                    public void setRequest(@Nullable Request request) {

                    }

                    @Nullable
                    @Override
                    public Request getRequest() {
                        return null;
                    }

                    @Override
                    public void getSize(@NonNull SizeReadyCallback cb) {

                    }

                    @Override
                    public void removeCallback(@NonNull SizeReadyCallback cb) {

                    }

                    @Override
                    public void onStop() {

                    }

                    @Override
                    public void onDestroy() {

                    }
                });
    }

    /**
     * Decodes with ARGB_8888 and leaves caching and animation at Glide's defaults.
     */
    public static void loadArgb8888(Context context, ImageView view, String url) {
        if (view == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_image_loading)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .error(R.drawable.ic_empty_picture);
        try {
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One caller-supplied resource serves as both placeholder and error image.
     */
    public static void loadUrlWithHolder(Context context, ImageView view, String url, int holder) {
        if (view == null) {
            return;
        }
        RequestOptions
                requestOptions = new RequestOptions()
                .placeholder(holder)
                .dontAnimate()
                .error(holder);
        try {
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener's onLoadFailed and onResourceReady run before Glide touches the view. Returning
     * true from either stops Glide from setting the error or result drawable itself.
     */
    public static void loadUrlWithListener(Context context, ImageView view, String url, RequestListener listener) {
        if (view == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions() //基本选项配置
                .dontAnimate() //禁止动画
                .format(DecodeFormat.PREFER_ARGB_8888) //设置内存加载方式
                .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存策略
                .placeholder(R.drawable.holder_moren)
                .error(R.drawable.holder_moren);
        try {
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .listener(listener)
                    .into(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadBlurUrl(Context context, ImageView view, String url) {
        if (view == null) {
            return;
        }
        // The blur runs on the decoded image before display. Placeholder and error drawables are
        // not transformed, so they appear sharp.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_image_loading)
                .transform(new BlurTransformation(10, 25))
                .error(R.drawable.ic_empty_picture);

        try {
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the photo drawable for both the loading and failure states, with no crop or cache
     * options.
     */
    public static void loadPhoto(Context context, ImageView view, String url) {
        if (view == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.photo)
                .dontAnimate() //禁止动画
                .error(R.drawable.photo);
        try {
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadCircleUrl(Context context, ImageView view, String url, int holder) {
        if (view == null) {
            return;
        }
        // circleCropTransform already sets a circle crop. Each later centerCrop and circleCrop
        // call replaces the bitmap transformation in turn, so the last one, circleCrop, is what
        // gets applied.
        RequestOptions options = RequestOptions.circleCropTransform()
                .centerCrop()
                .placeholder(holder)
                .circleCrop()
                .error(holder);
        try {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Circle crop with both the memory cache and the disk cache turned off, so every call fetches
     * the URL again.
     */
    public static void loadUrlWithOptions(Context context, ImageView view, String url, int placeHolder, int errorImg) {
        if (view == null) {
            return;
        }
        RequestOptions options = RequestOptions
                .circleCropTransform()
                .placeholder(placeHolder)
                .circleCrop()
                .error(errorImg)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        try {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isCropSquare only switches caching: true skips the memory cache and disk cache so the image
     * is fetched fresh each time, and false caches everything. The image is circle-cropped either
     * way.
     */
    public static void loadPhotoWithCrop(Context context, ImageView view, String url, boolean isCropSquare) {
        if (view == null) {
            return;
        }
        RequestOptions requestOptions = RequestOptions.circleCropTransform()
                .centerCrop()
                .placeholder(R.drawable.photo) //等待时显示的图
                .circleCrop()
                .skipMemoryCache(isCropSquare)
                .diskCacheStrategy(isCropSquare ? DiskCacheStrategy.NONE : DiskCacheStrategy.ALL)
                .error(R.drawable.photo); //加载失败显示的图
        try {
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void loadColorFilter(Context context, ImageView view, String url, int alphaColor) {
        if (view == null) {
            return;
        }
        // ColorFilterTransformation paints alphaColor over the decoded bitmap, so a partly
        // transparent colour tints or darkens it. The color_8e8e resource fills the view while
        // loading and on failure.
        RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new ColorFilterTransformation(alphaColor))
                .placeholder(R.color.color_8e8e)
                .dontAnimate() //禁止动画
                .error(R.color.color_8e8e);//加载失败显示的颜色

        try {
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载缩略图
     */

    public static void loadThumbnail(Context context, ImageView view, String url) {
        if (view == null) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_image_loading)
                .dontAnimate()
                .error(R.drawable.ic_empty_picture);
        // thumbnail(0.5f) first shows a copy decoded at half the target size, then swaps in the
        // full image. This call has no try/catch, so exceptions from Glide.with reach the caller.
        Glide.with(context)
                .load(url)
                .apply(options)
                .thumbnail(0.5f)
                .into(view);
    }

}
