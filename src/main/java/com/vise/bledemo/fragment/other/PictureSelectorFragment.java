/*
 * Runs a three-step picture flow inside a fragment. The chooser dialog's choice starts the camera
 * or the gallery after a storage permission check. onActivityResult then sends either picture to
 * UCrop, and the crop result is decoded into a Bitmap for the listener. The camera writes to
 * mTempPhotoPath and UCrop to mDestination, which both name the same file under
 * FilePathUtil.getSkinPic(). onCreate must run before selectPicture, since it builds the dialog
 * and both paths.
 */
package com.vise.bledemo.fragment.other;

import android.Manifest;
import android.app.Activity;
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.other.PictureSelectorActivity.OnPictureSelectedListener;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.FilePathUtil;
import com.vise.bledemo.view.PictureSelectorDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;

/**
 * PictureSelectorActivity 的 Fragment 版：拍照或从相册选取图片，用 UCrop 裁剪到 mDestination，
 * 结果交给 setOnPictureSelectedListener 设置的监听。子类调用 selectPicture() 弹出选择框。
 */
public class PictureSelectorFragment extends Fragment implements PictureSelectorDialog.OnSelectedListener {

    // 子类用 1、2 打开昵称、部落编辑，这里的请求码须与之不同
    private static final int GALLERY_REQUEST_CODE = 10;//相册选取待裁剪图片
    private static final int CAMERA_REQUEST_CODE = 11;//相机拍照待裁剪图片
    /**
     * Permission request codes; onRequestPermissionsResult maps 101 back to the gallery and 102 to
     * the camera, retrying the action that asked.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    private static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;

    private PictureSelectorDialog mSelectPictureDialog;
    private Uri mDestination;
    private String mTempPhotoPath;
    /**
     * Receives the cropped Uri and decoded Bitmap; if it is unset when a crop finishes, the user
     * sees a toast and nothing is delivered.
     */
    private OnPictureSelectedListener mOnPictureSelectedListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 裁剪结果与拍照都写同一个文件，每次覆盖上一次
        mDestination = Uri.fromFile(new File(FilePathUtil.getSkinPic(), "cropImage_gallery.jpeg"));
        mTempPhotoPath = FilePathUtil.getSkinPic() + File.separator + "cropImage_gallery.jpeg";
        mSelectPictureDialog = PictureSelectorDialog.getInstance();
        mSelectPictureDialog.setOnSelectedListener(this);
    }

    /**
     * Needs onCreate to have run first; before that mSelectPictureDialog is null.
     */
    protected void selectPicture() {
        mSelectPictureDialog.show(getActivity());
    }

    public void setOnPictureSelectedListener(OnPictureSelectedListener listener) {
        this.mOnPictureSelectedListener = listener;
    }

    /**
     * 0 拍照，1 相册，2 取消
     */
    @Override
    public void OnSelected(View v, int position) {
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
        // A denied request, or an empty result array from a cancelled one, ends here with the
        // dialog still open, because the dialog is dismissed only once permission is held.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {//相册
            pickFromGallery();
        } else if (requestCode == REQUEST_STORAGE_WRITE_ACCESS_PERMISSION) {//相机
            takePhoto();
        }
    }

    private void takePhoto() {
        // The camera writes the photo into the file at mTempPhotoPath, hence the write permission;
        // without it the request is made and the method returns, to be called again from
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_WRITE_ACCESS_PERMISSION);
            return;
        }
        mSelectPictureDialog.dismiss();
        File fileCameraPath = new File(mTempPhotoPath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //Android7.0以上用FileProvider获取Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", fileCameraPath));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileCameraPath));
        }
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    private void pickFromGallery() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_READ_ACCESS_PERMISSION);
            return;
        }
        mSelectPictureDialog.dismiss();
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, null);
        openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(openAlbumIntent, GALLERY_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 取消拍照、选图或裁剪时不处理
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The gallery's pick arrives as a Uri in the result Intent, while for the camera a file
        // Uri is rebuilt from mTempPhotoPath, since the photo was written there and the result
        // Intent is not read.
        switch (requestCode) {
            case GALLERY_REQUEST_CODE:
                startCropActivity(data.getData());
                break;
            case CAMERA_REQUEST_CODE:
                startCropActivity(Uri.fromFile(new File(mTempPhotoPath)));
                break;
            case UCrop.REQUEST_CROP:
                handleCropResult(data);
                break;
        }
    }

    /**
     * 裁剪为 JPEG，质量 100，自由比例，输出到 mDestination
     */
    public void startCropActivity(Uri source) {
        UCrop.Options uCropOptions = new UCrop.Options();
        uCropOptions.setToolbarColor(getResources().getColor(R.color.colorAccent));
        uCropOptions.setStatusBarColor(getResources().getColor(R.color.colorAccent));
        // With the bottom controls hidden, the user can only move and resize the frame; free-style
        // cropping lets the frame take any aspect ratio.
        uCropOptions.setHideBottomControls(true);
        uCropOptions.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        uCropOptions.setCompressionQuality(100);
        uCropOptions.setFreeStyleCropEnabled(true);
        // In the camera case source and destination name the same file, so the cropped image
        // overwrites the photo it was cut from.
        startActivityForResult(UCrop.of(source, mDestination).withOptions(uCropOptions).getIntent(requireContext()), UCrop.REQUEST_CROP);
    }

    private void handleCropResult(Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        // A missing output Uri and a missing listener end with the same toast, before any
        // decoding.
        if (resultUri == null || mOnPictureSelectedListener == null) {
            AfacerToastUtil.showTextToas(getContext(), "无法剪切选择图片", Toast.LENGTH_SHORT);
            return;
        }
        // bitmap stays null if decoding throws IOException; the listener is then still called,
        // with the Uri and a null Bitmap, so it must handle null.
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(requireContext().getContentResolver(), resultUri);
        } catch (IOException e) {
            Log.d("ktag", "handleCropResult e:" + e.toString());
        }
        mOnPictureSelectedListener.onPictureSelected(resultUri, bitmap);
    }
}
