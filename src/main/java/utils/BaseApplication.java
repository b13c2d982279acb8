/*
 * Application subclass that, in onCreate, builds the shared cache helper, stores the main thread's
 * handler, thread, looper and thread id in static fields, configures Universal Image Loader and
 * runs the app initializer. The static getters return null or zero until onCreate has run, so code
 * such as UiUtils may only rely on them after the application has started.
 */
package utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import cache.AppHelper;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import utils.core.AppInitializer;

public class BaseApplication extends Application{

    public static AppHelper cacheManager;

    //上下文
    private static BaseApplication instance;

    //主线程Handler
    private static Handler handler;

    //主线程
    private static Thread mainThread;

    //主线程Looper对象
    private static Looper mainLooper;

    //主线程ID
    private static int mainThreadId;


    public static BaseApplication getInstance() {
        return instance;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    public static AppHelper getCacheManager() {
        return cacheManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        cacheManager = AppHelper.create(this);

        instance = this;
        // Created on the thread running onCreate, which is the main thread, so Runnables posted to
        // it run on the main thread.
        handler = new Handler();
        mainThread = Thread.currentThread();
        mainLooper = getMainLooper();
        // Kernel thread id that UiUtils.isMainThread compares with Process.myTid() of the calling
        // thread.
        mainThreadId = android.os.Process.myTid();

        // 配置ImageLoader
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // 初始化
        ImageLoader.getInstance().init(config);

        // Runs last, after the static fields and the image loader are ready.
        AppInitializer.getInstance().init(this.getApplicationContext());
    }
}
