/*
 * Renders chat messages in a RecyclerView, drawing each as Markdown and offering tap-to-speak,
 * long-press delete and streaming speech for the newest reply. A full bind lays out the bubble and
 * wires listeners. A partial bind carries either the string "update_play_state", which refreshes
 * the speech icon, or a Bundle of type "delta", which re-renders the last message and feeds only
 * its new text to StreamTtsManager2. lastFullContent and currentStreamingMsgId are shared by all
 * rows, so one reply is streamed at a time. Deleting removes every row sharing a msgStrId from the
 * list, from the database and then on the server.
 */
package com.vise.bledemo.activity.ai.dialogue;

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

public class MessageAdapter2 extends RecyclerView.Adapter<MessageAdapter2.ViewHolder> {
    private static final String TAG = "MessageAdapter2=log=";
    /**
     * Stored as passed, not copied, so removals here also change the caller's list and the
     * caller's additions show up here.
     */
    private List<Message> messages;
    private TtsManager ttsManager;
    private Markwon markwon;
    private Context context;
    /**
     * Speaks the reply while it streams in; ttsManager plays a whole message when its speech icon
     * is tapped.
     */
    private StreamTtsManager2 streamTtsManager;
    /**
     * Id of the reply currently fed to streamTtsManager; a delta for any other id starts a fresh
     * stream instead of appending.
     */
    private String currentStreamingMsgId;
    /**
     * When false, a speech tap shows a toast and returns, and delta binds update the text without
     * speaking.
     */
    private boolean ttsFeatureEnabled = true; // 默认开启
    private ChatDialogueActivity activityRef;
    private boolean autoPlayEnabled = true; // 默认开启自动播放

    public void setTtsFeatureEnabled(boolean enabled) {
        this.ttsFeatureEnabled = enabled;
        // Turning the feature off stops both players; turning it back on does not resume anything.
        if (!enabled) {
            // 关闭时停止当前播放
            if (ttsManager != null) ttsManager.stopCurrent();
            if (streamTtsManager != null) streamTtsManager.stopCurrent();
        }
    }

    public boolean isTtsFeatureEnabled() {
        return ttsFeatureEnabled;
    }

    // 销毁时释放资源
    public void release() {
        // Meant for teardown: it completes any stream, clears the stream manager's activity
        // reference, stops one-shot playback and resets the activity's playing flag.
        Log.d(TAG, "==MessageAdapter2==销毁时释放资源: ");
        if (streamTtsManager != null) {
            streamTtsManager.completeStreaming2(); // 完成当前流式播放
            streamTtsManager.setActivityRef(null);
        }
        if (ttsManager != null) {
            ttsManager.stopCurrent(); // 停止当前播放
        }
        // 重置播放状态
        if (activityRef != null) {
            activityRef.setPlayingTts(false);
        }
    }

    // 暂停当前播放
    public void pauseCurrent() {
        if (ttsManager != null) {
            ttsManager.pauseCurrent();
        }
    }

    /**
     * The stream manager receives the activity reference in initStreamTts, and release clears it
     * again.
     */
    public MessageAdapter2(List<Message> messages, Context context, ChatDialogueActivity activityRef) {
        this.messages = messages;
        ttsManager = TtsManager.getInstance(context);
        this.markwon = Markwon.create(context);
        this.context = context;
        this.activityRef = activityRef;
        initStreamTts();
    }

    /**
     * Text of the streaming reply as of the last delta; calculateDelta compares against it, and
     * startStreamingPlay resets it for each new reply.
     */
    private String lastFullContent = ""; // 缓存上一次的完整内容

