package com.vise.bledemo.fragment.main;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.TimeUtils;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.bean.CopyWritingBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.utils.UserInfo;

import java.io.Serializable;

// Picks the top text from the copywriting bean, based on the day of the week and the
// user's recent face records.
public class First_weibo_Fragment extends Fragment implements View.OnClickListener, Serializable {
    private long skinCount ;
    /**
     * 86,400,000 fits in an int before it is widened to long. Multiples up to six days are taken
     * in long.
     */
    private long dayMs = 24 * 60 * 60 * 1000 ;

    /**
     * Picks a phrase from the bucket for today's record count. A count of 0 or 1 uses "one", 2
     * uses "two", 3 to 9 use "five_up", and 10 or more use "ten_up".
     */
    private String getTodayFrequency(CopyWritingBean copyWritingBean, int length) {
        if (length <= 1) {
            return copyWritingBean.getQ().getOne().get(getRandom(copyWritingBean.getQ().getOne().size()));
        } else if (length <= 2) {
            return copyWritingBean.getQ().getTwo().get(getRandom(copyWritingBean.getQ().getTwo().size()));
        } else if (length >= 10) {
            return copyWritingBean.getQ().getTen_up().get(getRandom(copyWritingBean.getQ().getTen_up().size()));
        } else {
            return copyWritingBean.getQ().getFive_up().get(getRandom(copyWritingBean.getQ().getFive_up().size()));
        }
    }

