/*
 * Chat screen that shows a paged question-and-answer history from a local database, sends new
 * questions to a streaming AI service and fills in each reply as its chunks arrive. On create it
 * syncs records from the server into the database, and only then builds the adapter and loads the
 * newest page; scrolling to the top pulls in older pages. Each sent question gets one msgStrId
 * shared by the stored row, the user bubble and a blank reply placeholder. Streamed chunks are
 * appended to that placeholder and to the stored row, while a ViewModel keeps the sending state
 * and current id across pause and resume. A hold-to-talk button drives a speech recognizer whose
 * final text is sent as a message unless the user slid up to cancel.
 */
package com.vise.bledemo.activity.ai;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.tencent.cos.xml.utils.StringUtils;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.ai.dialogue3.ChatDialogueActivity3;
import com.vise.bledemo.activity.ai.speechRecognition.SpeechRecognizerUtil;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jiguang.chat.pickerimage.utils.StringUtil;

import org.json.JSONException;

public class ChatAiActivity extends AppCompatActivity {
    // Chunks are appended to the stored reply one at a time, in the order they arrive.
    private static final ExecutorService DB_WRITER = Executors.newSingleThreadExecutor();
    /**
     * One-based page number read by loadDataFromDatabase. loadInitialData resets it to 1 and
     * loadMoreData increments it before querying.
     */
    private int currentPage = 1;
    /**
     * Counts rows inserted by sendMessage since paging began. New rows sort first by sendTime
     * descending, so without this shift a later page would start earlier and repeat rows that are
     * already on screen.
     */
    private int sentSinceFirstPage = 0;
    /**
     * Rows per database page. loadDataFromDatabase sets it back to 5 on every call.
     */
    private int pageSize = 5;
    /**
     * True while a page query runs, so the scroll listener cannot start a second load on top of
     * it.
     */
    private boolean isLoading = false;
    /**
     * Turns false once a page comes back with fewer than pageSize rows, which stops further loads
     * from the top.
     */
    private boolean hasMoreData = true;
    private RecyclerView recyclerView;
    private MessageAdapter adapter;
    private EditText etMessage;
    /**
     * Backing list shared by reference with the adapter. The oldest item is at index 0 and new
     * sends are appended at the end, so an in-flight reply placeholder is the last item.
     */
    private List<Message> messages = new ArrayList<>();
    /**
     * True while a reply is being generated. sendMessage sets it and the isSending observer
     * mirrors it, and while it is true sendMessage refuses a new send.
     */
    private boolean flag = false;
    private ImageView imgSend;
    private ImageView imgSpeech;
    private ImageView imgVoiceControl;
    private ImageView imgDialogueControl;
    /**
     * True while the hold-to-talk button replaces the text field and send button.
     */
    private boolean isVoiceMode = false;
    /**
     * Whether replies are read aloud. It is loaded from and saved to the "imgVoiceControlType"
     * preference and pushed to the adapter.
     */
    private boolean imgVoiceControlType = true;
    private ConstraintLayout imgSendLayout;

    private Button btnHoldToTalk;
    private SpeechRecognizerUtil mSpeechRecognizer;
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;

    private static final String TAG = "ChatAiActivity=log=";
    private String speechString = "";

    private Button mySimpleButton;
    /**
     * Also sent as the first argument of postAiStream. updateButtonAppearance keeps it in step
     * with the button's selected state.
     */
    private Integer type = 0;//问答模式，1选中，0未选中
    /**
     * Set while the finger is inside the cancel area above the button. stopVoiceRecognition reads
     * it to drop the pending result.
     */
    private boolean isCancelled = false;
    /**
     * True until a recognizer has been created. It starts true so the first start or the onCreate
     * permission check creates one, and is then cleared so later presses reuse it.
     */
    private boolean isCancelled2 = true;
    /**
     * Pairs start with stop. A second ACTION_DOWN is ignored, and stop does nothing unless a start
     * is active.
     */
    private boolean isRecognizing = false;

    private LinearLayout aiVoicePlayingIndicator; //语音播放指示器

    // 录音过程界面
    private RelativeLayout voiceRecordingLayout;
    private ImageView ivMic;
    private ImageView ivCancel;
    private TextView tvHint;

