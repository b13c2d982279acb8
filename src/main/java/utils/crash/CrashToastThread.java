/*
 * Shows the crash message as a long, centered toast. Looper.prepare and Looper.loop give this
 * fresh thread the message queue that a toast needs.
 */
package utils.crash;

import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

class CrashToastThread extends Thread {
    final CrashHandler owner;

    CrashToastThread(CrashHandler handler) {
        owner = handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast toast = Toast.makeText(owner.context, "程序出错，即将退出:\r\n程序因未知的原因崩溃了，3秒退出", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        Looper.loop();
    }
}
