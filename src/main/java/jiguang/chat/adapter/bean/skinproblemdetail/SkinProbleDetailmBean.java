package jiguang.chat.adapter.bean.skinproblemdetail;

/**
 * One card of a skin problem's detail: picture, title and the result text (lines split by "\n").
 */
public class SkinProbleDetailmBean {
    private String img_url;
    private String msgTitle;
    private String result;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
