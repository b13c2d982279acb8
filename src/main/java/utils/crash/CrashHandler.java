/*
 * Installs itself as the process-wide default uncaught exception handler and handles a crash in
 * this order: it gathers the app version and Build fields into deviceInfo, writes the stack trace
 * to a timestamped file, shows a toast from a separate thread, then sleeps three seconds and
 * exits. init must run first, because it stores the Context that collectDeviceInfo and the toast
 * thread read, and it saves the previous default handler. The singleton is created lazily, and
 * deviceInfo keeps accumulating in one Properties object.
 */
package utils.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Properties;

import utils.DateUtils;
import utils.FileUtils;

/**
 * 全局未捕获异常处理：收集设备信息，保存崩溃日志，提示用户后退出程序
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    private Properties deviceInfo = new Properties();
    private Thread.UncaughtExceptionHandler defaultHandler;
    Context context;

    private CrashHandler() {
    }

    /**
     * Creates the one shared instance on the first call and returns that same object afterwards.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * A null throwable skips all work. Otherwise the steps run in a fixed order: collect info,
     * write the log file, print the trace, and start the toast thread.
     */
    private boolean handleException(Throwable ex) {
        if (ex != null) {
            collectDeviceInfo(context);
            saveCrashLog(ex);
            ex.printStackTrace();
            new CrashToastThread(this).start();
        }
        // Returning true sends uncaughtException into its sleep-and-exit branch.
        return true;
    }

    /**
     * The message is logged even when storage is unavailable. The file is written only when the
     * external storage state equals MEDIA_MOUNTED. Any write failure is printed rather than
     * thrown, so the crash path carries on.
     */
    private void saveCrashLog(Throwable ex) {
        Log.e("CrashHandler", String.valueOf(ex.getMessage()));
        if (isExternalStorageMounted()) {
            try {
                String logDir = AppStorage.getCrashDirectory() + "/crash";
                // The file name carries the time to the second in yyyyMMdd-HHmmss form. Crashes in
                // different seconds get separate files, and two crashes in the same second append
                // to one file.
                String logFilePath = logDir + "/crash-" + DateUtils.formatNow("yyyyMMdd-HHmmss") + ".crash";
                FileUtils.appendUtf(logFilePath, getStackTraceString(ex));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Returns the throwable's toString followed by one " at " line for each non-null stack frame.
     * Causes are not included, and a null throwable yields null.
     */
    private String getStackTraceString(Throwable tr) {
        if (tr != null) {
            StackTraceElement[] arr = tr.getStackTrace();
            StringBuffer report = new StringBuffer();
            report.append(tr.toString() + "\n");
            if (arr != null) {
                for (int i = 0; i < arr.length; i++) {
                    StackTraceElement record = arr[i];
                    if (record != null) {
                        report.append(" at " + record.toString() + "\n");
                    }
                }
            }
            return report.toString();
        }
        return null;
    }

    public void init(Context context) {
        this.context = context;
        // The earlier default handler is captured before it is replaced, so it stays reachable
        // from uncaughtException.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }


    /**
     * 收集设备参数信息
     *
     * @param context
     */
    public void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                deviceInfo
                        .put("versionName",
                                pi.versionName == null ? "not set"
                                        : pi.versionName);
                // Properties holds strings here, so the int version code is turned into text by
                // concatenating it with an empty string.
                deviceInfo.put("versionCode", "" + pi.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CrashHandler", "Error while collect package info", e);
        }
        // 使用反射来收集设备信息.在Build类中包含各种设备信息,
        // 例如: 系统版本号,设备生产商 等帮助调试程序的有用信息
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                // setAccessible lets non-public Build fields be read, and get(null) reads static
                // values. Any field whose read throws is logged and skipped, so one failure does
                // not stop the loop.
                field.setAccessible(true);
                deviceInfo.put(field.getName(), "" + field.get(null));
            } catch (Exception e) {
                Log.e("CrashHandler", "Error while collect crash info", e);
            }
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!handleException(ex) && defaultHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // Gives the toast its promised three seconds before the process ends.
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Ends the process with status 0 once the delay has passed.
            System.exit(0);
        }
    }

}