    /**
     * Builds the top text for slot i. The text is the picked phrase with the score-change phrase
     * always appended.
     */
    private void isToDaySkin(CopyWritingBean copyWritingBean, int i) {
        String content3;
        // "HH" gives a 24-hour value, so hour is 0 to 23.
        String currentTime = TimeUtils.millis2String(System.currentTimeMillis(), "HH");
        int hour = Integer.parseInt(currentTime);
        // With no skin count, the Monday list is used whatever the actual weekday is.
        if (skinCount > 0) {
            boolean isDateTrueFiles = SharePrefrencesUtil.getBool(getContext(), AppContent.isTodayReport);
            AllFaceInfo allFaceInfo = SQLite.select().from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp)).querySingle();
            boolean isCanToDay = TimeUtils.isToday(allFaceInfo.getTimeStamp());
            if (isCanToDay && isDateTrueFiles) {
                // Clearing the flag means later calls take the weekday branch until the flag is
                // set true again.
                SharePrefrencesUtil.putBool(getContext(), AppContent.isTodayReport, false);
                // Each of the four report phrases is chosen here. Any value outside 0 to 3 yields
                // empty text.
                int random = getRandom(4);
                switch (random) {
                    case 0:
                        content3 = getScoreChangeP(copyWritingBean);
                        break;
                    case 1:
                        long l = System.currentTimeMillis() / 1000;
                        // start of today (UTC+8) in milliseconds
                        long todayStart = (l - (l + 28800) % 86400) * 1000;
                        long size = SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).
                                and(AllFaceInfo_Table.timeStamp.greaterThan(todayStart)).orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp)).queryList().size();

                        // The record count is cast to int before bucketing.
                        content3 = getTodayFrequency(copyWritingBean, (int) size);
                        break;
                    case 2:
                        content3 = getSevenSkin(copyWritingBean);

                        break;
                    case 3:
                        content3 = getScoreChange(copyWritingBean);
                        break;
                    default:
                        content3 = "";
                        break;
                }

            } else {
                // When today has no report, the weekday phrase and the usage-frequency phrase are
                // picked about half the time each.
                int sevenSkin = getRandom(2);
                if (sevenSkin == 0) {
                    String day = TimeUtils.getChineseWeek(System.currentTimeMillis());
                    // The labels must match the weekday names returned by
                    // TimeUtils.getChineseWeek. Tuesday through Thursday share one list, and an
                    // unmatched name gives empty text.
                    switch (day) {
                        case "周一":
                            content3 = getMonDaySkin(copyWritingBean.getI().getMonday(), hour);


                            break;
                        case "周二":
                        case "周三":
                        case "周四":
                            content3 = getMonDaySkin(copyWritingBean.getI().getTuesday_wednesday_thursday(), hour);

                            break;
                        case "周五":

                            content3 = getMonDaySkin(copyWritingBean.getI().getFriday(), hour);

                            break;
                        case "周六":

                            content3 = getMonDaySkin(copyWritingBean.getI().getSaturday(), hour);

                            break;
                        case "周日":

                            content3 = getMonDaySkin(copyWritingBean.getI().getSunday(), hour);

                            break;
                        default:
                            content3 = "";
                            break;
                    }

                } else {
                    String chineseWeek = TimeUtils.getChineseWeek(System.currentTimeMillis());

                    content3 = getUseFrequency(copyWritingBean, chineseWeek);
                }
            }
        } else {
            content3 = getMonDaySkin(copyWritingBean.getI().getMonday(), hour);

        }
        setTopContent(content3 + getScoreChange(copyWritingBean), i);
    }
    private String getSevenSkin(CopyWritingBean copyWriting) {
        String content = "";
        long l = System.currentTimeMillis() / 1000;
        // start of today (UTC+8) in milliseconds
        long tody = (l - (l + 28800) % 86400) * 1000;

        // number of days, of the last seven including today, that have at least one record
        int days = 0;
        // Bounds are strict on both ends, so a record stamped exactly on a midnight falls in no
        // window. This check covers the day five days before today.
        if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).
                and(AllFaceInfo_Table.timeStamp.lessThan(tody - dayMs * 5)).and(AllFaceInfo_Table.timeStamp.greaterThan(tody - dayMs * 6)).orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp)).queryList().size() > 0) {
            days++;
        }
        if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).
                and(AllFaceInfo_Table.timeStamp.lessThan(tody - dayMs * 4)).and(AllFaceInfo_Table.timeStamp.greaterThan(tody - dayMs * 5)).orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp)).queryList().size() > 0) {
            days++;
        }
        if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).
                and(AllFaceInfo_Table.timeStamp.lessThan(tody - dayMs * 3)).and(AllFaceInfo_Table.timeStamp.greaterThan(tody - dayMs * 4)).orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp)).queryList().size() > 0) {
            days++;
        }
        if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).
                and(AllFaceInfo_Table.timeStamp.lessThan(tody - dayMs * 2)).and(AllFaceInfo_Table.timeStamp.greaterThan(tody - dayMs * 3)).orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp)).queryList().size() > 0) {
            days++;
        }
        if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).
                and(AllFaceInfo_Table.timeStamp.lessThan(tody - dayMs)).and(AllFaceInfo_Table.timeStamp.greaterThan(tody - dayMs * 2)).orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp)).queryList().size() > 0) {
            days++;
        }
        // Yesterday's window is (tody - dayMs, tody). The next query counts today from midnight
        // onward, with no upper bound.
        if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).
                and(AllFaceInfo_Table.timeStamp.lessThan(tody)).and(AllFaceInfo_Table.timeStamp.greaterThan(tody - dayMs)).orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp)).queryList().size() > 0) {
            days++;
        }

        if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).
                and(AllFaceInfo_Table.timeStamp.greaterThan(tody)).orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp)).queryList().size() > 0) {
            days++;
        }

        // days is 0 to 7. With 0 the content stays empty, and the default branch cannot be
        // reached.
        switch (days) {
            case 0:
                break;
            case 1:
                content = copyWriting.getR().getOne().get(getRandom(copyWriting.getR().getOne().size()));
                break;
            case 2:
                content = copyWriting.getR().getTwo().get(getRandom(copyWriting.getR().getTwo().size()));
                break;
            case 3:
                content = copyWriting.getR().getThree().get(getRandom(copyWriting.getR().getThree().size()));

                break;
            case 4:
                content = copyWriting.getR().getFour().get(getRandom(copyWriting.getR().getFour().size()));

                break;
            case 5:
                content = copyWriting.getR().getFive().get(getRandom(copyWriting.getR().getFive().size()));

                break;
            case 6:
                content = copyWriting.getR().getSix().get(getRandom(copyWriting.getR().getSix().size()));

                break;
            case 7:
                content = copyWriting.getR().getSeven().get(getRandom(copyWriting.getR().getSeven().size()));

                break;
            default:
                content = "";
                break;
        }
        return content;
    }
}
