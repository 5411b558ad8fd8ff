/*
 * Stands in for libMyJni.so, the JNI side of the detector's analysis (com.vise.bledemo.common.MyJni;
 * the library is not in the tree). Plain stand-in: decodes the picture bytes it is given with the
 * JDK's javax.imageio (no image library is needed here) and has libSkinQualityJudge.so
 * (skinqualityjudge.c) score the pixels. Results, in the layouts MyJni's callers read:
 * - DoPartialObjectCalc* (bytes of a JPEG file, its length, type, position, length to use):
 *   7 bytes: total, pore, smoothness, wrinkle (0-100), wrinkle count, pore count, return code
 *   (0; 1 when the bytes to use do not end with the JPEG end marker, as when the file carries
 *   12 extra bytes; 2 when they are no picture). A picture with code 0 is kept, under its type
 *   and position, for DoFaceInformationCalc (the Pre variant keeps it for DoFaceInformationCalcPre).
 * - DoFaceInformationCalcPre(last record, current time, 0, 1): 13 ints (see skinqualityjudge.h);
 *   DoFaceInformationCalc gives the same 13 values, as bytes, for the pictures of the detection
 *   under way.
 * - DoOutdoSameAgePercent(age, gender, total): percent of the same age scoring lower.
 * - GetVersion / GetBuildTime: this stand-in's version and build time, ASCII.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#include "skinqualityjudge.h"

#ifndef MYJNI_VERSION
#define MYJNI_VERSION "V0.0.00-stand-in"
#endif

#define JNI_NAME(name) Java_com_vise_bledemo_common_MyJni_##name

static jbyteArray ascii(JNIEnv *env, const char *text) {
    jsize len = (jsize) strlen(text);
    jbyteArray out = (*env)->NewByteArray(env, len);
    if (out != NULL) {
        (*env)->SetByteArrayRegion(env, out, 0, len, (const jbyte *) text);
    }
    return out;
}

static int clear_exception(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return 1;
    }
    return 0;
}

/* The first len bytes decoded by javax.imageio.ImageIO into 0xAARRGGBB pixels (malloc'd), or NULL. */
static uint32_t *decode(JNIEnv *env, jbyteArray data, jint len, int *w, int *h) {
    uint32_t *pixels = NULL;
    if ((*env)->PushLocalFrame(env, 16) != 0) {
        clear_exception(env);
        return NULL;
    }
    jclass stream_class = (*env)->FindClass(env, "java/io/ByteArrayInputStream");
    jclass imageio = stream_class ? (*env)->FindClass(env, "javax/imageio/ImageIO") : NULL;
    if (imageio == NULL) {
        clear_exception(env);
        (*env)->PopLocalFrame(env, NULL);
        return NULL;
    }
    jmethodID stream_init = (*env)->GetMethodID(env, stream_class, "<init>", "([BII)V");
    jmethodID read = (*env)->GetStaticMethodID(env, imageio, "read",
            "(Ljava/io/InputStream;)Ljava/awt/image/BufferedImage;");
    jobject stream = (*env)->NewObject(env, stream_class, stream_init, data, 0, len);
    jobject image = stream ? (*env)->CallStaticObjectMethod(env, imageio, read, stream) : NULL;
    if (clear_exception(env) || image == NULL) {
        (*env)->PopLocalFrame(env, NULL);
        return NULL;
    }
    jclass image_class = (*env)->GetObjectClass(env, image);
    jint width = (*env)->CallIntMethod(env, image,
            (*env)->GetMethodID(env, image_class, "getWidth", "()I"));
    jint height = (*env)->CallIntMethod(env, image,
            (*env)->GetMethodID(env, image_class, "getHeight", "()I"));
    jmethodID get_rgb = (*env)->GetMethodID(env, image_class, "getRGB", "(IIII[III)[I");
    jintArray rgb = (*env)->CallObjectMethod(env, image, get_rgb, 0, 0, width, height, NULL, 0, width);
    if (!clear_exception(env) && rgb != NULL && width > 0 && height > 0) {
        pixels = malloc(sizeof(uint32_t) * (size_t) width * (size_t) height);
        if (pixels != NULL) {
            (*env)->GetIntArrayRegion(env, rgb, 0, width * height, (jint *) pixels);
            *w = width;
            *h = height;
        }
    }
    (*env)->PopLocalFrame(env, NULL);
    return pixels;
}

