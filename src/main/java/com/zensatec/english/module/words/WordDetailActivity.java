/*
 * Shows one word fetched from the server, lets the user step to the previous or next word, and
 * toggles the word's mastered state. initView reads the saved "type" and the "id" extra, and
 * initData then loads that id through getData. getData's success callback fills the text views,
 * stores the neighbour ids the server returned in lastId and nextId, and rebuilds the three lists
 * with new DetailAdapter instances. The last and next buttons reuse those stored ids, and the
 * master button's current label decides whether review or master is posted. Each of these posts
 * sends the current id with the saved token and uid.
 */
package com.zensatec.english.module.words;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;
import com.zensatec.english.base.BaseActivity;
import com.zensatec.english.entity.WordDetailEntity;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.http.UrlConstant;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @desc: 单词详情desc
 */
public class WordDetailActivity extends BaseActivity {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.word)
    TextView word;
    @BindView(R.id.announce)
    TextView announce;
    @BindView(R.id.meaning)
    TextView meaning;
    @BindView(R.id.phrase_rv)
    RecyclerView phraseRv;
    @BindView(R.id.eg_rv)
    RecyclerView egRv;
    @BindView(R.id.expend_rv)
    RecyclerView expendRv;
    @BindView(R.id.last)
    QMUIRoundButton last;
    @BindView(R.id.master)
    QMUIRoundButton master;
    @BindView(R.id.next)
    QMUIRoundButton next;
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.no_phrase)
    TextView noPhrase;
    @BindView(R.id.no_eg)
    TextView noEg;
    @BindView(R.id.no_expand)
    TextView noExpand;
    /**
     * Each of these is replaced by a new instance on every successful load rather than updated in
     * place.
     */
    DetailAdapter phraseAdapter;
    DetailAdapter egAdapter;
    DetailAdapter expendAdapter;
    /**
     * Read from SpUtils in initView; the value 1 hides the master button and makes getData use
     * WORD_DETAIL instead of WORD_DETAILXS.
     */
    int type = 1;
    /**
     * The word the master and review posts act on; it starts as the intent extra and is reassigned
     * by the last and next clicks.
     */
    int id = 1;
    /**
     * nextId and lastId are assigned only in getData's success callback, from the response's next
     * and prev values.
     */
    int nextId = 1;
    int lastId = 0;

    /**
     * ButterKnife.bind has to follow setContentView so that the annotated views exist in the
     * inflated layout when they are looked up.
     */
    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_word_detail);
        ButterKnife.bind(this);
    }

    /**
     * Sets type and id, which getData and the click handlers read; a missing "id" extra yields 0.
     */
    @Override
    protected void initView() {
        titleTv.setText("单词详情");
        type = SpUtils.getInt("type", 1);
        id = getIntent().getIntExtra("id", 0);
        phraseRv.setLayoutManager(new LinearLayoutManager(this));
        egRv.setLayoutManager(new LinearLayoutManager(this));
        expendRv.setLayoutManager(new LinearLayoutManager(this));
        // With type 1 the mastered toggle is removed from the layout (GONE), so the labels getData
        // sets on it are never seen.
        if (type == 1) {
            master.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the word whose id came from the intent.
     */
    @Override
    protected void initData() {
        super.initData();
        getData(id);
    }


    /**
     * Holds the single TextView of an item_text row.
     */
    class DetailHolder extends RecyclerView.ViewHolder {
        TextView contentTv;

        public DetailHolder(@NonNull View itemView) {
            super(itemView);
            contentTv = itemView.findViewById(R.id.content_tv);
        }

    }

    /**
     * Shows a list of already formatted strings, one item_text row per entry; it keeps the list it
     * is given rather than a copy, and callers build a fresh list and adapter for each load.
     */
    class DetailAdapter extends RecyclerView.Adapter {
        ArrayList<String> entities;
        Context mContext;

        public DetailAdapter(Context context, ArrayList<String> entities) {
            this.entities = entities;
            mInflater = LayoutInflater.from(context);
            mContext = context;
        }

        private LayoutInflater mInflater;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = (View) mInflater.inflate(R.layout.item_text, parent, false);
            return new DetailHolder(v);
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

            DetailHolder detailHolder = (DetailHolder) holder;
            // Null and empty entries both show as a blank row instead of being skipped, so the row
            // count always equals the list size.
            if (!TextUtils.isEmpty(entities.get(position))) {
                detailHolder.contentTv.setText(entities.get(position));
            } else {
                detailHolder.contentTv.setText("");
            }

        }


        @Override
        public int getItemCount() {
            return entities.size();
        }


    }

    /**
     * One handler serves all four bound clickable views, which are told apart by view id.
     */
    @OnClick({R.id.backIv, R.id.last, R.id.master, R.id.next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            // getData receives lastId as its argument, so assigning id after the call does not
            // change which word is requested; id then feeds the master and review posts.
            case R.id.last:
                getData(lastId);
                id = lastId;
                break;
            case R.id.master:
                // The button's label serves as the state flag: "已掌握" means the word currently
                // shows as mastered, so review() is posted; any other label posts master().
                if (master.getText().toString().equals("已掌握")) {
                    review();
                } else {
                    master();
                }
                break;
            case R.id.next:
                getData(nextId);
                id = nextId;
                break;
            default:
                break;

        }
    }

    /**
     * Posts the current id to REVIEW. On success the button takes the same label and colour that
     * getData uses for a status other than 1, so the next click goes to master(). On failure the
     * server message is toasted and the button keeps its label.
     */
    private void review() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("token", SpUtils.getString("token", ""));
        params.put("uid", SpUtils.getString("uid", ""));
        HttpUtil.sendPost(this, UrlConstant.REVIEW, params).execute(new DataCallBack<String>(this, String.class) {

            @Override
            public void onSuccess(String s) {
                master.setText("设为掌握");
                master.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_878787));
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                ToastUtil.show(mCurActivity, msg);
            }
        });
    }

    /**
     * Posts the current id to ZW_WORD. On success the button shows the status-1 label and colour,
     * so the next click goes to review(). On failure the message is toasted and the button is left
     * unchanged.
     */
    private void master() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("token", SpUtils.getString("token", ""));
        params.put("uid", SpUtils.getString("uid", ""));
        HttpUtil.sendPost(this, UrlConstant.ZW_WORD, params).execute(new DataCallBack<String>(this, String.class) {

            @Override
            public void onSuccess(String s) {
                master.setText("已掌握");
                master.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_47b6f7));
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                ToastUtil.show(mCurActivity, msg);
            }
        });
    }

    /**
     * The parameter, not the id field, selects the word to load, and type chooses between the two
     * detail endpoints.
     */
    private void getData(int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("token", SpUtils.getString("token", ""));
        params.put("uid", SpUtils.getString("uid", ""));
        HttpUtil.sendPost(this, type == 1 ? UrlConstant.WORD_DETAIL : UrlConstant.WORD_DETAILXS, params).execute(new DataCallBack<WordDetailEntity>(this, WordDetailEntity.class) {

            @Override
            public void onSuccess(WordDetailEntity wordDetailEntity) {
                // The neighbour ids are stored before any view work, so the last and next buttons
                // move relative to this response.
                nextId = wordDetailEntity.getNext();
                lastId = wordDetailEntity.getPrev();
                word.setText(wordDetailEntity.getWord());
                announce.setText(wordDetailEntity.getSymbols());
                // getPart() and getTranslate() are joined by a single space on one line.
                meaning.setText(wordDetailEntity.getPart() + " " + wordDetailEntity.getTranslate());
                // Status 1 shows the mastered label in c_47b6f7, and any other value shows "设为掌握"
                // in c_878787; these are the same two looks that master() and review() switch
                // between.
                if (wordDetailEntity.getStatus() == 1) {
                    master.setText("已掌握");
                    master.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_47b6f7));
                } else {
                    master.setText("设为掌握");
                    master.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_878787));
                }

                // Each phrase becomes its en and cn text joined by one space.
                ArrayList<String> phrases = new ArrayList<>();
                for (int i = 0; i < wordDetailEntity.getPhrase().size(); i++)
                    phrases.add(wordDetailEntity.getPhrase().get(i).getEn() + " " + wordDetailEntity.getPhrase().get(i).getCn());
                phraseAdapter = new DetailAdapter(mCurActivity, phrases);
                phraseRv.setAdapter(phraseAdapter);
                // An empty list still installs an adapter that shows nothing, and the no_phrase
                // placeholder appears instead.
                if (phrases.size() == 0) {
                    noPhrase.setVisibility(View.VISIBLE);
                } else {
                    noPhrase.setVisibility(View.GONE);
                }

                // Each example puts its English and Chinese text on separate lines of one row,
                // split by a newline.
                ArrayList<String> egs = new ArrayList<>();
                for (int i = 0; i < wordDetailEntity.getExample().size(); i++)
                    egs.add(wordDetailEntity.getExample().get(i).getEn() + "\n" + wordDetailEntity.getExample().get(i).getCn());
                egAdapter = new DetailAdapter(mCurActivity, egs);
                egRv.setAdapter(egAdapter);
                if (egs.size() == 0) {
                    noEg.setVisibility(View.VISIBLE);
                } else {
                    noEg.setVisibility(View.GONE);
                }

                // Only the cn text of each extend entry is shown.
                ArrayList<String> expends = new ArrayList<>();
                for (int i = 0; i < wordDetailEntity.getExtend().size(); i++)
                    expends.add(wordDetailEntity.getExtend().get(i).getCn());
                expendAdapter = new DetailAdapter(mCurActivity, expends);
                expendRv.setAdapter(expendAdapter);
                if (expends.size() == 0) {
                    noExpand.setVisibility(View.VISIBLE);
                } else {
                    noExpand.setVisibility(View.GONE);
                }
            }

            // On failure the server message is toasted, and the views, lastId and nextId all keep
            // the values from the previous successful load.
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                ToastUtil.show(mCurActivity, msg);
            }
        });
    }
}
