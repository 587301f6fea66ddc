/*
 * Contract for a panel to be shown and hidden; ViewOne implements it.
 */
package com.renvivia.view.widget.viewone;

public interface ViewBaseAction {
    public void show();

    public void hide();
}
