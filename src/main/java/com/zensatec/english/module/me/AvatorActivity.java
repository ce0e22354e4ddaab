/*
 * Lets the user pick an avatar from a server-supplied list of image URLs shown in a five-column
 * grid, then save the choice. initData posts for the list and installs an AvatorAdapter, which
 * reads and writes the activity's clickList flags and selectedImg string. Tapping an image records
 * its URL and redraws the grid so the tapped cell shows its frame. The confirm button calls
 * upload, which sends the choice and, on success, toasts, posts an EventBus message and closes;
 * back and cancel just close.
 */
package com.zensatec.english.module.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;
import com.zensatec.english.base.BaseActivity;
import com.zensatec.english.base.MessageEvent;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.http.UrlConstant;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.utils.ToastUtil;
import com.zensatec.english.widget.imageloader.ImageLoaderManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AvatorActivity extends BaseActivity {

    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.avator_rv)
    RecyclerView avatorRv;
    @BindView(R.id.sure_btn)
    QMUIRoundButton sureBtn;
    @BindView(R.id.cancel_btn)
    QMUIRoundButton cancelBtn;

    /**
     * Created only after the avatar list arrives, so it stays null until then.
     */
    AvatorAdapter avatorAdapter;
    /**
     * Holds the URL of the last tapped avatar; it stays empty until a tap and is what upload
     * sends.
     */
    String selectedImg = "";

    /**
     * Selection flags indexed by grid position: the adapter constructor fills them with false, and
     * a tap rewrites the front of the list.
     */
    ArrayList<Boolean> clickList = new ArrayList<>();

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_avator);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("选择头像");
        // Five avatars per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,5);
        avatorRv.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void initData() {
        super.initData();
        HashMap<String,Object> map = new HashMap<>();
        HttpUtil.sendPost(this, UrlConstant.GET_AVATOR_LIST,map)
                .execute(new DataCallBack<List<String>>(this, new TypeToken<List<String>>(){}.getType()) {
                    @Override
                    public void onSuccess(List<String> list) {
                        // The adapter constructor appends one false flag per URL to clickList, so
                        // every cell starts with its frame hidden.
                        avatorAdapter =new AvatorAdapter(mCurActivity,list);
                        avatorRv.setAdapter(avatorAdapter);
                        avatorAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * One handler serves three ids; back and cancel both close without saving anything.
     */
    @OnClick({R.id.backIv, R.id.cancel_btn, R.id.sure_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.sure_btn:
                upload();
                break;
            default:
                break;
        }
    }

    class AvatorAdapter extends RecyclerView.Adapter{
        private LayoutInflater mInflater;
        private List<String> entities;
        Context mContext;

        /**
         * Seeds clickList with one false per entity, because onBindViewHolder reads clickList by
         * position and needs at least entities.size() entries.
         */
        public AvatorAdapter(Context context, List<String> entities){
            this.entities = entities;
            this.mInflater = LayoutInflater.from(context);
            for (int i = 0;i<entities.size();i++){
                clickList.add(false);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = mInflater.inflate(R.layout.item_avator,viewGroup,false);
            AvatorHolder holder = new AvatorHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
            AvatorHolder avatorHolder = (AvatorHolder) viewHolder;
            final String entity = entities.get(i);

            // Loads the URL into the image as a circle.
            ImageLoaderManager.displayCircle(entity,avatorHolder.header);

            // INVISIBLE rather than GONE keeps the frame's layout space when it is hidden.
            if (clickList.get(i)){
                avatorHolder.kuang.setVisibility(View.VISIBLE);
            }else {
                avatorHolder.kuang.setVisibility(View.INVISIBLE);
            }

            avatorHolder.header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedImg = entity;
                    // the first entities.size() flags mark the clicked avatar
                    for (int m = 0;m<entities.size();m++){
                        // Example: with three avatars and a tap on position 1, the inserts put
                        // false, true and false at indexes 0, 1 and 2, ahead of the older flags,
                        // so binding then reads false, true, false for the three cells.
                        if (m == i){
                            clickList.add(i,true);
                        }else {
                            clickList.add(m,false);
                        }
                    }
                    // Rebinds every cell so the previously framed cell also reads its new false
                    // flag and hides its frame.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return entities.size();
        }
    }
    /**
     * One grid cell: header is the tappable avatar image and kuang is the overlay shown when that
     * cell is selected.
     */
    class AvatorHolder extends RecyclerView.ViewHolder{

        ImageView header;
        ImageView kuang;

        public AvatorHolder(View view) {
            super(view);
            header = view.findViewById(R.id.header);
            kuang = view.findViewById(R.id.kuang_img);
        }
    }

    /**
     * Sends the stored token and uid (empty strings when absent) with the chosen URL; no upload
     * happens until the confirm button is pressed.
     */
    private void upload(){
        HashMap<String,Object> map = new HashMap<>();
        map.put("token", SpUtils.getString("token",""));
        map.put("uid",SpUtils.getString("uid",""));
        map.put("avator",selectedImg);
        HttpUtil.sendPost(this, UrlConstant.UPLOAD_AVATOR,map)
                .execute(new DataCallBack<String>(this, String.class) {
                    @Override
                    public void onSuccess(String str) {
                        ToastUtil.show(mCurActivity,"头像保存成功");
                        // Every subscriber on the default EventBus gets this MessageEvent; its
                        // text is the only thing that marks it as an avatar change.
                        EventBus.getDefault().post(new MessageEvent("modify_avator"));
                        // Qualified with the outer class because this code runs inside the
                        // anonymous callback.
                        AvatorActivity.this.finish();
                    }
                });
    }

}
