/*
 * Binds chat messages into RecyclerView rows rendered as Markdown and, for the last received
 * message, feeds its growing text into streaming speech through StreamTtsManager3. Partial binds
 * carry either the "update_play_state" string or a Bundle whose type is "delta"; the delta path
 * reads the message's full content, caches it in messageContentMap, diffs it against
 * lastFullContent with calculateDelta, then starts, extends or completes the stream. A long press
 * deletes every message sharing the pressed msgStrId from the list, the local DBFlow table and the
 * server. The constructor obtains TtsManager and StreamTtsManager3 through getInstance, and
 * release detaches the Activity again.
 */
package com.vise.bledemo.activity.ai.dialogue3;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.ai.Message;
import com.vise.bledemo.activity.ai.MessageObject;
import com.vise.bledemo.activity.ai.MessageObject_Table;
import com.vise.bledemo.activity.ai.SettingRequestStreamService;
import com.vise.bledemo.activity.ai.speechRecognition.TtsManager;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.UserInfo;

import io.noties.markwon.Markwon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 聊天项目中的不同消息 需要自己设置
 */
public class MessageAdapter3 extends RecyclerView.Adapter<MessageAdapter3.ViewHolder> {

    private static final String TAG = "MessageAdapter3=log=";
    /**
     * The caller's list; deleteMessageAtPosition removes items from it directly, and payload binds
     * read each message's current content from it.
     */
    private  List<Message> messages;
    private Context context;
    //----添加文本转语音
    private TtsManager ttsManager;
    private StreamTtsManager3 streamTtsManager; // 流合成3

    // 添加语音开关属性
    private boolean ttsFeatureEnabled = true;

    // 自动播放功能
    private boolean autoPlayEnabled = true; // 设置是否自动播放新消息

    // 添加一个类变量保存Activity引用
    private ChatDialogueActivity3 activityRef;
    /**
     * Compared with each delta's message id to choose between starting a new stream and extending
     * the current one; only startStreamingPlay assigns it.
     */
    private String currentStreamingMsgId; // 跟踪当前正在流式播放的消息ID


    // 添加Markwon实例
    private Markwon markwon;

    // 缓存每条消息的最新完整内容
    private Map<String, String> messageContentMap = new HashMap<>();

    // 添加成员变量记录上一次完整内容
    private String lastFullContent = "";

    // 禁用TTS对话使用
    public void setTtsFeatureEnabled(boolean isSenced) {
        // Disabling stops both managers; enabling restarts nothing and only lets later delta binds
        // start playback again.
        this.ttsFeatureEnabled = isSenced;

        // 如果禁用TTS功能，立即停止所有播放
        if (!isSenced) {
            if (ttsManager != null) {
                ttsManager.stopCurrent();
            }
            if (streamTtsManager != null) {
                streamTtsManager.stopCurrent();
            }
        }
    }


    /**
     * 获取当前的TTS功能状态
     * @return 当前的语音功能状态，true表示开启，false表示关闭
     */
    public boolean isTtsFeatureEnabled() {
        return ttsFeatureEnabled;
    }


    /**
     * 释放资源
     */
    public void release() {
        // Ends the stream at once, detaches the Activity from the stream manager, stops plain TTS
        // and tells the Activity nothing is playing; the adapter keeps its own references.
        Log.d(TAG, "==MessageAdapter2==销毁时释放资源: ");

        // 释放流合成3
        if (streamTtsManager != null) {
            streamTtsManager.completeStreaming2();
            streamTtsManager.setActivityRef(null);
        }

        if (ttsManager != null) {
            ttsManager.stopCurrent();
        }

        // 通知Activity已停止播放
        if (activityRef != null) {
            activityRef.setPlayingTts(false);
        }
    }

    public void pauseCurrent() {
        // Pauses only TtsManager; a streaming answer is not paused here.
        if (ttsManager != null){
            ttsManager.pauseCurrent();

        }

    }

