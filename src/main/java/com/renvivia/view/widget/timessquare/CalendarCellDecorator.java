/*
 * Callback that lets a caller adjust a calendar cell view for its date.
 */
package com.renvivia.view.widget.timessquare;

import java.util.Date;

public interface CalendarCellDecorator {

  public void decorate(CalendarCellView cellView, Date date);
}
