/*
 * Binds AlbumEditActivity's toolbar, list, add row and description field from a root view. It
 * wires the add row to onAdd and the right header text to upload with debounced clicks, and it
 * calls editTextTitleChange after each edit of the description. The one-argument constructor binds
 * against the window's decor view. unbind undoes each of these steps.
 */
package torrivel.com.pu.module.group.album;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torrivel.com.pu.R;

public class AlbumEditActivity_ViewBinding implements Unbinder {
  private AlbumEditActivity target;

  /**
   * The clicked and watched views are kept here so that unbind can detach their listeners after
   * the target's fields are cleared.
   */
  private View llAddView;

  private View rightTextView;

  private View etDescriptionView;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher etDescriptionTextWatcher;

  public AlbumEditActivity_ViewBinding(AlbumEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumEditActivity_ViewBinding(final AlbumEditActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // findRequiredView throws with the quoted description when the id is absent, so a layout
    // without ll_add, et_description or right_text cannot be bound.
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onAdd'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_description, "field 'mDescriptionEt' and method 'editTextTitleChange'");
    target.mDescriptionEt = Utils.castView(view, R.id.et_description, "field 'mDescriptionEt'", EditText.class);
    etDescriptionView = view;
    etDescriptionTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.editTextTitleChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etDescriptionTextWatcher);
    // right_text has no matching field on the target; only its click is bound, so unbind has no
    // target field to clear for it.
    view = Utils.findRequiredView(source, R.id.right_text, "method 'upload'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumEditActivity target = this.target;
    // target is cleared first, so a second unbind throws here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
    target.llAdd = null;
    target.mDescriptionEt = null;

    llAddView.setOnClickListener(null);
    llAddView = null;
    ((TextView) etDescriptionView).removeTextChangedListener(etDescriptionTextWatcher);
    etDescriptionTextWatcher = null;
    etDescriptionView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
