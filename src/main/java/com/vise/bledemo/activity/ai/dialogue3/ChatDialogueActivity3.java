/*
 * Runs a hands-free voice chat with an AI: recognised speech becomes a question, and the streamed
 * reply is shown and stored as it arrives. Once the microphone permission is granted, each
 * non-blank final result clears the list, inserts a MessageObject row, adds a user message and an
 * empty reply placeholder, and starts a streaming request keyed by one msgStrId. Each streamed
 * chunk is appended to the on-screen placeholder by updatePendingMessage and to the stored row on
 * the single-thread DB_WRITER. The ViewModel's isSending flag blocks a new question until the
 * stream reports "stop" or an error. setPlayingTts pauses listening during playback and resumes it
 * afterwards; onPause, onBackPressed and onDestroy release voice resources, and onResume rebuilds
 * them.
 */
package com.vise.bledemo.activity.ai.dialogue3;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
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

public class ChatDialogueActivity3 extends AppCompatActivity {
    // Chunks are appended to the stored reply one at a time, in the order they arrive.
    private static final ExecutorService DB_WRITER = Executors.newSingleThreadExecutor();
    private static final String TAG = "DialogueActivity3=log=";
    /**
     * Handed to MessageAdapter3 in recyclerViewInitialization; it is changed only on the main
     * thread, and each change is followed by an adapter notify call.
     */
    private List<Message> messages = new ArrayList<>();
    private ChatViewModel3 viewModel;
    private MessageAdapter3 adapter;
    private RecyclerView recyclerView;
    private SpeechTranscriberManager speechTranscriberManager;
    private TextView textTestView,textTestView22;
    private LottieAnimationView ivBtnVoiceLottie;
    private LinearLayout aiVoicePlayingIndicator;
    private ImageView imgSpeech, imgNew, imgCancel,imgVoiceControl,imgForVoice;
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;
    /**
     * Must be true for setPlayingTts to restart listening after playback ends.
     */
    private boolean speechType = true;
    private boolean speechPlayType = true;
    private boolean isListening = false; // 是否正在监听
    private boolean isPlayingTts = false; // 是否正在播放TTS
    /**
     * Becomes false in initSpeechRecognition and initSpeechRecognizer; setPlayingTts and onResume
     * touch the recogniser only after that, so a user who refused the permission gets no
     * recogniser on resume.
     */
    private boolean isCancelled2 = true; // 语音识别是否尚未启动
    /**
     * Filled in onCreate from the MyPref key mySimpleButtonType, with 0 if the key is missing.
     */
    private Integer type=0; //选择问答模式  语音 混合 文字

