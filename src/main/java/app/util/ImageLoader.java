package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;
import b.a.a.l.f.d.z;
import d.a.a.a.b_2;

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

/**
 * Every loader except loadResource returns quietly when the view is null, and all except preload
 * and loadThumbnail catch and print exceptions thrown while setting up the request.
 */
public class ImageLoader {

    /**
     * The loading and fail parameters are ignored; holder_moren is used for both.
     */
    public static void loadUrl(Context context, ImageView view, String url, int loading, int fail) {
        if (view == null) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions() //基本选项配置
                .d() //禁止动画
                .format(DecodeFormat.PREFER_ARGB_8888) //设置内存加载方式
                .diskCacheStrategy(DiskCacheStrategy.a) //缓存策略
                .w0(R.drawable.holder_moren)
                .r()
                .x(R.drawable.holder_moren);

        try {
            Glide.D(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadResource(Context context, ImageView view, int res) {
        if (view == null) {
            // Unlike the other loaders, a null view throws here instead of being skipped.
            throw new IllegalArgumentException("argument error");
        }
        RequestOptions requestOptions = new RequestOptions()
                .w0(R.drawable.ic_image_loading) //等待时显示的动画
                .d() //禁止动画
                .x(R.drawable.ic_empty_picture);//加载失败显示的图
        try {
            Glide.D(context)
                    .j(res)
                    .apply(requestOptions)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public static void loadFile(Context context, ImageView view, File file) {
        if (view == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .w0(R.drawable.ic_image_loading)
                .d() //禁止动画
                .x(R.drawable.ic_empty_picture);
        try {
            Glide.D(context)
                    .load(file)
                    .apply(requestOptions)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadAudioUrl(Context context, ImageView view, String audioUrl) {
        if (view == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .w0(R.drawable.ic_image_loading_audi)
                .d() //禁止动画
                .x(R.drawable.ic_image_loading_audi);
        try {
            Glide.D(context)
                    .load(audioUrl)
                    .apply(requestOptions)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the only URL loader that takes both the placeholder and the error image from its
     * caller.
     */
    public static void loadUrlWithPlaceholder(Context context, ImageView view, String url, int loading, int fail) {
        if (view == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions() //基本选项配置
                .w0(loading)
                .diskCacheStrategy(DiskCacheStrategy.a) //缓存策略
                .d() //禁止动画
                .x(fail);
        try {
            Glide.D(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void preload(Context context, String url) {
        // The target is a no-op, so the fetched image only ends up in Glide's caches. There is no
        // try/catch here.
        Glide.D(context)
                .load(url)
                .into(new Target<Drawable>() { //预加载图片
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void d(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void m(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void k(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                    }

                    @Override
                    public void setRequest(@Nullable Request request) {

                    }

                    @Nullable
                    @Override
                    public Request l() {
                        // Returning null means no request is ever tracked for this target.
                        return null;
                    }

                    @Override
                    public void n(@NonNull SizeReadyCallback cb) {

                    }

                    @Override
                    public void a(@NonNull SizeReadyCallback cb) {

                    }

                    @Override
                    public void f() {

                    }

                    @Override
                    public void r() {

                    }
                });
    }

    /**
     * Animation is not disabled here, unlike most of the other loaders.
     */
    public static void loadArgb8888(Context context, ImageView view, String url) {
        if (view == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .w0(R.drawable.ic_image_loading)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .x(R.drawable.ic_empty_picture);
        try {
            Glide.D(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlWithHolder(Context context, ImageView view, String url, int holder) {
        if (view == null) {
            return;
        }
        // The same holder drawable is shown both while loading and on failure.
        RequestOptions
                requestOptions = new RequestOptions()
                .w0(holder)
                .d()
                .x(holder);
        try {
            Glide.D(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlWithListener(Context context, ImageView view, String url, RequestListener listener) {
        if (view == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions() //基本选项配置
                .d() //禁止动画
                .format(DecodeFormat.PREFER_ARGB_8888) //设置内存加载方式
                .diskCacheStrategy(DiskCacheStrategy.a) //缓存策略
                .w0(R.drawable.holder_moren)
                .x(R.drawable.holder_moren);
        try {
            Glide.D(context)
                    .load(url)
                    .apply(requestOptions)
                    .k1(listener)
                    .into(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadBlurUrl(Context context, ImageView view, String url) {
        if (view == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .w0(R.drawable.ic_image_loading)
                .J0(new b_2(10, 25))
                .x(R.drawable.ic_empty_picture);

        try {
            Glide.D(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadPhoto(Context context, ImageView view, String url) {
        if (view == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .w0(R.drawable.photo)
                .d() //禁止动画
                .x(R.drawable.photo);
        try {
            Glide.D(context)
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
        RequestOptions options = RequestOptions.V0()
                .r()
                .w0(holder)
                .k()
                .x(holder);
        try {
            Glide.D(context)
                    .load(url)
                    .apply(options)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlWithOptions(Context context, ImageView view, String url, int placeHolder, int errorImg) {
        if (view == null) {
            return;
        }
        RequestOptions options = RequestOptions
                .V0()
                .w0(placeHolder)
                .k()
                .x(errorImg)
                .diskCacheStrategy(DiskCacheStrategy.b)
                .G0(true);
        try {
            Glide.D(context)
                    .load(url)
                    .apply(options)
                    .into(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadPhotoWithCrop(Context context, ImageView view, String url, boolean isCropSquare) {
        if (view == null) {
            return;
        }
        RequestOptions requestOptions = RequestOptions.V0()
                .r()
                .w0(R.drawable.photo) //等待时显示的图
                .k()
                .G0(isCropSquare)
                .diskCacheStrategy(isCropSquare ? DiskCacheStrategy.b : DiskCacheStrategy.a)
                .x(R.drawable.photo); //加载失败显示的图
        try {
            Glide.D(context)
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
        RequestOptions requestOptions = RequestOptions
                .S0(new z(alphaColor))
                .w0(R.color.color_8e8e)
                .d() //禁止动画
                .x(R.color.color_8e8e);//加载失败显示的颜色

        try {
            Glide.D(context)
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
                .w0(R.drawable.ic_image_loading)
                .d()
                .x(R.drawable.ic_empty_picture);
        // Exceptions thrown while setting up this request are not caught. A thumbnail at half the
        // target size is requested alongside the full image.
        Glide.D(context)
                .load(url)
                .apply(options)
                .A1(0.5f)
                .into(view);
    }

}
