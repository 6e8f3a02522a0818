/*
 * Binds QRCodeScanActivity's annotated fields to views found in a source view and routes clicks on
 * its two clickable ids to doubleClickFilter. unbind nulls those fields and detaches the
 * listeners, and can run only once.
 */
package torrivel.com.pu.module.qrcode;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2_ViewBinding;

public class QRCodeScanActivity_ViewBinding extends BaseActivity2_ViewBinding {
  private QRCodeScanActivity target;

  private View btnCodeHowToUseView;

  private View tvRightHeaderView;

  public QRCodeScanActivity_ViewBinding(QRCodeScanActivity target) {
    // With no source given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeScanActivity_ViewBinding(final QRCodeScanActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.mRlCameraPreview = Utils.findRequiredViewAsType(source, R.id.mRlCameraPreview, "field 'mRlCameraPreview'", RelativeLayout.class);
    target.zxingview = Utils.findRequiredViewAsType(source, R.id.mZXingView, "field 'zxingview'", ZXingView.class);
    target.tvEventName = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_scan_tips, "field 'tvEventName'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_tip_bottom_qrcode, "field 'tvBottom'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_code_how_to_use, "field 'mBtnCodeHowToUse' and method 'doubleClickFilter'");
    target.mBtnCodeHowToUse = Utils.castView(view, R.id.btn_code_how_to_use, "field 'mBtnCodeHowToUse'", Button.class);
    btnCodeHowToUseView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doubleClickFilter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_header, "method 'doubleClickFilter'");
    tvRightHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doubleClickFilter(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QRCodeScanActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlCameraPreview = null;
    // The activity's null checks on zxingview also cover the field being cleared here.
    target.zxingview = null;
    target.tvEventName = null;
    target.tvBottom = null;
    target.mBtnCodeHowToUse = null;

    btnCodeHowToUseView.setOnClickListener(null);
    btnCodeHowToUseView = null;
    tvRightHeaderView.setOnClickListener(null);
    tvRightHeaderView = null;

    super.unbind();
  }
}
