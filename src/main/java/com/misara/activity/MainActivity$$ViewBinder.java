/*
 * Copies views from the inflated layout into the MainActivity fields and clears them again later.
 * bind returns a BindingUnbinder whose constructor looks up each view by id through the Finder,
 * checks its class and stores it on the target. unbind nulls the same six fields and then drops
 * its own reference to the target, so a second call throws.
 */
package com.misara.activity;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.misara.sdzj.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new BindingUnbinder<>(target, finder, source);
  }

  protected static class BindingUnbinder<T extends MainActivity> implements Unbinder {
    protected T target;

    /**
     * Every lookup here is a required one, so a missing id or a view of another class makes
     * binding fail at once instead of leaving a null field; the description string names the field
     * in that failure.
     */
    protected BindingUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.radioGroup = finder.findRequiredViewAsType(source, R.id.tabradios, "field 'radioGroup'", RadioGroup.class);
      target.firstradiobutton = finder.findRequiredViewAsType(source, R.id.firstradiobutton, "field 'firstradiobutton'", RadioButton.class);
      target.secondradiobutton = finder.findRequiredViewAsType(source, R.id.secondradiobutton, "field 'secondradiobutton'", RadioButton.class);
      target.fouradiobutton = finder.findRequiredViewAsType(source, R.id.fouradiobutton, "field 'fouradiobutton'", RadioButton.class);
      target.threeradiobutton = finder.findRequiredViewAsType(source, R.id.threeradiobutton, "field 'threeradiobutton'", RadioButton.class);
      target.main_layout = finder.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target reference is the only record of whether the bindings are still in place, and
      // clearing it at the end of unbind is what makes any later call throw here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.radioGroup = null;
      target.firstradiobutton = null;
      target.secondradiobutton = null;
      target.fouradiobutton = null;
      target.threeradiobutton = null;
      target.main_layout = null;

      this.target = null;
    }
  }
}
