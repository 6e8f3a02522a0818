package torrivel.com.pu.common.picker.listener;

import android.view.View;

/** Receives the picked position of each of the three columns when the picker is confirmed. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
