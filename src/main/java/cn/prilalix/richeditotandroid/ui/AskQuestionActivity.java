package cn.prilalix.richeditotandroid.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * 提问: opened with "getAllAnswerBean" by the community tab and the Q&A pages. The asking screen
 * itself (editor, upload, /addQuestion) belongs to the Q&A part and is not written yet.
 */
public class AskQuestionActivity extends Activity {
}