    /**
     * 开始流式播放
     */
    private void startStreamingPlay(Message message) {
        // Returns before touching any state, so currentStreamingMsgId stays unchanged and each
        // later delta bind for this message calls here again.
        if (ttsFeatureEnabled == false) {
            // 如果语音功能关闭，直接返回不执行播放
            return;
        }

        // 重置上一次完整内容
        lastFullContent = "";

        // 从Map中获取最新的内容，而不是从message对象获取
        String messageKey = message.getMsgStrId();
        String fullContent = messageContentMap.get(messageKey);

        if (fullContent == null) {
            // 如果Map中没有，则从message对象获取
            fullContent = message.getContent();
        }


        // 开始播放 - 使用从Map中获取的完整内容
        if(currentStreamingMsgId != null){
            // Any earlier stream id, even one that already finished, leads to completeStreaming2
            // before the new stream starts.
            Log.i(TAG, "=log====停止播放停止8888888播放停止播放==== ");
            streamTtsManager.completeStreaming2();
        }


        currentStreamingMsgId = message.getMsgStrId();
        // With the started text as baseline, the next delta is only the new suffix: starting on
        // "Hello" and then binding "Hello world" yields " world".
        lastFullContent = fullContent; // 初始化为第一次内容
        streamTtsManager.startStreamingPlay(message.getMsgStrId(), fullContent);
    }

