package com.renvivia.view.widget.timessquare;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The cell of one day in a calendar.
 */
public class CalendarCellView extends TextView {

  public CalendarCellView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
