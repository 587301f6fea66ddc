/*
 * Extends TakeImageActivity with empty handlers for a taken image path and for cancellation.
 */
package com.renvivia.view.ui.create;

import com.renvivia.view.ui.uiframe.tools.TakeImageActivity;

public class BaseMakeHongbaoActivity extends TakeImageActivity {

	@Override
	public void takenDoneWithStr(String strPath) {
	}

	@Override
	public void cancel() {
	}
}
