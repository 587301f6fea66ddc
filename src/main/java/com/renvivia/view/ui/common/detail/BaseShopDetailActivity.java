/*
 * Subclass of BaseActivity that adds no behaviour of its own.
 */
package com.renvivia.view.ui.common.detail;

import com.renvivia.view.ui.uiframe.BaseActivity;

public class BaseShopDetailActivity extends BaseActivity {

}