    // 开始新的流式播放时重置
    private void startStreamingPlay(Message message) {
        if (!ttsFeatureEnabled) return; // 检查功能开关

        lastFullContent = ""; // 重置
        // Prefers the copy saved by the delta bind and falls back to the message's own content
        // when no delta has been stored for this id.
        String fullContent = messageContentMap.get(message.getMsgStrId());
        if (fullContent == null) {
            fullContent = message.getContent();
        }
        // 先停止现有播放
        if (currentStreamingMsgId != null) {
            Log.i("MessageAdapter2=log=", "=log====停止播放停止8888888播放停止播放==== " );
            streamTtsManager.completeStreaming2();
        }

        currentStreamingMsgId = message.getMsgStrId();
        lastFullContent = fullContent;
        streamTtsManager.startStreamingPlay(message.getMsgStrId(), fullContent);
    }

    // 显示删除确认对话框
    private void showDeleteConfirmationDialog(View view, int position) {
        // Uses the position captured when the row was bound; confirming passes it to
        // deleteMessage, cancelling only dismisses.
        new AlertDialog.Builder(view.getContext())
                .setTitle("确认删除")
                .setMessage("当前一个`问`和`答`的消息都会被删除？（如需要复制文本，可双击文字内容）")
                .setPositiveButton("删除", (dialog, which) -> {
                    deleteMessage(position);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    // 删除消息方法
    private void deleteMessage(int position) {
        deleteMessageAtPosition(position);
    }

    public void deleteMessageAtPosition(int adapterPosition) {
        // Out-of-range positions return before the list, database or server are touched.
        if (adapterPosition < 0 || adapterPosition >= messages.size()) return;

        // 直接获取当前位置的消息
        String centerMsgId = messages.get(adapterPosition).getMsgStrId();

        // 查找所有相同msgStrId的消息
        List<Integer> idsToDelete = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgStrId().equals(centerMsgId)) {
                idsToDelete.add(i);
            }
        }

        // 倒序删除
        Collections.sort(idsToDelete, Collections.reverseOrder());
        for (int pos : idsToDelete) {
            messages.remove(pos);
        }

        // 数据库删除
        SQLite.delete(MessageObject.class)
                .where(MessageObject_Table.msgStrId.eq(centerMsgId))
                .execute();

        // 通知视图更新
        if (!idsToDelete.isEmpty()) {
            // The list is sorted descending, so its last element is the smallest index. Example:
            // rows 3 and 4 of 6 are removed, leaving 4; minPos is 3, two removals are notified,
            // and count is 4 - 3 = 1, rebinding the row now at 3 (formerly 5).
            int minPos = idsToDelete.get(idsToDelete.size() - 1);
            int count = messages.size() - minPos;
            notifyItemRangeRemoved(minPos, idsToDelete.size());
            notifyItemRangeChanged(minPos, count);
        }

        // Runs after the local and database removal; its result is only logged and the local
        // removal is not undone on error.
        new SettingRequestStreamService().deleteMsg(new UserInfo(context).getUser_id(), centerMsgId, new ResponseCallBack() {
            @Override
            public void success(String rspContent) throws JSONException {
                Log.e(TAG,"删除成功");
            }

            @Override
            public void error(String errorCodeStr) {
                Log.e(TAG,"删除失败");
            }
        });
    }

    private void initStreamTts() {
        Log.d(TAG, "初始化流合成语音合成开始: ");
        streamTtsManager = StreamTtsManager2.getInstance(context);
        streamTtsManager.setActivityRef(activityRef);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ai_message, parent, false);
        return new ViewHolder(view, this);
    }

    // 计算增量内容
    private String calculateDelta(String previous, String current) {
        // With no baseline the whole current text is the delta.
        if (previous == null || previous.isEmpty()) return current;

        // 如果是结束标记
        if (previous.equals(current)) {
            // An unchanged repeat is treated as end of stream: ("Hello", "Hello") yields the
            // marker "[END]".
            return "[END]"; // 返回特殊标记表示流结束
        }

        // Extended text yields only the tail: ("Hello", "Hello wor") gives " wor"; replaced text
        // such as ("Hi", "Bye") is returned in full.
        if (current.startsWith(previous)) {
            return current.substring(previous.length());
        } else {
            // 内容完全更新
            return current;
        }
    }


