/*
 * Registers media files with the system media store so gallery apps can list them. saveImage and
 * saveVideo describe a file already on disk with a row built by getImageContentValues or
 * getVideoContentValues, insert that row, then send a scan broadcast for the same path.
 * saveImageToGallery2 works the other way round. It first creates a pending MediaStore entry, then
 * streams a PNG-encoded bitmap into it, and finally either publishes or deletes the entry and
 * shows a toast with the outcome. No state is kept between calls.
 */
package com.vise.bledemo.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {

    /**
     * The row is typed image/jpeg whatever the file holds, and its path and size come from the
     * file itself. The Uri that insert returns is not kept.
     */
    public static void saveImage(Context context, File file) {
        ContentResolver resolver = context.getContentResolver();
        long currentTimeMillis = System.currentTimeMillis();
        // One timestamp feeds every date column, so the taken, added and modified dates always
        // agree.
        ContentValues imageContentValues = getImageContentValues(context, file, currentTimeMillis);
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageContentValues);

        // 通知系统刷新媒体库
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Uri.fromFile gives a file URI for the absolute path. The scan request asks the media
        // scanner to read that file on disk, separately from the row inserted above.
        mediaScanIntent.setData(Uri.fromFile(file));
        context.sendBroadcast(mediaScanIntent);
    }


    /**
     * Relies on the RELATIVE_PATH, IS_PENDING and DATE_EXPIRES columns, which MediaStore defines
     * from API level 29. The display name follows the pattern Screenshot_YYYYMMDD-HHMMSS.png in
     * local time, so two saves within the same second request the same name.
     */
    public static void saveImageToGallery2(Context context, Bitmap bmp) {
        Long currentTimeMillis = System.currentTimeMillis();
        //创建一个日期格式化对象
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");
        //创建一个日期对象，参数是毫秒值
        Date date = new Date(currentTimeMillis);
        String format = String.format("Screenshot_%s.png", simpleDateFormat.format(date));
        ContentValues values = new ContentValues();
        // Places the entry in an "andoker" folder under the shared Pictures directory.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "andoker");
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, format); // 设置保存的文件名
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png"); // 设置保存的文件格式
        values.put(MediaStore.MediaColumns.DATE_ADDED, currentTimeMillis / 1000);  // 添加文件创建的时间（秒）
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, currentTimeMillis / 1000); //修改时间
        // The expiry is set one day (86400000 ms) past now, converted to seconds. It only matters
        // while the entry stays pending, because the success path clears it below.
        values.put(MediaStore.MediaColumns.DATE_EXPIRES, (currentTimeMillis + 86400000L) / 1000); //内容过期时间
        values.put(MediaStore.MediaColumns.IS_PENDING, 1); //设置为标记位，1表示内容待办，用于对文件写入操作，写入完成后再次更新为0
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            // 对新建图片在MediaStore中的内容项操作IO流，写入数据
            try (OutputStream stream = resolver.openOutputStream(uri)) {
                // compress returns false when encoding fails. Raising an IOException here sends
                // that case down the same cleanup path as a stream failure. The quality argument
                // has no effect on lossless PNG.
                if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                    throw new IOException("Failed to compress");
                }
            }
            // Clearing drops the columns from the first insert, so the update below changes only
            // IS_PENDING and DATE_EXPIRES.
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0); //将标记为恢复为0，此时文件会出现在相册
            values.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
            resolver.update(uri, values, null, null);
            Toast.makeText(context, "图片已保存到相册", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // Removes the half-written placeholder so no broken entry is left behind. Only
            // IOException is handled; any other exception propagates to the caller with the entry
            // still pending.
            resolver.delete(uri, null, null); //如果保存过程出现问题，要将这个uri删除掉
            Toast.makeText(context, "图片保存失败，请重新点击保存！", Toast.LENGTH_SHORT).show();
            Log.d("Exception", e.toString());
        }
    }

    /**
     * Builds a row for a JPEG file by its absolute path. The given time in milliseconds is stored
     * as is for the date taken, and in seconds for the added and modified dates.
     */
    public static ContentValues getImageContentValues(Context context, File file ,long time)
    {
        ContentValues values = new ContentValues();
        /** "title" **/
        values.put(MediaStore.Images.ImageColumns.TITLE, file.getName());
        /* "_display_name" */
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.getName());
        //1. "mime_type"/
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE,"image/jpeg");
        //2."datetaken"/
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN , time);
        //文件被上次修新的时间。只给应用程序提供显示，以便于对文件进行排序。不允许应用程序对其进行修改。。
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED , time / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, time / 1000);
        //文件方向角度(如：0,90...)，不可以修
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        //媒体文件在文件系统中的绝对路径。
        values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
        //文件的大小。
        long length = file.length();
        values.put(MediaStore.Images.ImageColumns.SIZE, Long.valueOf(length));
        return values;
    }

    /**
     * Builds the same layout as the image row but typed video/mp4 and with no orientation column.
     * For example, time 2500 ms gives a date taken of 2500 and added and modified dates of 2
     * seconds, by integer division.
     */
    public static ContentValues getVideoContentValues(Context context,File file,long time){
        ContentValues values = new ContentValues();
        // title
        values.put(MediaStore.Video.VideoColumns.TITLE, file.getName());
        // display name
        values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, file.getName());
        //1. "mime_type"/
        values.put(MediaStore.Video.VideoColumns.MIME_TYPE,"video/mp4");
//        2."datetaken"/
        values.put(MediaStore.Video.VideoColumns.DATE_TAKEN , time);
//        3."date_modified"/
        values.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, time / 1000);
//        4."date_added"/
        values.put(MediaStore.Video.VideoColumns.DATE_ADDED, time / 1000);
//        5."_data"/ The data stream for the file
        values.put(MediaStore.Video.VideoColumns.DATA, file.getAbsolutePath());
//        6."_size"/The size of the file in bytes
        values.put(MediaStore.Video.VideoColumns.SIZE, file.length());
        return values;
    }

    public static void saveVideo(Context context,File file) {
        ContentResolver resolver = context.getContentResolver();
        long currentTimeMillis = System.currentTimeMillis();
        ContentValues values = getVideoContentValues(context,file, currentTimeMillis);
        // The row goes into the external video collection, and the returned Uri is discarded.
        resolver.insert(MediaStore.Video .Media.EXTERNAL_CONTENT_URI, values);
        // As in saveImage, this broadcast carries a file URI for the path on disk rather than the
        // content URI returned by insert.
        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
    }



}
