/*
 * checkUpdate, called on the main thread, shows a progress dialog that cannot be cancelled. It
 * downloads the url to PianoTeacher.apk in the external cache directory on a new thread. Progress
 * and the result come back through a main-looper Handler. On success the file goes to the package
 * installer; any failure only shows a toast. The worker and the main-thread posts share the dialog
 * field, which each call replaces.
 */
package lip.com.pianoteacher.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version's package with a progress dialog, then asks Android to install it.
 */
public class UpdateManager {

    private final Context mContext;
    /**
     * Bound to the main looper, so dialog updates posted from the worker thread run on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog mProgressDialog;

    public UpdateManager(Context context) {
        mContext = context;
    }

    public void checkUpdate(final String url) {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setTitle("正在下载");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        // The same file name on every call, so a new download overwrites the previous one.
        final File apkFile = new File(mContext.getExternalCacheDir(), "PianoTeacher.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread; the post dismisses the dialog only after the whole
                // download has ended.
                final boolean done = download(url, apkFile);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mProgressDialog.dismiss();
                        if (done) {
                            install(apkFile);
                        } else {
                            UIUtils.showToast("下载失败");
                        }
                    }
                });
            }
        }).start();
    }

    private boolean download(String url, File apkFile) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // -1 when the server sends no length; progress then stays at 0 until the dialog
            // closes.
            final int length = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(apkFile);
            byte[] buffer = new byte[8192];
            int count = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                count += read;
                // 100L forces long arithmetic, so count * 100 cannot overflow int for large files:
                // 30,000,000 bytes of 60,000,000 gives 50.
                final int progress = length > 0 ? (int) (count * 100L / length) : 0;
                // One post per buffer read, each read up to 8192 bytes.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mProgressDialog.setProgress(progress);
                    }
                });
            }
            out.close();
            in.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void install(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        // Needed because mContext may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
