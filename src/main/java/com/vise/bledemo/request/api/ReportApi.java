/*
 * Holds the monthly report list and detail URLs, both built as AddressUtil host plus module name
 * plus path.
 */
package com.vise.bledemo.request.api;

import cn.prilalix.util.AddressUtil;

public class ReportApi {
    /**
     * 查询月报
     */
    public String searchMonthlyReport = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/searchMonthlyReport";

    /**
     * 查询月报详情
     */
    public String getMonthlyReportInfo = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getMonthlyReportInfo";

}
