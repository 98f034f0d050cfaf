// Stand-in for Material's TextInputLayout: a vertical LinearLayout around the layout's EditText whose
// hint (setHint, or android:hint on the layout) is shown on that EditText.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {

    private CharSequence hint;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("hint".equals(attrs.getAttributeName(i))) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    hint = res != 0 ? context.getText(res) : attrs.getAttributeValue(i);
                }
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Unlike Material, which moves the hint into its own floating label and clears the
        // EditText's hint, this stub leaves the hint set on the EditText itself, and only on the
        // first EditText child.
        if (child instanceof EditText && child == getEditText()) {
            if (hint != null) {
                ((EditText) child).setHint(hint);
            } else {
                hint = ((EditText) child).getHint();
            }
        }
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        EditText editText = getEditText();
        if (editText != null) {
            editText.setHint(hint);
        }
    }

    public CharSequence getHint() {
        return hint;
    }

    private EditText getEditText() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                return (EditText) getChildAt(i);
            }
        }
        return null;
    }
}
