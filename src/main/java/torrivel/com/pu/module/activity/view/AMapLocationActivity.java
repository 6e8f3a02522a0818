package torrivel.com.pu.module.activity.view;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.utils.GDLocationUtil;
import torrivel.com.pu.common.utils.ToastUtil;

/**
 * Locates the device through AMap (GDLocationUtil falls back to the device's own last location) and, on confirm, returns "latitude", "longitude" and "address"
 * as strings with RESULT_OK.
 */
public class AMapLocationActivity extends BaseActivity2 {
    private AMapLocation location;

    @Override
    public int getLayoutId() {
        return R.layout.activity_amap_location;
    }

    @Override
    public void initPresenter() {
    }

    /** The fix's address, or its coordinates when the fix carries none (the device's own location). */
    private static String address(AMapLocation l) {
        return TextUtils.isEmpty(l.getAddress()) ? l.getLatitude() + "," + l.getLongitude() : l.getAddress();
    }

    @Override
    public void initView() {
        setTitle("选择位置");
        TextView tvAddress = findViewById(R.id.tv_location_address);
        GDLocationUtil.getCurrentLocation(l -> {
            location = l;
            tvAddress.setText(l == null ? "定位失败，请检查定位权限后重试" : address(l));
        });
        findViewById(R.id.btn_confirm_location).setOnClickListener(v -> {
            if (location == null) {
                ToastUtil.show(this, "还未获取到位置！", 1000);
                return;
            }
            Intent data = new Intent();
            data.putExtra("latitude", String.valueOf(location.getLatitude()));
            data.putExtra("longitude", String.valueOf(location.getLongitude()));
            data.putExtra("address", address(location));
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
