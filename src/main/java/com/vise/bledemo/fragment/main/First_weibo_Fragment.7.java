package com.vise.bledemo.fragment.main;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.bean.CopyWritingBean;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.utils.UserInfo;

import java.io.Serializable;

/**
 * Fragment holding the copy-writing selection, which picks a message for the given weekday from
 * how many days so far this week the current user has a type-0 record.
 */
public class First_weibo_Fragment extends Fragment implements View.OnClickListener, Serializable {
    int[] i={0};
    private long dayMs = 24 * 60 * 60 * 1000;//1天的时间戳单位是毫秒

    /**
     * Returns a line from copyWritingBean for the day named by week ("周一" to "周日"), picking the
     * bucket by how many days from Monday up to today hold at least one type-0 AllFaceInfo row for
     * UserInfo.user_id. The lookback length comes from week, not from the clock, so the caller
     * must pass today's weekday for the windows to line up with the current week. Any other week
     * string returns "".
     */
    private String getUseFrequency(CopyWritingBean copyWritingBean,String week) {
        //获取秒级时间戳,然后转换为毫秒
        long currentTimeMillis = System.currentTimeMillis() / 1000L;
        // Start of today at UTC+8 midnight, in milliseconds: adding 8 hours before the modulo
        // makes the remainder the seconds elapsed since local midnight. For example, with now =
        // 100000 s, (100000 + 28800) % 86400 = 42400, so the start is 57600 s, which is 57600000
        // ms, i.e. 16:00 UTC, the same instant as 00:00 at UTC+8. Every day window below is built
        // from this value and dayMs.
        long someDayTimeMills=(currentTimeMillis-(currentTimeMillis+8*3600)%86400)*1000;
        // Number of type-0 rows stamped after today's start. There is no upper bound, so rows
        // stamped later than now also count as today. Only whether it is zero matters; the
        // ordering does not change the size.
        long counter0 = SQLite
                .select(AllFaceInfo_Table.totalScore)
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                .and(AllFaceInfo_Table.type.eq(0))
                .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills))
                .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                .queryList().size();
        // Each weekday case counts days, not rows: every window adds at most 1 however many
        // records fall in it. So the count runs from 0 up to the weekday's position, with Monday =
        // 1 window and Sunday = 7.
        switch (week){
            case "周一":
                // On Monday only today is checked, so there are just two buckets: nothing yet
                // today, or at least one record.
                if (counter0==0){
                    return  copyWritingBean.getJ().getMonday().getZero().get(getRandom(copyWritingBean.getJ().getMonday().getZero()
                            .size()));
                }else {
                    return copyWritingBean.getJ().getMonday().getOne().get(getRandom(copyWritingBean.getJ().getMonday().getOne()
                            .size()));
                }
            case "周二": {
                // Tuesday checks two windows, yesterday and today, so count ends between 0 and 2.
                int count=0;
                // Yesterday is the open interval (start - 1 day, start). Both comparisons are
                // strict, so a row stamped exactly on a day boundary falls in neither this window
                // nor the next.
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                // Today's window, the same open-ended query as counter0.
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size()>0){
                    count=count+1;
                }
                // The bucket is chosen by the number of active days, so each list in the bean must
                // exist for every count the case can reach.
                switch (count){
                    case 0:
                        return copyWritingBean.getJ().getTuesday().getZero().get(getRandom(copyWritingBean.getJ().getTuesday().getZero()
                                .size()));
                    case 1:
                        return copyWritingBean.getJ().getTuesday().getOne().get(getRandom(copyWritingBean.getJ().getTuesday().getOne()
                                .size()));
                    case 2:
                        // Tuesday names its top bucket Two_up, while the later days use Two for
                        // exactly two days.
                        return copyWritingBean.getJ().getTuesday().getTwo_up().get(getRandom(copyWritingBean.getJ().getTuesday().getTwo_up()
                                .size()));
                    default:
                        return "";
                }
            }
            case "周三": {
                // Wednesday adds the day before yesterday, (start - 2 days, start - 1 day), giving
                // count 0 to 3.
                int count=0;
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 2))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0){
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size()>0){
                    count=count+1;
                }
                switch (count){
                    case 0:
                        return copyWritingBean.getJ().getWednesday().getZero().get(getRandom(copyWritingBean.getJ().getWednesday().getZero()
                                .size()));
                    case 1:
                        return copyWritingBean.getJ().getWednesday().getOne().get(getRandom(copyWritingBean.getJ().getWednesday().getOne()
                                .size()));
                    case 2:
                        return copyWritingBean.getJ().getWednesday().getTwo().get(getRandom(copyWritingBean.getJ().getWednesday().getTwo()
                                .size()));
                    case 3:
                        return copyWritingBean.getJ().getWednesday().getThree().get(getRandom(copyWritingBean.getJ().getWednesday().getThree()
                                .size()));
                    default:
                        return "";
                }
            }
            case "周四": {
                // Thursday looks back three full days plus today, one window per day, giving count
                // 0 to 4.
                int count=0;
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs * 2))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 3))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 2))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size()>0){
                    count=count+1;
                }
                switch (count){
                    case 0:
                        return copyWritingBean.getJ().getThursday().getZero().get(getRandom(copyWritingBean.getJ().getThursday().getZero()
                                .size()));
                    case 1:
                        return copyWritingBean.getJ().getThursday().getOne().get(getRandom(copyWritingBean.getJ().getThursday().getOne()
                                .size()));
                    case 2:
                        return copyWritingBean.getJ().getThursday().getTwo().get(getRandom(copyWritingBean.getJ().getThursday().getTwo()
                                .size()));
                    case 3:
                        return copyWritingBean.getJ().getThursday().getThree().get(getRandom(copyWritingBean.getJ().getThursday()
                                .getThree()
                                .size()));
                    case 4:
                        return copyWritingBean.getJ().getThursday().getFour().get(getRandom(copyWritingBean.getJ().getThursday().getFour()
                                .size()));
                    default:
                        return "";
                }
            }
            case "周五": {
                // Friday looks back four full days plus today, giving count 0 to 5.
                int count=0;
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs * 3))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 4))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs * 2))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 3))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 2))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size()>0){
                    count=count+1;
                }
                switch (count){
                    case 0:
                        return copyWritingBean.getJ().getFriday().getZero().get(getRandom(copyWritingBean.getJ().getFriday().getZero()
                                .size()));
                    case 1:
                        return copyWritingBean.getJ().getFriday().getOne().get(getRandom(copyWritingBean.getJ().getFriday().getOne()
                                .size()));
                    case 2:
                        return copyWritingBean.getJ().getFriday().getTwo().get(getRandom(copyWritingBean.getJ().getFriday().getTwo()
                                .size()));
                    case 3:
                        return copyWritingBean.getJ().getFriday().getThree().get(getRandom(copyWritingBean.getJ().getFriday().getThree()
                                .size()));
                    case 4:
                        return copyWritingBean.getJ().getFriday().getFour().get(getRandom(copyWritingBean.getJ().getFriday().getFour()
                                .size()));
                    case 5:
                        return copyWritingBean.getJ().getFriday().getFive().get(getRandom(copyWritingBean.getJ().getFriday().getFive()
                                .size()));
                    default:
                        return "";
                }
            }
            case "周六": {
                // Saturday looks back five full days plus today, giving count 0 to 6.
                int count=0;
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs * 4))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 5))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs * 3))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 4))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs * 2))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 3))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 2))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size()>0){
                    count=count+1;
                }
                switch (count){
                    case 0:
                        return copyWritingBean.getJ().getSaturday().getZero().get(getRandom(copyWritingBean.getJ().getSaturday().getZero()
                                .size()));
                    case 1:
                        return copyWritingBean.getJ().getSaturday().getOne().get(getRandom(copyWritingBean.getJ().getSaturday().getOne()
                                .size()));
                    case 2:
                        return copyWritingBean.getJ().getSaturday().getTwo().get(getRandom(copyWritingBean.getJ().getSaturday().getTwo()
                                .size()));
                    case 3:
                        return copyWritingBean.getJ().getSaturday().getThree().get(getRandom(copyWritingBean.getJ().getSaturday().getThree()
                                .size()));
                    case 4:
                        return copyWritingBean.getJ().getSaturday().getFour().get(getRandom(copyWritingBean.getJ().getSaturday().getFour()
                                .size()));
                    case 5:
                        return copyWritingBean.getJ().getSaturday().getFive().get(getRandom(copyWritingBean.getJ().getSaturday().getFive()
                                .size()));
                    case 6:
                        return copyWritingBean.getJ().getSaturday().getSix().get(getRandom(copyWritingBean.getJ().getSaturday().getSix()
                                .size()));
                    default:
                        return "";
                }
            }
            case "周日": {
                // Sunday covers all seven days from Monday. The oldest window is (start - 6 days,
                // start - 5 days), giving count 0 to 7.
                int count=0;
                // Window k days back is (start - k*dayMs, start - (k-1)*dayMs). Here k = 6, so
                // with start = 57600000 ms it is (57600000 - 518400000, 57600000 - 432000000).
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs * 5))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 6))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs * 4))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 5))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs * 3))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 4))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs * 2))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 3))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 2))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size()>0){
                    count=count+1;
                }
                switch (count){
                    case 0:
                        return copyWritingBean.getJ().getSunday().getZero().get(getRandom(copyWritingBean.getJ().getSunday().getZero()
                                .size()));
                    case 1:
                        return copyWritingBean.getJ().getSunday().getOne().get(getRandom(copyWritingBean.getJ().getSunday().getOne()
                                .size()));
                    case 2:
                        return copyWritingBean.getJ().getSunday().getTwo().get(getRandom(copyWritingBean.getJ().getSunday().getTwo()
                                .size()));
                    case 3:
                        return copyWritingBean.getJ().getSunday().getThree().get(getRandom(copyWritingBean.getJ().getSunday().getThree()
                                .size()));
                    case 4:
                        return copyWritingBean.getJ().getSunday().getFour().get(getRandom(copyWritingBean.getJ().getSunday().getFour()
                                .size()));
                    case 5:
                        return copyWritingBean.getJ().getSunday().getFive().get(getRandom(copyWritingBean.getJ().getSunday().getFive()
                                .size()));
                    case 6:
                        return copyWritingBean.getJ().getSunday().getSix().get(getRandom(copyWritingBean.getJ().getSunday().getSix()
                                .size()));
                    case 7:
                        return copyWritingBean.getJ().getSunday().getSeven().get(getRandom(copyWritingBean.getJ().getSunday().getSeven()
                                .size()));
                    default:
                        return "";
                }
            }
        }
        // Reached only when week matches none of the seven day names.
        return "";
    }
}
