/*
 * Binds and releases MyQrCodeActivity's QR image and uid label on top of the parent binding, which
 * binds first and clears last.
 */
package torrivel.com.pu.module.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2_ViewBinding;

public class MyQrCodeActivity_ViewBinding extends BaseActivity2_ViewBinding {
  private MyQrCodeActivity target;

  public MyQrCodeActivity_ViewBinding(MyQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyQrCodeActivity_ViewBinding(MyQrCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks user_qrcode or it is not an ImageView; the activity still
    // null-checks this field because it can be cleared before onDestroy.
    target.img_qrcode = Utils.findRequiredViewAsType(source, R.id.user_qrcode, "field 'img_qrcode'", ImageView.class);
    target.tvMyUid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tvMyUid'", TextView.class);
  }

  @Override
  public void unbind() {
    MyQrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes any later unbind call throw.
    this.target = null;

    target.img_qrcode = null;
    target.tvMyUid = null;

    super.unbind();
  }
}
