/*
 * Runs a voice chat screen where continuous speech recognition turns each final utterance into a
 * user message. That message is stored through DBFlow, shown with an empty assistant placeholder
 * and sent to a streaming AI service. Each streamed chunk is appended to the placeholder on screen
 * and to the stored row on a single-thread executor. isSending blocks new utterances until a chunk
 * reports finish reason "stop" or an error arrives. The public setPlayingTts pauses recognition
 * during playback and restarts it 800 ms after playback ends. Recognition starts only once
 * RECORD_AUDIO is granted, and leaving the screen stops it, releases the manager 300 ms later and
 * releases the adapter.
 */
package com.vise.bledemo.activity.ai.dialogue;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.ai.ChatAiActivity;
import com.vise.bledemo.activity.ai.Message;
import com.vise.bledemo.activity.ai.MessageObject;
import com.vise.bledemo.activity.ai.MessageObject_Table;
import com.vise.bledemo.activity.ai.ResponseStreamCallBack;
import com.vise.bledemo.activity.ai.SettingRequestStreamService;
import com.vise.bledemo.activity.ai.speechRecognition.SpeechTranscriberManager;
import com.vise.bledemo.activity.ai.speechRecognition.SpeechTranscriberUtil;
import com.vise.bledemo.activity.ai.speechRecognition.TtsManager;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jiguang.chat.pickerimage.utils.StringUtil;

public class ChatDialogueActivity extends AppCompatActivity {
    private ChatViewModel2 viewModel;
    private static final String TAG = "DialogueActivity1=log=";
    private RecyclerView recyclerView;
    private TextView textTestView;
    private ImageView imgCancel;
    private ImageView imgSpeech;
    private ImageView imgVoiceControl;

    /**
     * Backs the adapter, since this instance is handed to MessageAdapter2 at construction; every
     * notify position and scroll target in this class is an index into it, so each add here is
     * followed by a notify call.
     */
    private List<Message> messages = new ArrayList<>();
    private MessageAdapter2 adapter;
    private boolean speechType = true;      // 语音识别开关
    private boolean speechPlayType = true;  // 语音播放开关
    /**
     * Set true only by startListening and false by stopListening, stopListening2 and
     * stopAllVoiceFunctions; it records what was requested, not what the manager reports.
     */
    private boolean isListening = false;    //当前是否正在听用户说话
    private boolean isPlayingTts = false;   //当前是否正在播放TTS

    private TtsManager ttsManager;

    private SpeechTranscriberManager speechTranscriberManager;  //实时语音识别管理

    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;

    /**
     * Being static, one executor serves every instance of this activity, so stored-row appends
     * from all screens run one at a time in submission order.
     */
    private static final ExecutorService DB_WRITER = Executors.newSingleThreadExecutor();

    //模拟间断是否退出状态 true:退出  false:运行中
    private boolean isCancelled2 = true;


    /**
     * Passed unchanged as the first argument of postAiStream and stays 0 everywhere in this class.
     */
    private Integer type = 0;

