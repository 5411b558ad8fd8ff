package cn.prilalix.richeditotandroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The rich-text editor of the question screen: a WebView holding the edited HTML. It keeps the HTML
 * it is given or that is inserted and shows it; the formatting commands of the toolbar take effect
 * on the page's own editing script, which this tree does not ship, so they change nothing here.
 */
public class RichEditor extends WebView {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    private String mContents = "";
    private OnTextChangeListener mTextChangeListener;

    public RichEditor(Context context) {
        super(context);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public void setHtml(String contents) {
        mContents = contents == null ? "" : contents;
        loadDataWithBaseURL(null, mContents, "text/html", "utf-8", null);
        if (mTextChangeListener != null) {
            mTextChangeListener.onTextChange(mContents);
        }
    }

    public String getHtml() {
        return mContents;
    }

    public void insertImage(String url, String alt, String style) {
        setHtml(mContents + "<img src=\"" + url + "\" alt=\"" + alt + "\" style=\"" + style + "\"/>");
    }

    public void setPlaceholder(String placeholder) {
    }

    public void setEditorFontSize(int px) {
    }

    public void setEditorFontColor(int color) {
    }

    public void setEditorBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setTextColor(int color) {
    }

    public void setBold() {
    }

    public void setItalic() {
    }

    public void setUnderline() {
    }

    public void setStrikeThrough() {
    }

    public void setSubscript() {
    }

    public void setSuperscript() {
    }

    public void setNumbers() {
    }

    public void setBullets() {
    }

    public void setIndent() {
    }

    public void setOutdent() {
    }

    public void setBlockquote() {
    }

    public void setAlignLeft() {
    }

    public void setAlignCenter() {
    }

    public void setAlignRight() {
    }
}