    /**
     * Drops any runnables queued on updateHandler and records a leave event through
     * SettingRequestService. onResume records the matching event, differing only in the second
     * argument.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // 取消挂起的更新任务
        updateHandler.removeCallbacksAndMessages(null);
        SettingRequestService.addBuriedPoint(this, 3, 0, 310);
    }

    /**
     * After recording the enter event, it rebuilds the in-flight reply from its stored row so the
     * bubble matches the chunks written to the database.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SettingRequestService.addBuriedPoint(this, 3, 1, 310);
        reloadPendingMessages();
    }

    private StringBuilder pendingUpdate = new StringBuilder();
    private Handler updateHandler = new Handler();

    /**
     * Both members are checked for null. The adapter only exists after the sync callback runs, and
     * the recognizer only after record permission leads to initSpeechRecognizer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.pauseCurrent();
            adapter.release();
        }
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.release();
        }
    }

    // 添加ViewModel
    private ChatViewModel viewModel;

    // 观察状态变化
    private void observeViewModel() {
        Log.i(TAG, "observeViewModel");
        // Copies the ViewModel's sending state into flag. This is how a finished or failed stream,
        // posted as false, lets sendMessage accept the next question.
        viewModel.getIsSending().observe(this, isSending -> {
            flag = isSending; // 同步更新flag状态
        });

        // Each non-null value emitted as pending content is appended to the in-flight reply
        // bubble.
        viewModel.getPendingContent().observe(this, content -> {
            if (content != null) {
                updatePendingMessage(content);
            }
        });
    }

    // 将流式内容追加到待回复消息
    private void updatePendingMessage(String content) {
        Log.i(TAG, "updatePendingMessage内容1==" + content);

        runOnUiThread(() -> {
            Log.i(TAG, "updatePendingMessage内容2==" + content);

            // 添加空值检查
            String currentMsgStrId = viewModel.getCurrentMsgStrId();
            // Without a current id, such as after a stream error cleared it, there is no bubble to
            // grow and the chunk is dropped.
            if (currentMsgStrId == null) return;

            // 保存最后索引，防止messages在执行期间发生变化
            int size = messages.size();
            // Index of the bottom item used as the scroll target. For 7 messages it is 6; an empty
            // list returns before any update.
            int lastPos = size - 1;
            // 添加边界检查
            if (lastPos < 0) return;

            // 创建临时列表避免并发修改异常
            List<Integer> pendingUpdates = new ArrayList<>();
            // Matching positions are collected first and changed afterwards. A user bubble with
            // the same msgStrId is skipped because isSent is true for it.
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMsgStrId().equals(currentMsgStrId)
                        && !messages.get(i).isSent()) {
                    pendingUpdates.add(i);
                }
            }

            // 更新每条匹配的消息
            for (int pos : pendingUpdates) {
                Message msg = messages.get(pos);
                // The full text is kept in the model, so a later full rebind shows everything,
                // while the payload carries only the new piece.
                msg.setContent(msg.getContent() + content);

                // 传递增量更新内容
                Bundle payload = new Bundle();
                payload.putString("type", "delta");
                payload.putString("content", content);
                // The Bundle payload asks the adapter for a partial bind that appends the delta
                // instead of redrawing the whole item.
                adapter.notifyItemChanged(pos, payload);
            }

            // 自动滚动
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // calculateSpeedPerPixel returns milliseconds per pixel, so 0.35 makes a
                // 1000-pixel scroll take about 350 ms. SNAP_TO_END lines the item's bottom up with
                // the list's bottom.
                LinearSmoothScroller scroller = new LinearSmoothScroller(ChatAiActivity.this) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // 调低滚动速度
                        return 0.35f;
                    }

                    @Override
                    protected int getVerticalSnapPreference() {
                        // 使item对齐到底部
                        return SNAP_TO_END;
                    }

                };
                // Targets the position captured before the update. If messages are added
                // meanwhile, the scroll still stops at that earlier item.
                scroller.setTargetPosition(lastPos);
                layoutManager.startSmoothScroll(scroller);
            }
        });
    }

    /**
     * Order matters here. The ViewModel is created before it is observed, and views are found
     * before setupRecyclerView starts the sync whose callback uses recyclerView and messages.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_ai);
        BarUtils.setStatusBarLightMode(this, true);

        // 初始化ViewModel
        viewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        observeViewModel();

        Log.i(TAG, "user_id" + new UserInfo(this).getUser_id());
        initViews();
        setupRecyclerView();
        setupBackButton();

        imgSend.setOnClickListener(v -> sendMessage());

        // The keyboard's send action goes through the same sendMessage path as the send icon.
        // Other editor actions return false and keep default handling.
        etMessage.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendMessage();
                return true;
            }
            return false;
        });

        //语音播放
        SharedPreferences prefs = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        boolean voiceControlType = prefs.getBoolean("imgVoiceControlType", true);
        Log.i(TAG, "=log=设置语音开关==voiceControlType==" + voiceControlType);
        imgVoiceControlType = voiceControlType;
        if (imgVoiceControlType) {
            imgVoiceControl.setImageResource(R.mipmap.icon_msg_voice_playback);
        } else {
            imgVoiceControl.setImageResource(R.drawable.voice_prompts_close);
        }

        // Flips and persists the speech setting, tells the adapter, and swaps the icon. The
        // preference write is asynchronous, so the in-memory field is the source of truth for this
        // screen.
        imgVoiceControl.setOnClickListener(view -> {
            imgVoiceControlType = !imgVoiceControlType;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("imgVoiceControlType", imgVoiceControlType);
            editor.apply(); // 异步保存

            adapter.setTtsFeatureEnabled(imgVoiceControlType);

            if (imgVoiceControlType) {
                imgVoiceControl.setImageResource(R.mipmap.icon_msg_voice_playback);
            } else {
                imgVoiceControl.setImageResource(R.drawable.voice_prompts_close);
            }
        });

        //语音对话模式
        imgDialogueControl.setOnClickListener(view -> {
            //跳转界面
            startActivity(new Intent(ChatAiActivity.this, ChatDialogueActivity3.class));
        });

        //计算键盘高度（未做进一步处理）
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            recyclerView.getWindowVisibleDisplayFrame(r);
            int screenHeight = recyclerView.getRootView().getHeight();
            int keypadHeight = screenHeight - r.bottom;
        });

        //滑动取消事件
        btnHoldToTalk = findViewById(R.id.btnHoldToTalk);
        // Press starts recording and shows the overlay. Move switches between recording and cancel
        // views by finger height. Release stops, and a system cancel marks the recording cancelled
        // before stopping so its result is discarded. Returning true keeps the button receiving
        // the whole gesture.
        btnHoldToTalk.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.i(TAG, "=log=按住事件==ACTION_DOWN==");
                        isCancelled = false;
                        startVoiceRecognition();
                        showRecordingUI();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Raw screen coordinates are used because isCancelArea compares against
                        // the button's on-screen position, not its local bounds.
                        if (isCancelArea(event.getRawX(), event.getRawY())) {
                            isCancelled = true;
                            showCancelUI();
                        } else {
                            isCancelled = false;
                            showRecordingUI();
                        }
                        return true;
                    // Whether the text is sent is decided by isCancelled as last set by a move
                    // event; stopVoiceRecognition then clears mShouldSendResult for a cancelled
                    // gesture.
                    case MotionEvent.ACTION_UP:
                        Log.i(TAG, "=log=按住事件==ACTION_UP==");
                        stopVoiceRecognition();
                        hideRecordingUI();
                        return true;
                    // A system-cancelled gesture is forced to cancelled, so any recognized text is
                    // not sent.
                    case MotionEvent.ACTION_CANCEL:
                        Log.i(TAG, "=log=按住事件==ACTION_CANCEL==");
                        isCancelled = true;
                        stopVoiceRecognition();
                        hideRecordingUI();
                        return true;
                }
                return false;
            }
        });
        //语音输入模式
        imgSpeech = findViewById(R.id.imgSpeech);
        imgSpeech.setOnClickListener(view -> toggleInputMode());

        // 录音过程界面
        voiceRecordingLayout = findViewById(R.id.voiceRecordingLayout);
        ivMic = findViewById(R.id.ivMic);
        ivCancel = findViewById(R.id.ivCancel);
        tvHint = findViewById(R.id.tvHint);

        // AI播放指示
        aiVoicePlayingIndicator = findViewById(R.id.aiVoicePlayingIndicator);

        //问答模式
        mySimpleButton = findViewById(R.id.mySimpleButton);
        // Restores question mode. updateButtonAppearance also sets type to 1 or 0, so the restored
        // value and the button's state agree from the start.
        Integer mySimpleButtonType = prefs.getInt("mySimpleButtonType", 0);
        Log.i(TAG, "=log=设置问答模式开关==mySimpleButtonType==" + mySimpleButtonType);
        type = mySimpleButtonType;
        if (type == 1) {
            mySimpleButton.setSelected(true);
            updateButtonAppearance(mySimpleButton, true);
        } else {
            mySimpleButton.setSelected(false);
            updateButtonAppearance(mySimpleButton, false);
        }
        mySimpleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggled state goes through updateButtonAppearance first, so type already
                // holds the new 1 or 0 when it is written to the preference below.
                boolean isSelected = !mySimpleButton.isSelected();
                mySimpleButton.setSelected(isSelected);
                updateButtonAppearance(mySimpleButton, isSelected);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("mySimpleButtonType", type);
                editor.apply(); // 异步保存
            }
        });

        Log.i(TAG, "=log=2222==2222=" + (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED));

        Log.i(TAG, "=log=2222==2222=" + (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED));

        // 已有录音权限时初始化语音识别
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            // Creates the recognizer only when permission is already granted at launch. Otherwise
            // creation waits for the permission flow or the first press.
            if (isCancelled2) {
                initSpeechRecognizer();
                isCancelled2 = false;
            }
        }
    }

    /**
     * Sets both the text colour and the type field, so calling it is also how question mode is
     * switched on or off.
     */
    private void updateButtonAppearance(Button button, boolean isSelected) {
        if (isSelected) {
            // 选中时文字为白色
            button.setTextColor(Color.WHITE);
            type = 1;
        } else {
            // 恢复原来的文字颜色
            button.setTextColor(Color.parseColor("#333333"));
            type = 0;
        }
    }

