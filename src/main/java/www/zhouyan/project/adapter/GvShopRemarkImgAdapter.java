/*
 * GridView adapter for shop remark images: each cell shows the image name and either a remote
 * barcode image or a local add drawable, both loaded through GlideManager. The list is held by
 * reference. updateListView replaces it, turning null into empty, and redraws. getListWithoutLast
 * returns a new list holding every entry except the final one.
 */
package www.zhouyan.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.ShopRemarkImg;

public class GvShopRemarkImgAdapter extends android.widget.BaseAdapter {
    private int width;
    private Context context;
    private ArrayList<ShopRemarkImg> ShopRemarkImgArrayList;

    /**
     * The list is stored as given, without a null check; getCount needs it to be non-null, so pass
     * a list here or call updateListView before the view binds.
     */
    public GvShopRemarkImgAdapter(Context context, ArrayList<ShopRemarkImg> ShopRemarkImgArrayList,int width) {
        this.width=width;
        this.context = context;
        this.ShopRemarkImgArrayList = ShopRemarkImgArrayList;
    }


    public void updateListView(ArrayList<ShopRemarkImg> list) {
        if (list == null) {
            ShopRemarkImgArrayList = new ArrayList<>();
        } else {
            ShopRemarkImgArrayList = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Example: with 3 entries the loop copies indices 0 and 1; with 0 entries the bound is -1 and
     * nothing is copied; a null list also yields an empty result.
     */
    public ArrayList<ShopRemarkImg> getListWithoutLast() {
        ArrayList<ShopRemarkImg> result = new ArrayList<>();
        if (ShopRemarkImgArrayList != null) {
            for (int i=0; i<ShopRemarkImgArrayList.size()-1; i++){
                result.add(ShopRemarkImgArrayList.get(i));
            }
        }
        return result;
    }

    public ArrayList<ShopRemarkImg> getShopRemarkImgArrayList() {
        return ShopRemarkImgArrayList;
    }

    /**
     * Unlike updateListView, this neither redraws nor replaces null.
     */
    public void setShopRemarkImgArrayList(ArrayList<ShopRemarkImg> ShopRemarkImgArrayList) {
        this.ShopRemarkImgArrayList = ShopRemarkImgArrayList;
    }

    @Override
    public int getCount() {
        return ShopRemarkImgArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return ShopRemarkImgArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and findViewById happen only for a new cell; recycled cells reuse the holder
        // stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gv_shopremarkimg_item, parent,false);
            holder = new GvShopRemarkImgAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GvShopRemarkImgAdapter.ViewHolder) convertView.getTag();
        }

                // A null entry leaves the text and image the recycled cell last showed.
                if(ShopRemarkImgArrayList.get(position) != null){
            ShopRemarkImg shopRemarkImg= ShopRemarkImgArrayList.get(position);
            holder.base_tx.setText(shopRemarkImg.getImgname());
            String url = shopRemarkImg.getUrl();
            // A null, empty or whitespace-only url falls through to the add drawable.
            if (url != null && !url.trim().equals("") && url.trim().length() != 0) {
                String qrcode = shopRemarkImg.getQrcode();
                // The request carries the item's qrcode text, converted by ToolString before being
                // appended as a query value; url only decides which branch runs.
                String url1 = "https://qr.example/QRCode/GetBCImage.ashx?width="+"8"+"&url=" + ToolString.getInstance().getUTF8XMLString(qrcode);
                GlideManager.getInstance().setNormalImage(url1, holder.base_img);
            } else {
                GlideManager.getInstance().setNormalImage(R.drawable.btn_shopremark_add, holder.base_img);
            }

        }
        return convertView;
    }

    /**
     * Built once per inflated cell and kept in the view tag, so view lookups run only on
     * inflation.
     */
    private class ViewHolder {
        private View view;
        private ImageView base_img;
        private TextView base_tx;

        ViewHolder(View v) {
            this.view = v;
            base_tx = (TextView) v.findViewById(R.id.tv_show);
            base_img = (ImageView) v.findViewById(R.id.iv_show);
        }

    }

}