    /**
     * 设置是否正在播放TTS
     */
    public void setPlayingTts(boolean playing) {
        // 添加空引用检查
        Log.i(TAG,"=log====ChatDialogueActivity==setPlayingTts== ");
        // Returning here also leaves isPlayingTts untouched, so playback reported before
        // recognition is initialized has no effect on listening state.
        if (isCancelled2 || speechTranscriberManager == null) {
            Log.i(TAG,"=log====语音识别还未初始化== ");
            return;
        }
        Log.i(TAG,"=log====ChatDialogueActivity==setPlayingTts== "+playing);
        isPlayingTts = playing;

        // 安全调用方法前再次检查
        if (speechTranscriberManager != null) {
            speechTranscriberManager.setTtsPlaying(playing);
        }

        // The listening switch runs on the UI thread because startListening and stopListening both
        // update textTestView.
        runOnUiThread(() -> {
            if (isPlayingTts) {
                if (isListening) {
                    stopListening();
                }
            } else {
                if (!isListening && speechType) {
                    Log.i(TAG,"=log====ChatDialogueActivity==手动启动==startListening== ");
                    // Created inside runOnUiThread, so this Handler binds to the main looper. The
                    // state is checked again when it fires because playback or listening may have
                    // restarted within 800 ms: if playback ends at 0 ms and new playback begins at
                    // 500 ms, isPlayingTts is true at 800 ms and listening stays off.
                    new Handler().postDelayed(() -> {
                        Log.i(TAG,"=log====ChatDialogueActivity==手动启动==startListening== ");
                        // 再次检查播放状态
                        if (!isPlayingTts && speechType && !isListening) {
                            startListening();
                        }
                    }, 800);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_dialogue);
        BarUtils.setStatusBarColor(this,Color.TRANSPARENT);  //设置状态栏透明背景
        BarUtils.setStatusBarLightMode(this,false);
        // 初始化视图
        initViews();
        //返回监听
        setupBackButton();
        recyclerViewInitialization();
        // The view model must exist before observeViewModel and before any message is sent, but
        // the adapter and greeting set up just above do not need it.
        viewModel = new ViewModelProvider(this).get(ChatViewModel2.class);
        observeViewModel();

        // 检查权限并初始化语音识别
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED) {
            if (isCancelled2) {
                // 直接初始化语音识别
                initSpeechRecognition();
                isCancelled2 = false;
            }
        } else {
            //没有权限，弹弹弹
            theAlertPermissionsDialog(); //显示对话框
        }
    }

    private void setupBackButton() {
        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(v -> {
            // 返回上一页面
            onBackPressed();
        });
    }


    //************************************************ 实时语音识别 *************************************************
    private void initSpeechRecognition() {
        Log.i(TAG, "==实时语音识别初始化==");
        speechTranscriberManager = new SpeechTranscriberManager(this);

        // Of these callbacks only onResult changes the screen; the others only log.
        speechTranscriberManager.initialize(new SpeechTranscriberUtil.RecognitionListener() {
            @Override
            public void onStart(String taskParams) {
                Log.i(TAG, "onStart==" + taskParams);
            }

            @Override
            public void onResult(String asrResult) {
                Log.i(TAG, "onResult==" + asrResult);
                // Only payload.result is read from the recognizer's JSON; the text is then handled
                // on the UI thread, and results that are blank after trimming are dropped.
                JSONObject jsonResult = JSONObject.parseObject(asrResult);
                JSONObject payload = jsonResult.getJSONObject("payload");
                String text = payload.getString("result");

                runOnUiThread(() -> {
                    if (!text.trim().isEmpty()) {
                        // 直接发送语音识别文本
                        sendVoiceMessage(text);
                    }
                });
            }

            @Override
            public void onPartialResult(String partialResult) {
                Log.i(TAG, "partialResult==" + partialResult);
            }

            @Override
            public void onSentenceBegin() {
                Log.i(TAG, "onSentenceBegin==");
            }

            @Override
            public void onSentenceEnd(String result) {
                Log.i(TAG, "onSentenceEnd==" + result);
            }

            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "onError==" + code + ", " + message);
                runOnUiThread(() -> {
                });
            }

            @Override
            public void onCompleted() {
                Log.i(TAG, "onCompleted");
            }
        });

        // 延迟500ms后开始语音识别
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // First listening starts 500 ms after initialization on the main looper; the null check
        // skips it if stopAllVoiceFunctions has already released the manager by then.
        mainHandler.postDelayed(() -> {
            if (speechTranscriberManager != null) {
                Toast.makeText(this, "开始语音识别", Toast.LENGTH_SHORT).show();
                startListening();
            }
        }, 500);
    }

    private void sendVoiceMessage(String text) {
        // A null isSending value counts as idle, so the first utterance is accepted before the
        // value has ever been set.
        if (viewModel.getIsSending().getValue() != null &&
                viewModel.getIsSending().getValue()) {
            Toast.makeText(this, "正在处理上一轮对话", Toast.LENGTH_SHORT).show();
            return;
        }
        // The id is an MD5 of a prefix, the current time in milliseconds and the user id; the
        // database row, both list entries and the stream request all share it.
        String msgStrId = StringUtil.makeMd5("aydo_" + System.currentTimeMillis() + "_" + (new UserInfo(this)).getUser_id());

        // 先存储用户消息到数据库
        MessageObject messageObject = new MessageObject();
        messageObject.setMsgStrId(msgStrId);
        messageObject.setSenderContent(text);
        messageObject.setReceiverContent("");
        messageObject.setSenderId((new UserInfo(this)).getUser_id());
        messageObject.setSendTime(new Date());
        // The row starts with an empty receiverContent so each streamed chunk can later be
        // appended to it by msgStrId.
        messageObject.insert();

        // 添加用户消息（显示到屏幕）
        Message userMessage = new Message(text, msgStrId, true,0);
        messages.add(userMessage);

        // 添加助手消息占位
        Message assistantMessage = new Message("", msgStrId, false,0);
        messages.add(assistantMessage);
        // Two rows were appended, so the range starts at size minus two: a list of 3 grows to 5
        // and items 3 and 4 are reported as inserted.
        adapter.notifyItemRangeInserted(messages.size() - 2, 2);
        // The 100 ms delay lets the new rows lay out before the list is scrolled to the end.
        recyclerView.postDelayed(() -> {
            layoutManagerScrollToPositionWithOffset();
        }, 100);
        //开始对话
        toSendMsgStream(text, msgStrId);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);

