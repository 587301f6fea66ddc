/*
 * Base activity that adds an options menu whose two items clear the shared image loader's memory
 * cache or disc cache; any other item returns false so the platform's default handling runs.
 */
package com.renvivia.view.ui.environment;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivia.view.R;

public class ViewpagerBaseActivity extends Activity {

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		int id = item.getItemId();
		if (id == R.id.item_clear_memory_cache) {
			imageLoader.clearMemoryCache();
		} else if (id == R.id.item_clear_disc_cache) {
			imageLoader.clearDiscCache();
		} else {
			result = false;
		}

		return result;
	}
}
