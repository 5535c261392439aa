/*
 * Shows a two-pane picker of images stored in the app's assets and returns the chosen image to the
 * caller as PNG bytes. doBusiness builds nine categories, each naming an asset folder, and only
 * the first has its images loaded up front. The list shows the category names and the grid shows
 * the images of the selected category. Tapping a category moves the selection flag, loads that
 * folder the first time it is needed and refreshes both adapters. Tapping an image compresses it,
 * sets RESULT_OK and finishes. doBusiness relies on the adapters that initView creates.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.view.modle.MainTempPic;

public class TempPicActivity extends BaseActivity {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ls_main)
    ListView lsMain;
    @BindView(R.id.gl_main)
    GridView glMain;
    private MainAdapter adapter;
    private ChildAdapter childAdapter;
    private ArrayList<MainTempPic> mains;
    /**
     * Index of the highlighted category. It starts at 0 to match the first category, which
     * initData flags and fills.
     */
    private int mainpostion = 0;

    /**
     * The result arrives in the given fragment's onActivityResult under code, with the image bytes
     * in the "result" extra.
     */
    public static void start(Fragment fragment, int code) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, TempPicActivity.class);
        fragment.startActivityForResult(intent, code);
        activity.overridePendingTransition(R.anim.layout_next_in,
                R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.list_act;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Hidden because tapping an image returns straight away, so there is nothing to save.
        tvSave.setVisibility(View.GONE);
        ToolBarManager.setToolBarCenterTitle(toolbar, "图形选择");
        adapter();
        click();
    }

    @Override
    public void doBusiness() {
        this.initData();
        adapter.updateListView(mains);
        // With mainpostion still 0 this is the first category, the only one initData has already
        // filled with images.
        childAdapter.updateListView(mains.get(mainpostion).getChidens());
    }

    @Override
    public void resume() {

    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    private void adapter() {
        // Both adapters start on empty lists so the views can be wired before any data exists;
        // doBusiness later swaps in the real lists.
        ArrayList<MainTempPic> main = new ArrayList<MainTempPic>();
        adapter = new MainAdapter(main, this);
        lsMain.setAdapter(adapter);
        ArrayList<MainTempPic.child> children = new ArrayList<MainTempPic.child>();
        childAdapter = new ChildAdapter(children, this);
        glMain.setAdapter(childAdapter);
    }

    private void click() {
        lsMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This is the same list that doBusiness handed to the adapter, so flag changes
                // made here are seen by getView.
                ArrayList<MainTempPic> mains = adapter.getMains();
                // The old flag is cleared before the new one is set, so only one category stays
                // highlighted; tapping the current row clears it and sets it again.
                mains.get(mainpostion).setFlag(false);
                MainTempPic main = mains.get(position);
                mains.get(position).setFlag(true);
                // Each folder is read the first time its category is tapped. A folder that gave no
                // images counts as not loaded and is read again on every tap.
                if (main.getChidens() == null || main.getChidens().size() == 0) {
                    ArrayList<MainTempPic.child> chidren = chidren(main.getFilename());
                    main.setChidens(chidren);
                }

                adapter.updateListView(mains);
                childAdapter.updateListView(main.getChidens());
                // Stores the id rather than the position. initData assigns ids 0 to 8 in list
                // order, so they match: tapping the fourth row (position 3) stores 3.
                mainpostion = main.getId();
            }
        });
        glMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MainTempPic.child child = childAdapter.getMains().get(position);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                Bitmap bitmap = child.getBitmap();
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] ss = baos.toByteArray();
                Intent intent = new Intent();
                // The caller reads these PNG bytes back as a byte array under the key "result".
                intent.putExtra("result", ss);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Builds nine categories with ids 0 to 8 in the order they are added. The third constructor
     * argument is the asset folder that chidren reads. Only the first category is flagged and has
     * its images loaded here.
     */
    private void initData() {
        mains = new ArrayList<MainTempPic>();
        int id = 0;
        ArrayList<MainTempPic.child> childrens = chidren("Abb");
        MainTempPic main = new MainTempPic("字符", id, "Abb");
        main.setFlag(true);
        id++;

        main.setChidens(childrens);
        mains.add(main);
        MainTempPic main1 = new MainTempPic("数字字符", id, "Unit");
        main1.setFlag(false);
        id++;
        mains.add(main1);
        MainTempPic main2 = new MainTempPic("电器字符", id, "Electrical");
        main2.setFlag(false);
        id++;
        mains.add(main2);
        MainTempPic main3 = new MainTempPic("应急预警", id, "Attention");
        main3.setFlag(false);
        id++;
        mains.add(main3);
        MainTempPic main4 = new MainTempPic("指示", id, "Indication");
        main4.setFlag(false);
        id++;
        mains.add(main4);
        MainTempPic main5 = new MainTempPic("箭头", id, "Arr");
        main5.setFlag(false);
        id++;
        mains.add(main5);
        MainTempPic main6 = new MainTempPic("生活", id, "Life");
        main6.setFlag(false);
        id++;
        mains.add(main6);
        MainTempPic main7 = new MainTempPic("洗标标志", id, "Washing");
        main7.setFlag(false);
        id++;
        mains.add(main7);
        MainTempPic main8 = new MainTempPic("其他", id, "Mark");
        main8.setFlag(false);
        mains.add(main8);
    }

    /**
     * Decodes each entry of the asset folder into a bitmap, in the order that list returns them.
     * Each child gets the index i and the path folder/file. An empty folder gives an empty list.
     * An IOException stops the loop, and the images decoded before it are still returned.
     */
    private ArrayList<MainTempPic.child> chidren(String filename) {
        InputStream trd = null;
        ArrayList<MainTempPic.child> childrens = new ArrayList<>();
        try {
            String[] list_image = getResources().getAssets().list(filename);
            for (int i = 0; i < list_image.length; i++) {
                String temp = filename + "/" + list_image[i];
                // Each stream is closed once decoded; the finally block closes one left open by a
                // failure.
                trd = getAssets().open(temp);
                Bitmap bitmap = BitmapFactory.decodeStream(trd);
                trd.close();
                trd = null;
                MainTempPic.child child = new MainTempPic.child(bitmap, i, temp);
                childrens.add(child);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (trd != null) {
                try {
                    trd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return childrens;
    }

    /**
     * Leaves without calling setResult, so the caller receives RESULT_CANCELED and no data.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Keeps the grid cell's image view so that reused cells do not look it up again.
     */
    public class ViewholderChild {
        private ImageView iv_show;

        public ViewholderChild(View view) {
            iv_show = view.findViewById(R.id.iv_show);
        }
    }

    /**
     * Feeds the grid with the images of the selected category. getMains returns the very list the
     * adapter holds, which the grid click handler indexes by position.
     */
    private class ChildAdapter extends BaseAdapter {
        private ArrayList<MainTempPic.child> mains;
        private Context context;

        public ChildAdapter(ArrayList<MainTempPic.child> mains, Context context) {
            this.mains = mains;
            this.context = context;
        }

        /**
         * A null list becomes an empty one, so getCount and getView never deal with null.
         */
        public void updateListView(ArrayList<MainTempPic.child> list) {
            if (list == null) {
                this.mains = new ArrayList<MainTempPic.child>();
            } else {
                this.mains = list;
            }
            this.notifyDataSetChanged();
        }

        public ArrayList<MainTempPic.child> getMains() {
            return mains;
        }

        @Override
        public int getCount() {
            return mains.size();
        }

        @Override
        public Object getItem(int position) {
            return mains.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewholderChild viewHolder = null;
            // 判断convertView是否为空
            if (convertView == null) {
                // A new cell stores its holder in the view tag; a reused cell gets the holder back
                // from that tag.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_child_temppic, parent, false);
                viewHolder = new ViewholderChild(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewholderChild) convertView.getTag();
            }

            MainTempPic.child main = mains.get(position);
            // For a null entry the image is not set, so a reused cell keeps whatever image it last
            // showed.
            if (main != null) {
                viewHolder.iv_show.setImageBitmap(main.getBitmap());
            }
            return convertView;
        }
    }

    public class Viewholder {
        private TextView tv_main_name;

        public Viewholder(View view) {
            tv_main_name = view.findViewById(R.id.tv_main_name);
        }
    }

    /**
     * Feeds the category list, showing each name and colouring it according to its selection flag.
     */
    private class MainAdapter extends BaseAdapter {
        private ArrayList<MainTempPic> mains;
        private Context context;

        public MainAdapter(ArrayList<MainTempPic> mains, Context context) {
            this.mains = mains;
            this.context = context;
        }

        /**
         * A null list becomes an empty one, so getCount never sees null.
         */
        public void updateListView(ArrayList<MainTempPic> list) {
            if (list == null) {
                this.mains = new ArrayList<MainTempPic>();
            } else {
                this.mains = list;
            }
            this.notifyDataSetChanged();
        }

        public ArrayList<MainTempPic> getMains() {
            return mains;
        }

        @Override
        public int getCount() {
            return mains.size();
        }

        @Override
        public Object getItem(int position) {
            return mains.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Viewholder viewHolder = null;
            // 判断convertView是否为空
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_main_temppic, parent, false);
                viewHolder = new Viewholder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (Viewholder) convertView.getTag();
            }

            MainTempPic main = mains.get(position);
            if (main != null) {
                viewHolder.tv_main_name.setText(main.getName());
                // Both branches set the colour because rows are reused: a recycled row must not
                // keep the colour of the category it showed before.
                if (main.isFlag()) {
                    viewHolder.tv_main_name.setTextColor(Color.parseColor("#1e82d2"));
                } else {
                    viewHolder.tv_main_name.setTextColor(Color.parseColor("#383838"));
                }
            }
            return convertView;
        }
    }
}