    //AI语音播放中...
    public void setVoicePlayingIndicatorVisible(boolean visible) {
        // Public so other components can show or hide the playback indicator. The visibility
        // change is posted to the UI thread, so it is safe to call from any thread.
        runOnUiThread(() -> {
            if (visible) {
                aiVoicePlayingIndicator.setVisibility(View.VISIBLE);
            } else {
                aiVoicePlayingIndicator.setVisibility(View.GONE);
            }
        });
    }

    //显示录音
    private void showRecordingUI() {
        // Resets the overlay to its recording look, with the mic shown and the cancel icon hidden.
        // Move events call it repeatedly while the finger stays outside the cancel area.
        voiceRecordingLayout.setVisibility(View.VISIBLE);
        ivMic.setVisibility(View.VISIBLE);
        ivCancel.setVisibility(View.GONE);
        tvHint.setText("手指上滑，取消发送");
    }

    //隐藏录音
    private void hideRecordingUI() {
        voiceRecordingLayout.setVisibility(View.GONE);
    }

    //更改录音中界面
    private void showCancelUI() {
        ivMic.setVisibility(View.GONE);
        ivCancel.setVisibility(View.VISIBLE);
        tvHint.setText("松开手指，取消发送");

    }

    /**
     * The cancel area is everything more than 100 pixels above the button's top edge. For a button
     * whose top is at y = 1500, a finger at rawY 1390 cancels and one at 1420 does not. Horizontal
     * position is ignored.
     */
    private boolean isCancelArea(float rawX, float rawY) {
        // 获取按钮的位置
        int[] location = new int[2];
        btnHoldToTalk.getLocationOnScreen(location);

        // 判断是否在按钮上方区域（可以根据实际需求调整）
        return rawY < location[1] - 100; // 按钮上方100像素区域
    }

