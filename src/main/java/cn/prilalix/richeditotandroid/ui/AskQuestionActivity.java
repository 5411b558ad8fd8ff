package cn.prilalix.richeditotandroid.ui;

import android.app.Activity;
import android.os.Bundle;

/** Placeholder, replaced below. */
public class AskQuestionActivity extends Activity {
}
