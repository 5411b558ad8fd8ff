/*
 * Tests the AI chat screen against replies streamed by the replacement server. replyTo gives the
 * exact text expected for a question, and the local DBFlow table records each exchange by
 * question. waitForStoredReply holds off until the full reply is stored. shown then lays the list
 * out and reads each bubble's text in order. Tests cover typed and spoken questions, reopening and
 * recreating the screen, paging older history, and the spoken voice conversation. In the voice
 * conversation, played audio bytes are counted to tell when the reply has been read aloud.
 */
package com.vise.bledemo.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.ai.ChatAiActivity;
import com.vise.bledemo.activity.ai.MessageObject;
import com.vise.bledemo.activity.ai.MessageObject_Table;
import com.vise.bledemo.activity.ai.dialogue3.ChatDialogueActivity3;
import com.vise.bledemo.utils.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

@RunWith(RobolectricTestRunner.class)
public class ChatAiTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The reply the replacement server streams back for a question. */
    private static String replyTo(String question) {
        return "You said: \"" + question + "\". There is no assistant model on this server, so this reply only repeats your "
                + question.codePointCount(0, question.length()) + "-character message back to you.";
    }

    /** Opens the chat as the Home tab's AI icon does, for a signed-in user with the microphone allowed. */
    private static ChatAiActivity openChat(String userId) {
        return chatController(userId).get();
    }

    /** The controller of a chat opened as openChat opens it. */
    private static ActivityController<ChatAiActivity> chatController(String userId) {
        Application app = RuntimeEnvironment.getApplication();
        // The stored user id is what the chat writes as the sender id and uses to load history.
        // Each test uses its own id, so histories do not mix.
        new UserInfo(app).setUser_id(userId);
        // Granting the microphone up front keeps a permission prompt from appearing when the chat
        // opens.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<ChatAiActivity> controller = Robolectric.buildActivity(ChatAiActivity.class, new Intent(app, ChatAiActivity.class)).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        // The adapter is attached after setup returns, so views read before this wait would have
        // no adapter.
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        return controller;
    }

    private static MessageObject stored(String question) {
        // Matches by question text and expects at most one row. Each test asks its own question,
        // so it returns null until that exchange is stored.
        return SQLite.select().from(MessageObject.class).where(MessageObject_Table.senderContent.eq(question)).querySingle();
    }

    private static void waitForStoredReply(String question) {
        AppTestSupport.waitFor(() -> {
            MessageObject row = stored(question);
            // A row can exist while the reply is still streaming. Only an exact match with the
            // full reply counts as answered.
            return row != null && replyTo(question).equals(row.getReceiverContent());
        });
    }

    private static List<String> shown(RecyclerView list) {
        // A RecyclerView creates child views only when laid out. The tall 2000-pixel height lets
        // every bubble in these tests be bound at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Question and reply are separate bubbles, so one exchange adds two entries in display
            // order.
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.tvMessage)).getText().toString());
        }
        return texts;
    }

    /** A typed question is answered by the streamed reply, shown and kept in the local history. */
    @Test
    public void typedQuestionGetsStreamedReply() {
        ChatAiActivity chat = openChat("ai-text-user");
        String question = "How should I care for dry skin?";
        ((EditText) chat.findViewById(R.id.etMessage)).setText(question);
        chat.findViewById(R.id.imgSend).performClick();

        waitForStoredReply(question);
        AppTestSupport.waitFor(() -> shown(chat.findViewById(R.id.recyclerView)).contains(replyTo(question)));
        assertEquals(List.of(question, replyTo(question)), shown(chat.findViewById(R.id.recyclerView)));
        assertEquals("ai-text-user", stored(question).getSenderId());

        // Opened again, the chat shows the exchange from its local history.
        ChatAiActivity again = openChat("ai-text-user");
        // The new screen shows only what it reads back from the local history.
        assertEquals(List.of(question, replyTo(question)), shown(again.findViewById(R.id.recyclerView)));
    }

    /** Turned after a question was answered, the chat opens again and shows the exchange. */
    @Test
    public void turnedChatShowsTheExchange() {
        ActivityController<ChatAiActivity> controller = chatController("ai-turn-user");
        String question = "Is sunscreen needed indoors?";
        ((EditText) controller.get().findViewById(R.id.etMessage)).setText(question);
        controller.get().findViewById(R.id.imgSend).performClick();
        waitForStoredReply(question);

        // recreate destroys and rebuilds the activity as a configuration change would, on the same
        // controller.
        controller.recreate();
        AppTestSupport.waitFor(() -> shown(controller.get().findViewById(R.id.recyclerView)).contains(replyTo(question)));
        assertEquals(List.of(question, replyTo(question)), shown(controller.get().findViewById(R.id.recyclerView)));
    }

    /** Older history loaded by scrolling up after a question was sent shows each exchange once. */
    @Test
    public void olderHistoryAfterSendingShowsEachExchangeOnce() {
        List<String> expected = new ArrayList<>();
        // Six earlier exchanges are inserted a minute apart before the chat opens, so the history
        // has an order by send time.
        for (int i = 1; i <= 6; i++) {
            MessageObject row = new MessageObject();
            row.setMsgStrId("ai-page-" + i);
            row.setSenderId("ai-page-user");
            row.setSenderContent("Question " + i);
            row.setReceiverContent("Answer " + i);
            row.setSendTime(new Date(1700000000000L + i * 60000L));
            row.insert();
            expected.add("Question " + i);
            expected.add("Answer " + i);
        }
        ChatAiActivity chat = openChat("ai-page-user");
        String question = "What is a good night cream?";
        ((EditText) chat.findViewById(R.id.etMessage)).setText(question);
        chat.findViewById(R.id.imgSend).performClick();
        waitForStoredReply(question);
        AppTestSupport.waitFor(() -> shown(chat.findViewById(R.id.recyclerView)).contains(replyTo(question)));

        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // A 300-pixel-high list fits only a few bubbles, so the scroll up that follows has room to
        // load older pages.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
        // Scrolling to the bottom and then all the way back to the top makes the list load the
        // older history.
        list.scrollBy(0, 100000);
        list.scrollBy(0, -100000);

        expected.add(question);
        expected.add(replyTo(question));
        // All six stored exchanges come first in time order, then the new one, with nothing
        // repeated.
        assertEquals(expected, shown(list));
    }

    /** A question spoken while holding the talk button is sent and answered the same way. */
    @Test
    public void spokenQuestionIsSentAndAnswered() {
        ChatAiActivity chat = openChat("ai-voice-user");
        // Switching to voice input shows the hold-to-talk button in place of typing.
        chat.findViewById(R.id.imgSpeech).performClick();
        View hold = chat.findViewById(R.id.btnHoldToTalk);
        assertEquals(View.VISIBLE, hold.getVisibility());

        String question = "我的皮肤很干怎么办";
        // Set before the press. The button is released only after the property has been cleared.
        System.setProperty("nui.asr.text", question);
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState; only the
        // action matters to the button here.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AppTestSupport.waitFor(() -> System.getProperty("nui.asr.text") == null);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

        waitForStoredReply(question);
        AppTestSupport.waitFor(() -> shown(chat.findViewById(R.id.recyclerView)).contains(replyTo(question)));
        assertEquals(List.of(question, replyTo(question)), shown(chat.findViewById(R.id.recyclerView)));
    }

    /** In the voice conversation a spoken question gets a reply that is read aloud and stored. */
    @Test
    public void voiceConversationSpeaksTheReply() {
        ChatAiActivity chat = openChat("ai-dialogue-user");
        chat.findViewById(R.id.imgDialogueControl).performClick();
        Intent toDialogue = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatDialogueActivity3.class.getName(), toDialogue.getComponent().getClassName());

        AtomicLong played = new AtomicLong();
        // The listener adds up the bytes written to any AudioTrack, so played grows as the reply
        // is read aloud.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.addAndGet(data.length));
        String question = "今天适合用面膜吗";
        // The recognised text is set before the dialogue screen is built.
        System.setProperty("nui.asr.text", question);
        ChatDialogueActivity3 dialogue = Robolectric.buildActivity(ChatDialogueActivity3.class, toDialogue).setup().get();

        waitForStoredReply(question);
        // The stand-in speaks 200 ms of 16 kHz 16-bit audio per character.
        long replyBytes = replyTo(question).codePointCount(0, replyTo(question).length()) * 6400L;
        // The check is at least rather than equal, because the wait ends as soon as all of the
        // reply's audio has been played.
        AppTestSupport.waitFor(() -> played.get() >= replyBytes);
        // While the reply is being read aloud, the status view shows its playing text.
        assertEquals("语音播放中", ((TextView) dialogue.findViewById(R.id.textTestView)).getText().toString());
        assertTrue(shown(dialogue.findViewById(R.id.recyclerView)).contains(replyTo(question)));
    }
}
