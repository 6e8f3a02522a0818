/*
 * Backs a ViewPager with the pages of one PDF. The constructor opens the file and a PdfRenderer on
 * it, getCount() reports the page count, and instantiateItem() renders the requested page into a
 * new ImageView. A failed open closes whatever was opened and leaves both fields null, which
 * getCount() reads as zero pages. close() releases both in the same way, after which the count is
 * also zero.
 */
package torrivel.com.pu.pdf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;

/**
 * One page of the PDF per pager item, drawn by the platform's PdfRenderer at twice its point size.
 * The file is the named one in the cache directory; an unreadable file gives no pages.
 */
public class PDFPagerAdapter extends PagerAdapter {
    private final Context context;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;

    public PDFPagerAdapter(Context context, String fileName) {
        this.context = context;
        try {
            descriptor = ParcelFileDescriptor.open(new File(context.getCacheDir(), fileName), ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (IOException | RuntimeException e) {
            // Closes the descriptor when the file opened but no renderer could be made, for
            // example for a file that is not a PDF.
            close();
        }
    }

    @Override
    public int getCount() {
        // A count of zero means the pager never calls instantiateItem, so render() is not reached
        // with a null renderer.
        return renderer == null ? 0 : renderer.getPageCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setImageBitmap(render(position));
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    /** The renderer shows one page at a time, so a page is opened, drawn and closed here. */
    private Bitmap render(int position) {
        PdfRenderer.Page page = renderer.openPage(position);
        try {
            // Doubling the point size sharpens the image: a 612 x 792 page gives a 1224 x 1584
            // bitmap. Math.max keeps each side at least 1, since a zero-sized bitmap cannot be
            // created.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, page.getWidth() * 2), Math.max(1, page.getHeight() * 2), Bitmap.Config.ARGB_8888);
            // Filled white first because the renderer draws only the page content, and the ARGB
            // bitmap would otherwise stay transparent behind it.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        } finally {
            page.close();
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Safe to call more than once: the null checks skip what is already closed, and a close error
     * is dropped so both fields still end up null.
     */
    public void close() {
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (IOException ignored) {
        }
        renderer = null;
        descriptor = null;
    }
}
