/*
 * Connects AddAddressActivity's fields to the views of its layout and wires the back button's
 * click to onClick; unbind reverses both. Each lookup throws an exception naming the field when
 * the id is missing or the view has the wrong type, so the layout and the field list must stay in
 * step.
 */
package com.selmenia.sosedionline.ui.addAddress;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View backView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    this.target = target;

    target.whatIsIt = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'whatIsIt'", TextView.class);
    target.mainContainer = Utils.findRequiredView(source, R.id.mainContainer, "field 'mainContainer'");
    target.tipGroup = Utils.findRequiredView(source, R.id.tipGroup, "field 'tipGroup'");
    target.closeTip = Utils.findRequiredView(source, R.id.close_tip, "field 'closeTip'");
    target.addAddress = Utils.findRequiredViewAsType(source, R.id.next, "field 'addAddress'", Button.class);
    target.apNumb = Utils.findRequiredViewAsType(source, R.id.apNumb, "field 'apNumb'", EditText.class);
    target.houseCode = Utils.findRequiredViewAsType(source, R.id.house_code, "field 'houseCode'", EditText.class);
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.addressRV = Utils.findRequiredViewAsType(source, R.id.address_search_results, "field 'addressRV'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.mCountryText = Utils.findRequiredViewAsType(source, R.id.country_text, "field 'mCountryText'", TextView.class);
    target.mCityText = Utils.findRequiredViewAsType(source, R.id.city_text, "field 'mCityText'", TextView.class);
    target.mAddressEdt = Utils.findRequiredViewAsType(source, R.id.address_edt, "field 'mAddressEdt'", EditText.class);
    target.houseCodeGroup = Utils.findRequiredView(source, R.id.houseCodeGroup, "field 'houseCodeGroup'");
    // The description names the method because this view feeds only a click binding, not a field.
    View view = Utils.findRequiredView(source, R.id.back_image_view, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap cannot trigger onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.whatIsIt = null;
    target.mainContainer = null;
    target.tipGroup = null;
    target.closeTip = null;
    target.addAddress = null;
    target.apNumb = null;
    target.houseCode = null;
    target.view4 = null;
    target.addressRV = null;
    target.scrollView = null;
    target.mCountryText = null;
    target.mCityText = null;
    target.mAddressEdt = null;
    target.houseCodeGroup = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
