/*
 * ButterKnife binder that wires LoginActivity to its layout. bind walks a fixed list of numeric
 * view ids in the source view tree. For each id it fetches the required view and casts it into the
 * matching target field, if there is one. Where a handler is declared, it also attaches a listener
 * that calls back into the activity: a checked-change listener for the eye checkbox, and debounced
 * click listeners for buttons and links. unbind clears the same eleven fields that bind set.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.internetbar.view.widget.MyVideoView;
import com.dorlatra.internetbar.view.widget.SmoothCheckBox;

public class LoginActivity$$ViewBinder<T extends com.dorlatra.internetbar.ui.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder and target are final because the anonymous listeners capture them, so every listener
   * created here keeps a reference to the activity.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found, and the quoted description appears in that
    // error. castView casts the view to the field's declared type.
    view = finder.findRequiredView(source, 2131296890, "field 'edit_accountname'");
    target.edit_accountname = finder.castView(view, 2131296890, "field 'edit_accountname'");
    // The view is cast to CompoundButton because View has no setOnCheckedChangeListener; a view of
    // another type would throw ClassCastException here.
    view = finder.findRequiredView(source, 2131296392, "field 'cb_eye' and method 'onCheckedChanged'");
    target.cb_eye = finder.castView(view, 2131296392, "field 'cb_eye'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton button,
          boolean checked
        ) {
          // Passes the button and its new state straight to the activity, which switches the
          // password field between masked and plain text.
          target.onCheckedChanged(button,checked);
        }
      });
    view = finder.findRequiredView(source, 2131296894, "field 'edit_password'");
    target.edit_password = finder.castView(view, 2131296894, "field 'edit_password'");
    // Because the listener extends DebouncingOnClickListener, repeat taps that arrive before the
    // debounce resets are dropped, so one tap leads to one clickBtnLogin call.
    view = finder.findRequiredView(source, 2131296381, "field 'btn_login' and method 'clickBtnLogin'");
    target.btn_login = finder.castView(view, 2131296381, "field 'btn_login'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.clickBtnLogin();
        }
      });
    view = finder.findRequiredView(source, 2131297775, "field 'tv_forgpwd' and method 'clickfindpwd'");
    target.tv_forgpwd = finder.castView(view, 2131297775, "field 'tv_forgpwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.clickfindpwd();
        }
      });
    view = finder.findRequiredView(source, 2131297015, "field 'imgWechat' and method 'clickImgWechat'");
    target.imgWechat = finder.castView(view, 2131297015, "field 'imgWechat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.clickImgWechat();
        }
      });
    view = finder.findRequiredView(source, 2131297014, "field 'imgQQ' and method 'clickImgQQ'");
    target.imgQQ = finder.castView(view, 2131297014, "field 'imgQQ'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.clickImgQQ();
        }
      });
    view = finder.findRequiredView(source, 2131297016, "field 'imgWeibo' and method 'clickImgWeibo'");
    target.imgWeibo = finder.castView(view, 2131297016, "field 'imgWeibo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.clickImgWeibo();
        }
      });
    // videoView, divLogin and checkLaw are bound to fields only, with no listener; the activity
    // drives them itself in initViews.
    view = finder.findRequiredView(source, 2131297955, "field 'videoView'");
    target.videoView = finder.castView(view, 2131297955, "field 'videoView'");
    view = finder.findRequiredView(source, 2131296495, "field 'divLogin'");
    target.divLogin = finder.castView(view, 2131296495, "field 'divLogin'");
    view = finder.findRequiredView(source, 2131296399, "field 'checkLaw'");
    target.checkLaw = finder.castView(view, 2131296399, "field 'checkLaw'");
    // From here on the bindings are method-only: the view is looked up just to attach a click
    // listener, so no field receives it and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, 2131297181, "method 'clickLinkLaws'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.clickLinkLaws();
        }
      });
    view = finder.findRequiredView(source, 2131297183, "method 'clickLinkPrivate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.clickLinkPrivate();
        }
      });
    view = finder.findRequiredView(source, 2131296384, "method 'clickRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.clickRegister();
        }
      });
    view = finder.findRequiredView(source, 2131297825, "method 'clickLook'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.clickLook();
        }
      });
  }

  /**
   * Nulls every field set in bind so the activity no longer holds the views; the listeners
   * attached in bind are left on the views.
   */
  @Override
  public void unbind(T target) {
    target.edit_accountname = null;
    target.cb_eye = null;
    target.edit_password = null;
    target.btn_login = null;
    target.tv_forgpwd = null;
    target.imgWechat = null;
    target.imgQQ = null;
    target.imgWeibo = null;
    target.videoView = null;
    target.divLogin = null;
    target.checkLaw = null;
  }
}
