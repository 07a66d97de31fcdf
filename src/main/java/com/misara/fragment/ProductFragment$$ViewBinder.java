/*
 * Fills a ProductFragment's view fields from a layout and clears them again. bind creates an
 * InnerUnbinder whose constructor looks up each field's view by resource id in the given source
 * through the Finder and stores it on the target. unbind later sets each of those fields, and the
 * stored target, back to null. It therefore has to come after bind and can run only once.
 */
package com.misara.fragment;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.misara.sdzj.R;
import com.misara.widget.CustomButton;
import com.misara.widget.LoadMoreListView;
import com.misara.widget.MyGridView;
import com.misara.widget.PublicTitleView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ProductFragment$$ViewBinder<T extends ProductFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the fragment between binding and unbinding; a null target is what marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends ProductFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: ButterKnife's Finder fails with an exception naming the quoted
      // field when the id is absent, so the layout must contain every one of these views. Several
      // ids differ from the field names, e.g. identity_btn comes from R.id.identity and sc_layout
      // from R.id.sc.
      target.sdcs = finder.findRequiredViewAsType(source, R.id.sdcs, "field 'sdcs'", PublicTitleView.class);
      target.composite_listview = finder.findRequiredViewAsType(source, R.id.composite_listview, "field 'composite_listview'", LoadMoreListView.class);
      target.composite_ptrframe = finder.findRequiredViewAsType(source, R.id.composite_ptrframe, "field 'composite_ptrframe'", PtrFrameLayout.class);
      target.identity_btn = finder.findRequiredViewAsType(source, R.id.identity, "field 'identity_btn'", CustomButton.class);
      target.mountmoney = finder.findRequiredViewAsType(source, R.id.mountmoney, "field 'mountmoney'", CustomButton.class);
      target.loan_type = finder.findRequiredViewAsType(source, R.id.loan_type, "field 'loan_type'", CustomButton.class);
      target.sf_layout = finder.findRequiredViewAsType(source, R.id.sf_layoput, "field 'sf_layout'", LinearLayout.class);
      target.paixu_iamge = finder.findRequiredViewAsType(source, R.id.paixu, "field 'paixu_iamge'", ImageView.class);
      target.load_type_layout = finder.findRequiredViewAsType(source, R.id.load_type, "field 'load_type_layout'", LinearLayout.class);
      target.wehave_gridView = finder.findRequiredViewAsType(source, R.id.wehave_gridView, "field 'wehave_gridView'", MyGridView.class);
      target.weneed_gridView = finder.findRequiredViewAsType(source, R.id.weneed_gridView, "field 'weneed_gridView'", MyGridView.class);
      target.id_gridView = finder.findRequiredViewAsType(source, R.id.id_gridView, "field 'id_gridView'", MyGridView.class);
      target.sc_layout = finder.findRequiredViewAsType(source, R.id.sc, "field 'sc_layout'", ScrollView.class);
      target.vi_vi = finder.findRequiredViewAsType(source, R.id.vi_vi, "field 'vi_vi'", RelativeLayout.class);
      target.bottom_layout_new = finder.findRequiredViewAsType(source, R.id.bottom_layout_new, "field 'bottom_layout_new'", LinearLayout.class);
      // all_pa is read from R.id.sc_layout, not from R.id.sc, which fills the field named
      // sc_layout.
      target.all_pa = finder.findRequiredViewAsType(source, R.id.sc_layout, "field 'all_pa'", LinearLayout.class);
      target.reset_button = finder.findRequiredViewAsType(source, R.id.reset_button, "field 'reset_button'", Button.class);
      target.is_ok = finder.findRequiredViewAsType(source, R.id.is_ok, "field 'is_ok'", Button.class);
      // emptyView is looked up without a type, so it stays a plain View.
      target.emptyView = finder.findRequiredView(source, R.id.emptyview, "field 'emptyView'");
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call finds the target already null and throws instead of touching the
      // fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.sdcs = null;
      target.composite_listview = null;
      target.composite_ptrframe = null;
      target.identity_btn = null;
      target.mountmoney = null;
      target.loan_type = null;
      target.sf_layout = null;
      target.paixu_iamge = null;
      target.load_type_layout = null;
      target.wehave_gridView = null;
      target.weneed_gridView = null;
      target.id_gridView = null;
      target.sc_layout = null;
      target.vi_vi = null;
      target.bottom_layout_new = null;
      target.all_pa = null;
      target.reset_button = null;
      target.is_ok = null;
      target.emptyView = null;

      // Dropping the reference lets the fragment be collected and makes the check above catch
      // repeated calls.
      this.target = null;
    }
  }
}