    private TtsManager ttsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView; FLAG_LAYOUT_NO_LIMITS lets the
        // layout extend under the system bars, and the transparent window background shows
        // through.
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_dialogue3);
        //状态栏颜色
        BarUtils.setStatusBarColor(this,0x00000000);
        // Light mode gives dark status-bar icons, so they stay visible on the transparent bar
        // above a light layout.
        BarUtils.setStatusBarLightMode(this,true);
        initViews();

        setupBackButton();


        // 初始化RecyclerView和消息适配器
         recyclerViewInitialization();

        // Must exist before observeViewModel registers its observers and before any voice result
        // reaches sendVoiceMessage.
        viewModel = new ViewModelProvider(this).get(ChatViewModel3.class);

        // 观察ViewModel中的数据变化
        observeViewModel();
        //判断录音权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            if (isCancelled2) { //尚未启动语音识别时进行初始化
                //初始化
                initSpeechRecognition();
                isCancelled2 = false;
            }
        } else {
            // Without the permission nothing is initialised here; the dialog leads to the request,
            // and onRequestPermissionsResult or initSpeechRecognizer starts recognition later.
            theAlertPermissionsDialog();
        }

        // 获取问答模式  语音 混合 文字
        SharedPreferences prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        Integer photo1 = prefs.getInt("mySimpleButtonType", 0);
        Log.i(TAG,"=log=设置问答模式开关==mySimpleButtonType=="+photo1);
        type = photo1;
    }

    //设置播放TTS状态，并控制语音识别==
    public void setPlayingTts(boolean isPlaying) {
        Log.i(TAG,"=log====ChatDialogueActivity==setPlayingTts== ");
        Log.i(TAG,"=log====ChatDialogueActivity==设置TTS播放状态，并控制语音识别== "+isPlaying);
        Log.i(TAG,"=log====ChatDialogueActivity==设置TTS播放状态，并控制语音识别== isCancelled2=="+isCancelled2);
        // Skipped until recognition exists, so a playback event that arrives earlier changes
        // neither the flag nor the UI.
        if (!isCancelled2 && speechTranscriberManager != null) {
            // 使用同步块确保原子操作
            synchronized (this) {
                // The flag is written at once, under the lock, so the delayed check below sees the
                // latest playback state even if several events arrive close together.
                isPlayingTts = isPlaying;

                // 在UI线程更新界面
                runOnUiThread(() -> {
                    if (isPlaying) {
                        if (isListening) {
                            stopListening();
                        }
                    } else {
                        if (!isListening && speechType && !isFinishing()) {
                            // Runs on the main thread, so the no-argument Handler uses the main
                            // looper. The condition is checked again when the delay ends: if
                            // playback ends at t=0 and a new clip starts at t=500 ms, isPlayingTts
                            // is true at t=800 ms and listening stays off.
                            new android.os.Handler().postDelayed(() -> {
                                if (!isPlayingTts && speechType && !isListening && !isFinishing()) {
                                    startListening();
                                }
                            }, 800); // 延迟，避开TTS尾音
                        }
                    }
                });

                // 确保管理器状态正确
                if (speechTranscriberManager != null) {
                    // Passes the same playback state to the recognition manager.
                    speechTranscriberManager.setTtsPlaying(isPlaying);
                }
            }
        } else {
            Log.i(TAG,"=log====语音识别还未初始化== ");
            Log.i(TAG,"=log====语音识别还未初始化== "+speechTranscriberManager);
        }
    }

    private void setupBackButton() {
        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(v -> onBackPressed());
    }

    //语音识别的初始化
    private void initSpeechRecognition() {
        isCancelled2 = false;
        Log.i(TAG,"==实时语音识别初始化==");
        // Each call builds a new manager. stopAllVoiceFunctions releases and nulls the old one,
        // which is why onResume can call this again.
        speechTranscriberManager = new SpeechTranscriberManager(this);

        speechTranscriberManager.initialize(new SpeechTranscriberUtil.RecognitionListener() {
            @Override
            public void onStart(String message) {
                // 记录日志，用于调试和监控识别启动
                Log.i(TAG, "onStart==" + message);
            }

            @Override
            public void onResult(String jsonData) {
                try {
                    // 将接收到的 JSON 数据解析成 JSONObject
                    JSONObject jsonObject = JSONObject.parseObject(jsonData);
                    // 提取 "payload" 对象
                    JSONObject payloadObject = jsonObject.getJSONObject("payload");
                    // 从 payloadObject 中提取 "result" 字符串
                    String result = payloadObject.getString("result");

                    // 在主线程中处理UI更新和消息发送，确保UI操作的线程安全
                    runOnUiThread(() -> {
                        // Results that are blank after trimming are dropped, so silence or noise
                        // does not start a round.
                        if (!TextUtils.isEmpty(result.trim())) {
                            sendVoiceMessage(result);
                        }
                    });
                } catch (Exception e) {
                    // 解析JSON错误的日志
                    Log.e(TAG, "解析语音识别结果异常", e);
                }
            }

            @Override
            public void onPartialResult(String partialResult) {
                // 部分识别结果，用于实时反馈或调试
                Log.i(TAG, "partialResult==" + partialResult);
            }

            @Override
            public void onSentenceBegin() {
                // 当一句话开始时的回调
                Log.i(TAG, "onSentenceBegin==");
            }

            @Override
            public void onSentenceEnd(String sentenceText) {
                // 当一句话结束时的回调，sentenceText为识别到的整句话文本
                Log.i(TAG, "onSentenceEnd==" + sentenceText);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // 处理识别过程中的错误
                Log.e(TAG, "onError==" + errorCode + ", " + errorMessage);

                runOnUiThread(() -> {
                });
            }

            @Override
            public void onCompleted() {
                // 识别完成后重新开始监听
                Log.i(TAG, "onCompleted");
                runOnUiThread(() -> {
                    // startListening needs a live manager; after stopAllVoiceFunctions it only
                    // shows the "not ready" toast.
                    startListening();
                });
            }
        });
    }

    // 处理语音识别结果
    private void sendVoiceMessage(String voiceText) {
        // 检查是否正在发送消息，避免重复发送
        if (viewModel.getIsSending().getValue() != null && viewModel.getIsSending().getValue()) {
            Toast.makeText(this, "正在处理上一轮对话", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Each round replaces the previous pair, so the list holds at most one question and
            // its reply.
            messages.clear();
            // 安全地通知adapter数据已更改
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                Log.e(TAG, "==log==Adapter is null in sendVoiceMessage");
            }
        }
        //生成消息id
        String msgStrId = StringUtil.makeMd5("aydo_" + System.currentTimeMillis() + "_" + new UserInfo(this).getUser_id());
        MessageObject mes = new MessageObject();
        mes.setMsgStrId(msgStrId);
        mes.setSenderContent(voiceText);
        // Starts as an empty string so DB_WRITER's appends build the reply from nothing.
        mes.setReceiverContent("");
        mes.setSenderId(new UserInfo(this).getUser_id());
        mes.setSendTime(new Date());
        // The row is written before toSendMsgStream starts, so chunk writers can find it by
        // msgStrId; if no row matched, their updates would be skipped.
        mes.insert();

        // 创建用户消息
        Message userMessage = new Message(voiceText, msgStrId, true,0);
        messages.add(userMessage);

        // 创建待处理的AI消息
        Message aiMessage = new Message("", msgStrId, false,0);
        messages.add(aiMessage);

        // 通知adapter数据已更改
        if (adapter != null) {
            adapter.notifyItemInserted(messages.size() - 1);
        } else {
            Log.e(TAG, "==log==Adapter is null when trying to insert new message");
        }
        // 延迟后滚动到底部
        recyclerView.postDelayed(this::layoutManagerScrollToPositionWithOffset, 100);

        toSendMsgStream(voiceText,msgStrId);
    }

    //控件初始化
    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        //实时语音 结束 返回
        imgCancel = findViewById(R.id.imgCancel);
        imgCancel.setOnClickListener(v -> {
            Log.i(TAG,"==实时语音识别==返回==");
            onBackPressed();
        });
        imgSpeech = findViewById(R.id.imgSpeech);
        //切换聊天界面
        imgSpeech.setOnClickListener(v -> {
            // 创建跳转到聊天界面的Intent
            Intent intent = new Intent(this, ChatAiActivity.class);
            // 清除其上的Activity并复用已有实例
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        });
        textTestView = findViewById(R.id.textTestView);
        textTestView22 = findViewById(R.id.textTestView22);
        aiVoicePlayingIndicator = findViewById(R.id.aiVoicePlayingIndicator);
        imgVoiceControl = findViewById(R.id.imgVoiceControl);
        //切换聊天界面
        imgVoiceControl.setOnClickListener(v -> {
            Log.i(TAG,"==跳转跳转==");
            // 创建跳转到聊天界面的Intent
            Intent intent = new Intent(this, ChatAiActivity.class);
            // 清除其上的Activity并复用已有实例
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        });
        ivBtnVoiceLottie = findViewById(R.id.iv_btn_voice_lottie);


    }

    //语音识别的开始
    private void startListening() {
        Log.i(TAG,"==log===开始 语音识别 ===");
        if (speechTranscriberManager == null) {
            Log.e(TAG, "语音识别管理器未初始化");
            Toast.makeText(this, "语音功能未就绪", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.i(TAG,"==开始语音识别==");

        // 立即更新UI显示
        textTestView.setText("你可以开始说话");
        ivBtnVoiceLottie.setAnimation(R.raw.ai_logo_recording);
        ivBtnVoiceLottie.playAnimation();

        aiVoicePlayingIndicator.setVisibility(View.GONE);
        ivBtnVoiceLottie.setVisibility(View.VISIBLE);
        textTestView.setVisibility(View.VISIBLE);

        speechTranscriberManager.startTranscription();
        // Set only after startTranscription, so the early return for a missing manager leaves the
        // flag false.
        isListening = true;
    }

    //语音识别 停止
    private void stopListening() {
        Log.i(TAG,"==log===停止语音 语音识别  ===");
        Log.d(TAG, "停止语音==停止语音==停止语音停止语音停止语音");
        Log.i(TAG,"== 结束语音识别，播放语音==");
        if (speechTranscriberManager == null) {
            Log.w(TAG, "语音识别管理器未初始化，无需停止");
            return;
        }
        // 立即更新UI显示
        textTestView.setText("语音播放中");
        ivBtnVoiceLottie.setAnimation(R.raw.ai_logo_foriday);
        ivBtnVoiceLottie.playAnimation();

        aiVoicePlayingIndicator.setVisibility(View.VISIBLE);
        ivBtnVoiceLottie.setVisibility(View.GONE);
        textTestView.setVisibility(View.GONE);

        speechTranscriberManager.stopTranscription();

        isListening = false;
    }

    //根据时间返回 问候语
    private String getGreetingByTime() {
        Calendar calendar = Calendar.getInstance();
        // Uses the device's default time zone; for example 13:30 gives hour 13, which falls in the
        // 12–14 band and returns the noon greeting.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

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
            return "你好吖，有什么需要帮助吗？";
        } else {
            return "这么晚还没休息呀，有什么可以帮您的？";
        }
    }

    private boolean shouldShowGreeting() {
        // 10 h is 36,000,000 ms. With no saved time the default is 0, so the difference equals the
        // current epoch time and the greeting is shown on first use.
        final long GREETING_INTERVAL = 10 * 60 * 60 * 1000; // 10小时
        SharedPreferences prefs = getSharedPreferences("greeting_prefs", MODE_PRIVATE);
        long lastGreetingTime = prefs.getLong("last_greeting_time", 0);
        long currentTime = System.currentTimeMillis();

        // 如果距离上次问候已经超过10小时，返回true
        return (currentTime - lastGreetingTime) >= GREETING_INTERVAL;
    }


    private void saveGreetingTime() {
        SharedPreferences prefs = getSharedPreferences("greeting_prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("last_greeting_time", System.currentTimeMillis());
        // apply writes to disk in the background while the in-memory value updates at once, so a
        // later shouldShowGreeting sees it immediately.
        editor.apply();
    }

    private void recyclerViewInitialization() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // A new adapter is created on each call over the same messages list; onResume and the
        // permission callback rely on this to rebuild it after release.
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MessageAdapter3(messages, this,this);
        recyclerView.setAdapter(adapter);
    }

    //滚动条置底
    void layoutManagerScrollToPositionWithOffset(){
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Runs after the pending layout pass, so the last item can usually be found as a view.
        recyclerView.post(() -> {
            // 先滚动到底部确保定位正确
            layoutManager.scrollToPositionWithOffset(messages.size() - 1, 0);
            // 然后进行精细调整
            int lastIndex = messages.size() - 1;
            if (lastIndex >= 0) {
                View lastView = layoutManager.findViewByPosition(lastIndex);
                if (lastView != null) {
                    // 计算总偏移量，使消息底部在RecyclerView可见区域的最底部
                    int offset = recyclerView.getHeight() - lastView.getHeight();
                    layoutManager.scrollToPositionWithOffset(lastIndex, offset);
                } else {
                    // 如果找不到视图，回退到简单滚动
                    layoutManager.scrollToPosition(lastIndex);
                }
            }
        });
    }

    //观察ViewModel数据变化
    private void observeViewModel() {

        Log.i(TAG,"observeViewModel");
        // 观察发送状态
        viewModel.getIsSending().observe(this, isSending -> {
        });

        // 观察待处理的内容
        viewModel.getPendingContent().observe(this, pendingContent -> {
            // Null values are ignored; non-null ones follow the same append path as chunks passed
            // directly from the stream callback.
            if (pendingContent != null) {
                updatePendingMessage(pendingContent);
            }
        });
    }


    //把流式对话的 消息 实时的 装配到消息集合中
    private void updatePendingMessage(String delta) {
        Log.i(TAG,"updatePendingMessage内容1=="+delta);
        // runOnUiThread runs at once when already on the main thread, so the extra wrapping from
        // the stream callback adds no second hop.
        runOnUiThread(() -> {
            Log.i(TAG,"updatePendingMessage内容2=="+delta);
            String currentMsgStrId = viewModel.getCurrentMsgStrId();
            // A cleared id, after an error, makes any late chunks do nothing.
            if (currentMsgStrId == null) return;
            // 直接使用列表中的最后一个消息位置
            int pendingIndex = messages.size() - 1;
            if (pendingIndex < 0) return;

            // 找到所有需要更新的消息
            List<Integer> positionsToUpdate = new ArrayList<>();
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMsgStrId().equals(currentMsgStrId) &&
                        !messages.get(i).isSent()) {
                    positionsToUpdate.add(i);
                }
            }

            // 更新所有匹配的消息
            for (int position : positionsToUpdate) {
                // Each chunk is appended, so the full reply is the concatenation of chunks in
                // arrival order: "Hel" then "lo" gives "Hello".
                messages.get(position).setContent(messages.get(position).getContent() + delta);

                // 使用 Bundle 来传递更新类型和内容
                Bundle payload = new Bundle();
                payload.putString("type", "delta");
                payload.putString("content", delta);

                // 使用优化的 notifyItemChanged
                if (adapter != null) {
                    // The payload carries just this delta, so the adapter can update the row
                    // partially instead of rebinding it.
                    adapter.notifyItemChanged(position, payload);
                }
            }

            // 使用 SmoothScroller 进行平滑滚动
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(this) {
                    @Override
                    protected int getVerticalSnapPreference() {
                        return SNAP_TO_END;  // 滚动到底部
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel: at 0.35, a 1000 px scroll takes about 350 ms.
                        return 0.35f;  // 调整滚动速度，值越小滚动越快
                    }
                };

                smoothScroller.setTargetPosition(pendingIndex);
                layoutManager.startSmoothScroll(smoothScroller);
            }
        });
    }

    //流式请求接口
    private void toSendMsgStream(String sendContent,String msgStrId){
        // 设置当前消息ID并开始发送
        viewModel.setCurrentMsgStrId(msgStrId);
        viewModel.getIsSending().setValue(true);
        //调用 对话接口
        SettingRequestStreamService streamService = new SettingRequestStreamService();
        streamService.postAiStream(1,new UserInfo(this).getUser_id(),msgStrId,sendContent, new ResponseStreamCallBack() {
            @Override
            public void success(MessageObject response){
                String content = response.getReceiverContent();
                String finishReason = response.getFinishReason();

                // 添加日志来调试
                Log.d(TAG, "单次响应内容: " + JSONObject.toJSONString(content));

                // 在UI线程调用updatePendingMessage
                runOnUiThread(() -> {
                    Log.d(TAG, "Calling updatePendingMessage with content: " + content);
                    updatePendingMessage(content);
                });

                // The lock only covers handing off the task. Write order comes from the
                // single-thread executor: each task reads the row as left by the previous chunk
                // and appends to it, which is correct only because tasks never overlap.
                synchronized (ChatDialogueActivity3.this) {
                    DB_WRITER.execute(() -> {
                        // Runs on the writer thread, one chunk at a time. It reads the row inserted in
                        // sendVoiceMessage, treats a null receiverContent as "", and skips the
                        // update if no row matches.
                        MessageObject messageObject = SQLite.select()
                                .from(MessageObject.class)
                                .where(MessageObject_Table.msgStrId.eq(msgStrId))
                                .querySingle();

                        if (messageObject != null) {
                            String existingContent = messageObject.getReceiverContent() != null ?
                                    messageObject.getReceiverContent() : "";
                            messageObject.setReceiverContent(existingContent + content);
                            messageObject.update();
                        }
                    });
                }

                // 如果finish_reason为stop，更新发送状态
                if ("stop".equals(finishReason)) {
                    viewModel.getIsSending().postValue(false);
                }
            }

            @Override
            public void error(String error) {
                // 结束发送状态并清除ViewModel中的当前消息ID
                viewModel.getIsSending().postValue(false);
                viewModel.setCurrentMsgStrId(null);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "权限申请回调= ");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_RECORD_AUDIO_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i(TAG, "权限申请回调=已授权 ");

                // 确保UI组件和adapter都已初始化
                if (recyclerView == null || adapter == null) {
                    Log.i(TAG, "权限申请回调=adapter==初始化== ");
                    recyclerViewInitialization();
                }

                // 延迟初始化语音识别
                new android.os.Handler(Looper.getMainLooper()).postDelayed(() -> {
                    initSpeechRecognition();
                }, 100);
            } else {
                // 权限被拒绝
                Log.i(TAG, "权限申请回调=未授权 ");
                Toast.makeText(this, "需要录音权限才能使用语音识别功能", Toast.LENGTH_SHORT).show();
                // After a denial, false from shouldShowRequestPermissionRationale means the system
                // will no longer show the request dialog, so the app settings page is the only way
                // to grant the permission.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    openAppSettings();
                }
            }
        }
    }

    //语音识别的权限
    private void initSpeechRecognizer() {
        // 延迟初始化,确保dialog完全dismiss
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            initSpeechRecognition();
        }, 500);
        // The flag changes at once, 500 ms before the recogniser exists; setPlayingTts still
        // checks the manager for null.
        isCancelled2 = false;
    }

    //语音识别 提示权限
    private void theAlertPermissionsDialog() {
        //判断是否需要显示权限解释 true标识显示
        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(ChatDialogueActivity3.this, Manifest.permission.RECORD_AUDIO);
        new AlertDialog.Builder(ChatDialogueActivity3.this)
                .setTitle("允许访问麦克风")
                .setMessage("请授权设备麦克风。以使用语音识别功能")
                .setPositiveButton("去设置", (dialog, which) -> {
                    if (showRationale) {
                        //1、为true 标识之前拒绝过
                        openAppSettings();
                    } else {
                        //2、为false 首次或者永久拒绝
                        speechRecognizerMain();
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    //语音识别的 权限
    private void speechRecognizerMain() {
        // 检查录音权限
        int recordPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        // 如果权限未授予，请求权限
        if (recordPermission != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "权限申请= ");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO_PERMISSION);
        } else {
            //已授权 开始语音识别
            Log.i(TAG, "权限申请已授权= ");
            initSpeechRecognizer();
        }
    }

    /**
     * 打开应用设置页面
     */
    private void openAppSettings() {
        try {
            // 创建跳转至应用设置页面的Intent
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // 设置 Uri 指向当前应用
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            // 启动 Activity
            startActivity(intent);
        } catch (Exception e) {
            // 无法打开应用设置页面时，改为打开应用列表页面
            Intent fallbackIntent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            // Reached when no activity handles the app-details intent; the general app list is
            // opened instead.
            startActivity(fallbackIntent);
        }
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG,"==对话页面销毁==停止录音11==");
        // Runs before super.onDestroy so the manager and adapter are released while the activity
        // is still valid.
        stopAllVoiceFunctions();
        super.onDestroy();
        Log.i(TAG,"==对话页面销毁222222==");
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG,"==返回页面==停止录音11==");
        stopAllVoiceFunctions();
        super.onBackPressed();
        Log.i(TAG,"==返回页面==停止录音22==");
    }

    /**
     * Runs from onPause, onBackPressed and onDestroy, so it may run several times. Each resource
     * is null-checked and then nulled, which makes repeats no-ops. onResume recreates the adapter
     * and, once recognition had been initialised, the recogniser.
     */
    private void stopAllVoiceFunctions() {
        Log.i(TAG, "停止所有语音功能");
        // 使用同步块确保原子操作
        synchronized (this) {
            // 先停止TTS，避免新的录音触发
            if (ttsManager != null) {
                ttsManager.stopCurrent();
                ttsManager.setListener(null);
            }

            // 再释放录音相关资源
            if (speechTranscriberManager != null) {
                try {
                    // 先停止识别，再释放资源
                    speechTranscriberManager.stopTranscription();
                    speechTranscriberManager.release();
                } catch (Exception e) {
                    Log.e(TAG, "释放语音识别资源异常", e);
                }
                // Nulling the manager makes repeat calls skip it and tells onResume to build a new
                // one.
                speechTranscriberManager = null;
            }

            // 最后释放适配器
            if (adapter != null) {
                adapter.release();
                adapter = null;
            }

            // 重置状态
            isListening = false;
            isPlayingTts = false;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, including opening the settings page or ChatAiActivity, tears down
        // recognition; onResume restores it when the screen comes back.
        stopAllVoiceFunctions();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (adapter == null) {
            recyclerViewInitialization();
        }
        // The first onResume after onCreate finds the manager already built, so only a manager
        // released by a pause is recreated.
        if (!isCancelled2 && speechTranscriberManager == null) {
            initSpeechRecognition();
        }
    }
}
