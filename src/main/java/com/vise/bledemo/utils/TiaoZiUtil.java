/*
 * Singleton that types text into a TextView one character at a time from background threads.
 * setCopyWriting and setShowWriting store the target view, text and delay in static fields, bump a
 * run counter and start the first step. startTv and startTvStr each append a character, or a
 * surrogate pair, through post, sleep, then launch the next step. A step whose run id no longer
 * equals the counter stops, so a new start cancels the old run. The two effects keep separate
 * state, and each effect has a single set of fields.
 */
package com.vise.bledemo.utils;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.widget.TextView;

import com.blankj.utilcode.util.ResourceUtils;
import com.vise.bledemo.R;
import com.vise.bledemo.view.FadeInTextView;

import java.util.ArrayList;
import java.util.List;

public class TiaoZiUtil {
    /**
     * State of the setCopyWriting effect: text, per-step delay in ms, 1-based start index, next
     * index, text length and target view.
     */
    private static String s;
    private static long time;
    static int n = 1;
    private static int nn;
    private static int length;
    private static TextView tv;
    /**
     * Busy flags: while set, a new request for that effect returns at once, unless the view's text
     * equals the empty string.
     */
    private boolean isCopyWritingStart = false;
    private boolean isShowWritingStart = false;
    private static String s2;
    private static long time2;
    static int tv_n = 1;
    private static int tv_nn2;
    private static int length2;
    private static TextView tv2;
    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to get an
     * instance.
     */
    private static TiaoZiUtil singleton = new TiaoZiUtil();
    /**
     * topContentIndex and size only decide which ending startTv adds once the whole text is shown.
     */
    private static int topContentIndex;
    private static int size;
    /**
     * Run counters, bumped on each accepted start. A step carries the value it began with and
     * stops once they differ. They are volatile so background threads see the UI thread's
     * increment.
     */
    private static volatile int copyWritingRun;
    private static volatile int showWritingRun;

    private TiaoZiUtil() {

    }

    public static TiaoZiUtil getInstance() {
        return singleton;
    }

    /**
     * 点点点的效果
     */
    public void setCopyWriting(final FadeInTextView mTV, String text, long time_, int customcontentSize, int topContentSize) {
        // An empty view text clears the busy flag, so a view cleared elsewhere can be restarted
        // even while a run is still flagged.
        if (mTV.getText().equals("")) isCopyWritingStart = false;
        if (isCopyWritingStart) {
            return;
        } else {
            isCopyWritingStart = true;
        }
        mTV.setText("");
        // Bumped before the empty-text check, so a new call cancels any pending steps even when it
        // has nothing to type.
        copyWritingRun++;
        if (text.isEmpty()) {
            isCopyWritingStart = false;
            return;
        }
        tv = mTV;
        s = text;
        time = time_;
        length = text.length();
        topContentIndex = customcontentSize;
        size = topContentSize;
        // n is the static start index 1, so typing begins at the first character.
        startTv(n, copyWritingRun);
    }


    /**
     * 逐字显示
     */
    public void setShowWriting(TextView tv_mTV, String text, long time_) {
        if (tv_mTV.getText().equals("")) isShowWritingStart = false;
        if (isShowWritingStart) return;
        else isShowWritingStart = true;
        tv_mTV.setText("");
        // As in setCopyWriting, the bump comes before the empty check, so an empty call still
        // stops an older run.
        showWritingRun++;
        if (text.isEmpty()) {
            isShowWritingStart = false;
            return;
        }
        s2 = text;
        time2 = time_;
        length2 = text.length();
        tv2 = tv_mTV;
        startTvStr(tv_n, showWritingRun);
    }


    /**
     * 判断字符串中是否包含emoji
     *
     * @param source
     * @return 返回true为包含，false为不包含
     */
    public static boolean containsEmoji(String source) {
        // Returns true as soon as any char fails isEmojiCharacter, which happens for each half of
        // a surrogate pair; an empty string returns false.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }

        return false;
    }

