/*
 * Stands in for libSkinQualityJudge.so, the detector's skin analysis library (not in the tree).
 * Plain stand-in: every result is computed from the pixels and numbers given (see
 * skinqualityjudge.h); nothing is fixed in advance.
 */
#include "skinqualityjudge.h"

#include <math.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

#define MAX_TYPE 16
#define MAX_POS 16

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static sqj_partial kept[2][MAX_TYPE][MAX_POS];
static int kept_used[2][MAX_TYPE][MAX_POS];
static int user_gender = 0;
static int user_age = -1;

static int clamp(int v, int lo, int hi) {
    return v < lo ? lo : (v > hi ? hi : v);
}

static int luma(uint32_t p) {
    return (int) ((((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000);
}

int sqj_partial_score(const uint32_t *argb, int w, int h, int kind, sqj_partial *out) {
    if (argb == NULL || out == NULL || w < 5 || h < 5) {
        return -1;
    }
    int n = w * h;
    int *y = malloc(sizeof(int) * n);
    if (y == NULL) {
        return -1;
    }
    for (int i = 0; i < n; i++) {
        y[i] = luma(argb[i]);
    }
    /* Smoothness: mean brightness step between neighbours. */
    long steps = 0, step_sum = 0;
    for (int r = 0; r < h - 1; r++) {
        for (int c = 0; c < w - 1; c++) {
            int v = y[r * w + c];
            step_sum += abs(y[r * w + c + 1] - v) + abs(y[(r + 1) * w + c] - v);
            steps += 2;
        }
    }
    double mean_step = (double) step_sum / steps;
    /* Pores: darkest pixel of its 3x3 block and 25 below the mean of its 5x5 block. */
    int pore_pixels = 0;
    /* Wrinkles: pixels 20 darker than the pixels above and below them; a wrinkle is a run of
     * at least 4 such pixels along a row. */
    int line_pixels = 0, wrinkles = 0;
    for (int r = 2; r < h - 2; r++) {
        int run = 0;
        for (int c = 2; c < w - 2; c++) {
            int v = y[r * w + c];
            int sum = 0, is_min = 1;
            for (int dr = -2; dr <= 2; dr++) {
                for (int dc = -2; dc <= 2; dc++) {
                    int o = y[(r + dr) * w + c + dc];
                    sum += o;
                    if (abs(dr) <= 1 && abs(dc) <= 1 && (dr || dc) && o < v) {
                        is_min = 0;
                    }
                }
            }
            if (is_min && v * 25 + 25 * 25 < sum) {
                pore_pixels++;
            }
            int line = (y[(r - 1) * w + c] + y[(r + 1) * w + c]) / 2 - v > 20
                    || (y[(r - 2) * w + c] + y[(r + 2) * w + c]) / 2 - v > 20;
            if (line) {
                line_pixels++;
                run++;
            } else {
                if (run >= 4) {
                    wrinkles++;
                }
                run = 0;
            }
        }
        if (run >= 4) {
            wrinkles++;
        }
    }
    free(y);
    double per_k = 1000.0 / n;
    out->smoothness = clamp((int) lround(100 - mean_step * 3.5), 0, 100);
    out->pore = clamp((int) lround(100 - pore_pixels * per_k * 3.0), 0, 100);
    out->wrinkle = clamp((int) lround(100 - line_pixels * per_k * 0.6), 0, 100);
    out->pore_count = clamp(pore_pixels, 0, 127);
    out->wrinkle_count = clamp(wrinkles, 0, 127);
    /* Weights (pore, smoothness, wrinkle) in tenths: the eye is judged mostly by its wrinkles,
     * the cheek by its pores. */
    int wp = 3, ws = 3, ww = 4;
    if (kind == SQJ_EYE) {
        wp = 2; ws = 2; ww = 6;
    } else if (kind == SQJ_CHEEK) {
        wp = 5; ws = 3; ww = 2;
    }
    out->total = clamp((out->pore * wp + out->smoothness * ws + out->wrinkle * ww + 5) / 10, 0, 100);
    return 0;
}

void sqj_record(int set, int type, int pos, const sqj_partial *p) {
    if (p == NULL) {
        return;
    }
    set = set ? 1 : 0;
    type = clamp(type, 0, MAX_TYPE - 1);
    pos = clamp(pos, 0, MAX_POS - 1);
    pthread_mutex_lock(&lock);
    kept[set][type][pos] = *p;
    kept_used[set][type][pos] = 1;
    pthread_mutex_unlock(&lock);
}

int sqj_clear(void) {
    int count = 0;
    pthread_mutex_lock(&lock);
    for (int s = 0; s < 2; s++) {
        for (int t = 0; t < MAX_TYPE; t++) {
            for (int p = 0; p < MAX_POS; p++) {
                count += kept_used[s][t][p];
                kept_used[s][t][p] = 0;
            }
        }
    }
    pthread_mutex_unlock(&lock);
    return count;
}

void sqj_set_user(int gender, int age) {
    pthread_mutex_lock(&lock);
    user_gender = gender;
    user_age = age;
    pthread_mutex_unlock(&lock);
}

/* Picture types of each face region: the forehead pictures are type 0, nose 1, cheek 2, the eye
 * (canthus, lower eyelid) 6 and the middle of the face 9; the jaw, not photographed, is judged
 * from the forehead and cheek pictures. */
static const int region_types[7][3] = {
    {0, -1, -1}, {1, -1, -1}, {2, -1, -1}, {0, 2, -1}, {9, 0, -1}, {6, -1, -1}, {6, -1, -1}
};

void sqj_face(int set, const int *pre, int pre_len, const int *now, int now_len, int out[SQJ_FACE_LEN]) {
    memset(out, 0, sizeof(int) * SQJ_FACE_LEN);
    set = set ? 1 : 0;
    long type_sum[MAX_TYPE] = {0};
    int type_n[MAX_TYPE] = {0};
    long wrinkle = 0, pore = 0, smooth = 0, all = 0;
    int pictures = 0, age, gender;
    pthread_mutex_lock(&lock);
    for (int t = 0; t < MAX_TYPE; t++) {
        for (int p = 0; p < MAX_POS; p++) {
            if (!kept_used[set][t][p]) {
                continue;
            }
            const sqj_partial *k = &kept[set][t][p];
            type_sum[t] += k->total;
            type_n[t]++;
            wrinkle += k->wrinkle;
            pore += k->pore;
            smooth += k->smoothness;
            all += k->total;
            pictures++;
        }
    }
    age = user_age;
    gender = user_gender;
    pthread_mutex_unlock(&lock);
    if (pictures == 0) {
        return;
    }
    long region_sum = 0;
    for (int r = 0; r < 7; r++) {
        long sum = 0;
        int n = 0;
        for (int i = 0; i < 3 && region_types[r][i] >= 0; i++) {
            sum += type_sum[region_types[r][i]];
            n += type_n[region_types[r][i]];
        }
        out[r] = n ? (int) lround((double) sum / n) : (int) lround((double) all / pictures);
        region_sum += out[r];
    }
    out[7] = (int) lround((double) wrinkle / pictures);
    out[8] = (int) lround((double) pore / pictures);
    out[9] = (int) lround((double) smooth / pictures);
    out[10] = (int) lround(region_sum / 14.0 + (out[7] + out[8] + out[9]) / 6.0);
    /* A result of the same day as the last stored record moves a quarter of the way to it. */
    if (pre != NULL && now != NULL && pre_len >= 21 && now_len >= 8 && pre[12] > 0 && pre[12] <= 100
            && pre[5] == now[5] && pre[7] == now[7]) {
        for (int r = 0; r < 7; r++) {
            out[r] = (3 * out[r] + pre[14 + r] + 2) / 4;
        }
        for (int i = 0; i < 4; i++) {
            out[7 + i] = (3 * out[7 + i] + pre[9 + i] + 2) / 4;
        }
    }
    for (int i = 0; i <= 10; i++) {
        out[i] = clamp(out[i], 1, 100);
    }
    /* Skin age: the user's age (25 when not set), older for a lower total. */
    int base = age > 0 ? age : 25;
    out[11] = clamp(base + (70 - out[10]) / 4 + (gender == 1 ? 1 : 0), 12, 90);
    out[12] = pictures;
}

int sqj_same_age_percent(int age, int gender, int score) {
    /* Totals of an age group taken as normally spread, mean falling with age, spread 9. */
    double mean = 74.0 - 0.3 * (clamp(age, 10, 90) - 25) + (gender == 1 ? -1.0 : 1.0);
    double z = (score - mean) / 9.0;
    int percent = (int) lround(50.0 * (1.0 + erf(z / sqrt(2.0))));
    return clamp(percent, 1, 99);
}
