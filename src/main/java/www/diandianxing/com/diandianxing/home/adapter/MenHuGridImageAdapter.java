/*
 * Backs a picture-picking grid in which each selected LocalMedia gets a tile with a thumbnail, a
 * delete button and, for video or audio, a duration badge. While fewer than maxSelectNum items are
 * selected, one extra add tile follows the last picture. setMedias stores the caller's list itself
 * and sends no change notification, and the delete button edits that same list. Tapping the add
 * tile calls OnAddClickListener; tapping a picture calls the optional OnItemClickListener with the
 * tile's current adapter position.
 */
package www.diandianxing.com.diandianxing.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import www.diandianxing.com.diandianxing.R;

public class MenHuGridImageAdapter extends RecyclerView.Adapter {
    private Context context;
    public static final int TYPE_PICTURE = 2;
    public static final int TYPE_ADD = 1;
    private List<LocalMedia> medias = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Tile cap; once the list reaches it the add tile disappears.
     */
    private int maxSelectNum = 9;
    protected OnItemClickListener onItemClickListener;
    private OnAddClickListener onAddClickListener;

    public MenHuGridImageAdapter(Context context, OnAddClickListener onAddClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.onAddClickListener = onAddClickListener;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    /**
     * Keeps the given list itself; callers must notify the adapter after replacing it.
     */
    public void setMedias(List<LocalMedia> medias) {
        this.medias = medias;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the add tile while under the cap: with the default cap of 9, three
        // pictures give four tiles and nine pictures give nine.
        return medias.size() < maxSelectNum ? medias.size() + 1 : medias.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isAddItem(position) ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.menhu_image, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }
    private boolean isAddItem(int position) {
        // Both branches yield medias.size(), so the add tile sits just past the last picture:
        // three pictures put it at position 3, and a full list of nine has no position 9.
        return position == (medias.size() == 0 ? 0 : medias.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout deleteLayout;
        TextView durationView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.fiv);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.ll_del);
            durationView = (TextView) itemView.findViewById(R.id.tv_duration);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    /**
     * Both tile types use the menhu_image layout; the view type only decides which parts are
     * filled here.
     */
    public void bindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.imageView.setImageResource(R.drawable.menhu_img_bg);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddClickListener.onAddClick();
                }
            });
            // INVISIBLE keeps the delete area's space, so add and picture tiles share one layout.
            holder.deleteLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the live position because the bound one goes stale after earlier
                    // deletes; -1 means the holder has already left the adapter, so the tap is
                    // ignored.
                    int position = holder.getAdapterPosition();
                    if (position != -1) {
                        medias.remove(position);
                        notifyItemRemoved(position);
                        // Rebinds the tiles after the removed one so each reads its picture at its
                        // new index.
                        notifyItemRangeChanged(position, medias.size());
                        // A full grid had no add tile: it comes back after the last picture.
                        if (medias.size() == maxSelectNum - 1) {
                            notifyItemInserted(medias.size());
                        }
                    }
                }
            });
            LocalMedia media = medias.get(position);
            int mimeType = media.getMimeType();
            String path = "";
            if (media.isCut() && !media.isCompressed()) {
                //裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                //压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                //原图
                path = media.getPath();
            }
            if (media.isCompressed()) {
                // Logs the compressed file size in whole kilobytes through integer division; 2600
                // bytes logs "2k".
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }

            Log.i("原图地址::", media.getPath());
            int pictureType = PictureMimeType.isPictureType(media.getPictureType());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            long duration = media.getDuration();
            // The badge starts visible only for videos; audio then forces it visible with the
            // audio icon, and every other type gets the video icon even while hidden.
            holder.durationView.setVisibility(pictureType == PictureConfig.TYPE_VIDEO
                    ? View.VISIBLE : View.GONE);
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.durationView.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.picture_audio);
                StringUtils.modifyTextViewDrawable(holder.durationView, drawable, 0);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.video_icon);
                StringUtils.modifyTextViewDrawable(holder.durationView, drawable, 0);
            }
            holder.durationView.setText(DateUtils.timeParse(duration));
            // Audio has no image to load, so it shows a fixed placeholder instead of a Glide
            // request.
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.imageView.setImageResource(R.drawable.audio_placeholder);
            } else {
                // centerCrop fills the tile, icon_mh_zwt shows while loading, and
                // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
                RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.icon_mh_zwt).diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(holder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .into(holder.imageView);
            }
            // The listener is read at bind time, so one set later reaches only tiles bound after
            // that.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the live adapter position, which can be -1 while the tile is
                        // being removed.
                        int adapterPosition = holder.getAdapterPosition();
                        onItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnAddClickListener {
        void onAddClick();
    }


}