    /**
     * Without permission it shows the permission dialog and returns. If no recognizer exists yet,
     * it creates one and blocks for 300 ms before continuing. It then resets the text, the cancel
     * state and the send flag, restyles the button, stops reply playback and starts recognition.
     */
    private void startVoiceRecognition() {
        Log.i(TAG, "=log==startVoiceRecognition==1文本==" + speechString);
        Log.i(TAG, "=log==startVoiceRecognition==开始录音1==" + speechString);
        // 检查权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            theAlertDialog();
            return;
        }
        //初始化
        if (isCancelled2) {
            Log.i(TAG, "=log==startVoiceRecognition==初始化22==" + speechString);

            initSpeechRecognizer();
            isCancelled2 = false;
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Returns early if a recording is already active, so repeated presses do not restart the
        // recognizer.
        if (isRecognizing) {
            return; // 避免重复开始
        }
        isRecognizing = true;
        speechString = "";
        isCancelled = false;
        // Re-allowing results here undoes a cancel from the previous gesture, so the next final
        // result can be sent.
        mShouldSendResult = true;  // 允许发送结果
        btnHoldToTalk.setText("松开结束");
        btnHoldToTalk.setBackgroundColor(Color.LTGRAY);

        Log.i(TAG, "=log==startVoiceRecognition==开始录音2==" + speechString);
        if (mSpeechRecognizer != null) {
            Log.i(TAG, "=log==startVoiceRecognition==开始录音3==" + speechString);

            // Any reply that is currently playing is stopped before the microphone starts.
            adapter.setStopPlayback();
            mSpeechRecognizer.startRecognition();
        }
    }

    /**
     * Ends an active recording and restores the button. The final text arrives later through
     * onResult, so cancelling here works by clearing mShouldSendResult, which onResult checks
     * before sending.
     */
    private void stopVoiceRecognition() {
        Log.i(TAG, "=log==stopVoiceRecognition==2文本==" + speechString);
        Log.i(TAG, "=log==stopVoiceRecognition==结束录音1==" + speechString);
        if (!isRecognizing) {
            return;
        }
        isRecognizing = false;
        Log.i(TAG, "=log=isCancelled==状态==" + isCancelled);
        btnHoldToTalk.setText("按住说话");
        btnHoldToTalk.setBackgroundColor(Color.WHITE);

        Log.i(TAG, "=log==stopVoiceRecognition==结束录音2==" + speechString);
        // 停止语音识别
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.stopRecognition();
        }