    // 使用Bundle传递增量数据
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first recognised payload is handled before returning; anything else, including
        // a Bundle whose type is not "delta", falls through to super, which performs a full bind.
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof String && "update_play_state".equals(payload)) {
                    // 单独处理播放状态更新
                    updatePlayState(holder, position);
                    return;
                } else if (payload instanceof Bundle) {
                    Log.d(TAG, "==增量内容==");
                    Bundle bundle = (Bundle) payload;
                    Log.d(TAG, "==增量内容==delta2==" + bundle.getString("content"));
                    String type = bundle.getString("type");
                    if ("delta".equals(type)) {

                        // The text is read from the message itself; the bundle's "content" is only
                        // logged, so the Message must be updated before the item is notified.
                        Message message = messages.get(position);
                        // 保存完整内容到Map
                        String fullContent = messages.get(position).getContent();
                        // Saves the latest full text under the id so startStreamingPlay can begin
                        // from it.
                        messageContentMap.put(messages.get(position).getMsgStrId(),fullContent);
                        // 设置文本并流式播放
                        markwon.setMarkdown(holder.tvMessage, fullContent);

                        // Must run before lastFullContent is overwritten on the next line, or
                        // every delta would come out as "[END]".
                        String deltaContent = calculateDelta(lastFullContent, fullContent);
                        lastFullContent = fullContent; // 更新缓存
                        Log.d(TAG, "==计算得出的增量内容==: " + deltaContent);

                        // Speech follows only the newest row when it is a received reply; older
                        // rows and the user's own messages update text silently.
                        if (ttsFeatureEnabled && position == messages.size() - 1 && !message.isSent()) {
                            if (message.getMsgStrId().equals(currentStreamingMsgId)) {
                                // 继续追加
                                if (deltaContent != null && !deltaContent.trim().isEmpty()&&"[END]".equals(deltaContent)) {
                                    Log.d(TAG, "==结束合成结束合成==");
                                    Log.d(TAG, "==结束合成结束合成==");
                                    streamTtsManager.completeStreaming();
                                }else if (deltaContent != null && !deltaContent.trim().isEmpty()) {
                                    Log.d(TAG, "==追加增量内容到流式播放==");
                                    streamTtsManager.appendStreamingText(message.getMsgStrId(), deltaContent);
                                }else{
                                    Log.d(TAG, "== 内容内容内容内容内容内容内容==");
                                    Log.d(TAG, "== 内容内容内容内容内容内容内容结束==");
                                }
                            } else {
                                // The first delta for a new id starts the stream from the full
                                // text so far.
                                Log.d(TAG, "==开始新的流式播放==");
                                startStreamingPlay(message);
                            }
                        }

                        return;
                    }
                }
            }
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    // 在适配器中处理播放状态更新
    private void updatePlayState(ViewHolder holder, int position) {
        // Errors such as a position that no longer exists are logged instead of failing the bind.
        try {
            Message message = messages.get(position);
            // 根据实际需求更新UI（例如播放按钮状态）
            boolean isPlaying = ttsManager.isPlaying(message.getMsgStrId());
            boolean isPaused = ttsManager.isPaused(message.getMsgStrId());
            holder.bindPlayState(isPlaying, isPaused);
        } catch (Exception e) {
            Log.e(TAG, "更新播放状态出错", e);
        }
    }

    // 在需要的地方通知播放状态变化
    public void notifyPlayStateChanged(String msgStrId) {
        // Every row with that id gets the payload, which onBindViewHolder routes to
        // updatePlayState without redrawing the text.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgStrId().equals(msgStrId)) {
                notifyItemChanged(i, "update_play_state");
            }
        }
    }

    // 保存完整的内容
    private Map<String, String> messageContentMap = new HashMap<>();

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Message message = messages.get(position);
        //  onBindViewHolder 方法中只设置内容，不处理流式播放
        System.out.println("=========");
        System.out.println(JSONObject.toJSONString(message));
        System.out.println(message.getType());
        markwon.setMarkdown(holder.tvMessage, message.getContent());

        holder.imgSpeech.setOnClickListener(v -> {
            if (!ttsFeatureEnabled) {
                Toast.makeText(context, "语音播放功能已关闭", Toast.LENGTH_SHORT).show();
                return;
            }

            // 检查是否过多点击，接近2000毫秒不允许再点
            long currentTime = System.currentTimeMillis();
            Log.d(TAG, "点击时间==: " + currentTime);
            Log.d(TAG, "点击时间==: " + holder.lastClickTime);
            // The limit is per holder: after a tap at 0 ms, a tap at 1000 ms is ignored (1000 <
            // 2000) and one at 2500 ms plays.
            if (currentTime - holder.lastClickTime < holder.CLICK_DELAY) {
                Log.d(TAG, "点击时间==过快==: " + currentTime);
                Log.d(TAG, "点击时间==过快==: " + holder.lastClickTime);
                return;
            }
            holder.lastClickTime = currentTime;

            // An active stream is completed first so the streaming and one-shot players do not
            // speak at once.
            if (streamTtsManager.currentPlayingMsgId != null) {
                Log.i("MessageAdapter2=log=", "=log====停止播放停止8888888播放停止播放==== " );
                streamTtsManager.completeStreaming2();
            }
            // Plays the whole stored content of this message, not only what was streamed.
            ttsManager.playText(message.getMsgStrId(), message.getContent());
        });

        // 长按功能
        holder.tvMessage.setOnLongClickListener(v -> {
            showDeleteConfirmationDialog(v, position);
            // Returning true consumes the long press so it is not also handled as a click.
            return true;
        });

        // 重置播放图标状态
        holder.bindPlayState(false, false);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.bubbleLayout.getLayoutParams();
        // Both branches set gravity, background and every visibility because a recycled holder may
        // carry the other kind's settings.
        if (message.isSent()) {
            params.gravity = Gravity.END;
            holder.bubbleLayout.setBackgroundResource(R.drawable.bg_message_bubble);
            holder.imgSpeech.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.GONE);
            holder.buttonLinearLayout.setVisibility(View.GONE);
        } else {
            holder.imgSpeech.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.buttonLinearLayout.setVisibility(View.VISIBLE);

            params.gravity = Gravity.START;
            holder.bubbleLayout.setBackgroundResource(R.drawable.bg_received_bubble);
        }
        // Reassigning the params is what applies the gravity change.
        holder.bubbleLayout.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Caches the row's views; lastClickTime lives here, so the tap throttle belongs to the row
     * view, not to the message.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMessage, tvStatus;
        ImageView imgSpeech;
        private Context context;
        private Message currentMessage;
        LinearLayout bubbleLayout;
        LinearLayout buttonLinearLayout;
        View divider;
        private long lastClickTime = 0;
        private static final long CLICK_DELAY = 2000; // 2秒

        public ViewHolder(@NonNull View itemView, MessageAdapter2 adapter) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            bubbleLayout = itemView.findViewById(R.id.bubbleLayout);
            // Reads the adapter's private context, allowed because ViewHolder is nested in it.
            context = adapter.context;
            imgSpeech = itemView.findViewById(R.id.imgSpeech);
            divider = itemView.findViewById(R.id.divider);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            buttonLinearLayout = itemView.findViewById(R.id.buttonLinearLayout);
        }

        /**
         * All three states set icon_msg_voice_playback.
         */
        public void bindPlayState(boolean isPlaying, boolean isPaused) {
            // 这里可以根据需要更新UI，例如按钮状态
            if (isPlaying) {
                // 正在播放
                imgSpeech.setImageResource(R.mipmap.icon_msg_voice_playback);
            } else if (isPaused) {
                // 暂停状态
                imgSpeech.setImageResource(R.mipmap.icon_msg_voice_playback);
            } else {
                // 停止状态
                imgSpeech.setImageResource(R.mipmap.icon_msg_voice_playback);
            }
        }
    }
}
