package com.vise.bledemo.fragment.other;

import com.raizlabs.android.dbflow.sql.language.SQLOperator;

/**
 * 检测记录趋势图 page of DetectioinRecordTrendActivity: the four score charts (total, pore, wrinkle,
 * smoothness) of one detection type, averaged per day at first; each chart switches to weeks or
 * months on its own.
 */
public class TrendFragment3 extends TrendFragment2 {

    public TrendFragment3() {
    }

    /**
     * sqlcondition picks the detection type (AllFaceInfo_Table.type.eq(0 / 1 / 2)).
     */
    public TrendFragment3(SQLOperator sqlcondition) {
        super(sqlcondition, 1);
    }
}
