/*
 * Connects the password screen's views to the activity. The constructor looks up three required
 * views by id, stores them in the target's fields, and attaches one text watcher and two click
 * listeners that call the activity's methods. The binding keeps each view and the watcher so that
 * unbind can detach them later. unbind may run only once: it clears the target, and a second call
 * throws.
 */
package com.misara.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.misara.sdzj.R;

public class NewPassWordActivity$$ViewBinder<T extends NewPassWordActivity> implements ViewBinder<T> {
  /**
   * Each call creates a fresh binding, and the returned Unbinder is the handle used to release it.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new PassWordBinding<>(target, finder, source);
  }

  protected static class PassWordBinding<T extends NewPassWordActivity> implements Unbinder {
    protected T target;

    private View passEditView;

    /**
     * The watcher is kept as a field because removeTextChangedListener needs the same instance
     * that was added.
     */
    private TextWatcher passEditWatcher;

    private View imageCloseView;

    private View goBorrowView;

    protected PassWordBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails and reports this description if the id is absent, so all three ids
      // must exist in the view hierarchy behind source.
      view = finder.findRequiredView(source, R.id.pass_edit_first_new, "field 'pass_e', method 'beforeTextChanged', method 'onTextChanged', and method 'afterChange'");
      target.pass_e = (EditText) finder.castView(view, R.id.pass_edit_first_new, "field 'pass_e'");
      passEditView = view;
      // All three watcher callbacks call the activity. onTextChanged drops its arguments because
      // the activity's method takes none.
      passEditWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          target.onTextChanged();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          target.beforeTextChanged(s, start, count, after);
        }

        @Override
        public void afterTextChanged(Editable s) {
          target.afterChange(s);
        }
      };
      ((TextView) view).addTextChangedListener(passEditWatcher);
      view = finder.findRequiredView(source, R.id.cc_new, "field 'image_close' and method 'ImageClick'");
      target.image_close = (ImageView) finder.castView(view, R.id.cc_new, "field 'image_close'");
      imageCloseView = view;
      // DebouncingOnClickListener drops clicks that arrive in quick succession before calling
      // doClick, so a fast double tap triggers ImageClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.ImageClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.go_borrow_new, "field 'go_borrow_submit' and method 'orrow'");
      target.go_borrow_submit = (Button) finder.castView(view, R.id.go_borrow_new, "field 'go_borrow_submit'");
      goBorrowView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.orrow(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the "still bound" flag. Once it is null, unbind has already run and a
      // repeat call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The activity's fields are cleared first. Then the watcher and click listeners are detached
      // from the stored views, and target is cleared last to mark the binding as released.
      target.pass_e = null;
      target.image_close = null;
      target.go_borrow_submit = null;

      ((TextView) passEditView).removeTextChangedListener(passEditWatcher);
      passEditWatcher = null;
      passEditView = null;
      imageCloseView.setOnClickListener(null);
      imageCloseView = null;
      goBorrowView.setOnClickListener(null);
      goBorrowView = null;

      this.target = null;
    }
  }
}
