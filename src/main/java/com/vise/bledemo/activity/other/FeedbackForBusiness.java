/*
 * Changes only the title, so both the page label and the submitted title read "商务合作".
 */
package com.vise.bledemo.activity.other;

/**
 * 商务合作：与问题与建议同一页面，提交的标题不同。
 */
public class FeedbackForBusiness extends FeedbackActivity {

    @Override
    protected String getFeedbackTitle() {
        return "商务合作";
    }
}
