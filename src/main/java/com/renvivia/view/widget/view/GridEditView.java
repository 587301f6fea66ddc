/*
 * Builds a six-box code field on top of one invisible EditText that holds the real text. init lays
 * a row of six TextViews and then the EditText above them in the FrameLayout, so taps and focus
 * reach the EditText while only the boxes show. Each edit runs the TextWatcher, which redraws the
 * boxes with showBoxes and then tells the OnTextChangedListener, with an extra call when the text
 * reaches six characters. textVisible decides whether showBoxes writes the characters or dots, and
 * setTextVisibility redraws at once.
 */
package com.renvivia.view.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of six boxes for a password or PIN. The typing goes into an EditText laid over the
 * boxes; each box shows its character, or a dot while the text is hidden.
 */
public class GridEditView extends FrameLayout implements EditViewInterface {
    /**
     * Sets the number of boxes, the length filter and the length at which onMaxLength fires; all
     * three must stay equal.
     */
    private static final int LENGTH = 6;
    private final TextView[] boxes = new TextView[LENGTH];
    private EditText input;
    private OnTextChangedListener onTextChangedListener;
    /**
     * Starts hidden, so typed characters show as dots until setTextVisibility(true) or
     * toggleTextVisibility.
     */
    private boolean textVisible = false;

    public GridEditView(Context context) {
        super(context);
        init(context);
    }

    public GridEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The row is added first and the EditText last, so the EditText lies on top and gets the
        // touches that open the keyboard.
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextColor(Color.BLACK);
            boxes[i].setBackgroundColor(Color.WHITE);
            // Zero width with weight 1 gives six equal boxes; the 1 px margins let the row's gray
            // background show as lines between them.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(1, 1, 1, 1);
            row.addView(boxes[i], lp);
        }
        row.setBackgroundColor(Color.GRAY);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        input = new EditText(context);
        // Alpha 0 hides the EditText but it can still take focus and input.
        input.setAlpha(0);
        input.setCursorVisible(false);
        // Longer input, typed or set, is cut to six characters.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        // Numeric keyboard by default; this must come after input exists.
        setTextType(ViewType.NUMBER);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Boxes are redrawn before the listener runs, so the screen matches the text it is
                // given.
                showBoxes();
                String text = s.toString();
                if (onTextChangedListener != null) {
                    onTextChangedListener.onChanged(text);
                    // Fires each time the text reaches six characters, also when setText is given
                    // a six-character string; clearText still reaches onChanged with an empty
                    // string.
                    if (text.length() == LENGTH) {
                        onTextChangedListener.onMaxLength(text);
                    }
                }
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void showBoxes() {
        String text = input.getText().toString();
        for (int i = 0; i < LENGTH; i++) {
            // Example: text "12" while hidden gives boxes "●", "●" and four empty ones.
            boxes[i].setText(i < text.length() ? (textVisible ? String.valueOf(text.charAt(i)) : "●") : "");
        }
    }

    /**
     * Focuses the hidden EditText and asks the input method to show its keyboard for it.
     */
    public void forceInputViewGetFocus() {
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void setText(String text) {
        // Passes through the length filter and the TextWatcher, so the boxes update and the
        // listener is called.
        input.setText(text);
    }

    @Override
    public String getText() {
        return input.getText().toString();
    }

    @Override
    public void clearText() {
        input.setText("");
    }

    @Override
    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    @Override
    public void setTextType(ViewType type) {
        // Only NUMBER selects the numeric class; TEXT, or any other value, selects plain text.
        input.setInputType(type == ViewType.NUMBER ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public void toggleTextVisibility() {
        setTextVisibility(!textVisible);
    }

    @Override
    public void setTextVisibility(boolean b) {
        // Redraws at once, so the change shows without new typing.
        textVisible = b;
        showBoxes();
    }

    public enum ViewType {
        NUMBER, TEXT
    }

    public interface OnTextChangedListener {
        void onChanged(String text);

        void onMaxLength(String text);
    }
}
