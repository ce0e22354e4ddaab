/*
 * Shows one conversation and lets the user send and delete messages in it. initData posts for page
 * 1 with up to 1000 messages, reverses them into a new list, installs a fresh ChatAdapter and
 * scrolls to the last row. sendMsg and delMsg both call initData again on success, so each change
 * reloads the whole list rather than editing rows in place. A TextWatcher on the input enables the
 * send button only while there is text. Each request carries the token and uid read from SpUtils.
 */
package com.zensatec.english.module.me;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;
import com.zensatec.english.base.BaseActivity;
import com.zensatec.english.base.TimeUtils;
import com.zensatec.english.entity.ChatListEntity;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.http.UrlConstant;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.utils.ToastUtil;
import com.zensatec.english.widget.imageloader.ImageLoaderManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatActivity extends BaseActivity {

    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.chat_rv)
    RecyclerView chatRv;
    @BindView(R.id.content_edt)
    EditText contentEdt;
    @BindView(R.id.send_btn)
    QMUIRoundButton sendBtn;

    ChatAdapter chatAdapter;
    /**
     * Kept so the list can be given its vertical layout before any data arrives.
     */
    LinearLayoutManager layoutManager;

    /**
     * Message count from the latest load, used to find the last row to scroll to.
     */
    int place = 0;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_conversation);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The screen title comes from the intent's "title" extra.
        titleTv.setText(getIntent().getStringExtra("title"));
        layoutManager = new LinearLayoutManager(this);
        chatRv.setLayoutManager(layoutManager);

        contentEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable edt) {
                // TextUtils.isEmpty is true only for zero length, so text of just spaces still
                // enables the button.
                if (TextUtils.isEmpty(edt.toString())){
                    sendBtn.setEnabled(false);
                    // Colours change along with the enabled flag so the look follows whether a
                    // send is possible.
                    sendBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity,R.color.c_eaeaea));
                    sendBtn.setTextColor(ContextCompat.getColor(mCurActivity,R.color.c_252525));
                }else {
                    sendBtn.setEnabled(true);
                    sendBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity,R.color.c_47b6f7));
                    sendBtn.setTextColor(ContextCompat.getColor(mCurActivity,R.color.white));
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        HashMap<String,Object> map = new HashMap<>();
        map.put("token",SpUtils.getString("token",""));
        map.put("uid",SpUtils.getString("uid",""));
        // The intent's "send" int, 0 when absent, goes with this request and with sendMsg.
        map.put("send",getIntent().getIntExtra("send",0));
        // Only the first page is fetched, capped at 1000 messages; there is no further paging.
        map.put("limit",1000);
        map.put("page",1);
        HttpUtil.sendPost(this, UrlConstant.GET_MSG_LIST,map)
                .execute(new DataCallBack<ChatListEntity>(this, ChatListEntity.class) {
                    @Override
                    public void onSuccess(ChatListEntity obj) {
                        // Example: a server list of A, B, C gives place 3, and the loop runs i
                        // from 2 down to 0, building C, B, A.
                        place = obj.getList().size();
                        // reverse the server order for display
                        List<ChatListEntity.ChatBean> chatBeans = new ArrayList<>();
                        for (int i = place-1;i>-1;i--){
                            chatBeans.add(obj.getList().get(i));
                        }
                        // Each load builds a new adapter over the new list, replacing the previous
                        // one.
                        chatAdapter = new ChatAdapter(mCurActivity,chatBeans);
                        chatRv.setAdapter(chatAdapter);
                        // Scrolls to index place minus 1, the last row; for an empty list Math.max
                        // turns minus 1 into 0.
                        chatRv.smoothScrollToPosition(Math.max(place - 1, 0));
                    }
                });
    }

    @OnClick({R.id.backIv,R.id.send_btn})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backIv:
                finish();
                break;
            case R.id.send_btn:
                sendMsg();
                break;
            default:
                break;
        }
    }

    private void sendMsg(){
        HashMap<String,Object> map = new HashMap<>();
        map.put("token",SpUtils.getString("token",""));
        map.put("uid",SpUtils.getString("uid",""));
        map.put("send",getIntent().getIntExtra("send",0));
        // Sends the input as typed; the button is enabled only while that text is non-empty.
        map.put("content",contentEdt.getText().toString());
        HttpUtil.sendPost(this, UrlConstant.SEND_MSG,map)
                .execute(new DataCallBack<String>(this, String.class) {
                    @Override
                    public void onSuccess(String obj) {
                        // Clearing the input makes the TextWatcher disable the button again, then
                        // the whole conversation is reloaded.
                        contentEdt.setText("");
                        initData();
                    }
                });
    }

    class ChatAdapter extends RecyclerView.Adapter{
        private LayoutInflater mInflater;
        private List<ChatListEntity.ChatBean> entities;
        Context mContext;

        public ChatAdapter(Context context, List<ChatListEntity.ChatBean> entities){
            this.entities = entities;
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = mInflater.inflate(R.layout.item_chat,viewGroup,false);
            ChatHolder holder = new ChatHolder(view);
            return holder;
        }

        @Override
        public int getItemCount() {
            return entities.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
            ChatHolder chatHolder = (ChatHolder) viewHolder;
            // Binding only ever sets one side GONE and never restores visibility, so a reused
            // holder could end up with both sides hidden; turning recycling off gives each row its
            // own holder.
            chatHolder.setIsRecyclable(false);
            final ChatListEntity.ChatBean entity = entities.get(i);
            // A sendtype of 1 fills the send_* views and hides left_chat; any other value fills
            // the rec_* views and hides right_chat.
            if (entity.getSendtype() == 1){
                chatHolder.leftChat.setVisibility(View.GONE);
                ImageLoaderManager.displayCircle(entity.getAvator(),chatHolder.sendChatHeader);
                chatHolder.sendContentTv.setText(entity.getContent());
                // The add time is formatted as year-month-day hours:minutes.
                chatHolder.sendTimeTv.setText(TimeUtils.getDateToString(entity.getAddtime(),"yyyy-MM-dd HH:mm"));
            }else {
                chatHolder.rightChat.setVisibility(View.GONE);
                ImageLoaderManager.displayCircle(entity.getAvator(),chatHolder.recChatHeader);
                chatHolder.recContentTv.setText(entity.getContent());
                chatHolder.recTimeTv.setText(TimeUtils.getDateToString(entity.getAddtime(),"yyyy-MM-dd HH:mm"));
            }
            // Both delete buttons get listeners whichever side is shown; each deletes this row's
            // message by its id.
            chatHolder.sendDelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    delMsg(entity.getId());
                }
            });
            chatHolder.recDelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    delMsg(entity.getId());
                }
            });
        }

        /**
         * Posts the message id; success toasts and reloads the whole list via initData, failure
         * runs the base handling and then toasts the server's message.
         */
        private void delMsg(int id){
            HashMap<String,Object> map = new HashMap<>();
            map.put("token",SpUtils.getString("token",""));
            map.put("uid",SpUtils.getString("uid",""));
            map.put("id",id);
            HttpUtil.sendPost(mContext, UrlConstant.DEL_CHAT_MSG,map)
                    .execute(new DataCallBack<String>(mCurActivity, String.class) {
                        @Override
                        public void onSuccess(String obj) {
                            ToastUtil.show(mCurActivity,"消息删除成功");
                            initData();
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            super.onFailure(code, msg);
                            ToastUtil.show(mCurActivity,msg);
                        }
                    });
        }
    }

    /**
     * One chat row holds both the received-side views and the sent-side views; onBindViewHolder
     * picks which half to fill and hides the other.
     */
    class ChatHolder extends RecyclerView.ViewHolder{

        ImageView recChatHeader;
        TextView recContentTv;
        TextView recTimeTv;
        TextView recDelBtn;
        RelativeLayout leftChat;

        ImageView sendChatHeader;
        TextView sendContentTv;
        TextView sendTimeTv;
        TextView sendDelBtn;
        RelativeLayout rightChat;

        public ChatHolder(View view) {
            super(view);
            recChatHeader = view.findViewById(R.id.rec_chat_header);
            recContentTv = view.findViewById(R.id.rec_content_tv);
            recTimeTv = view.findViewById(R.id.rec_time_tv);
            recDelBtn = view.findViewById(R.id.rec_del_btn);
            leftChat = view.findViewById(R.id.left_chat);

            sendChatHeader = view.findViewById(R.id.send_chat_header);
            sendContentTv = view.findViewById(R.id.send_content_tv);
            sendTimeTv = view.findViewById(R.id.send_time_tv);
            sendDelBtn = view.findViewById(R.id.send_del_btn);
            rightChat = view.findViewById(R.id.right_chat);
        }
    }
}
