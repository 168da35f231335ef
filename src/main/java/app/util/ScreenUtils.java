/*
 * Static helpers for screen geometry. They convert between dp, sp and px with the application's
 * display metrics, read screen size through WindowManager, and read the status bar height. They
 * also read, set and measure view sizes and take screenshots from the activity's decor-view
 * drawing cache. The conversion helpers need BaseApplication to hold a context. The screenshot
 * methods crop the cached bitmap to the sizes from getScreenWidth and getScreenHeight.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.fm.common.baseapp.BaseApplication;

/**
 * 屏幕相关工具类
 */
public class ScreenUtils {
    /**
     * Public but throws, so the class is usable only through its static methods.
     */
    public ScreenUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * dp转化成px
     */
    public static int dp2px(float dpValue) {
        final float scale = BaseApplication.getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, so 28 rather than the truncated 27.
        return (int) (dpValue * scale + 0.5f);
    }


    /***
     *
     * @return 屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics on the default display reports the usable area, which can leave out system
        // bars such as a navigation bar.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /***
     *
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 屏幕信息：分辨率、密度
     */
    public static String getScreenInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return "分辨率:" + metrics.widthPixels + "x" + metrics.heightPixels
                + "; density:" + metrics.density + "; dpi:" + metrics.densityDpi;
    }

    /**
     * 根据反射的方法获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {

        // Stays -1 when the reflective lookup or the resource lookup throws, so callers can detect
        // failure.
        int statusBarHeight = -1;

        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            // The static field holds the framework resource id of the dimension;
            // getDimensionPixelSize then converts it to pixels for this device.
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(height);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 设置View 的高度
     */
    public static void setViewHeight(View view, int height) {
        // The cast requires the view's parent to be a LinearLayout; other LayoutParams types throw
        // ClassCastException. setLayoutParams requests a new layout so the change takes effect.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * 设置View的宽度
     */
    public static void setViewWidth(View view,int width){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    /**
     * 获取View的高度
     */
    public static int getViewHeight(final View view) {
        // The height is read immediately, so it is 0 if the view has not been laid out yet.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        return view.getHeight();
    }

    /**
     * 获取View 的宽度
     */
    public static int getViewWidth(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        return view.getWidth();
    }

    /**
     * 计算指定的 View 的高度
     */
    public static int measureHeight(View view) {
        // An UNSPECIFIED spec lets the view report its natural size with no parent limit, which
        // can differ from its laid-out size.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredHeight();
    }

    /**
     * 获取宽高
     */
    public static int[] getViewSize(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        int[] size = new int[2];
        // Index 0 holds the width and index 1 the height, both 0 before the first layout.
        size[0] = view.getWidth();
        size[1] = view.getHeight();
        return size;
    }


    /**
     * 计算指定的 View 的宽度
     */
    public static int measureWidth(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredWidth();
    }

    /**
     * px转化为dp
     */
    public static int px2dp(float pxValue) {
        final float scale = BaseApplication.getAppContext().getResources().getDisplayMetrics().density;
        // Same half-up rounding as dp2px: 28px at density 2.75 gives 10.18 + 0.5, which truncates
        // to 10.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * px 转化为SP
     */
    public static int px2sp(float pxValue) {
        // scaledDensity includes the user's font size setting, so sp results change when that
        // setting does.
        final float fontScale = BaseApplication.getAppContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * sp 转化为 px
     */
    public static int sp2px(float spValue) {
        final float fontScale = BaseApplication.getAppContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 获取全屏截图
     */
    public static Bitmap screenshot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        // Crops the cached decor bitmap from its top-left corner to the screen metrics;
        // createBitmap throws if those metrics exceed the cached bitmap.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, getScreenWidth(activity), getScreenHeight(activity));
        view.destroyDrawingCache();
        return bitmap;
    }

    /**
     * 获取不带状态栏的截屏
     */
    public static Bitmap screenshotWithoutStatusBar(Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The top of the visible display frame is where content starts below the status bar: a
        // frame top of 63 drops the first 63 rows.
        int statusBarHeight = rect.top;
        //去掉状态栏
        bitmap = Bitmap.createBitmap(bitmap, 0, statusBarHeight, getScreenWidth(activity), getScreenHeight(activity) - statusBarHeight);
        view.destroyDrawingCache();
        return bitmap;
    }
}
