/*
 * Holds four knowledge endpoint URLs, each built from AddressUtil's host and module plus a path.
 */
package com.vise.bledemo.request.api;

import cn.prilalix.util.AddressUtil;

public class KnowledgeApi {


    public String searchKnowledgeList = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/searchKnowledgeList";


    public String getKnowledgeInfo = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getKnowledgeInfo";


    /**
     * Its path adds a List suffix to getKnowledgeInfo's path, with the same host and module
     * prefix.
     */
    public String getKnowledgeInfoList = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getKnowledgeInfoList";

    public String searchKnowledgeKeyWords = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/searchKnowledgeKeyWords";

}
