/*
 * Connects LoanTypePop's five CustomButton fields to views in the inflated layout and routes each
 * button's clicks to btnOnclick. bind returns a LoanTypePopBinding, which does the lookups in its
 * constructor, and its unbind clears the target's fields and the click listeners again. Each
 * button goes through the same three steps: find the required view, cast it and store it on the
 * target, then attach a DebouncingOnClickListener.
 */
package com.misara.pop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.misara.sdzj.R;
import com.misara.widget.CustomButton;

public class LoanTypePop$$ViewBinder<T extends LoanTypePop> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new LoanTypePopBinding<>(target, finder, source);
  }

  protected static class LoanTypePopBinding<T extends LoanTypePop> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * The binding keeps its own view references so it can remove the click listeners after the
     * target's fields are nulled.
     */
    private View zonghepaimingView;

    private View chenggonglvView;

    private View suduView;

    private View lilvView;

    private View eduView;

    protected LoanTypePopBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the description text if the id is absent from source, and
      // castView fails the same way if the view is not a CustomButton.
      view = finder.findRequiredView(source, R.id.zonghepaiming, "field 'zonghepaiming' and method 'btnOnclick'");
      target.zonghepaiming = (CustomButton) finder.castView(view, R.id.zonghepaiming, "field 'zonghepaiming'");
      zonghepaimingView = view;
      // DebouncingOnClickListener drops further clicks, on this or any other debounced view, until
      // the main thread runs its next posted task, so a rapid double tap calls btnOnclick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnOnclick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.chenggonglv, "field 'chenggonglv' and method 'btnOnclick'");
      target.chenggonglv = (CustomButton) finder.castView(view, R.id.chenggonglv, "field 'chenggonglv'");
      chenggonglvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnOnclick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.sudu, "field 'sudu' and method 'btnOnclick'");
      target.sudu = (CustomButton) finder.castView(view, R.id.sudu, "field 'sudu'");
      suduView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnOnclick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.lilv, "field 'lilv' and method 'btnOnclick'");
      target.lilv = (CustomButton) finder.castView(view, R.id.lilv, "field 'lilv'");
      lilvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnOnclick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.edu, "field 'edu' and method 'btnOnclick'");
      target.edu = (CustomButton) finder.castView(view, R.id.edu, "field 'edu'");
      eduView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnOnclick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // A second unbind throws rather than passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.zonghepaiming = null;
      target.chenggonglv = null;
      target.sudu = null;
      target.lilv = null;
      target.edu = null;

      zonghepaimingView.setOnClickListener(null);
      zonghepaimingView = null;
      chenggonglvView.setOnClickListener(null);
      chenggonglvView = null;
      suduView.setOnClickListener(null);
      suduView = null;
      lilvView.setOnClickListener(null);
      lilvView = null;
      eduView.setOnClickListener(null);
      eduView = null;

      this.target = null;
    }
  }
}
