/*
 * Lists device images in a three-column grid, newest first by DATE_ADDED; initData reads their
 * paths on the main thread and then sets the adapter. A tap returns the chosen image and finishes.
 */
package com.zensatec.english.imagepicker.ui;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensatec.english.base.BaseActivity;
import com.zensatec.english.imagepicker.bean.ImageItem;
import com.zensatec.english.imagepicker.view.RoundImageView;
import com.zensatec.english.widget.imageloader.ImageLoaderManager;

import java.util.ArrayList;

/**
 * 图片选择：以网格显示设备上的图片，点选一张后返回 resultCode 1004 与 "extra_result_items"
 */
public class ImageGridActivity extends BaseActivity {
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private RecyclerView gridRv;
    private final ArrayList<ImageItem> images = new ArrayList<>();

    @Override
    protected void initRootView() {
        // The RecyclerView, built in code, is the whole content view.
        gridRv = new RecyclerView(this);
        setContentView(gridRv);
    }

    @Override
    protected void initView() {
        gridRv.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    protected void initData() {
        super.initData();
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor. A null cursor skips the loop and leaves the grid
        // empty.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                // DATA is the only projected column, so index 0 is the file path.
                item.path = cursor.getString(0);
                images.add(item);
            }
        }
        gridRv.setAdapter(new ImageAdapter());
    }

    private void select(ImageItem item) {
        // Always exactly one item, in an ArrayList so it fits a Serializable extra.
        ArrayList<ImageItem> result = new ArrayList<>();
        result.add(item);
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT_ITEMS, result);
        setResult(RESULT_CODE_ITEMS, data);
        finish();
    }

    class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RoundImageView imageView = new RoundImageView(parent.getContext());
            // A third of the grid's width; for example, a width of 1080 pixels gives 360 by 360
            // cells for the 3 spans.
            int size = parent.getWidth() / 3;
            imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageItem item = images.get(position);
            ImageLoaderManager.displayFileImage(item.path, (RoundImageView) holder.itemView);
            // The listener is reset on every bind, so a recycled cell selects the image it now
            // shows.
            holder.itemView.setOnClickListener(v -> select(item));
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