    /**
     * 显示确认删除对话框
     */
    private void showDeleteConfirmationDialog(View view, int position) {
        new AlertDialog.Builder(view.getContext())
                .setTitle("确认删除")
                .setMessage("当前一个`问`和`答`的消息都会被删除？（如需要复制文本，可双击文字内容）")
                .setPositiveButton("删除", (dialog, which) -> {

                    // 用户点击了"删除"按钮
                    deleteMessage(position);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    // 用户点击了"取消"按钮，关闭对话框
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    /**
     * 处理消息删除
     * @param position 被长按的消息位置
     */
    private void deleteMessage(int position) {
        // 从列表中删除问题消息和回答消息
        deleteMessageAtPosition(position);
    }

    /**
     * 根据消息ID删除消息列表中的相关消息（包括问题消息和回答消息）
     * @param position 被删除消息的位置
     */
    public void deleteMessageAtPosition(int position) {
        // Out-of-range positions are ignored before any list or database change.
        if (position < 0 || position >= messages.size()) {
            return;
        }

        // 获取当前被删除的消息信息
        Message currentMessage = messages.get(position);
        // All rows with this id are collected below, so a question and its answer that share it
        // are removed together.
        String msgStrId = currentMessage.getMsgStrId();

        // 如果是问题消息，同时删除对应的回答消息
        // 如果是回答消息，同时删除对应的问题消息
        List<Integer> positionsToDelete = new ArrayList<>();

        // Every message's getMsgStrId must be non-null, since equals is called on it.
        for (int i = 0; i < messages.size(); i++) {
            Message msg = messages.get(i);
            // 查找具有相同msgStrId的消息（无论是问题还是回答）
            if (msg.getMsgStrId().equals(msgStrId)) {
                positionsToDelete.add(i);
            }
        }

        // 按位置从大到小排序，以避免删除时的索引问题
        Collections.sort(positionsToDelete, Collections.reverseOrder());

        // 从列表中删除消息
        for (int posToDelete : positionsToDelete) {
            // posToDelete is an int, so this is remove(int index), not remove(Object). Descending
            // order keeps indices valid: for [3,4] sorted to [4,3], removing 3 first would shift
            // item 4 down to 3.
            messages.remove(posToDelete);
        }

        // 从数据库中删除消息记录
        SQLite.delete(MessageObject.class)
                .where(MessageObject_Table.msgStrId.eq(msgStrId))
                .execute();

        // 找到最小的被删除位置，从该位置开始向后更新后续项目
        if (!positionsToDelete.isEmpty()) {
            // After the reverse sort the last entry is the smallest index. Example: 7 messages
            // with ids matching at 3 and 4, 5 remain, so lastDeletedPosition is 3 and
            // itemsAfterDeletion is 2.
            int lastDeletedPosition = positionsToDelete.get(positionsToDelete.size() - 1);
            int itemsAfterDeletion = messages.size() - lastDeletedPosition;

            // 通知适配器数据范围改变
            notifyItemRangeRemoved(lastDeletedPosition, positionsToDelete.size());
            // Rebinding later rows refreshes the position captured by their long-press listeners,
            // which would otherwise still point at the old indices.
            notifyItemRangeChanged(lastDeletedPosition, itemsAfterDeletion);

        }

        // The server delete runs after the local one; its result is only logged, so a failure
        // leaves the local removal in place.
        SettingRequestStreamService settingRequestStreamService = new SettingRequestStreamService();
        UserInfo userInfo = new UserInfo(context);
        settingRequestStreamService.deleteMsg(userInfo.getUser_id(), msgStrId, new ResponseCallBack() {


            @Override
            public void success(String s) throws JSONException {
                Log.e(TAG, "删除成功");
            }

            @Override
            public void error(String s) {
                Log.e(TAG, "删除失败");
            }
        });

    }


    /**
     * Needs activityRef already assigned, which the constructor does before calling here.
     */
    private void initStreamTts() {

        Log.d(TAG, "初始化流合成语音合成开始: ");
        // 初始化流合成
        streamTtsManager = StreamTtsManager3.getInstance(context);
        // 把Activity引用传递给StreamTtsManager
        streamTtsManager.setActivityRef(activityRef);
    }


    public MessageAdapter3(List<Message> messages,Context context,ChatDialogueActivity3 activity) {
        this.messages = messages;
        // 初始化TTS管理器
        this.ttsManager = TtsManager.getInstance(context);

        this.markwon = Markwon.create(context);

        this.context = context;
        // Must precede initStreamTts, which hands this reference to the stream manager.
        this.activityRef = activity;
        // ----初始化 流合成--------------

        initStreamTts();

    }

    /**
     * The adapter is passed so the holder can copy its context.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 仅初始化视图
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ai_message, parent, false);

        // 传入适配器引用
        return new ViewHolder(view, this);


    }

    /**
     * 计算内容增量
     * @param previousContent 上一次的完整内容
     * @param currentContent 当前的完整内容
     * @return 增量内容，如果内容完全相同则返回[END]，如果无法确定增量则返回currentContent
     */
    private String calculateDelta(String previousContent, String currentContent) {
        // 如果没有上一次内容，则返回当前内容
        if (previousContent == null || previousContent.isEmpty()) {
            return currentContent;
        }

        // 如果当前内容与上一次完全相同，则返回结束标记[END]
        if (previousContent.equals(currentContent)) {
            return "[END]";
        }

        // 如果当前内容以上一次内容为前缀，则直接获取差异部分
        if (currentContent.startsWith(previousContent)) {
            // Examples: ("", "Hi") gives "Hi"; ("Hi", "Hi") gives "[END]"; ("Hi", "Hi there")
            // gives " there"; ("Hi", "Yo") gives the whole "Yo" again.
            return currentContent.substring(previousContent.length());
        }

        // 无法确定增量，返回当前内容
        return currentContent;
    }


    /**
     * 使用payloads来处理增量更新
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are checked in order and the first handled one returns; a Bundle whose type is
        // not "delta" is skipped, and if none is handled the full bind runs.
        if (!payloads.isEmpty()) {

            for (Object payload : payloads) {
                // 确保payload是字符串类型
                if (payload instanceof String && "update_play_state".equals(payload)) {
                    // 只更新播放状态
                    updatePlayState(holder, position);
                    return;
                }else if (payload instanceof Bundle) {
                    // 处理服务器返回的增量内容
                    Log.d(TAG, "==增量内容==");


                    Bundle bundle = (Bundle) payload;
                    Log.d(TAG, "==增量内容==delta2==" + bundle.getString("content"));

                    if ("delta".equals(bundle.getString("type"))) {
                        // 直接使用消息中的完整内容，无需本地拼接
                        String fullContent = messages.get(position).getContent();
                        // The message already holds the accumulated text, so the Bundle's own
                        // content is only logged.
                        messageContentMap.put(messages.get(position).getMsgStrId(), fullContent);

                        // 更新UI显示
                        markwon.setMarkdown(holder.tvMessage, fullContent);


                        // 计算并获取本次的增量内容
                        String delta = calculateDelta(lastFullContent, fullContent);

                        // 更新上一次完整内容
                        lastFullContent = fullContent;

                        // 打印计算后的增量内容
                        Log.d(TAG, "==计算得出的增量内容==: " + delta);

                        // 流式语音播放逻辑
                        Message message = messages.get(position);
                        // 检查是否是最后一条消息且是AI消息（不是用户发送的）
                        if (position == messages.size() - 1 && !message.isSent()) {
                            // 如果不是当前正在播放的消息，开始新的流式播放
                            if (!message.getMsgStrId().equals(currentStreamingMsgId)) {
                                // The first delta for a new last received message starts the
                                // stream with its whole content; the delta computed above is not
                                // sent.
                                Log.d(TAG, "==开始新的流式播放==");
                                startStreamingPlay(message);
                            }
                            // 如果是当前正在播放，检查增量是否有效
                            else if (delta != null && !delta.trim().isEmpty()) {
                                // 检查是否是结束标记
                                if ("[END]".equals(delta)) {
                                    // 内容完全相同，可能是最后一条消息
                                    Log.d(TAG, "==结束合成结束合成==");
                                    Log.d(TAG, "==结束合成结束合成==");
                                    // "[END]" comes from binding the same full text twice in a
                                    // row, which is read as the end of the answer.
                                    streamTtsManager.completeStreaming();
                                } else {
                                    // 正常的增量内容
                                    Log.d(TAG, "==追加增量内容到流式播放==");
                                    streamTtsManager.appendStreamingText(message.getMsgStrId(), delta);
                                }
                            } else {
                                // 空增量内容
                                Log.d(TAG, "== 内容内容内容内容内容内容内容==");
                                // Blank deltas, such as a lone newline, are not sent.
                                Log.d(TAG, "== 内容内容内容内容内容内容内容结束==");
                            }
                        }
                        // Returns after the first delta Bundle, so any later payloads in the list
                        // are not processed.
                        return;
                    }
                }
            }
        }

        // 如果不是部分更新，则进行完整绑定
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * 仅更新播放状态，避免文本重绘
     */
    private void updatePlayState(ViewHolder holder, int position) {
        // Play state comes from TtsManager, not the stream manager, and any exception is only
        // logged.
        try {
            Message message = messages.get(position);

            boolean isPlaying = ttsManager.isPlaying(message.getMsgStrId());
            boolean isPaused = ttsManager.isPaused(message.getMsgStrId());

            // 直接更新播放状态相关的UI元素
            holder.bindPlayState(isPlaying, isPaused);

        } catch (Exception e) {
            Log.e(TAG, "更新播放状态出错", e);
        }
    }

    /**
     * 通知播放状态变化
     */
    public void notifyPlayStateChanged(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            // Both question and answer rows with this id get the partial "update_play_state" bind
            // instead of a full redraw.
            if (messages.get(i).getMsgStrId().equals(msgId)) {
                notifyItemChanged(i, "update_play_state");
            }
        }
    }

    /**
     * 绑定数据方法
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Message message = messages.get(position);
        System.out.println("=========");
        System.out.println(JSONObject.toJSONString(message));
        System.out.println(message.getType());


        // 使用Markwon渲染
        markwon.setMarkdown(holder.tvMessage, message.getContent());

        // 音频播放按钮点击事件（当前无操作）
        holder.imgSpeech.setOnClickListener(v -> {
        });

        // 设置消息气泡的长按事件
        holder.tvMessage.setOnLongClickListener(view -> {

            // 显示确认删除对话框
            showDeleteConfirmationDialog(view, position);
            return true; // 返回true表示事件已被消费
        });

        // 初始化播放状态
        holder.bindPlayState(false, false);

        // 设置消息气泡对齐
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) holder.bubbleLayout.getLayoutParams();

        // Sent messages align to the end with the divider, status and button rows hidden; received
        // ones align to the start with them shown. The speech icon is hidden in both.
        if (message.isSent()) {
            layoutParams.gravity = Gravity.END;
            holder.bubbleLayout.setBackgroundResource(R.drawable.bg_message_bubble);


            // 当前不使用
            holder.imgSpeech.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.GONE);
            holder.buttonLinearLayout.setVisibility(View.GONE);
        } else {
            layoutParams.gravity = Gravity.START;
            holder.bubbleLayout.setBackgroundResource(R.drawable.bg_received_bubble);

            // 当前不使用
            holder.imgSpeech.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.buttonLinearLayout.setVisibility(View.VISIBLE);
        }

        // Writing the params back requests a new layout, so the changed gravity takes effect on a
        // recycled row.
        holder.bubbleLayout.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Caches the row's views once per inflated layout so binds avoid repeated lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMessage;
        LinearLayout bubbleLayout;
        ImageView imgSpeech;
        View divider;
        TextView tvStatus;
        LinearLayout buttonLinearLayout;

        private Context context;

        private long lastClickTime = 0;
        private static final long CLICK_DELAY = 2000; // 2秒延迟

        // 存储当前消息的引用
        private Message currentMessage;

        public ViewHolder(@NonNull View itemView, MessageAdapter3 adapter) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            bubbleLayout = itemView.findViewById(R.id.bubbleLayout);
            context = adapter.context;
            imgSpeech = itemView.findViewById(R.id.imgSpeech);
            divider = itemView.findViewById(R.id.divider);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            buttonLinearLayout = itemView.findViewById(R.id.buttonLinearLayout);
        }

        /**
         * 绑定播放状态（当前无操作）
         */
        public void bindPlayState(boolean isPlaying, boolean isPaused) {
        }
    }
}
