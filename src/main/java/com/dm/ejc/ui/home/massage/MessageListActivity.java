/*
 * Shows a message summary screen with two rows: the latest private chat message from the RongIM
 * SDK and the latest system notice fetched from a server. onCreate binds the views and limits the
 * conversation list to private chats. onResume registers a receive listener, fills the chat row
 * from the saved preview in the "MSG" preferences and then from the newest conversation, and
 * requests the system notice. Incoming chat messages reach the listener, which posts them to the
 * handler as what 0. The handler shows the unread badge and reloads the newest message from that
 * sender, saving its preview text. onPause removes the listener.
 */
package com.dm.ejc.ui.home.massage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.bean.LoginBean;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommons;
import com.dm.ejc.ui.mine.SystemMsgActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListActivity extends BaseActivity {

    /**
     * These fields are assigned in initData, so they are null until onCreate has run.
     */
    private TextView tv_syspushlastmessagetime;
    private TextView tv_rongpushlastmessagetime;
    private TextView tv_hassystemmessage; //系统消息提示
    private TextView tv_haspersonalmessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_lit);
        initData();
    }

    private TextView tv_rongpushlastmessage;
    private TextView tv_pushlastmessage;

    /**
     * The handler is created with the activity on the main thread, so its handleMessage runs there
     * and may update views for messages handed over by the listener.
     */
    @SuppressLint("HandlerLeak")
    Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 0, the code posted by MyReceiveMessageListener, is handled; any other code
            // is ignored.
            switch (msg.what) {
                case 0:
                    GetLastRongMessage(msg.obj);
                    break;
            }
        }
    };

    /**
     * obj must be a RongIM Message, otherwise the cast throws. The badge is shown before the
     * lookup, so it appears even when no stored message is found.
     */
    private void GetLastRongMessage(Object obj) {
        tv_haspersonalmessage.setVisibility(View.VISIBLE);
        io.rong.imlib.model.Message mes = (io.rong.imlib.model.Message) obj;
        if (!"".equals(mes.getTargetId())) {
            // Asks for a count of 1 from the private conversation with the sender, which yields
            // just its newest message.
            List<io.rong.imlib.model.Message> messageList = RongIM.getInstance()
                    .getLatestMessages(Conversation.ConversationType.PRIVATE, mes.getTargetId(), 1);
            if (messageList != null && messageList.size() > 0) {
                io.rong.imlib.model.Message message = messageList.get(0);
                setMsg(message, tv_rongpushlastmessage);
            }
        }
    }

    /**
     * 设置Message内容
     */
    private void setMsg(io.rong.imlib.model.Message message, TextView tv) {
        // The preview is saved under key "msg" in the "MSG" preferences so onResume can show it
        // before reading the conversation list.
        SharedPreferences sharedPreferences = this.getSharedPreferences("MSG", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        MessageContent messageContent = message.getContent();
        //文本
        if (messageContent instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) messageContent;
            // SEND and RECEIVE do the same thing here. A message with any other direction, or any
            // other content type, leaves the text view and the saved preview unchanged.
            if (message.getMessageDirection().equals(io.rong.imlib.model.Message.MessageDirection.SEND)) {
                tv.setText(textMessage.getContent());
                edit.putString("msg", textMessage.getContent());
            } else if (message.getMessageDirection().equals(io.rong.imlib.model.Message.MessageDirection.RECEIVE)) {
                tv.setText(textMessage.getContent());
                edit.putString("msg", textMessage.getContent());
            }
        }
        //语音
        else if (messageContent instanceof VoiceMessage) {
            if (message.getMessageDirection().equals(io.rong.imlib.model.Message.MessageDirection.SEND)) {
                tv.setText("[语音]");
                edit.putString("msg", "[语音]");
            } else if (message.getMessageDirection().equals(io.rong.imlib.model.Message.MessageDirection.RECEIVE)) {
                tv.setText("[语音]");
                edit.putString("msg", "[语音]");
            }
        }
        //图片
        else if (messageContent instanceof ImageMessage) {
            if (message.getMessageDirection().equals(io.rong.imlib.model.Message.MessageDirection.SEND)) {
                tv.setText("[图片]");
                edit.putString("msg", "[图片]");
            } else if (message.getMessageDirection().equals(io.rong.imlib.model.Message.MessageDirection.RECEIVE)) {
                tv.setText("[图片]");
                edit.putString("msg", "[图片]");
            }
        }
        //文件
        else if (messageContent instanceof FileMessage) {
            FileMessage fileMessage = (FileMessage) messageContent;
            if (message.getMessageDirection().equals(io.rong.imlib.model.Message.MessageDirection.SEND)) {
                // A file preview is the file label, two spaces and the file name, for example the
                // label followed by "  report.pdf".
                tv.setText("[文件]" + "  " + fileMessage.getName());
                edit.putString("msg", "[文件]" + "  " + fileMessage.getName());
            } else if (message.getMessageDirection().equals(io.rong.imlib.model.Message.MessageDirection.RECEIVE)) {
                tv.setText("[文件]" + "  " + fileMessage.getName());
                edit.putString("msg", "[文件]" + "  " + fileMessage.getName());
            }
        }
        // apply commits in the background. When no branch matched, the editor holds no changes and
        // nothing is written.
        edit.apply();

    }

    private void initData() {
        initToolBar(R.mipmap.back, getString(R.string.message), R.mipmap.right);
        initToolBarVisiblity(R.id.tv_right);

        tv_syspushlastmessagetime = (TextView) findViewById(R.id.tv_syspushlastmessagetime);
        tv_rongpushlastmessagetime = (TextView) findViewById(R.id.tv_rongpushlastmessagetime);
        tv_hassystemmessage = (TextView) findViewById(R.id.tv_hassystemmessage);
        tv_haspersonalmessage = (TextView) findViewById(R.id.tv_haspersonalmessage);
        tv_rongpushlastmessage = (TextView) findViewById(R.id.tv_rongpushlastmessage);
        tv_pushlastmessage = (TextView) findViewById(R.id.tv_pushlastmessage);

        // supportedConversation is initialised at its declaration, before onCreate runs, so this
        // put is safe. Keyed by type name, it is handed to startConversationList in ChatMessage,
        // which restricts the list to private chats.
        supportedConversation.put(Conversation.ConversationType.PRIVATE.getName(), false);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered on every resume and cleared in onPause, so incoming messages are routed to
        // this screen only while it is in the foreground.
        RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener());
        SharedPreferences sharedPreferences = this.getSharedPreferences("MSG", MODE_PRIVATE);

        // The saved preview goes in first, with a fixed fallback text when nothing has been saved
        // yet.
        tv_rongpushlastmessage.setText(sharedPreferences.getString("msg", "一条私信也没有"));

        // Only the first conversation is read. If the list is null or empty, or its latest content
        // is none of the four known types, the saved preview stays on screen.
        List<Conversation> conversationList = RongIMClient.getInstance().getConversationList();
        if (conversationList == null || conversationList.size() <= 0) {


        } else {
            MessageContent messageContent = conversationList.get(0).getLatestMessage();
            //文本
            if (messageContent instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) messageContent;
                Log.i("mes", "initView: " + textMessage.getContent());
                tv_rongpushlastmessage.setText(textMessage.getContent());
            }
            //语音
            else if (messageContent instanceof VoiceMessage) {
                tv_rongpushlastmessage.setText("[语音]");

            }
            //图片
            else if (messageContent instanceof ImageMessage) {
                tv_rongpushlastmessage.setText("[图片]");

            }
            //文件
            else if (messageContent instanceof FileMessage) {
                FileMessage fileMessage = (FileMessage) messageContent;
                tv_rongpushlastmessage.setText("[文件]" + "  " + fileMessage.getName());

            }
        }
        // The system notice row is refreshed on every resume, not just when the screen is first
        // created.
        getSystmeMassageData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume sets the listener again.
        RongIM.setOnReceiveMessageListener(null);
    }

    private void getSystmeMassageData() {
        LoginBean userBean = getUserBean();
        JSONObject joReq = new JSONObject();
        try {
            // A JSONException here is only logged, and the request is still sent with whatever was
            // put into the object.
            joReq.put("merId", userBean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("json", joReq.toString());
        OKHttpCommons com = new OKHttpCommons(false, this, "http://api.example/index.php/Api/ChatIndex/ChatIndex",
                "1058", joReq.toString());
        // The callback fills the system row only when resCode is "1". Otherwise the row keeps its
        // earlier content.
        com.setLoadDataComplete(new OKHttpCommons.isLoadDataListener() {
            @Override
            public void loadComplete(Common result) {
                if (result.getResCode().equals("1")) {
                    try {
                        JSONObject item = new JSONObject(result.getResData());
                        tv_pushlastmessage.setText(item.optString("content"));
                        // optString returns an empty string for a missing key. So only an explicit
                        // "0" shows the unread badge, and any other value hides it.
                        if ("0".equals(item.optString("read"))) {
                            tv_hassystemmessage.setVisibility(View.VISIBLE);
                        } else {
                            tv_hassystemmessage.setVisibility(View.INVISIBLE);
                        }
                        tv_syspushlastmessagetime.setText(item.optString("add_time"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }


    @Override
    public void initEvent() {

    }

    /*聊天消息*/
    public void ChatMessage(View view) {
        // The personal badge is hidden before the list opens. GetLastRongMessage shows it again
        // when a new message arrives.
        tv_haspersonalmessage.setVisibility(View.INVISIBLE);
        if (RongIM.getInstance() != null)
            RongIM.getInstance().startConversationList(this, supportedConversation);
    }

    /**
     * 显示那些会话类型
     */
    private Map<String, Boolean> supportedConversation = new HashMap();

    /*系统消息*/
    public void SysMessage(View view) {
        // Opens SystemMsgActivity to list the system notices.
        Intent intent = new Intent(this, SystemMsgActivity.class);
        startActivity(intent);
    }

    /**
     * 消息监听器
     */
    private class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

        @Override
        public boolean onReceived(io.rong.imlib.model.Message message, int i) {
            // The RongIM message travels as obj with what 0, so handleMessage passes it to
            // GetLastRongMessage. The int argument is not used.
            Message msg = new Message();
            msg.obj = message;
            msg.what = 0;
            hander.sendMessage(msg);

            return false;
        }
    }


}
