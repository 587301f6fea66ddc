/*
 * Shows a single image full screen in a PhotoView, as its own activity. The activity closes when
 * the photo is tapped. startPreView passes the image URI under the "uri" extra; initData reads it
 * back and hands it to displayImage with the default full-size options.
 */
package com.renvivia.view.widget.photoview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.renvivia.base.utils.DisplayOptions;
import com.renvivia.view.R;
import com.renvivia.view.ui.uiframe.BaseActivity;

public class PhotoPreviewDialog extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview_dialog);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    public static void startPreView(Context context,String uri){
        // A null context or a null or empty uri starts nothing and gives no error.
        if (context != null && !TextUtils.isEmpty(uri)){
            Intent intent = new Intent(context,PhotoPreviewDialog.class);
            // This key must match the one read by getStringExtra in initData.
            intent.putExtra("uri",uri);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        String uri = getIntent().getStringExtra("uri");
        PhotoView photo = (PhotoView) findViewById(R.id.photoview);
        displayImage(uri,photo, DisplayOptions.getDefaultFullOption());
        photo.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Any tap on the photo ends the activity and returns to the caller.
                finish();
            }
        });
    }
}