static jbyteArray partial(JNIEnv *env, jbyteArray data, jint type, jint pos, jint use_len, int kind, int set) {
    jbyte result[7] = {0, 0, 0, 0, 0, 0, 2};
    jsize len = data ? (*env)->GetArrayLength(env, data) : 0;
    if (use_len > len) {
        use_len = len;
    }
    if (use_len >= 4) {
        unsigned char head[2], tail[2];
        (*env)->GetByteArrayRegion(env, data, 0, 2, (jbyte *) head);
        (*env)->GetByteArrayRegion(env, data, use_len - 2, 2, (jbyte *) tail);
        int w = 0, h = 0;
        uint32_t *pixels = head[0] == 0xff && head[1] == 0xd8 ? decode(env, data, use_len, &w, &h) : NULL;
        sqj_partial p;
        if (pixels != NULL && sqj_partial_score(pixels, w, h, kind, &p) == 0) {
            result[0] = (jbyte) p.total;
            result[1] = (jbyte) p.pore;
            result[2] = (jbyte) p.smoothness;
            result[3] = (jbyte) p.wrinkle;
            result[4] = (jbyte) p.wrinkle_count;
            result[5] = (jbyte) p.pore_count;
            result[6] = tail[0] == 0xff && tail[1] == 0xd9 ? 0 : 1;
            if (result[6] == 0) {
                sqj_record(set, type, pos, &p);
            }
        }
        free(pixels);
    }
    jbyteArray out = (*env)->NewByteArray(env, 7);
    if (out != NULL) {
        (*env)->SetByteArrayRegion(env, out, 0, 7, result);
    }
    return out;
}

static int *ints(JNIEnv *env, jintArray array, int *len) {
    *len = array ? (*env)->GetArrayLength(env, array) : 0;
    int *copy = malloc(sizeof(int) * (size_t) (*len > 0 ? *len : 1));
    if (copy != NULL && *len > 0) {
        (*env)->GetIntArrayRegion(env, array, 0, *len, (jint *) copy);
    }
    return copy;
}

JNIEXPORT jbyteArray JNICALL JNI_NAME(GetVersion)(JNIEnv *env, jclass cls) {
    return ascii(env, MYJNI_VERSION);
}

JNIEXPORT jbyteArray JNICALL JNI_NAME(GetBuildTime)(JNIEnv *env, jclass cls) {
    return ascii(env, __DATE__ " " __TIME__);
}

JNIEXPORT jbyteArray JNICALL JNI_NAME(DoFaceInformationCalc)(JNIEnv *env, jclass cls, jintArray pre, jintArray now) {
    int pre_len, now_len, face[SQJ_FACE_LEN];
    int *pre_data = ints(env, pre, &pre_len);
    int *now_data = ints(env, now, &now_len);
    sqj_face(0, pre_data, pre_len, now_data, now_len, face);
    free(pre_data);
    free(now_data);
    jbyte bytes[SQJ_FACE_LEN];
    for (int i = 0; i < SQJ_FACE_LEN; i++) {
        bytes[i] = (jbyte) (face[i] > 127 ? 127 : face[i]);
    }
    jbyteArray out = (*env)->NewByteArray(env, SQJ_FACE_LEN);
    if (out != NULL) {
        (*env)->SetByteArrayRegion(env, out, 0, SQJ_FACE_LEN, bytes);
    }
    return out;
}

JNIEXPORT jintArray JNICALL JNI_NAME(DoFaceInformationCalcPre)(JNIEnv *env, jclass cls, jintArray pre, jintArray now,
        jint unused1, jint unused2) {
    int pre_len, now_len, face[SQJ_FACE_LEN];
    int *pre_data = ints(env, pre, &pre_len);
    int *now_data = ints(env, now, &now_len);
    sqj_face(1, pre_data, pre_len, now_data, now_len, face);
    free(pre_data);
    free(now_data);
    jintArray out = (*env)->NewIntArray(env, SQJ_FACE_LEN);
    if (out != NULL) {
        (*env)->SetIntArrayRegion(env, out, 0, SQJ_FACE_LEN, (const jint *) face);
    }
    return out;
}

JNIEXPORT jbyteArray JNICALL JNI_NAME(DoPartialObjectCalc)(JNIEnv *env, jclass cls, jbyteArray data, jint len,
        jint type, jint pos, jint use_len) {
    return partial(env, data, type, pos, use_len, SQJ_PART, 0);
}

JNIEXPORT jbyteArray JNICALL JNI_NAME(DoPartialObjectCalcPre)(JNIEnv *env, jclass cls, jbyteArray data, jint len,
        jint type, jint pos, jint use_len) {
    return partial(env, data, type, pos, use_len, SQJ_PART, 1);
}

JNIEXPORT jbyteArray JNICALL JNI_NAME(DoPartialObjectCalcscancheek)(JNIEnv *env, jclass cls, jbyteArray data, jint len,
        jint type, jint pos, jint use_len) {
    return partial(env, data, type, pos, use_len, SQJ_CHEEK, 0);
}

JNIEXPORT jbyteArray JNICALL JNI_NAME(DoPartialObjectCalcscaneye)(JNIEnv *env, jclass cls, jbyteArray data, jint len,
        jint type, jint pos, jint use_len) {
    return partial(env, data, type, pos, use_len, SQJ_EYE, 0);
}

JNIEXPORT jint JNICALL JNI_NAME(DoOutdoSameAgePercent)(JNIEnv *env, jclass cls, jint age, jint gender, jint score) {
    return sqj_same_age_percent(age, gender, score);
}

JNIEXPORT jint JNICALL JNI_NAME(cleanFaceFeaturesT)(JNIEnv *env, jclass cls) {
    return sqj_clear();
}

JNIEXPORT void JNICALL JNI_NAME(SetUserInfo)(JNIEnv *env, jclass cls, jint gender, jint age) {
    sqj_set_user(gender, age);
}