        //返回按钮
        imgCancel = findViewById(R.id.imgCancel);
        imgCancel.setOnClickListener(v -> {
            Log.i(TAG, "==实时语音识别==返回==");
            //关闭页面
            onBackPressed();
        });

        //语音播放按钮
        imgSpeech = findViewById(R.id.imgSpeech);
        // Each tap flips speechPlayType and passes the new state to the adapter; muting while
        // playback is reported as active calls startListening directly.
        imgSpeech.setOnClickListener(v -> {
            speechPlayType = !speechPlayType;
            if (speechPlayType) { //开
                imgSpeech.setImageResource(R.mipmap.icon_voice_show_open);

            } else { //关
                Toast.makeText(this, "已静音", Toast.LENGTH_SHORT).show();
                imgSpeech.setImageResource(R.mipmap.icon_voice_show_close);
                Log.i(TAG, "==放正在播放语音时静音==" + isPlayingTts);
                // 正在播放语音时
                if (isPlayingTts) {
                    startListening();
                }
            }
            adapter.setTtsFeatureEnabled(speechPlayType);
        });
        textTestView = findViewById(R.id.textTestView);

        //跳转语音对话
        imgVoiceControl = findViewById(R.id.imgVoiceControl);
        imgVoiceControl.setOnClickListener(v -> {
            Log.i(TAG, "==跳转跳转==");
            Intent intent = new Intent(ChatDialogueActivity.this, ChatAiActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing ChatAiActivity below this one instead
            // of stacking a new copy, and finish then runs the onDestroy cleanup here.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        });
    }


    /**
     * 开始实时语音识别
     */
    private void startListening() {
        // With no manager, the method toasts and returns without touching isListening.
        if (speechTranscriberManager == null) {
            Log.e(TAG, "语音识别管理器未初始化");
            Toast.makeText(this, "语音功能未就绪", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.i(TAG, "==开始语音识别==");
        textTestView.setText("你可以开始说话");
        // 开始实时语音识别
        speechTranscriberManager.startTranscription();
        // isListening is set right after the start call, without waiting for the recognizer's
        // onStart callback.
        isListening = true;
    }

    /**
     * 停止实时语音识别
     */
    private void stopListening() {
        Log.d(TAG, "停止语音==停止语音==停止语音停止语音停止语音");
        Log.i(TAG, "== 结束语音识别，播放语音==");
        // 停止实时语音识别
        if (speechTranscriberManager == null) {
            Log.w(TAG, "语音识别管理器未初始化，无需停止");
            return;
        }
        // 修改文本状态为语音播放中
        runOnUiThread(() -> {
            textTestView.setText("语音播放中");
        });
        speechTranscriberManager.stopTranscription();
        isListening = false;
    }

    /**
     * Works like stopListening but shows the muted label instead of the playback label.
     */
    private void stopListening2() {
        Log.d(TAG, "停止语音==停止语音==停止语音停止语音停止语音");


        Log.i(TAG, "== 结束语音识别，播放语音==");
        // 停止实时语音识别
        if (speechTranscriberManager == null) {
            Log.w(TAG, "语音识别管理器未初始化，无需停止");
            return;
        }
        // 修改文本状态为已静音
        runOnUiThread(() -> {
            textTestView.setText("已静音");
        });
        speechTranscriberManager.stopTranscription();
        isListening = false;
    }

    /**
     * 根据时间获取合适的问候语
     * @return 问候语字符串
     */
    private String getGreetingByTime() {
        // Hours use the 24-hour clock in the device's time zone: 13 falls in the 12–14 bucket,
        // while 23 or 3 reach the late-night branch.
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        // 根据不同时间返回不同问候语
        if (hour >= 5 && hour < 9) {
            return "早上好！新的一天开始啦，有什么需要帮助的吗？";
        } else if (hour >= 9 && hour < 12) {
            return "上午好！有什么需要帮忙的吗？";
        } else if (hour >= 12 && hour < 14) {
            return "中午好！吃过午饭了吗？有什么可以帮您的？";
        } else if (hour >= 14 && hour < 18) {
            return "下午好！工作学习还顺利吗？需要什么帮助？";
        } else if (hour >= 18 && hour < 22) {
            return "晚上好！今天过得怎么样？有什么需要帮忙的？";
        } else if (hour < 22 && hour >= 5) {
            return "你好呐，有什么需要帮助吗？";
        } else {
            // 深夜时段
            return "这么晚还没休息呀，有什么可以帮您的？";
        }
    }

    /**
     * 检查是否需要显示问候
     */
    private boolean shouldShowGreeting() {
        // 从SharedPreferences获取上次问候时间
        SharedPreferences prefs = getSharedPreferences("greeting_prefs", MODE_PRIVATE);
        // A default of 0 makes the elapsed time huge, so a first launch always shows the greeting.
        long lastGreetingTime = prefs.getLong("last_greeting_time", 0);

        // 检查是否超过10小时
        return (System.currentTimeMillis() - lastGreetingTime) >= 3600000 * 10;
    }

    /**
     * 保存当前问候时间
     */
    private void saveGreetingTime() {
        SharedPreferences prefs = getSharedPreferences("greeting_prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("last_greeting_time", System.currentTimeMillis());
        // apply writes in the background, so this returns before the time is on disk.
        editor.apply();
    }

    private void recyclerViewInitialization() {
        // 添加初始化问候语（如果满足条件）
        if (shouldShowGreeting()) {
            String greeting = getGreetingByTime();
            String msgStrId = StringUtil.makeMd5("aydo_" + System.currentTimeMillis() + "_" + (new UserInfo(this)).getUser_id());

            Message welcomeMessage = new Message(greeting, msgStrId, false,0);
            messages.add(welcomeMessage);

            // 保存问候时间
            saveGreetingTime();
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MessageAdapter2(messages, this,this);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Scrolls so the last message sits at the bottom of the list.
     */
    void layoutManagerScrollToPositionWithOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();

        // 确保在UI线程执行
        recyclerView.post(() -> {
            // 滚动到最后一条
            layoutManager.scrollToPositionWithOffset(messages.size() - 1, 0);

            // 精确对齐到底部
            int lastItem = messages.size() - 1;
            if (lastItem >= 0) {
                View lastChild = layoutManager.findViewByPosition(lastItem);
                if (lastChild != null) {
                    // Aligns the last item's bottom with the list's bottom: with a list 1200 px
                    // tall and an item 300 px tall, the item's top goes to 900 px. If the item is
                    // not laid out yet, a plain scroll to it is used instead.
                    int offset = recyclerView.getHeight() - lastChild.getHeight();
                    layoutManager.scrollToPositionWithOffset(lastItem, offset);
                } else {
                    layoutManager.scrollToPosition(lastItem);
                }
            }
        });
    }


    private void observeViewModel() {
        Log.i(TAG, "observeViewModel");
        // 观察发送状态
        viewModel.getIsSending().observe(this, isSending -> {
        });

        // 观察待发送内容
        viewModel.getPendingContent().observe(this, content -> {
            if (content != null) {
                updatePendingMessage(content);
            }
        });
    }

    /**
     * Appends one streamed chunk to every list entry that matches the current msgStrId and is not
     * sent, refreshes just those rows, then smooth-scrolls to the last entry.
     */
    private void updatePendingMessage(String content) {
        Log.i(TAG, "updatePendingMessage内容1==" + content);
        runOnUiThread(() -> {
            Log.i(TAG, "updatePendingMessage内容2==" + content);
            String currentMsgStrId = viewModel.getCurrentMsgStrId();
            // After error clears the id, any chunk that arrives later is dropped from the screen.
            if (currentMsgStrId == null || adapter == null) return;

            // 找到最后一个助手消息
            int position = messages.size() - 1;
            if (position < 0) return;

            // 找到所有匹配 msgStrId 且未发送的消息（助手消息）
            List<Integer> toUpdate = new ArrayList<>();
            for (int i = 0; i < messages.size(); i++) {
                Message message = messages.get(i);
                if (message.getMsgStrId().equals(currentMsgStrId) && !message.isSent()) {
                    toUpdate.add(i);
                }
            }

            // 遍历所有匹配项，更新内容并局部刷新
            for (int i : toUpdate) {
                Message message = messages.get(i);
                // Chunks accumulate in order: existing text "Hello" plus chunk " there" gives
                // "Hello there".
                String newContent = message.getContent() + content;
                message.setContent(newContent);

                // 局部刷新该位置，传入 payload 标识为增量更新
                Bundle payload = new Bundle();
                payload.putString("type", "delta");
                payload.putString("content", content); // 新增的内容
                adapter.notifyItemChanged(i, payload);
            }

            // 使用自定义的平滑滚动（更慢的滚动速度）
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(this) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // This value is milliseconds per pixel, so a 1000 px scroll takes about
                        // 350 ms.
                        return 0.35f; // 更慢的滚动速度
                    }

                    @Override
                    protected int getVerticalSnapPreference() {
                        // SNAP_TO_END brings the target's bottom edge to the bottom of the list.
                        return LinearSmoothScroller.SNAP_TO_END;
                    }
                };

                smoothScroller.setTargetPosition(position);
                layoutManager.startSmoothScroll(smoothScroller);
            }
        });
    }


    /**
     * Marks the turn as sending and sets the id before streaming starts, so chunks can be matched
     * to the placeholder.
     */
    private void toSendMsgStream(String content, String msgStrId) {
        viewModel.setCurrentMsgStrId(msgStrId);
        // setValue needs the main thread, which holds here because sendVoiceMessage runs inside
        // runOnUiThread; the callbacks below use postValue instead.
        viewModel.getIsSending().setValue(true);

        SettingRequestStreamService settingRequestStreamService = new SettingRequestStreamService();
        settingRequestStreamService.postAiStream(type, (new UserInfo(this)).getUser_id(), msgStrId, content
                , new ResponseStreamCallBack() {
                    @Override
                    public void success(MessageObject messageObject) {
                        // Each success call delivers one chunk of the reply, not the whole reply.
                        String cleanedContent = messageObject.getReceiverContent();          // 后端回复内容
                        String finishReason = messageObject.getFinishReason();     // 后端回复结束原因
                        // 添加详细日志
                        String jsonMessage = JSONObject.toJSONString(cleanedContent);
                        Log.d(TAG, "单次响应内容: " + jsonMessage);
                        // 更新UI
                        runOnUiThread(() -> {
                            // 添加更详细的调试信息
                            Log.d(TAG, "Calling updatePendingMessage with content: " + cleanedContent);
                            updatePendingMessage(cleanedContent);
                        });
                        // The read and append on the stored row run later on a single writer
                        // thread, one chunk at a time in arrival order, matched by msgStrId.
                        synchronized (ChatDialogueActivity.this) {
                            DB_WRITER.execute(() -> {
                                // Reads the stored row by msgStrId, appends the chunk and updates
                                // it. If no row matches, the chunk is kept on screen but not
                                // stored, and a null receiverContent counts as empty.
                                MessageObject cd = SQLite.select()
                                        .from(MessageObject.class)
                                        .where(MessageObject_Table.msgStrId.eq(msgStrId))
                                        .querySingle();
                                String currentAiContent = "";
                                if (cd != null) {
                                    currentAiContent = cd.getReceiverContent() != null ? cd.getReceiverContent() : "";
                                    cd.setReceiverContent(currentAiContent + cleanedContent);
                                    cd.update();
                                }
                            });
                        }

                        // Only the "stop" finish reason clears isSending; chunks with any other
                        // reason leave the turn open for more.
                        if ("stop".equals(finishReason))
                            viewModel.getIsSending().postValue(false);
                    }

                    @Override
                    public void error(String errorMessage) {
                        // 处理错误
                        viewModel.getIsSending().postValue(false);
                        // Clearing the id makes updatePendingMessage ignore later chunks, and new
                        // utterances are accepted again.
                        viewModel.setCurrentMsgStrId(null);
                    }
                });
    }

    //******************************** 录音权限判断与申请 开始 *****************************
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "权限申请回调= ");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_RECORD_AUDIO_PERMISSION) {
            // Only RECORD_AUDIO is requested, so the first result decides.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i(TAG, "权限申请回调=已授权 ");
                initSpeechRecognizer();
            } else {
                Log.i(TAG, "权限申请回调=未授权 ");
                Toast.makeText(this, "需要录音权限才能使用语音识别功能", Toast.LENGTH_SHORT).show();
                // A denial with no rationale to show sends the user to the app's settings page,
                // where the permission can be turned on by hand.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.RECORD_AUDIO)) {
                    openAppSettings();
                }
            }
        }
    }

    private void initSpeechRecognizer() {
        initSpeechRecognition();
        isCancelled2 = false;  //语音识别开始 开始
    }

    private void theAlertPermissionsDialog() {
        // The rationale flag is read once when the dialog is built, and the positive button uses
        // that value rather than reading it again.
        boolean shouldShowRequest = ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.RECORD_AUDIO);
        new AlertDialog.Builder(this)
                .setTitle("允许访问麦克风")
                .setMessage("请授权设备麦克风。以使用语音识别功能")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // A true flag opens the app settings page; a false one goes through
                        // speechRecognizerMain, which requests the permission or initializes
                        // directly if it is already granted.
                        if (shouldShowRequest) {
                            //没有勾选不再提示
                            openAppSettings();
                        } else {
                            //勾选了不再提示
                            speechRecognizerMain();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * Requests the permission, or initializes recognition at once if it is already granted; a
     * request result comes back through onRequestPermissionsResult.
     */
    private void speechRecognizerMain() {
        // 检查录音权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // 请求录音权限
            Log.i(TAG, "权限申请= ");
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    REQUEST_RECORD_AUDIO_PERMISSION);
        } else {
            // 已有权限，初始化语音识别
            Log.i(TAG, "权限申请已授权= ");
            initSpeechRecognizer();
        }
    }

    private void openAppSettings() {
        // If the app details screen cannot be started, the general application list is opened
        // instead.
        try {
            // 尝试打开应用的详细设置页面
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        } catch (Exception e) {
            // 如果无法直接跳转到应用详情页面，打开应用列表页面
            startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        }
    }
    //************************************ 录音权限判断与申请 结束 **************************

    @Override
    protected void onDestroy() {
        Log.i(TAG, "==对话页面销毁==停止录音11==");
        // Back navigation runs stopAllVoiceFunctions before finishing, so this second call may
        // find the manager still set, since its release is delayed, and the adapter already
        // cleared.
        stopAllVoiceFunctions();

        super.onDestroy();
        Log.i(TAG, "==对话页面销毁222222==");

    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "==返回页面==停止录音11==");
        // 停止语音功能
        stopAllVoiceFunctions();
        // Cleanup runs before super, so recognition stops before the screen finishes and onDestroy
        // runs.
        super.onBackPressed();
        Log.i(TAG, "==返回页面==停止录音22==");
    }


    /**
     * 停止所有语音功能（ASR和TTS）
     */
    private void stopAllVoiceFunctions() {
        // Stops playback and recognition, frees the recognizer and the adapter, and resets the
        // voice flags; each step checks its object for null, so calling it more than once is
        // tolerated.
        Log.i(TAG, "停止所有语音功能");

        // 1. 停止TTS播放
        if (ttsManager != null) {
            // 停止当前播放
            ttsManager.stopCurrent();
            // Removing the listener stops callbacks from a playback that is ending.
            ttsManager.setListener(null);
        }

        // 2. 停止语音识别/语音录制
        if (speechTranscriberManager != null) {
            // Transcription stops at once, but release waits 300 ms on the main looper, after
            // stopTranscription has been issued.
            speechTranscriberManager.stopTranscription();

            // 释放语音识别资源
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
                // 可能已被先前的释放任务置空
                if (speechTranscriberManager != null) {
                    speechTranscriberManager.release();
                    speechTranscriberManager = null; // 设置为null避免内存泄漏
                }
            }, 300); // 延迟300毫秒
        }

        // 3. 停止适配器中的媒体播放器（如果需要）
        if (adapter != null) {
            // The field is cleared after release, so a second call skips this step.
            adapter.release(); // 调用适配器的释放方法
            adapter = null; // 设置为null避免内存泄漏
        }

        // 4. 重置状态
        isListening = false;
        isPlayingTts = false;
        // Restores the recognition switch to on, alongside the cleared listening and playback
        // flags.
        speechType = true; // 重置语音识别开关状态
    }

}
