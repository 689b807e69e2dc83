/*
 * Shows, hides and checks the soft keyboard through InputMethodManager; hideSoftInput and
 * isSoftInputShown only delegate to hideKeyboard and isKeyboardShowing.
 */
package com.dorlatra.internetbar.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

  /**
   * 隐藏键盘
   *
   * @param editText 当前焦点所在输入框
   * @param context 上下文对象
   */
  public static void hideKeyboard(EditText editText, Context context) {
    InputMethodManager inputMethodManager =
        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Flag 0 hides the keyboard however it was shown. The EditText must be attached to a window so
    // that its token is non-null.
    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);//强制隐藏键盘
  }

  /**
   * 判断键盘是否显示
   *
   * @param activity 上下文
   * @return true,显示，false，隐藏
   */
  public static boolean isKeyboardShowing(Activity activity) {
    View view = activity.getWindow().peekDecorView();
    // A window without a decor view yet cannot be showing a keyboard, so false is returned.
    if (view != null) {
      InputMethodManager inputMethodManager =
          (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      // An approximation: an active input method plus any focused view counts as the keyboard
      // showing.
      return inputMethodManager.isActive() && activity.getWindow().getCurrentFocus() != null;
    }
    return false;
  }

  /**
   * 显示键盘
   *
   * @param editText 当前焦点所在输入框
   * @param context 上下文对象
   */
  public static void showKeyboard(EditText editText, Context context) {
    InputMethodManager m =
        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Both calls use SHOW_FORCED, so the keyboard stays open until hidden explicitly rather than
    // closing when focus moves.
    m.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    m.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
  }

  public static void hideSoftInput(EditText editText, Context context) {
    hideKeyboard(editText, context);
  }

  public static boolean isSoftInputShown(Activity activity) {
    return isKeyboardShowing(activity);
  }
}
