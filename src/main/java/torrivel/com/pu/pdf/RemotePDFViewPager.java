package torrivel.com.pu.pdf;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import java.io.File;

import torrivel.com.pu.pdf.remote.DownloadFile;
import torrivel.com.pu.pdf.util.FileUtil;

/**
 * Pager of a remote PDF: it downloads the file into the cache directory at once and tells the
 * listener; the caller then sets a PDFPagerAdapter for the downloaded file.
 */
public class RemotePDFViewPager extends ViewPager {

    public RemotePDFViewPager(Context context, String url, DownloadFile.Listener listener) {
        super(context);
        String destination = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(url)).getAbsolutePath();
        new DownloadFile(listener).download(url, destination);
    }
}
