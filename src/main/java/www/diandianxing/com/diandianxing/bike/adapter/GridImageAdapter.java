/*
 * Drives a picker grid of selected media followed by an add tile. getItemCount adds one slot while
 * fewer than maxSelectNum items are selected, and getItemViewType marks the slot at the index
 * equal to the list size as the add tile. Both view types inflate gv_filter_image. bindViewHolder
 * either wires the add tile to OnAddClickListener or shows a thumbnail, a duration label and a
 * delete button. Deleting removes the item from selectList in place, then calls OnDelListener;
 * item taps go to OnItemClickListener if one was set before binding.
 */
package www.diandianxing.com.diandianxing.bike.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.demo.hjj.library.widgets.RoundImageView;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import www.diandianxing.com.diandianxing.R;

/**
 * 图片选择
 */
public class GridImageAdapter extends RecyclerView.Adapter {
    public final static int TYPE_MEDIA = 2;
    public final static int MAX_PLACEHOLDER_TYPE_ADD = 1;
    private OnDelListener delListener;
    /**
     * setSelectList stores the given list itself, not a copy, so deletions here also remove items
     * from the caller's list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Upper bound on selected items; once it is reached the add tile is no longer counted.
     */
    private int maxSelectNum = 9;
    private Context context;
    private OnAddClickListener addListener;
    private LayoutInflater inflater;
    protected OnItemClickListener itemClickListener;

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setSelectList(List<LocalMedia> medias) {
        this.selectList = medias;
    }

    @Override
    public int getItemCount() {
        // Example with a limit of 9: 3 selected gives 4 slots (3 media plus the add tile), while 9
        // selected gives 9 slots and no add tile.
        return selectList.size() < maxSelectNum ? selectList.size() + 1 : selectList.size();
    }


    @Override
    public int getItemViewType(int position) {
        return isAddPosition(position) ? MAX_PLACEHOLDER_TYPE_ADD : TYPE_MEDIA;
    }

    public GridImageAdapter(Context context, OnAddClickListener onAddClickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.addListener = onAddClickListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(itemView);
    }

    private boolean isAddPosition(int position) {
        int size = selectList.size();
        // Both branches yield size, so the add tile sits right after the last media item. When the
        // list is full, no position reaches size, so no slot is the add tile.
        return position == (size == 0 ? 0 : size);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);

    }

    public void bindViewHolder(ViewHolder holder, int position) {

        // 添加图片的按钮
        if (getItemViewType(position) == MAX_PLACEHOLDER_TYPE_ADD) {
            holder.sizeText.setVisibility(View.VISIBLE);
            // An empty list shows the add prompt; otherwise the label shows the count over a fixed
            // 5, e.g. 2/5.
            if (selectList.size() == 0) {
                holder.sizeText.setText("添加图片");
            } else {
                holder.sizeText.setText(selectList.size() + "/5");
            }

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adding media is left to the listener given in the constructor; the adapter
                    // only forwards the tap.
                    addListener.onAddClick();
                }
            });
            // INVISIBLE keeps the delete button's layout space on the add tile.
            holder.deleteLayout.setVisibility(View.INVISIBLE);

        } else {
            holder.sizeText.setVisibility(View.INVISIBLE);
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current position at click time, since earlier deletions
                    // shift items after this row was bound. NO_POSITION means the holder is no
                    // longer bound to a row.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        selectList.remove(position);
                        // notifyItemRemoved animates the removal, and notifyItemRangeChanged
                        // rebinds the rows that moved up. notifyDataSetChanged then refreshes
                        // everything, including the add tile's count label. delListener must be
                        // set through setOnDelListener before any delete is tapped.
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, selectList.size());
                        notifyDataSetChanged();
                        delListener.onDelete();
                    }
                }
            });
            LocalMedia media = selectList.get(position);
            int mimeType = media.getMimeType();
            String path;
            // Picks the displayed file. Media that is cut but not compressed uses the cut path.
            // Any compressed media uses the compress path, since the second test holds whenever
            // isCompressed is true. Everything else uses the original path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            if (media.isCompressed()) {
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }

            Log.i("原图地址::", media.getPath());
            int pictureType = PictureMimeType.isPictureType(media.getPictureType());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            long duration = media.getDuration();
            // 2 为视频类型
            holder.durationText.setVisibility(pictureType == 2
                    ? View.VISIBLE : View.GONE);
            // Audio forces the duration label visible and gets the audio icon. Every other type
            // gets the video icon, which only shows where the video check above made the label
            // visible.
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.durationText.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.picture_audio);
                StringUtils.modifyTextViewDrawable(holder.durationText, drawable, 0);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.video_icon);
                StringUtils.modifyTextViewDrawable(holder.durationText, drawable, 0);
            }
            holder.durationText.setText(DateUtils.timeParse(duration));
            if (mimeType == PictureMimeType.ofAudio()) {
                // Audio has no image to decode, so a fixed placeholder is shown instead of a Glide
                // load.
                holder.imageView.setImageResource(R.drawable.audio_placeholder);
            } else {

                // centerCrop fills the tile, gray shows while loading, and DiskCacheStrategy.ALL
                // keeps both source and transformed images on disk.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.gray)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(holder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .into(holder.imageView);
            }

            // itemView 的点击事件
            if (itemClickListener != null) {
                // Only attached if a listener was set before this bind. The position is read at
                // click time so the index matches selectList after deletions.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        itemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }

        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder from gv_filter_image; both view types use the same four views.
         */
        RoundImageView imageView;
        LinearLayout deleteLayout;
        TextView durationText;
        TextView sizeText;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (RoundImageView) itemView.findViewById(R.id.fiv);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.ll_del);
            durationText = (TextView) itemView.findViewById(R.id.tv_duration);
            sizeText = (TextView) itemView.findViewById(R.id.tv_size);
        }
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public void setOnDelListener(OnDelListener onDelListener) {
        delListener = onDelListener;
    }

    public interface OnDelListener {
        void onDelete();
    }

}
