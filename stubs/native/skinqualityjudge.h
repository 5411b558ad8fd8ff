/*
 * Stands in for the detector's analysis library libSkinQualityJudge.so (not in the tree, no
 * source served anywhere). Plain stand-in: scores a skin picture from its pixels and combines
 * the scored pictures into face scores. Used by myjni.c (libMyJni.so), the JNI side.
 */
#ifndef SKINQUALITYJUDGE_H
#define SKINQUALITYJUDGE_H

#include <stdint.h>

/* Scores of one picture, each 0-100, and the counts found. */
typedef struct {
    int total;
    int pore;
    int smoothness;
    int wrinkle;
    int wrinkle_count;
    int pore_count;
} sqj_partial;

/* Picture kinds, which weigh the scores differently. */
enum { SQJ_PART = 0, SQJ_CHEEK = 1, SQJ_EYE = 2 };

/* Number of face scores sqj_face writes. */
#define SQJ_FACE_LEN 13

/* Scores w*h pixels (0xAARRGGBB). Returns 0, or -1 when there are too few pixels. */
int sqj_partial_score(const uint32_t *argb, int w, int h, int kind, sqj_partial *out);

/* Keeps a picture's scores for sqj_face, under its type and position (set 1: the "Pre" set of
 * pictures of the last stored record; set 0: the pictures of the detection under way). A later
 * picture of the same type and position replaces the earlier one. */
void sqj_record(int set, int type, int pos, const sqj_partial *p);

/* Forgets the kept pictures of both sets; returns how many there were. */
int sqj_clear(void);

void sqj_set_user(int gender, int age);

/*
 * Face scores from the kept pictures of a set: out[0..6] forehead, nose, cheek, jaw, glabellum,
 * lower eyelid, canthus; out[7] wrinkle, [8] pore, [9] smoothness, [10] total, [11] skin age,
 * [12] pictures used. All 0 when the set holds no picture. pre (the last stored record: [0..8]
 * its time as struct tm fields, [9..12] wrinkle, pore, smoothness, total, [14..20] the seven
 * regions) and now ([0..8] the current time) smooth a result of the same day towards the record.
 */
void sqj_face(int set, const int *pre, int pre_len, const int *now, int now_len, int out[SQJ_FACE_LEN]);

/* Percent (1-99) of people of this age and gender whose total score is below score. */
int sqj_same_age_percent(int age, int gender, int score);

#endif
