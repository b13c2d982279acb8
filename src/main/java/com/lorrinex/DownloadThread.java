/*
 * Downloads the update file on a background thread into shopapp/update under external storage and
 * reports progress through the activity's updateHandler. Message 3 is sent once the server answers
 * 200. Message 1 follows every chunk written. Message 2 is sent when the byte count reaches the
 * content length or, when no length is given, when the stream ends. The thread shares totalBytes,
 * downloadedBytes, progressPercent and apkPath with the activity by writing those fields directly.
 */
package com.lorrinex;

import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadThread extends Thread {
    final MainActivity activity;

    DownloadThread(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        super.run();
        FileOutputStream fileOutputStream = null;
        HttpURLConnection urlConnection = null;
        try {
            File versionFile = new File(Environment.getExternalStorageDirectory().getPath() + "/shopapp/update");
            if (!versionFile.exists()) {
                versionFile.mkdirs();
            }

            // Stored on the activity because installApk later opens the same path.
            activity.apkPath = Environment.getExternalStorageDirectory().getPath() + "/shopapp/update/shopapp_latest.apk";
            File apkFile = new File(activity.apkPath);
            // Any earlier download at this path is removed before the new one is written.
            if (apkFile.exists()) {
                apkFile.delete();
            }

            apkFile = new File(activity.apkPath);

            fileOutputStream = new FileOutputStream(apkFile);

            URL url = new URL(activity.downloadUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();

            int responseCode = urlConnection.getResponseCode();
            if (HttpURLConnection.HTTP_OK == responseCode) {
                activity.updateHandler.sendEmptyMessage(3);
                // getContentLength returns -1 when the server gives no length.
                activity.totalBytes = urlConnection.getContentLength();
                InputStream inputStream = urlConnection.getInputStream();
                activity.downloadedBytes = 0;
                byte buffer[] = new byte[255];
                while (true) {
                    int readed = inputStream.read(buffer);
                    if (-1 == readed) {
                        // Without a content length the download is complete at the end of the stream.
                        if (activity.totalBytes < 0) {
                            activity.updateHandler.sendEmptyMessage(2);
                        }
                        break;
                    }
                    activity.downloadedBytes += readed;

                    if (activity.totalBytes > 0) {
                        // Float division keeps the fraction: 51000 of 204000 bytes gives 0.25 *
                        // 100 = 25, where integer division would give 0 until the last byte.
                        activity.progressPercent = (int) (((float) activity.downloadedBytes / (float) activity.totalBytes) * 100);
                    }
                    // Sent for every chunk, so with no known length the bar keeps showing its last
                    // percent.
                    activity.updateHandler.sendEmptyMessage(1);
                    fileOutputStream.write(buffer, 0, readed);
                    // Ends only on exact equality; with a length of -1 this never matches and the
                    // loop runs to the end of the stream.
                    if (activity.downloadedBytes == activity.totalBytes) {
                        activity.updateHandler.sendEmptyMessage(2);
                        break;
                    }
                }

                //关闭url连接
                urlConnection.disconnect();
                //关闭文件流
                fileOutputStream.close();
                //关闭网络内容流
                inputStream.close();
            } else {
                // Toasts must be shown from the UI thread
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(activity, "自动更新地址错误", Toast.LENGTH_SHORT).show();
                    }
                });
            }

        } catch (Exception ex) {
            // Any failure is only printed; no message 2 is sent on this path, so installApk is not
            // called.
            ex.printStackTrace();
        } finally {
            // Also on a refused answer or an error; closing a second time does nothing.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
