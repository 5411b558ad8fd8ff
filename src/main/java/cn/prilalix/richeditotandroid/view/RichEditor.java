package cn.prilalix.richeditotandroid.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 富文本编辑器：a WebView holding a small editing page (one contenteditable block and the script
 * RE that runs the toolbar's commands on it). After every edit the page hands its HTML to this view
 * through the "RichEditorBridge" interface; getHtml() answers the last HTML the page handed over or
 * that was set or inserted here, so it holds the contents even while the page is still loading.
 * Commands given before the page has loaded are kept and run, in order, once it has.
 */
public class RichEditor extends WebView {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    /**
     * The editing page. RE.changed reports the HTML to the bridge; RE.exec puts the caret into the
     * editor (at its end when the selection lies elsewhere) before running a document command.
     */
    private static final String EDITOR_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">"
            + "<style>html,body{margin:0;padding:0;height:100%;}"
            + "#editor{min-height:100%;box-sizing:border-box;padding:10px;outline:0;word-wrap:break-word;}"
            + "#editor img{max-width:100%;}#editor:empty:before{content:attr(placeholder);color:#aaaaaa;}"
            + "blockquote{margin:0 0 0 10px;padding-left:8px;border-left:3px solid #cccccc;color:#666666;}</style>"
            + "</head><body><div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var RE={editor:document.getElementById('editor')};"
            + "RE.changed=function(){RichEditorBridge.onTextChange(RE.editor.innerHTML);};"
            + "RE.editor.addEventListener('input',RE.changed);"
            + "RE.caret=function(){RE.editor.focus();var s=window.getSelection();"
            + "if(s.rangeCount>0&&RE.editor.contains(s.getRangeAt(0).commonAncestorContainer))return;"
            + "var r=document.createRange();r.selectNodeContents(RE.editor);r.collapse(false);s.removeAllRanges();s.addRange(r);};"
            + "RE.exec=function(c,v){RE.caret();document.execCommand(c,false,v===undefined?null:v);RE.changed();};"
            + "RE.setHtml=function(h){RE.editor.innerHTML=h;};"
            + "RE.insertHtml=function(h){RE.exec('insertHTML',h);};"
            + "RE.setPlaceholder=function(p){RE.editor.setAttribute('placeholder',p);};"
            + "RE.setFontSize=function(s){RE.editor.style.fontSize=s;};"
            + "RE.setColor=function(c){RE.editor.style.color=c;};"
            + "RE.setBackground=function(c){document.body.style.backgroundColor=c;};"
            + "</script></body></html>";

    private String mContents = "";
    private boolean isReady = false;
    private final List<String> mPending = new ArrayList<>();
    private OnTextChangeListener mTextChangeListener;

    public RichEditor(Context context) {
        super(context);
        init();
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "RichEditorBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!isReady) {
                    isReady = true;
                    for (String script : mPending) {
                        evaluateJavascript(script, null);
                    }
                    mPending.clear();
                }
            }
        });
        loadDataWithBaseURL(null, EDITOR_PAGE, "text/html", "utf-8", null);
    }

    /**
     * Called by the page on its own thread; the HTML is taken over on the main thread.
     */
    private class Bridge {
        @JavascriptInterface
        public void onTextChange(final String html) {
            post(new Runnable() {
                @Override
                public void run() {
                    mContents = html == null ? "" : html;
                    if (mTextChangeListener != null) {
                        mTextChangeListener.onTextChange(mContents);
                    }
                }
            });
        }
    }

    private void exec(String script) {
        if (isReady) {
            evaluateJavascript(script, null);
        } else {
            mPending.add(script);
        }
    }

    private static String quote(String text) {
        return JSONObject.quote(text == null ? "" : text);
    }

    private static String cssColor(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /**
     * Told of every edit made on the page (typing, toolbar commands, inserted pictures); setHtml
     * does not count as an edit.
     */
    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public void setHtml(String contents) {
        mContents = contents == null ? "" : contents;
        exec("RE.setHtml(" + quote(mContents) + ")");
    }

    public String getHtml() {
        return mContents;
    }

    /**
     * Inserts the picture at the caret (at the end when the editor has none). Until the page
     * reports back, the HTML known here has it at the end.
     */
    public void insertImage(String url, String alt, String style) {
        String img = "<img src=\"" + attr(url) + "\" alt=\"" + attr(alt) + "\" style=\"" + attr(style) + "\"/><br/>";
        mContents = mContents + img;
        exec("RE.insertHtml(" + quote(img) + ")");
    }

    private static String attr(String value) {
        return value == null ? "" : value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    public void setPlaceholder(String placeholder) {
        exec("RE.setPlaceholder(" + quote(placeholder) + ")");
    }

    public void setEditorFontSize(int px) {
        exec("RE.setFontSize('" + px + "px')");
    }

    public void setEditorFontColor(int color) {
        exec("RE.setColor('" + cssColor(color) + "')");
    }

    public void setEditorBackgroundColor(int color) {
        setBackgroundColor(color);
        exec("RE.setBackground('" + cssColor(color) + "')");
    }

    /**
     * Colour of the selected text, or of the text typed next.
     */
    public void setTextColor(int color) {
        exec("RE.exec('foreColor','" + cssColor(color) + "')");
    }

    public void setBold() {
        exec("RE.exec('bold')");
    }

    public void setItalic() {
        exec("RE.exec('italic')");
    }

    public void setUnderline() {
        exec("RE.exec('underline')");
    }

    public void setStrikeThrough() {
        exec("RE.exec('strikeThrough')");
    }

    public void setSubscript() {
        exec("RE.exec('subscript')");
    }

    public void setSuperscript() {
        exec("RE.exec('superscript')");
    }

    public void setNumbers() {
        exec("RE.exec('insertOrderedList')");
    }

    public void setBullets() {
        exec("RE.exec('insertUnorderedList')");
    }

    public void setIndent() {
        exec("RE.exec('indent')");
    }

    public void setOutdent() {
        exec("RE.exec('outdent')");
    }

    public void setBlockquote() {
        exec("RE.exec('formatBlock','blockquote')");
    }

    public void setAlignLeft() {
        exec("RE.exec('justifyLeft')");
    }

    public void setAlignCenter() {
        exec("RE.exec('justifyCenter')");
    }

    public void setAlignRight() {
        exec("RE.exec('justifyRight')");
    }
}
