/*
 * Lets the user get a photo from the camera or the gallery, crops it with UCrop and hands the
 * result to a listener. selectPicture shows the PictureSelectorDialog, and its OnSelected callback
 * starts the camera or gallery path. Each path first asks for the runtime permission it lacks and
 * resumes from onRequestPermissionsResult once that permission is granted. onActivityResult then
 * sends the shot or picked image into startCropActivity and passes the crop result to
 * handleCropResult or handleCropError. The camera photo and the crop output share one file under
 * FilePathUtil.getSkinPic().
 */
package com.vise.bledemo.activity.other;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.FilePathUtil;
import com.vise.bledemo.view.PictureSelectorDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Subclasses start the flow with the protected selectPicture and receive the cropped image through
 * setOnPictureSelectedListener.
 */
public class PictureSelectorActivity extends AppCompatActivity implements PictureSelectorDialog.OnSelectedListener {

    private PictureSelectorDialog mSelectPictureDialog;
    /**
     * These request codes must differ from each other and from UCrop.REQUEST_CROP, so
     * onActivityResult can tell the three results apart.
     */
    private static final int GALLERY_REQUEST_CODE = 0;//相册选取待裁剪图片
    private static final int CAMERA_REQUEST_CODE = 1;//相机拍照待裁剪图片
    /**
     * Built in onCreate from the same directory and file name as mTempPhotoPath, so cropping
     * overwrites the camera photo in place.
     */
    private Uri mDestination;
    private String mTempPhotoPath;
    private OnPictureSelectedListener mOnPictureSelectedListener;
    /**
     * Both the CAMERA request and the storage-write request use
     * REQUEST_STORAGE_WRITE_ACCESS_PERMISSION. A grant of either one therefore re-enters
     * takePhoto, which checks the next permission in turn.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    private static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;


    /**
     * Works only after onCreate, because the dialog instance is obtained there.
     */
    protected void selectPicture() {
        mSelectPictureDialog.show(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same file name is reused on every selection, so each new photo or crop replaces the
        // previous one.
        mDestination = Uri.fromFile(new File(FilePathUtil.getSkinPic(), "cropImage_gallery.jpeg"));
        mTempPhotoPath = FilePathUtil.getSkinPic() + File.separator + "cropImage_gallery.jpeg";
        Log.d("ktag:", "mTempPhotoPath:" + mTempPhotoPath);
        mSelectPictureDialog = PictureSelectorDialog.getInstance();
        mSelectPictureDialog.setOnSelectedListener(this);
    }

    @Override
    public void OnSelected(View v, int position) {
        // Positions follow the dialog's item order: 0 is the camera, 1 the gallery and 2 cancels.
        // Any other position does nothing.
        switch (position) {
            case 0:
                takePhoto();
                break;
            case 1:
                pickFromGallery();
                break;
            case 2:
                mSelectPictureDialog.dismiss();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // an interrupted permission request delivers empty results
        if (grantResults.length == 0) {
            return;
        }
        // Only the first result is read, because each request asks for a single permission. A
        // denial does nothing and leaves the chooser dialog open.
        int grantResult = grantResults[0];
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            // Re-entering the entry method, instead of starting the intent directly, repeats every
            // permission check. This lets the camera path ask for CAMERA and then
            // WRITE_EXTERNAL_STORAGE one after another.
            if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {//相册
                pickFromGallery();
            } else if (requestCode == REQUEST_STORAGE_WRITE_ACCESS_PERMISSION) {//相机
                takePhoto();
            }
        }
    }

    private void takePhoto() {
        // Runtime permissions exist only from Android 6.0. Below that, the manifest grant is
        // enough and the camera starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//Android 6.0以上是否授权了相机权限
            int cameraState = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);//判断有没有授权使用相机
            if (cameraState != PackageManager.PERMISSION_GRANTED) {
                //没有授权则进行申请
                requestPermission(Manifest.permission.CAMERA, "想要访问您的相机的权限，用于您提问题拍摄照片", REQUEST_STORAGE_WRITE_ACCESS_PERMISSION);
            } else {
                showCamera();
            }
        } else {
            showCamera();
        }
    }


    private void showCamera() {
        // This is the second permission step of the camera path: the photo is written to external
        // storage, so the write permission must be granted before the capture intent is sent.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_write_storage_rationale), REQUEST_STORAGE_WRITE_ACCESS_PERMISSION);
        } else {
            // The chooser is dismissed only once all permissions are in place, so a pending
            // request leaves it on screen.
            mSelectPictureDialog.dismiss();
            File fileCameraPath = new File(mTempPhotoPath);
            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //如果在Android7.0以上,使用FileProvider获取Uri
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", fileCameraPath));
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileCameraPath));
            }
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        }
    }

    /**
     * Returns the application context, which this class uses for FileProvider, content resolver
     * and toast calls.
     */
    private Context getContext() {
        return getApplicationContext();
    }

    private void pickFromGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.permission_read_storage_rationale), REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            mSelectPictureDialog.dismiss();
            // ACTION_PICK on the external images collection returns the chosen image's content URI
            // as the result's data.
            Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, null);
            openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(openAlbumIntent, GALLERY_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("ktag", "CAMERA_REQUEST_CODE" + resultCode);
        // A crop error is reported; other results besides RESULT_OK, such as a cancelled capture, pick or crop, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case GALLERY_REQUEST_CODE:
                    startCropActivity(data.getData());
                    break;
                case CAMERA_REQUEST_CODE:
                    Log.d("ktag", "CAMERA_REQUEST_CODE");
                    Log.d("ktag", "mTempPhotoPath" + mTempPhotoPath);
                    // A camera shot is read back from the file it was told to write, not from the
                    // result intent.
                    startCropActivity(Uri.fromFile(new File(mTempPhotoPath)));
                    break;
                case UCrop.REQUEST_CROP:
                    Log.d("ktag", "REQUEST_CROP");
                    handleCropResult(data);
                    break;
                case UCrop.RESULT_ERROR:
                    handleCropError(data);
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            handleCropError(data);
        }
    }

    /**
     * The crop runs in UCrop's own activity and writes to mDestination. Its result returns through
     * onActivityResult under UCrop.REQUEST_CROP.
     */
    public void startCropActivity(Uri source) {
        Log.d("ktag", "startCropActivity-》source:" + source);
        Log.d("ktag", "startCropActivity-》mDestination:" + mDestination);
        UCrop.Options uCropOptions = new UCrop.Options();
        uCropOptions.setToolbarColor(getResources().getColor(R.color.colorAccent));
        uCropOptions.setStatusBarColor(getResources().getColor(R.color.colorAccent));
        // The output is saved as JPEG at quality 100, with a freely resizable crop frame and no
        // bottom controls.
        uCropOptions.setHideBottomControls(true);
        uCropOptions.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        uCropOptions.setCompressionQuality(100);
        uCropOptions.setFreeStyleCropEnabled(true);
        UCrop.of(source, mDestination)
                .withOptions(uCropOptions)
                .start(this);
    }

    private void handleCropResult(Intent result) {
        Log.d("ktag", "handleCropResult");
        final Uri resultUri = UCrop.getOutput(result);
        // mDestination and mTempPhotoPath name the same file, so deleting the temp photo when that
        // file is the output would delete the crop result. The temp photo is removed only when the
        // output lies elsewhere.
        if (!Uri.fromFile(new File(mTempPhotoPath)).equals(resultUri)) {
            deleteTempPhotoFile();
        }
        // A missing output URI and an unset listener both end in the failure toast instead of a
        // callback.
        if (null != resultUri && null != mOnPictureSelectedListener) {
            Bitmap bitmap = null;
            try {
                // A decode failure is only printed, so the listener can receive a null bitmap
                // together with a valid URI.
                bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mOnPictureSelectedListener.onPictureSelected(resultUri, bitmap);
        } else {
            AfacerToastUtil.showTextToas(getContext(), "无法剪切选择图片", Toast.LENGTH_SHORT);
        }
    }

    private void handleCropError(Intent result) {
        // Removes the shared photo and crop file, then shows UCrop's own error message when it
        // supplies one.
        deleteTempPhotoFile();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            AfacerToastUtil.showTextToas(getContext(), cropError.getMessage(), Toast.LENGTH_LONG);
        } else {
            AfacerToastUtil.showTextToas(getContext(), "无法剪切选择图片", Toast.LENGTH_SHORT);
        }
    }

    private void deleteTempPhotoFile() {
        File tempFile = new File(mTempPhotoPath);
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    /**
     * When the system says a rationale should be shown, the request waits for OK in an explanation
     * dialog; Cancel just closes it, and the flow stops there. Otherwise the system prompt appears
     * directly. The outcome arrives in onRequestPermissionsResult under requestCode.
     */
    protected void requestPermission(final String permission, String rationale, final int requestCode) {
        if (shouldShowRequestPermissionRationale(permission)) {
            showAlertDialog(getString(R.string.permission_title_rationale), rationale, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    requestPermissions(new String[]{permission}, requestCode);
                }
            }, getString(R.string.label_ok), null, getString(R.string.label_cancel));
        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }

    protected void showAlertDialog(@Nullable String title, @Nullable String message,
                                   @Nullable DialogInterface.OnClickListener onPositiveButtonClickListener,
                                   @NonNull String positiveText,
                                   @Nullable DialogInterface.OnClickListener onNegativeButtonClickListener,
                                   @NonNull String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, onPositiveButtonClickListener);
        builder.setNegativeButton(negativeText, onNegativeButtonClickListener);
        builder.show();
    }

    /**
     * Holds a single listener, and a later call replaces it.
     */
    public void setOnPictureSelectedListener(OnPictureSelectedListener listener) {
        this.mOnPictureSelectedListener = listener;
    }

    public interface OnPictureSelectedListener {
        void onPictureSelected(Uri fileUri, Bitmap bitmap);
    }

}
