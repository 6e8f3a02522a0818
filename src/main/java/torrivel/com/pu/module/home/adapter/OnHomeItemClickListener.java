package torrivel.com.pu.module.home.adapter;

/**
 * Callback for home taps: a HomeFragment type constant plus the tapped item's data.
 */
public interface OnHomeItemClickListener {

    //点击事件
    void onItemClick(int type, Object data);

}
