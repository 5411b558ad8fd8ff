/*
 * Exposes native analysis and version routines as static methods. The static block loads two
 * native libraries the first time the class is used, before any native method can run.
 */
package com.vise.bledemo.common;

public class MyJni
{

    static {
        // Both loads run once, during class initialization; if either library cannot be found,
        // System.loadLibrary throws UnsatisfiedLinkError and no method of this class can be used.
        System.loadLibrary("SkinQualityJudge");
        System.loadLibrary("MyJni");
    }

    /**
     * Version and build time come back as raw bytes, so the caller must turn them into text
     * itself.
     */
    public native static byte[] GetVersion();

    public native static byte[] GetBuildTime();

    //人脸肤色检测算法
    public native static byte[] DoFaceInformationCalc( int[] img1, int[] img2 );

    //人脸单点检测算法
    //UyvyData，图片；width,宽；height，高；pixelPosx,pixelPosy要检测的点坐标
    public native static byte[] DoPartialObjectCalcscancheek( byte[] UyvyData, int width, int height, int pixelPosx, int pixelPosy );

    public native static byte[] DoPartialObjectCalcscaneye( byte[] UyvyData, int width, int height, int pixelPosx, int pixelPosy );

    public native static int DoOutdoSameAgePercent( int a, int b, int c );

    //前摄像头的检测算法
    //img1，图片；width,宽；height，高
    public native static int[] DoFaceInformationCalcPre( int[] img1, int[] rect, int width, int height );

    //前摄像头的检测算法
    //UyvyData，图片；width,宽；height，高
    //pixelPosx,pixelPosy要检测的点坐标
    public native static byte[] DoPartialObjectCalcPre( byte[] UyvyData, int width, int height, int pixelPosx, int pixelPosy );

    public native static byte[] DoPartialObjectCalc( byte[] UyvyData, int width, int height, int pixelPosx, int pixelPosy );

    public native static int cleanFaceFeaturesT();

    public native static void SetUserInfo( int gender, int age );
}
