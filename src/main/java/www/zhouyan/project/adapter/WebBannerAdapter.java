/*
 * Supplies the pages of an image banner to a RecyclerView. setLayoutId has to be called before the
 * first onCreateViewHolder, since the id is zero until it is set. Each bind loads the wrapped url
 * through GlideManager and puts on a new click listener. That listener reports the wrapped index
 * to the callback set through setOnBannerItemClickListener. The callback is read when the click
 * happens, so it can be set after binding.
 */
package www.zhouyan.project.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.widget.recycler.BannerLayout;

/**
 * 首页/服务页轮播图：每页一张网络图片，点击回调图片序号
 * The row layout is set by setLayoutId and must hold an ImageView with id "image". A position past
 * the list (a looping banner) is taken modulo the list size.
 */
public class WebBannerAdapter extends RecyclerView.Adapter<WebBannerAdapter.BannerViewHolder> {
    private Context context;
    private List<String> urlList;
    private int layoutId;
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;

    public WebBannerAdapter(Context context, List<String> urlList) {
        this.context = context;
        this.urlList = urlList;
    }

    /**
     * Must come before the adapter creates its first holder, because onCreateViewHolder inflates
     * this id.
     */
    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        // A null or empty list returns before the modulo, which would otherwise divide by zero.
        if (urlList == null || urlList.isEmpty()) return;
        // Example with 3 urls: position 7 gives 7 % 3 = 1, so the second url is shown and
        // reported.
        final int p = position % urlList.size();
        GlideManager.getInstance().setNormalImage(urlList.get(p), holder.imageView);
        // The listener is replaced on every bind, so a recycled holder reports its current index.
        // p is final so the anonymous class can capture it.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerItemClickListener != null) {
                    onBannerItemClickListener.onItemClick(p);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return urlList == null ? 0 : urlList.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        BannerViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
