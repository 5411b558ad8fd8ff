/*
 * Counts the current user's AllFaceInfo rows whose visible flag is null or 0, so the history
 * screen can choose between showing local data and prompting for a refresh.
 */
package com.vise.bledemo.activity.report.AllFaceInfoHistoryActivity2;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.utils.UserInfo;

public class DbUtils {
    /**
     * 判断检测记录是否有数据，true为没有数据
     */
    public boolean boolUserDetectEmpty(Context context) {
        AllFaceInfo allfaceinfo;
        // The count is aliased as "id" so querySingle maps it into the model's id field; the WHERE
        // reads as (user match AND visible null) OR (visible = 0 AND user match), so each branch
        // repeats the user filter.
        allfaceinfo = SQLite.select(Method.count().as("id"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(new UserInfo(context).getUser_id()))
                .and(AllFaceInfo_Table.visible.isNull())
                .or(OperatorGroup.clause()
                        .and(AllFaceInfo_Table.visible.is(0))
                        .and(AllFaceInfo_Table.User_id.eq(new UserInfo(context).getUser_id())))
                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .querySingle();
        // For example, 3 matching rows give id 3 and return false; only zero rows return true.
        return allfaceinfo.getId() == 0;
    }
}
