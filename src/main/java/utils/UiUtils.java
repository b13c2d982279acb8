/*
 * Screen and threading helpers; the threading helpers use the handler and main thread id that
 * BaseApplication stores in its onCreate. runOnUiThread runs a task at once when called on the
 * main thread and otherwise posts it to the main-thread handler.
 */
package utils;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class UiUtils {

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context){
        WindowManager wm=(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm=new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取主线程id
     */
    public static long getMainThreadId() {
        return BaseApplication.getMainThreadId();
    }

    public static boolean post(Runnable r) {
        // Returns false when the task could not be queued, for example because the handler's
        // looper is exiting.
        return getHandler().post(r);
    }
    public static Handler getHandler() {
        return BaseApplication.getHandler();
    }

    /**
     * 运行在UI线程中
     */
    public static void runOnUiThread(Runnable r) {
        // 判断当前线程是否是UI线程
        if (isMainThread()) {
            r.run();
        } else {
            // 若不是UI线程,则放到Handler中执行
            post(r);
        }
    }

    /**
     * 当前线程是否为主线程
     */
    public static boolean isMainThread() {
        final int myTid = android.os.Process.myTid();
        final long mainThreadId = getMainThreadId();

        // Compares the caller's kernel thread id with the one BaseApplication recorded; before
        // onCreate that stored id is zero.
        return myTid == mainThreadId;
    }
}