    /**
     * Each step runs on a new thread that appends via post(), sleeps time2 ms, then starts the
     * next step, so a 20-character text spawns 20 threads in turn. Only InterruptedException is
     * caught; an empty text never gets here.
     */
    private void startTvStr(final int tv_n, final int runId) {
        tv2.setEnabled(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = "";//第二个emoji
                    int k = 0;//区分哪种截取方式
                    // Takes the single char at 0-based index tv_n - 1. If it is a surrogate and
                    // another char follows, the next char is taken too, so both halves are
                    // appended together and the index advances by two.
                    String stv = s2.substring(tv_n - 1, tv_n);
                    if (containsEmoji(stv) && tv_n < s2.length()) {
                        k = tv_n + 1;
                        str = s2.substring(k - 1, k);
                    }
                    final String content = stv;
                    final String finalContent = str;
                    tv2.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the UI thread, because a newer run may start
                            // between posting this append and running it.
                            if (runId != showWritingRun) return;
                            tv2.setText(tv2.getText().toString() + content + finalContent);
                        }
                    });
                    Thread.sleep(time2);
                    // A run replaced during the sleep stops here, without scheduling further steps
                    // or the final text.
                    if (runId != showWritingRun) return;
                    // Example: s2 is "a" followed by an emoji stored as two chars, so length2 is
                    // 3. Step 1 appends "a" and moves to 2. Step 2 appends both halves (k = 3) and
                    // moves to 4. Since 4 > 3, the finishing branch runs.
                    if (k > 0) tv_nn2 = tv_n + 2;
                    else tv_nn2 = tv_n + 1;
                    if (tv_nn2 <= length2) {
                        startTvStr(tv_nn2, runId);
                    } else {
                        // The final post writes the whole s2 over the accumulated text, so the
                        // view ends with exactly the input, then re-enables the view and clears
                        // the busy flag.
                        if (tv2.getText().toString().length() > 0) {
                            tv2.post(new Runnable() {
                                @Override
                                public void run() {
                                    tv2.setText(s2);
                                    tv2.setEnabled(true);
                                    isShowWritingStart = false;
                                }
                            });
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    tv2.setText(s2);
                    tv2.setEnabled(true);
                    isShowWritingStart = false;

                }
            }
        }).start();
    }

    /**
     * Same stepping and cancellation as startTvStr, but it works on the setCopyWriting fields and
     * adds an ending once the whole text is shown.
     */
    private void startTv(final int n, final int runId) {
        tv.setEnabled(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = "";//第二个emoji
                    int k = 0;//区分哪种截取方式
                    String stv = s.substring(n - 1, n);
                    if (containsEmoji(stv) && n < s.length()) {
                        k = n + 1;
                        str = s.substring(k - 1, k);
                    }
                    final String content = stv;
                    final String finalContent = str;
                    tv.post(new Runnable() {
                        @Override
                        public void run() {
                            if (runId != copyWritingRun) return;
                            tv.setText(tv.getText().toString() + content + finalContent);
                            tv.invalidate();
                            Log.d("TiaoZiUtil.error", tv.getText().toString());
                        }
                    });
                    Thread.sleep(time);
                    if (runId != copyWritingRun) return;
                    if (k > 0) nn = n + 2;
                    else nn = n + 1;
                    if (nn <= length) {
                        startTv(nn, runId);
                    } else {
                        if (tv.getText().toString().length() > 0) {
                            String tvstr = tv.getText().toString();
                            // Example: topContentIndex 0 and size 3 give "text...~", with the "~"
                            // drawn as the triangle image. topContentIndex equal to size adds
                            // nothing, so a size of 0 with index 0 leaves the text as typed.
                            if (topContentIndex != size) {
                                tvstr += "...";
                            }
                            if (topContentIndex == 0 && size >0) {
                                tvstr += "~";
                                final SpannableString s1 = new SpannableString(tvstr);
                                //末尾的"~"替换为三角形图片，按图片原始大小设置边界
                                Drawable drawable = ResourceUtils.getDrawable(R.drawable.ic_triangle);
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                ImageSpan span1 = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                                int lastIndex = s1.length();
                                s1.setSpan(span1, lastIndex - 1, lastIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                tv.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv.setText(s1);
                                        tv.invalidate();
                                        tv.setEnabled(true);
                                        isCopyWritingStart = false;
                                    }
                                });
                            } else {
                                final String finalTvstr = tvstr;
                                tv.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv.setText(finalTvstr);
                                        tv.invalidate();
                                        tv.setEnabled(true);
                                        isCopyWritingStart = false;
                                    }
                                });
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    tv.setText(s);
                    tv.setEnabled(true);
                    isCopyWritingStart = false;
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 将 content 按每 chunk 个字符切分成多段，返回各段组成的列表
     */
    public static List<String> getListFromContent(String content, int chunk) {
        // Splits content into consecutive pieces of chunk chars, and the last piece holds the
        // remainder. Example: "abcdefg" with chunk 3 gives count 3 and the pieces "abc", "def" and
        // "g". A string shorter than chunk, including an empty one, comes back as one element. A
        // chunk of 0 throws ArithmeticException at the division.
        List<String> list = new ArrayList<String>();
        int len = content.length();
        if (len < chunk) {
            list.add(content);
        } else {
            int start = 0;
            int count = len / chunk;
            if (len % chunk != 0) count += 1;
            for (int i = 1; i <= count; i++) {
                String tmp;
                if (i != count) tmp = content.substring(start, chunk * i);
                else tmp = content.substring(start, len);
                start = chunk * i;
                list.add(tmp);
            }
        }
        return list;
    }

    /**
     * True for NUL, tab, line feed, carriage return and the ordinary ranges of the Basic
     * Multilingual Plane. False for other control chars, for the surrogate range 0xD800–0xDFFF and
     * for 0xFFFE–0xFFFF.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

}
