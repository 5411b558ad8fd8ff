/*
 * Renders chat messages as Markdown in a RecyclerView, placing sent and received bubbles on
 * opposite sides, and drives two speech engines: TtsManager reads one whole message when its
 * speaker icon is tapped, and StreamTtsManager is fed text as the last received message grows. For
 * streaming, the caller updates a message's content and notifies the item with a Bundle payload
 * whose type is "delta". The partial bind stores and renders the full text, diffs it against
 * lastFullContent, and then starts, extends or finishes the stream. currentStreamingMsgId,
 * lastFullContent and messageContentMap are shared between that bind path and startStreamingPlay.
 * A long press deletes every message sharing a msgStrId from the list, the local database and the
 * server.
 */
package com.vise.bledemo.activity.ai;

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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.ai.speechRecognition.StreamTtsManager;
import com.vise.bledemo.activity.ai.speechRecognition.TtsManager;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.UserInfo;

import io.noties.markwon.Markwon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private static final String TAG = "ChatAiActivity=log=";
    /**
     * The caller's list, indexed by adapter position; this adapter removes items from it directly
     * when deleting.
     */
    private List<Message> messages;
    private TtsManager ttsManager;
    private StreamTtsManager streamTtsManager;
    private Markwon markwon;
    private Context context;
    // TTS功能开关，默认开启
    private boolean ttsFeatureEnabled = true;
    // 流式播放相关 - 默认开启自动播放
    private boolean autoPlayEnabled = true;
    /**
     * msgStrId of the message whose text is fed to the stream engine; null until the first stream
     * starts. Nothing here clears it, so a later delta for the same id appends instead of
     * restarting.
     */
    private String currentStreamingMsgId;
    /**
     * Full text seen at the previous delta bind; it is the baseline calculateDelta diffs against,
     * and one value is shared across all messages.
     */
    private String lastFullContent = "";
    /**
     * Latest full text per msgStrId, written on each delta bind and read by startStreamingPlay.
     */
    private Map<String, String> messageContentMap = new HashMap<>();

    /**
     * Both engine listeners call this; it has an effect only when the context is a ChatAiActivity,
     * otherwise nothing is shown.
     */
    private void showIndicator() {
        if (context instanceof ChatAiActivity) {
            ((ChatAiActivity)context).setVoicePlayingIndicatorVisible(true);
        }
    }

    private void hideIndicator() {
        if (context instanceof ChatAiActivity) {
            ((ChatAiActivity)context).setVoicePlayingIndicatorVisible(false);
        }
    }

    /**
     * ttsManager and context are assigned before initStreamTts because that method registers a
     * listener on ttsManager and passes context to StreamTtsManager.getInstance.
     */
    public MessageAdapter(List<Message> messages, Context context) {
        this.messages = messages;
        this.ttsManager = TtsManager.getInstance(context);
        this.markwon = Markwon.create(context);
        this.context = context;

        // 初始化AI-TTS
        initStreamTts();
    }

    /**
     * 设置TTS功能开关
     */
    public void setTtsFeatureEnabled(boolean enabled) {
        this.ttsFeatureEnabled = enabled;
        // Enabling only sets the flag and resumes nothing; disabling stops both engines at once.
        if (!enabled) {
            // 如果关闭TTS功能，停止所有播放
            if (ttsManager != null) {
                ttsManager.stopCurrent();
            }
            if (streamTtsManager != null) {
                streamTtsManager.completeStreaming2();
            }
        }
    }
    /**
     * Stops both engines whether or not the feature flag is on.
     */
    public void setStopPlayback() {
        Log.i(TAG,"=log==停止语音播放语音==用于录音是停止播放==");
        if (ttsManager != null) {
            ttsManager.stopCurrent();
        }
        if (streamTtsManager != null) {
            streamTtsManager.stopCurrent();
        }
    }
    /**
     * 获取TTS功能状态
     */
    public boolean isTtsFeatureEnabled() {
        return ttsFeatureEnabled;
    }

    /**
     * 释放资源
     */
    public void release() {
        if (streamTtsManager != null) {
            streamTtsManager.completeStreaming2();
            streamTtsManager.setListener(null);
        }
        if (ttsManager != null) {
            ttsManager.stopCurrent();
            ttsManager.setListener(null);
        }
    }

    // 添加暂停播放方法
    public void pauseCurrent() {
        // Pauses only the whole-message engine; a running stream is not affected.
        if (ttsManager != null) {
            ttsManager.pauseCurrent();
        }
    }
    /**
     * 开始流式播放
     */
    private void startStreamingPlay(Message message) {
        // When the feature is off this returns before currentStreamingMsgId is set, so each later
        // delta bind lands in the start branch again and returns here again.
        if (!ttsFeatureEnabled) return; // 如果功能关闭，直接返回

        if (ttsManager != null) {
            ttsManager.stopCurrent();
        }

        lastFullContent = "";

        // The partial bind puts the current text into the map just before calling this, so the map
        // normally holds the newest content; the message's own content is the fallback.
        String completeContent = messageContentMap.get(message.getMsgStrId());
        if (completeContent == null) {
            // 如果映射中没有，使用消息中的当前内容
            completeContent = message.getContent();
        }

        // Any earlier stream is finished first so two streams never overlap.
        if (currentStreamingMsgId != null) {
            Log.i(TAG,"=log====停止播放停止8888888播放停止播放==== ");
            streamTtsManager.completeStreaming2();
        }
            currentStreamingMsgId = message.getMsgStrId();
            // 更新最后的内容
            lastFullContent = completeContent;
            streamTtsManager.startStreamingPlay(message.getMsgStrId(), completeContent);
        // Records a usage event with the message id; the speaker-button path records a different
        // event code.
        SettingRequestService.addBuriedPoint(context,3,1,3101011,message.getMsgStrId());
    }

    /**
     * position is the one captured when the item was bound.
     */
    private void showDeleteConfirmationDialog(View view, int position) {
        new AlertDialog.Builder(view.getContext())
                .setTitle("确认删除")
                .setMessage("当前一个`问`和`答`的消息都会被删除？（如需要复制文本，可双击文字内容）")
                .setPositiveButton("删除", (dialog, which) -> {
                    // 删除消息
                    deleteMessage(position);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    // 取消操作
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    // 执行删除消息的方法
    private void deleteMessage(int position) {
        deleteMessageAtPosition(position);
    }

    /**
     * Out-of-range positions are ignored silently. Every message sharing the chosen msgStrId is
     * removed, which by the dialog text is a question and its answer.
     */
    public void deleteMessageAtPosition(int position) {
        if (position < 0 || position >= messages.size()) {
            return;
        }

        // 获取要删除的消息和对应的对话
        String msgStrId = messages.get(position).getMsgStrId();

        // 1. 查找同一对一问答对 (同一个msgStrId)
        List<Integer> positionsToRemove = new ArrayList<>();

        // 查找所有具有相同msgStrId的消息
        for (int i = 0; i < messages.size(); i++) {
            // Each message must have a non-null msgStrId, because equals is called on it.
            if (messages.get(i).getMsgStrId().equals(msgStrId)) {
                positionsToRemove.add(i);
            }
        }

        // 2. 从后往前排序，避免索引变化问题
        Collections.sort(positionsToRemove, Collections.reverseOrder());

        // 3. 从消息列表中删除这些项
        for (int pos : positionsToRemove) {
            // pos is an unboxed int, so this calls remove(int) by index, not remove(Object).
            messages.remove(pos);
        }

        // 4. 删除数据库中的对应记录
        SQLite.delete(MessageObject.class).where(MessageObject_Table.msgStrId.eq(msgStrId)).execute();

        // 5. 更新UI
        if (!positionsToRemove.isEmpty()) {
            // 获取最小位置（列表中的第一个位置）
            int minPosition = positionsToRemove.get(positionsToRemove.size() - 1);
            // Example: 8 items, removing 4 and 5 leaves 6, so remainingItems is 2.
            int remainingItems = messages.size() - minPosition;
            notifyItemRangeRemoved(minPosition, positionsToRemove.size());
            // Rebinding the shifted items refreshes the position captured by their long-click
            // listeners.
            notifyItemRangeChanged(minPosition, remainingItems);
        }
        // The server call runs after the local deletion; its result is only logged, and nothing is
        // restored on failure.
        UserInfo userInfo = new UserInfo(context);
        SettingRequestStreamService settingRequestService = new SettingRequestStreamService();
        settingRequestService.deleteMsg(userInfo.getUser_id(),msgStrId,new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.e(TAG,"删除成功");
            }

            @Override
            public void error(String error) {
                Log.e(TAG,"删除失败");
            }
        });
    }

    /**
     * 初始化流式TTS
     */
    private void initStreamTts() {
        Log.d(TAG,"初始化流合成语音合成开始: " );
        streamTtsManager = StreamTtsManager.getInstance(context);
        // Only play start and stop are used, to toggle the shared playing indicator; the other
        // callbacks do nothing.
        streamTtsManager.setListener(new StreamTtsManager.StreamTtsListener() {
            @Override
            public void onSynthesisStart(String msgStrId) {

            }

            @Override
            public void onVoicePlayStart() {
                Log.d(TAG,"开始播放标识: " );
                showIndicator();
            }

            @Override
            public void onVoicePlayStop() {
                Log.d(TAG,"结束播放标识: " );
                hideIndicator();
            }

            @Override
            public void onSynthesisComplete() {
            }

            @Override
            public void onSentenceBegin(String sentence) {
            }

            @Override
            public void onSentenceEnd(String sentence) {

            }

            @Override
            public void onPlayStateChanged(String msgStrId, boolean isPlaying, boolean isPaused) {
            }

            @Override
            public void onError(int errorCode, String error) {

            }
        });
        // The whole-message engine drives the same indicator, so whichever engine speaks shows it.
        ttsManager.setListener(new TtsManager.TtsListener() {
            @Override
            public void onVoicePlayStart() {
                Log.d(TAG,"开始播放标识: " );
                showIndicator();
            }

            @Override
            public void onVoicePlayStop() {
                Log.d(TAG,"结束播放标识: " );
                hideIndicator();
            }

            @Override
            public void onPlayStateChanged(String msgStrId, boolean isPlaying, boolean isPaused) {
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves sent and received messages; side and styling are set in the full bind.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ai_message, parent, false);
        return new ViewHolder(view,this);
    }

    // 计算增量内容的方法
    private String calculateDelta(String previousContent, String currentContent) {
        // 如果是第一次接收内容，整个内容都是增量
        if (previousContent == null || previousContent.isEmpty()) {
            return currentContent;
        }

        // 内容未变化，视为结束
        if (previousContent.equals(currentContent)) {
            return "[END]";
        }

        // 计算增量部分
        if (currentContent.startsWith(previousContent)) {
            return currentContent.substring(previousContent.length());
        }

        return currentContent;
    }


    // 按payload局部刷新，避免整项重绑导致闪烁
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Only the "update_play_state" string and a Bundle of type "delta" are handled here; any
        // other payload falls through to the full bind.
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof String && "update_play_state".equals(payload)) {
                    // Returns after the first handled payload, so any payloads after it are not
                    // processed.
                    updatePlayState(holder, position);
                    return;
                } else if (payload instanceof Bundle) {
                    Log.d(TAG,"==增量内容==");
                    Bundle bundle = (Bundle) payload;
                    Log.d(TAG,"==增量内容==delta2==" + bundle.getString("content"));
                    if ("delta".equals(bundle.getString("type"))) {
                        // 获取完整内容
                        String fullContent = messages.get(position).getContent();
                        // Stored before startStreamingPlay may read it further down.
                        messageContentMap.put(messages.get(position).getMsgStrId(), fullContent);

                        // 更新UI（始终使用完整内容）
                        markwon.setMarkdown(holder.tvMessage, fullContent);

                        // 计算增量内容
                        String delta = calculateDelta(lastFullContent, fullContent);
                        lastFullContent = fullContent; // 更新最后的内容
                        Log.d(TAG,"==计算得出的增量内容==: " + delta);
                        Message message = messages.get(position);
                        // Only the last item, and only if it is a received message, feeds speech;
                        // other items get only their text refreshed.
                        if (position == messages.size() - 1 && !message.isSent()){
                            if (! message.getMsgStrId().equals(currentStreamingMsgId)){
                                Log.d(TAG,"==开始新的流式播放==");
                                startStreamingPlay(message);
                            } else if (delta != null && !delta.trim().isEmpty() && "[END]".equals(delta)) {
                                Log.d(TAG,"==结束合成结束合成==");
                                Log.d(TAG,"==结束合成结束合成==");
                                streamTtsManager.completeStreaming();
                            }else if (delta != null && !delta.trim().isEmpty() ){
                                Log.d(TAG,"==追加增量内容到流式播放==");
                                streamTtsManager.appendStreamingText(message.getMsgStrId(), delta);
                            }else {
                                Log.d(TAG,"== 内容内容内容内容内容内容内容==");
                                Log.d(TAG,"== 内容内容内容内容内容内容内容结束==");
                            }
                        }
                        return;
                    }

                }
            }
        }
        // The default implementation falls back to the two-argument full bind.
        super.onBindViewHolder(holder, position, payloads);
    }
    // 共用的播放状态更新方法
    private void updatePlayState(ViewHolder holder, int position) {
        try {
            Message currentMessage = messages.get(position);
            holder.bindPlayState(
                    ttsManager.isPlaying(currentMessage.getMsgStrId()),
                    ttsManager.isPaused(currentMessage.getMsgStrId())
            );
        } catch (Exception e) {
            Log.e(TAG, "更新播放状态出错", e);
        }
    }

    // 手动更新特定消息的播放状态
    public void notifyPlayStateChanged(String msgStrId) {
        // Every item with that id is notified, so a question and its answer both refresh.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgStrId().equals(msgStrId)) {
                notifyItemChanged(i, "update_play_state");
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Message message = messages.get(position);

        // 设置消息内容
        System.out.println("=========");
        System.out.println(JSONObject.toJSONString(message));
        System.out.println(message.getType());
        // The full bind renders the whole content; streamed speech starts only from delta
        // payloads.
        markwon.setMarkdown(holder.tvMessage, message.getContent());

        // 设置语音播放按钮
        holder.imgSpeech.setOnClickListener(v -> {
            if (!ttsFeatureEnabled) {
                Toast.makeText(context, "语音播放功能已关闭", Toast.LENGTH_SHORT).show();
                return;
            }
            long currentTime = System.currentTimeMillis();
            Log.d(TAG,"点击时间==: " + currentTime);
            Log.d(TAG,"点击时间==: " + holder.lastClickTime);
            // 检查按钮是否在冷却时间内
            if (currentTime - holder.lastClickTime < ViewHolder.CLICK_DELAY) {
                Log.d(TAG,"点击时间==过快==: " + currentTime);
                Log.d(TAG,"点击时间==过快==: " + holder.lastClickTime);
                return;
            }
            // 更新上次点击时间
            holder.lastClickTime = currentTime;
            Log.i(TAG,"=log====停止播放停止8888888播放停止播放==== ");
            // Finishes any stream first so the two engines do not speak at once.
            streamTtsManager.completeStreaming2();
            ttsManager.playText(message.getMsgStrId(), message.getContent());
            SettingRequestService.addBuriedPoint(context,3,1,3101010,message.getMsgStrId());


        });
        //长按事件
        holder.tvMessage.setOnLongClickListener( v -> {
                // The position is captured at bind time; it stays correct only because deletion
                // rebinds the shifted items.
                showDeleteConfirmationDialog(v,position);
                return true;
        });

        // Resets the icon so a recycled holder does not show the previous message's state.
        holder.bindPlayState(false, false);

        // 设置消息对齐方式和样式
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.bubbleLayout.getLayoutParams();
        // Both branches set all four views, so a recycled holder never keeps the visibility left
        // over from the other kind of message.
        if (message.isSent()) {
            params.gravity = Gravity.END;
            holder.bubbleLayout.setBackgroundResource(R.drawable.bg_message_bubble);

            holder.imgSpeech.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.GONE);
            holder.buttonLinearLayout.setVisibility(View.GONE);
        } else {
            params.gravity = Gravity.START;
            holder.bubbleLayout.setBackgroundResource(R.drawable.bg_received_bubble);

            holder.imgSpeech.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.buttonLinearLayout.setVisibility(View.VISIBLE);
        }
        // The edited params are set back on the view so the new gravity takes effect.
        holder.bubbleLayout.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMessage;
        LinearLayout bubbleLayout;
        ImageView imgSpeech;
        private Context context;
        /**
         * Time of the last accepted speaker tap, in milliseconds; 0 lets the first tap through.
         */
        private long lastClickTime = 0;
        private static final long CLICK_DELAY = 2000; // 2秒延迟
        private Message currentMessage; // 当前绑定的消息

        TextView tvStatus;
        LinearLayout buttonLinearLayout;
        View divider;


        /**
         * Takes the adapter's private context, which this nested class is allowed to read.
         */
        public ViewHolder(View itemView,MessageAdapter messageadapter) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            bubbleLayout = itemView.findViewById(R.id.bubbleLayout);
            this.context = messageadapter.context;
            imgSpeech = itemView.findViewById(R.id.imgSpeech);
            divider = itemView.findViewById(R.id.divider);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            buttonLinearLayout = itemView.findViewById(R.id.buttonLinearLayout);

        }

        // 在绑定数据的方法中设置按钮状态
        public void bindPlayState(boolean isPlaying, boolean isPaused) {
            // All three branches set the same icon, so the icon looks the same whatever the state.
            if (isPlaying) {
                this.imgSpeech.setImageResource(R.mipmap.icon_msg_voice_playback);
            } else if (isPaused) {
                this.imgSpeech.setImageResource(R.mipmap.icon_msg_voice_playback);
            } else {
                this.imgSpeech.setImageResource(R.mipmap.icon_msg_voice_playback);
            }
        }
    }
}
