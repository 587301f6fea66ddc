/*
 * Lets the user take a photo or pick one from the gallery, crops it with the system crop activity
 * and passes the cropped file's path to takenDoneWithStr. selectFun opens the choice sheet, and
 * take or select starts the camera or the gallery. onActivityResult then chains each result into a
 * crop request and the crop result into UpdateUI. The timestamp names in CameraPhoto_Num and
 * Gallery_num link each request to its files in the external cache directory. They are saved and
 * restored with the instance state. Subclasses implement cancel and takenDoneWithStr and may
 * change the crop size.
 */
package com.renvivia.view.ui.uiframe.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.renvivia.base.utils.Logger;
import com.renvivia.view.app.BaseIntentResult;
import com.renvivia.view.dialog.ActionSheetPopupDialog;
import com.renvivia.view.ui.uiframe.BaseActivity;
import com.renvivia.view.utils.ImageStorage;
import com.renvivia.view.utils.PhotoUtility;

import java.io.File;

public abstract class TakeImageActivity extends BaseActivity {

    File mFile1;
    File mFile2;

    private ImageStorage imageFile = null;
    public String fileName;

    private final static String STATE_IMAGESTORAGE = "imageStorage";

    /**
     * Timestamp strings that name the gallery crop output and the camera capture; they are empty
     * until the first request.
     */
    String Gallery_num = "", CameraPhoto_Num = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Option 0 opens the camera, option 1 the gallery, and any other value calls cancel.
     */
    public void selectFun(String fileName) {
        this.fileName = fileName;
        ActionSheetPopupDialog menu = new ActionSheetPopupDialog(getActivity());
        menu.setOnQuickOptionClickListener(new ActionSheetPopupDialog.OnQuickOptionClick() {
            @Override
            public void onQuickOptionClick(View contentView, int name) {
                switch (name) {
                    case 0:
                        take();
                        break;
                    case 1:
                        select();
                        break;
                    default:
                        cancel();
                        break;
                }
            }
        });
        menu.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // imageFile is kept across recreation only when it has a path. The capture and gallery
        // names are kept too, so a result that arrives after recreation finds its file.
        if (imageFile != null && imageFile.getAbsolutePath() != null) {
            outState.putSerializable(STATE_IMAGESTORAGE, imageFile); // 保存
        }
        outState.putString("CameraPhoto_Num", CameraPhoto_Num);
        outState.putString("Gallery_num", Gallery_num);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // imageFile becomes null when nothing was saved under the key, and a missing name
            // falls back to an empty string.
            imageFile = (ImageStorage) savedInstanceState.getSerializable(STATE_IMAGESTORAGE);
            CameraPhoto_Num = savedInstanceState.getString("CameraPhoto_Num", "");
            Gallery_num = savedInstanceState.getString("Gallery_num", "");
        }
    }

    private void select() {
        // Asks for one image from external media; the result returns under RS_GALLERY.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, BaseIntentResult.RS_GALLERY);
    }

    public void take() {

        // The timestamp names the capture file. It stays in a field because case RS_CAMERA rebuilds
        // the same path to find the photo.
        CameraPhoto_Num = System.currentTimeMillis() + "";
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getExternalCacheDir(), "Camera_" + CameraPhoto_Num + ".jpg")));
        startActivityForResult(intentCamera, BaseIntentResult.RS_CAMERA);
    }

    private void cropImage(Uri path) {
        Intent intent = PhotoUtility.cropImage(path, imageFile.getAbsolutePath(), getCropWith(), getCropHeight());
        startActivityForResult(intent, BaseIntentResult.RS_CROP);
    }

    public abstract void cancel();

    public abstract void takenDoneWithStr(String picpath);

    /**
     * Crop width and height before CropImageUri doubles them; subclasses override these to change
     * the size or the ratio.
     */
    public int getCropWith() {
        return 640;
    }

    public int getCropHeight() {
        return 640;
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Flow: RS_CAMERA is cropped under RS_CROP, and RS_GALLERY is cropped under
        // RS_CROP_GALLERY; both crop results reach UpdateUI(). Results other than RESULT_OK are
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case BaseIntentResult.RS_CROP_GALLERY:// 相册照片裁剪完成
                    try {
                        // Rebuilds the output name chosen under RS_GALLERY; if the file is absent
                        // or empty, no crop was written and nothing is reported.
                        File f = new File(getExternalCacheDir(), "phote_" + Gallery_num + ".jpg");
                        if (f.exists() && f.length() > 0) {
                            UpdateUI(f);
                        }
                    } catch (Exception e) {
                    }
                    break;
                case BaseIntentResult.RS_CROP:// 拍照后裁剪
                    try {
                        // The crop output is "c" plus the capture name, e.g. Camera_123.jpg gives
                        // cCamera_123.jpg, matching the output set in case RS_CAMERA.
                        mFile2 = new File(getExternalCacheDir(), "cCamera_" + CameraPhoto_Num + ".jpg");
                        if (mFile2.exists() && mFile2.length() > 0) {
                            UpdateUI(mFile2);
                        }
                    } catch (Exception e) {
                    }
                    break;
                case BaseIntentResult.RS_GALLERY:// 相册照片
                    if (imageReturnedIntent != null) {
                        // A fresh timestamp names the crop output, and RS_CROP_GALLERY later
                        // rebuilds that name from Gallery_num; a null intent starts no crop.
                        Gallery_num = System.currentTimeMillis() + "";
                        File f = new File(getExternalCacheDir(), "phote_" + Gallery_num + ".jpg");
                        CropImageUri(imageReturnedIntent.getData(), Uri.fromFile(f), BaseIntentResult.RS_CROP_GALLERY);
                    }
                    break;
                case BaseIntentResult.RS_CAMERA: {// 相机
                    File f = new File(getExternalCacheDir(), "Camera_" + CameraPhoto_Num + ".jpg");
                    // File.length() is 0 for a missing file, so a cancelled or failed capture
                    // starts no crop.
                    if (f.length() > 0) {
                        mFile1 = f;
                        mFile2 = new File(getExternalCacheDir(), "c" + mFile1.getName());
                        CropImageUri(Uri.fromFile(mFile1), Uri.fromFile(mFile2), BaseIntentResult.RS_CROP);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Accepts only names with an image extension, keeps the file in mFile2 and gives its path to
     * the subclass.
     */
    private void UpdateUI(File mfiles) {
        if (mfiles != null && isImageFile(mfiles.getName())) {
            mFile2 = mfiles;
            String pathImage = mFile2.getPath();
            Logger.i("本地剪裁后的图片名称=" + pathImage);
            takenDoneWithStr(pathImage);
        }
    }

    /**
     * The aspect values keep the width to height ratio, and the output is twice the crop size. So
     * the default 640 by 640 asks for a 1280 by 1280 JPEG, written to outuri and reported under
     * requestCode.
     */
    private void CropImageUri(Uri uri, Uri outuri, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", getCropWith() * 2);
        intent.putExtra("aspectY", getCropHeight() * 2);
        intent.putExtra("outputX", getCropWith() * 2);
        intent.putExtra("outputY", getCropHeight() * 2);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outuri);
        intent.putExtra("return-data", false);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The check ignores case, so cCamera_123.JPG passes, while a name with no extension fails.
     */
    private static boolean isImageFile(String filename) {
        String lowercaseName = filename.toLowerCase();
        return lowercaseName.endsWith(".jpeg")
                || lowercaseName.endsWith(".jpg")
                || lowercaseName.endsWith(".gif")
                || lowercaseName.endsWith(".bmp")
                || lowercaseName.endsWith(".png");
    }
}
