/*
 * Each download() starts its own thread, which fetches the URL over HttpURLConnection and streams
 * it into the destination file. Every listener call is posted to the main looper through
 * uiHandler. Progress goes out after each chunk is written, and success only after both streams
 * are closed. Any exception, including a reply other than 200, deletes the file and is reported
 * through onFailure.
 */
package torrivel.com.pu.pdf.remote;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a file on a worker thread; the listener hears progress and the result on the
 * main thread. A failed download leaves no file behind.
 */
public class DownloadFile {
    public interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Listener listener;

    public DownloadFile(Listener listener) {
        this.listener = listener;
    }

    public void download(final String url, final String destinationPath) {
        new Thread(() -> {
            File file = new File(destinationPath);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Any code but 200 becomes an IOException, so the catch below removes the file.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                // getContentLength() is -1 when the server sends no length, and that -1 then
                // reaches onProgressUpdate as the total.
                int total = connection.getContentLength();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Copied to a final local because the posted lambda runs later, after done
                        // has moved on. With full 8192-byte reads the values go 8192, 16384 and so
                        // on.
                        final int progress = done;
                        uiHandler.post(() -> listener.onProgressUpdate(progress, total));
                    }
                }
                uiHandler.post(() -> listener.onSuccess(url, destinationPath));
            } catch (Exception e) {
                file.delete();
                uiHandler.post(() -> listener.onFailure(e));
            }
        }).start();
    }
}
