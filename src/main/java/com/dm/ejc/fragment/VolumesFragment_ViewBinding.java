/*
 * Fills the five view fields of a VolumesFragment from a source view found through a Finder, and
 * nulls them again on unbind. The constructor does the binding, and unbind may run only once for
 * each binding.
 */
package com.dm.ejc.fragment;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dm.ejc.R;
import com.dm.ejc.widgets.NoScrollListView;

public class VolumesFragment_ViewBinding<T extends com.dm.ejc.fragment.VolumesFragment> implements Unbinder {
  protected T target;

  public VolumesFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws when the id is missing or the view
    // has another type, and the quoted field name goes into the message.
    target.mVolumeBtn1 = finder.findRequiredViewAsType(source, R.id.volume_btn1, "field 'mVolumeBtn1'", RadioButton.class);
    target.mVolumeBtn2 = finder.findRequiredViewAsType(source, R.id.volume_btn2, "field 'mVolumeBtn2'", RadioButton.class);
    target.mVolumeRg = finder.findRequiredViewAsType(source, R.id.volume_rg, "field 'mVolumeRg'", RadioGroup.class);
    target.mLvVolume = finder.findRequiredViewAsType(source, R.id.lv_volume, "field 'mLvVolume'", NoScrollListView.class);
    target.mAllTrades = finder.findRequiredViewAsType(source, R.id.all_trades, "field 'mAllTrades'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVolumeBtn1 = null;
    target.mVolumeBtn2 = null;
    target.mVolumeRg = null;
    target.mLvVolume = null;
    target.mAllTrades = null;

    // Dropping target also releases the fragment from this binding.
    this.target = null;
  }
}
