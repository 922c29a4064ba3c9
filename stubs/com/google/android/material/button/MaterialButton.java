// Stand-in for Material Components' MaterialButton (not served here): a Button with an icon.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialButton extends Button {
  public MaterialButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Shows the drawable before the text. */
  public void setIconResource(int iconResourceId) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(iconResourceId, 0, 0, 0);
  }
}