        Log.i(TAG, "=log==stopVoiceRecognition==结束录音3==" + speechString);
        // When cancelled, the flag is reset for the next gesture, results are blocked and the
        // partial text is cleared. When not cancelled, nothing else happens here and onResult does
        // the sending.
        if (isCancelled) {
            // 处理取消逻辑
            isCancelled = false;
            mShouldSendResult = false;
            speechString = "";
            hideRecordingUI();
        } else {
            Log.i(TAG, "=log==stopVoiceRecognition==结束录音4==" + speechString);
        }
    }

    /**
     * A grant creates the recognizer and marks it created. A denial shows a toast, and if the
     * system will no longer show a rationale, it opens the app's settings page so the user can
     * grant permission there.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "权限申请回调= ");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_RECORD_AUDIO_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，初始化语音识别组件
                Log.i(TAG, "权限申请回调=已授权 ");
                initSpeechRecognizer();
                isCancelled2 = false;
            } else {
                // 权限被拒绝，提示用户
                Log.i(TAG, "权限申请回调=未授权 ");
                Toast.makeText(this, "需要录音权限才能使用语音识别功能", Toast.LENGTH_SHORT).show();
                // After a denial, a false value here is taken to mean asking again will not show
                // the system dialog, so the settings screen is opened instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    openAppSettings();
                }
            }
        }
    }

    // 添加是否应该发送结果的标志
    private volatile boolean mShouldSendResult = true;
    /**
     * Lock held while the recognized text is written into the input and sent, so these two steps
     * run as one unit.
     */
    private final Object mLock = new Object();

    /**
     * Builds a new recognizer and replaces any earlier one. It sets auth, then recognition
     * parameters, then the listener, and initialize comes last. Every callback hops to the UI
     * thread before touching views.
     */
    private void initSpeechRecognizer() {
        Log.i(TAG, "=log=初始化==initSpeechRecognizer=" + speechString);
        Log.i(TAG, "=log=初始化==initSpeechRecognizer=" + speechString);
        // 创建SpeechRecognizerUtil实例
        mSpeechRecognizer = new SpeechRecognizerUtil(this);

        // 配置授权信息
        mSpeechRecognizer.setAuthInfo(
                "YOUR_APP_KEY", // 替换为你的AppKey
                "", // 通常不需要AccessKeyId
                "", // 通常不需要AccessKeySecret
                "YOUR_ACCESS_KEY_ID", // 替换为你的服务端AK
                "YOUR_ACCESS_KEY_SECRET", // 替换为你的服务端SK
                "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1" // 服务地址
        );

        // 配置识别参数
        mSpeechRecognizer.setRecognizeParams(
                false, // 是否返回中间结果
                16000, // 采样率
                "opus", // 音频格式
                false  // 是否使用Punc服务
        );

        // 设置回调
        SpeechRecognizerUtil.RecognitionListener listener =
                new SpeechRecognizerUtil.RecognitionListener() {
                    @Override
                    public void onStart(String taskId) {
                        Log.d(TAG, "=log==Recognition started, taskId: " + taskId);
                        runOnUiThread(() -> {
                        });
                    }

                    // Handles the final transcript. The JSON's payload.result holds the text; a
                    // missing payload throws, and the catch only logs it. The text is sent only if
                    // the gesture was not cancelled and the text is non-empty; otherwise a toast
                    // is shown.
                    @Override
                    public void onResult(String result) {
                        Log.d(TAG, "=log==Recognition result: " + result);
                        // 最终结果
                        runOnUiThread(() -> {
                            try {
                                JSONObject jsonResult = JSON.parseObject(result);
                                JSONObject payload = jsonResult.getJSONObject("payload");
                                String text = payload.getString("result");
                                Log.d(TAG, "=log==最终结果: " + text);

                                // 检查是否应该发送结果
                                if (!mShouldSendResult) {
                                    return; // 已取消，不发送结果
                                }

                                if (!TextUtils.isEmpty(text)) {
                                    synchronized (mLock) {
                                        etMessage.setText(text);
                                        // Reuses the typed-message path by filling the hidden
                                        // input and calling sendMessage. That path trims the text
                                        // and respects the in-flight flag.
                                        sendMessage();
                                        hideRecordingUI();
                                    }
                                } else {
                                    // 如果文本为空，显示自定义提示
                                    Toast.makeText(ChatAiActivity.this, "为识别到文字", Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                Log.e(TAG, "=log==结果解析错误: " + result);
                            }
                        });
                    }

                    @Override
                    public void onPartialResult(String result) {
                        Log.d(TAG, "=log==Partial result: " + result);
                        // 中间结果
                        runOnUiThread(() -> {
                            try {
                                JSONObject jsonResult = JSON.parseObject(result);
                                JSONObject payload = jsonResult.getJSONObject("payload");
                                String text = payload.getString("result");
                                Log.d(TAG, "==onPartialResult==识别中: " + text);
                            } catch (Exception e) {
                                Log.e(TAG, "中间结果: " + result);
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String message) {
                        Log.e(TAG, "=log==Recognition error: " + code + ", " + message);
                        runOnUiThread(() -> {
                            Log.e(TAG, "=log==识别错误: " + message);
                        });
                    }

                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "=log==Initialization completed");
                        runOnUiThread(() -> {
                            Log.d(TAG, "初始化完成，请点击开始按钮");
                        });
                    }
                };

        // 初始化
        mSpeechRecognizer.initialize(listener);
    }

    /**
     * The positive button chooses its action from the rationale value read before the dialog
     * opens. When true it opens settings; when false it calls speechRecognizerMain, which requests
     * permission or creates the recognizer.
     */
    private void theAlertDialog() {
        // 权限未授予，检查是否应该显示理由
        boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                this, Manifest.permission.RECORD_AUDIO);

        new AlertDialog.Builder(this)
                .setTitle("允许访问麦克风")
                .setMessage("请授权设备麦克风。以使用语言消息功能")
                .setPositiveButton("去设置", (dialog, which) -> {
                    if (shouldShowRationale) {
                        // 去设置页开启权限
                        openAppSettings();
                    } else {
                        // 直接请求权限
                        speechRecognizerMain();
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Opens this app's details page. If that intent fails to start, the general application list
     * is opened instead.
     */
    private void openAppSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            // 备选方案
            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            startActivity(intent);
        }
    }

    // 请求录音权限
    private void speechRecognizerMain() {
        // 检查权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // 请求权限
            Log.i(TAG, "权限申请= ");
            // The answer comes back in onRequestPermissionsResult under
            // REQUEST_RECORD_AUDIO_PERMISSION.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    REQUEST_RECORD_AUDIO_PERMISSION);
        } else {
            Log.i(TAG, "权限申请已授权= ");
            initSpeechRecognizer();
        }
    }

    //切换语音输入模式
    private void toggleInputMode() {
        // Voice mode hides the text input and send controls, shows the hold button and hides the
        // keyboard, and asks for permission if it is missing. Text mode reverses this and shows
        // the keyboard on the input.
        isVoiceMode = !isVoiceMode;
        if (isVoiceMode) {
            imgSend.setVisibility(View.GONE);
            imgSendLayout.setVisibility(View.GONE);
            etMessage.setVisibility(View.GONE);
            btnHoldToTalk.setVisibility(View.VISIBLE);
            imgSpeech.setImageResource(R.mipmap.icon_input_text);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etMessage.getWindowToken(), 0);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                theAlertDialog();
            }
        } else {
            imgSend.setVisibility(View.VISIBLE);
            imgSendLayout.setVisibility(View.VISIBLE);
            etMessage.setVisibility(View.VISIBLE);
            btnHoldToTalk.setVisibility(View.GONE);
            imgSpeech.setImageResource(R.mipmap.icon_input_voice);

            etMessage.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(etMessage, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        etMessage = findViewById(R.id.etMessage);
        imgSend = findViewById(R.id.imgSend);
        imgSendLayout = findViewById(R.id.imgSendLayout);
        imgVoiceControl = findViewById(R.id.imgVoiceControl);
        imgDialogueControl = findViewById(R.id.imgDialogueControl);
    }

    /**
     * Pulls message records from the server and merges them into the local table by msgStrId.
     * Either callback then calls toUpdateMsg, so the list appears whether or not the sync
     * succeeds.
     */
    private void synchronousMessage() {

        // Always passed as 1 to the request. Only the page size changes between the first full
        // sync and later ones.
        int MsgId = 1;
        Integer pageSize = 5;
        // The key "a" is 0 until the first sync succeeds; that sync pulls up to 500 records and
        // sets it to 1. Later syncs fetch 5.
        boolean a = getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("a", 0) == 0;
        if (a) {
            pageSize = 500;
        }
        String user_id = new UserInfo(ChatAiActivity.this).getUser_id();
        SettingRequestService settingRequestService = new SettingRequestService(this);
        settingRequestService.synchronousMessage(MsgId, pageSize, user_id, new ResponseCallBack() {
            @Override
            public void success(String json) throws JSONException {
                // The response's "data" field is a JSON array string that is parsed again into
                // records. A missing receiverContent becomes an empty string.
                String string = JSONObject.parseObject(json).getString("data");
                JSONArray jsonArray = JSONObject.parseArray(string);

                // 遍历数组处理每个对象
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);

                    MessageObject messageObject = new MessageObject();

                    messageObject.setMsgId(obj.getLong("msgId"));
                    messageObject.setReadStatus(obj.getInteger("readStatus"));
                    messageObject.setType(obj.getInteger("type"));
                    messageObject.setReplyTime(obj.getDate("replyTime"));
                    messageObject.setSendTime(obj.getDate("sendTime"));
                    messageObject.setReceiverContent(obj.getString("receiverContent") != null ? obj.getString("receiverContent") : "");
                    messageObject.setSenderContent(obj.getString("senderContent"));
                    messageObject.setSenderId(user_id);
                    messageObject.setMsgStrId(obj.getString("msgStrId"));

                    // 保存到数据库
                    Long id = messageObject.getMsgId();
                    String msgStrId = messageObject.getMsgStrId();
                    // Looks up the local row with the same msgStrId to decide between insert and
                    // update.
                    MessageObject existingItem = SQLite.select().from(MessageObject.class)
                            .where(MessageObject_Table.msgStrId.eq(msgStrId))
                            .querySingle();

                    // Unknown ids are inserted. A known row is changed only when its reply is
                    // still empty, for example a send whose stream was cut off. It then takes the
                    // server's reply, reply time and msgId, while a reply already stored locally
                    // is kept as is.
                    if (existingItem == null) {
                        messageObject.insert();
                    } else {
                        boolean replyEmpty = StringUtil.isEmpty(existingItem.getReceiverContent());
                        if (replyEmpty) {
                            existingItem.setReplyTime(messageObject.getReplyTime());
                            existingItem.setReceiverContent(messageObject.getReceiverContent());
                            existingItem.setMsgId(messageObject.getMsgId());
                            existingItem.update();
                        }
                    }
                }
                if (a) {
                    // 标记已完成首次全量同步
                    SharedPreferences.Editor editor = getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
                    editor.putInt("a", 1);
                    editor.apply(); // 异步保存
                }
                // The adapter and scroll listener are created here after the sync, or in error()
                // if it fails. Until then adapter is null.
                toUpdateMsg();
            }

            @Override
            public void error(String json) {
                // A failed sync still builds the list from whatever is already in the database.
                toUpdateMsg();
            }
        });
    }

    /**
     * Creates a new layout manager and adapter over the shared messages list, attaches the
     * load-older listener, loads page 1, and then applies the speech setting. Until this runs,
     * adapter is null.
     */
    public void toUpdateMsg() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MessageAdapter(messages, this);
        recyclerView.setAdapter(adapter);


        // 添加滚动监听器
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Loads an older page when the user scrolls up (dy < 0) with item 0 visible, no load
            // is running and the last page was full.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager)
                        recyclerView.getLayoutManager();
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                // 如果向上滚动到顶部，且未加载更多数据，且有更多数据可加载
                if (dy < 0 && firstVisiblePosition == 0 && !isLoading && hasMoreData) {
                    loadMoreData();
                }
            }
        });

        // The first page is loaded after the adapter is attached, because addMessagesToTop reads
        // the layout manager and scrolls the list.
        loadInitialData();

        //AI语音播放开关
        if (imgVoiceControlType) {
            // Applies the saved speech choice to the new adapter, since toggles made before the
            // adapter existed could not reach it.
            adapter.setTtsFeatureEnabled(true);
        } else {
            adapter.setTtsFeatureEnabled(false);
        }
    }

    private void setupRecyclerView() {
        synchronousMessage();
    }

    /**
     * Resets to page 1. The isLoading flag is cleared at the end of loadDataFromDatabase, which
     * runs synchronously.
     */
    private void loadInitialData() {
        isLoading = true;
        Log.i(TAG, "加载第一页");
        currentPage = 1;
        loadDataFromDatabase(currentPage);
    }

    /**
     * Moves to the next page before querying. For example, after pages 1 and 2, the next call
     * reads page 3.
     */
    private void loadMoreData() {
        isLoading = true;
        currentPage++;
        Log.i(TAG, "加载+更多" + currentPage);
        loadDataFromDatabase(currentPage);
    }

    /**
     * Runs synchronously on the calling thread. A full page leaves hasMoreData true; for example,
     * 5 rows keep it true and 3 rows set it false. Only non-empty pages reach the list.
     */
    private void loadDataFromDatabase(int page) {
        pageSize = 5;
        // Page 1 gives offset 0, page 3 gives offset 10, each moved past the rows sent since.
        // Rows are filtered by user and ordered newest first.
        int offset = (page - 1) * pageSize + sentSinceFirstPage;

        // 使用 DBFlow 的分页查询
        String user_id = new UserInfo(this).getUser_id();
        List<MessageObject> pageItems = SQLite.select()
                .from(MessageObject.class)
                .where(MessageObject_Table.senderId.eq(user_id))
                .orderBy(MessageObject_Table.sendTime.desc())
                .limit(pageSize)
                .offset(offset)
                .queryList();

        hasMoreData = pageItems.size() >= pageSize;

        if (!pageItems.isEmpty()) {
            addMessagesToTop(pageItems);
        }

        isLoading = false;
    }

    /**
     * Prepends one page of rows, given newest first, turning each row into a user bubble and a
     * reply bubble. Then it either jumps to the bottom on page 1 or keeps the user's view steady
     * for older pages.
     */
    private void addMessagesToTop(List<MessageObject> newMessages) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(firstVisibleItem);
        // Saves the first visible item and its top pixel offset before inserting, so the same
        // content can be put back at the same spot afterwards.
        int offset = firstView != null ? firstView.getTop() : 0;

        int previousFirstPosition = newMessages.size();
        int insertedCount = 0;
        // Each row inserts its reply and then its question at index 0, which puts the question
        // above its answer and older rows higher. Rows [r1 newest, r2] give [q2, a2, q1, a1].
        // Empty contents add nothing, so insertedCount can be 0 to 10 per page.
        for (int i = 0; i < newMessages.size(); i++) {
            MessageObject messageObject = newMessages.get(i);
            if (!(StringUtils.isEmpty(messageObject.getReceiverContent()))) {
                Message message = new Message(messageObject.getReceiverContent(), messageObject.getMsgStrId(), false,0);
                messages.add(0, message);
                insertedCount++;
            }
            if (!(StringUtils.isEmpty(messageObject.getSenderContent()))) {
                Message message = new Message(messageObject.getSenderContent(), messageObject.getMsgStrId(), true,0);
                messages.add(0, message);
                insertedCount++;
            }
        }

        int finalOffset = offset;
        int finalInsertedCount = insertedCount;
        runOnUiThread(() -> {
            // Page 1 jumps to the bottom after layout. Later pages report the inserted range and
            // then scroll to the old first item shifted by the insert count at its saved offset.
            // For example, item 0 at top -40 with 6 inserted goes to position 6 at -40.
            if (currentPage == 1) {
                // 初始数据加载，滚动到最后
                recyclerView.post(() -> {
                    // The first scroll brings the last item into the layout so its height can be
                    // measured. The second places its bottom at the list's bottom, with offset =
                    // list height - item height, for example 1600 - 200 = 1400.
                    layoutManager.scrollToPositionWithOffset(messages.size() - 1, 0);

                    // 如果最后一条较短，需要向上偏移
                    int lastPosition = messages.size() - 1;
                    if (lastPosition >= 0) {
                        View lastItem = layoutManager.findViewByPosition(lastPosition);
                        if (lastItem != null) {
                            int lastOffset = recyclerView.getHeight() - lastItem.getHeight();
                            layoutManager.scrollToPositionWithOffset(lastPosition, lastOffset);
                        } else {
                            layoutManager.scrollToPosition(lastPosition);
                        }
                    }
                });
            } else {
                // 加载更多数据，保持当前滚动位置
                adapter.notifyItemRangeInserted(0, finalInsertedCount);
                // 滚动到之前位置
                layoutManager.scrollToPositionWithOffset(firstVisibleItem + finalInsertedCount, finalOffset);
            }
        });
    }


    /**
     * Scrolls to the bottom after the next layout pass using the same two-step scroll as the first
     * page load. If the last view is not laid out yet, it falls back to a plain scrollToPosition.
     */
    void layoutManagerScrollToPositionWithOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.post(() -> {
            layoutManager.scrollToPositionWithOffset(messages.size() - 1, 0);

            int lastPosition = messages.size() - 1;
            if (lastPosition >= 0) {
                View lastItem = layoutManager.findViewByPosition(lastPosition);
                if (lastItem != null) {
                    int offset = recyclerView.getHeight() - lastItem.getHeight();
                    layoutManager.scrollToPositionWithOffset(lastPosition, offset);
                } else {
                    layoutManager.scrollToPosition(lastPosition);
                }
            }
        });
    }


    /**
     * Sends the trimmed input unless a reply is still streaming. It stores a row with an empty
     * reply, appends the user bubble and a blank reply placeholder, clears the input and starts
     * the stream. Empty input sends nothing and releases the flag again.
     */
    private void sendMessage() {
        if (flag) {
            Toast.makeText(this, "内容生成中,稍等片刻", Toast.LENGTH_SHORT).show();
            return;
        }
        // The flag is set before the text is checked, so a second tap during this call is blocked.
        // The empty branch below has to clear it again.
        flag = true;
        String messageText = etMessage.getText().toString().trim();
        if (!messageText.isEmpty()) {
            String aydo = "aydo";

            // Builds the id as the MD5 of a fixed prefix, the current millisecond time and the
            // user id, so two sends by the same user in different milliseconds get different ids.
            String md5 = aydo + "_" + System.currentTimeMillis() + "_" + new UserInfo(this).getUser_id();
            String msgStrId = StringUtil.makeMd5(md5);

            MessageObject itemMsgObejct = new MessageObject();
            itemMsgObejct.setMsgStrId(msgStrId);
            itemMsgObejct.setSenderContent(messageText);
            itemMsgObejct.setReceiverContent("");
            itemMsgObejct.setSenderId(new UserInfo(this).getUser_id());
            itemMsgObejct.setSendTime(new Date());
            // The row is stored before streaming starts, so the chunk writer and
            // reloadPendingMessages can find it by msgStrId.
            itemMsgObejct.insert();
            // Keeps database paging aligned. This newest row now sits at offset 0, so later pages
            // skip one more row.
            sentSinceFirstPage++;

            // 用户消息
            Message userMessage = new Message(messageText, msgStrId, true, 0);
            messages.add(userMessage);

            // 占位消息
            Message message = new Message("", msgStrId, false,0);
            messages.add(message);
            // Both new bubbles are reported together. With 10 messages after the adds, the range
            // starts at 8 and has length 2.
            adapter.notifyItemRangeInserted(messages.size() - 2, 2);

            etMessage.setText("");
            closeKeyboard();
            // The scroll is delayed 100 ms so the inserts and the keyboard closing have time to
            // lay out before the bottom is measured.
            recyclerView.postDelayed(() -> layoutManagerScrollToPositionWithOffset(), 100);
            toSendMsgStream(messageText, msgStrId);
        } else {
            flag = false;
        }
    }

    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && etMessage.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(etMessage.getWindowToken(), 0);
        }
    }


    /**
     * Marks msgStrId as current and sets sending to true, then opens the stream. Each chunk grows
     * the bubble on the UI thread and is appended to the stored row. A "stop" finish reason posts
     * sending as false; an error also clears the current id so later chunks are ignored.
     */
    private void toSendMsgStream(String messageText, String msgStrId) {
        // 设置当前发送的消息ID
        viewModel.setCurrentMsgStrId(msgStrId);
        viewModel.getIsSending().setValue(true); // 使用ViewModel管理状态

        SettingRequestStreamService settingRequestStreamService = new SettingRequestStreamService();
        settingRequestStreamService.postAiStream(type, new UserInfo(this).getUser_id(), msgStrId, messageText, new ResponseStreamCallBack() {
            @Override
            public void success(MessageObject json) {
                String receiverContent = json.getReceiverContent();
                String finishReason = json.getFinishReason();

                Log.d(TAG, "单次响应内容: " + JSONObject.toJSONString(receiverContent));

                // 更新UI（在主线程）

                runOnUiThread(() -> {
                    // The bubble update is posted to the UI thread, and updatePendingMessage posts
                    // again internally, so the callback's thread does not matter.
                    Log.d(TAG, "Calling updatePendingMessage with content: " + receiverContent);
                    updatePendingMessage(receiverContent);
                });

                synchronized (ChatAiActivity.this) {
                    // Each chunk is appended to the stored reply on the writer thread, keyed by
                    // msgStrId. reloadPendingMessages can then rebuild the text from the DB.
                    DB_WRITER.execute(() -> {
                        // 使用 DBFlow 的查询和更新
                        MessageObject existingMessage = SQLite.select()
                                .from(MessageObject.class)
                                .where(MessageObject_Table.msgStrId.eq(msgStrId))
                                .querySingle();

                        // A row missing from the database, which sendMessage's insert normally
                        // prevents, is skipped. A null stored reply is treated as empty before the
                        // chunk is appended.
                        if (existingMessage != null) {
                            String currentContent = existingMessage.getReceiverContent();
                            if (currentContent == null) currentContent = "";
                            String newContent = currentContent + receiverContent;
                            existingMessage.setReceiverContent(newContent);
                            existingMessage.update();
                        }
                    });
                }

                // Only a "stop" finish reason ends sending. Other reasons leave the flag set, so
                // sendMessage keeps refusing new questions.
                if ("stop".equals(finishReason)) {
                    viewModel.getIsSending().postValue(false);
                }
            }

            @Override
            public void error(String error) {
                // postValue is used so this can run off the UI thread. The observer then clears
                // flag, and updatePendingMessage ignores chunks once the id is null.
                viewModel.getIsSending().postValue(false);
                viewModel.setCurrentMsgStrId(null);
            }
        });
    }

    /**
     * On resume, replaces the last bubble's text with the stored reply for the current id. This
     * assumes the last item is that reply placeholder. It does nothing before the adapter exists
     * or when there is no current id.
     */
    private void reloadPendingMessages() {
        // 恢复当前聊天状态
        String currentMsgStrId = viewModel.getCurrentMsgStrId();
        Log.i(TAG, "回到前台时==" + currentMsgStrId);
        if (currentMsgStrId != null) {
            // 加载最新的未完成消息
            MessageObject pendingMessage = SQLite.select()
                    .from(MessageObject.class)
                    .where(MessageObject_Table.msgStrId.eq(currentMsgStrId))
                    .querySingle();

            // Besides a stored row, the adapter and at least one message are needed. On the first
            // onResume the sync has usually not finished, so nothing changes then.
            if (pendingMessage != null && adapter != null && !messages.isEmpty()) {
                messages.get(messages.size() - 1).setContent(pendingMessage.getReceiverContent());
                adapter.notifyItemChanged(messages.size() - 1);
            }
        }
    }

    /**
     * The back icon goes through onBackPressed, so it behaves like the system back action.
     */
    private void setupBackButton() {
        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(v -> onBackPressed());
    }
}
