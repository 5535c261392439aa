/*
 * Runs a chooser screen whose rows and behaviour are picked by the integer "id" argument. initView
 * reads the arguments, shows or hides the save button and attaches an empty ShopUserAdapter to the
 * RecyclerView. doBusiness then fills the adapter from one of four sources: a fixed option list,
 * categories stored in a local JSON file, a list fetched from the server through RetrofitManager,
 * or the shops in the local database. Each row is a UsersBean whose sguid carries the value to
 * return, whose flag marks a chosen row, and whose pos indexes the adapter list. For ids -1, 20,
 * 5, 40 and 41, taps toggle flags and save returns every flagged row. For the other ids, a tap
 * returns the tapped row at once as the activity result.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.ShopUserAdapter;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.view.modle.AccountList;
import www.zhouyan.project.view.modle.FeeDictList;
import www.zhouyan.project.view.modle.LBCateList;
import www.zhouyan.project.view.modle.Level;
import www.zhouyan.project.view.modle.Shop;
import www.zhouyan.project.view.modle.ShopDao;
import www.zhouyan.project.view.modle.UsersBean;

public class UserShopFragment  extends BaseFragmentV4 implements ShopUserAdapter.IOnItemClickListener {

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.tv_center)
	TextView tvCenter;
	@BindView(R.id.tv_save)
	TextView tvSave;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.ll_showcheck)
    LinearLayout ll_showcheck;

    /**
     * Created in initView with an empty list and refilled by doBusiness; onItemClick and back read
     * its current data, and destory clears it.
     */
    private ShopUserAdapter adapter;
    /**
     * Stays -1 until initView reads the "id" argument. It selects the list built by doBusiness and
     * decides whether a tap toggles a row or returns it immediately.
     */
    private int getId=-1;//查询类型
    /**
     * The caller's current choice from "id2". Fixed-option branches flag the row whose sguid
     * number equals it; for example, getid2 = 2 in the sort branch flags the third row. Branch 12
     * also uses its last digit to pick which pair of rows to show.
     */
    private int getid2;
    /**
     * Read only in single-choice modes; the database branch flags the shop whose guid equals this
     * value.
     */
    private String guid;
    /**
     * Fetched lazily on the first database load and reused after that.
     */
    private ShopDao shopDao;
    /**
     * The incoming multi-choice selection from the "shops" argument. Built rows whose guid appears
     * in it start flagged. It stays null in single-choice modes, and every flagging loop checks
     * for that.
     */
    private ArrayList<UsersBean> shop;
    /**
     * Stays -1 when the argument is missing. It is sent as a string to the level and
     * fee-dict-select requests, and id 41 turns it into a boolean that is true only for 0.
     */
    private int clienttype;

    @Override
    public void destory() {
        if (adapter != null) {
            adapter.setNewData(null);
        }
        if (shop != null) {
            shop = null;
        }
        adapter=null;
    }
    @Override
    public int bindLayout() {
        return R.layout.activity_inventory;
    }

    @Override
    public void initView(final View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar,"选择");
        // The layout's check area is not used by this chooser, so it is hidden for every mode.
        ll_showcheck.setVisibility(View.GONE);
        tvSave.setText("确定");
        // The arguments bundle must be set before the view is built; every value below comes from
        // it.
        Bundle bundle=getArguments();
        // A missing "id" gives -1, which takes the multi-choice path and lists the shops from the
        // database.
        getId=bundle.getInt("id",-1);
        String title= bundle.getString("title", "选择");
        tvCenter.setText(title);
        mHandler=null;
        clienttype=bundle.getInt("clienttype",-1);
        getid2=bundle.getInt("id2",-1);
        // Multi-choice ids (-1, 20, 5, 40, 41) go to the else branch, which loads the existing
        // selection and shows the save button. Every other id is single-choice, so save is hidden.
        if (getId != -1&&getId != 20&&getId != 5&&getId != 40&&getId != 41) {
            // In single-choice modes "id2" is read again with the plain getInt, so a missing value
            // yields 0 here rather than -1.
            getid2=bundle.getInt("id2");
            guid=bundle.getString("guid");
            tvSave.setVisibility(View.GONE);
        } else {
            // The cast expects the caller to have stored an ArrayList of UsersBean under "shops";
            // a missing entry leaves shop null.
            shop=(ArrayList<UsersBean>)bundle.getSerializable("shops");
            tvSave.setVisibility(View.VISIBLE);
        }
        // The adapter starts with an empty list; doBusiness replaces it with the real rows, partly
        // after network calls return.
        ArrayList<UsersBean> shops = new ArrayList<>();
        // getId is passed to the adapter too, so the row layout can differ by mode.
        adapter=new ShopUserAdapter(R.layout.item_shopuser, shops, this, getId);
        LinearLayoutManager linearLayoutManagerRight = new LinearLayoutManager(getActivity());
        linearLayoutManagerRight.setSmoothScrollbarEnabled(true);
        linearLayoutManagerRight.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManagerRight);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);
    }

    @Override
    public void doBusiness() {
        // Exactly one branch runs, chosen by getId. Each branch builds a new row list and hands it
        // to setNewData. In the fixed-option branches a row is pre-flagged when its sguid number
        // equals getid2, and every other row gets a null flag.
        if (getId == 46) {
            ArrayList<UsersBean> shops = new ArrayList<>();
            // Categories are read as JSON from local storage, under a key formed from the
            // inherited phone value plus a fixed suffix, and converted to a list with Gson.
            String string = ToolFile.getString(phone+"lbCateListArrayList");
            ArrayList<LBCateList> lbCateListArrayList = ToolGson.getInstance().jsonToList(string, LBCateList.class);
            int size = lbCateListArrayList.size();
            for (int i = 0; i < size; i++) {
                LBCateList lbCateList = lbCateListArrayList.get(i);
                UsersBean user = new UsersBean();
                // The numeric category id is stored as a string in sguid, because single-choice
                // taps parse sguid back with Integer.parseInt and return it as "id".
                user.setSguid(""+lbCateList.getId());
                user.setName(lbCateList.getName());
                if (getid2 == lbCateList.getId()) {
                    user.setFlag("1");
                } else {
                    user.setFlag(null);
                }
                // pos equals the loop index, which keeps it aligned with the row's index in the
                // adapter list.
                user.setPos(i);
                shops.add(user);
            }
            adapter.setNewData(shops);
        }else if (getId == 45) {//排序方式
            // Four fixed rows with sguid "0" to "3". A tap returns the tapped row's sguid as "id";
            // for example, tapping the last row returns 3.
            ArrayList<UsersBean> shops = new ArrayList<>();
            UsersBean user = new UsersBean();
            user.setSguid("0");
            user.setName("开单顺序 ");
            if (getid2 == 0) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(0);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("1");
            user.setName("开单倒序");
            if (getid2 == 1) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(1);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("2");
            user.setName("品名顺序");
            if (getid2 == 2) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(2);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("3");
            user.setName("货号顺序");
            if (getid2 == 3) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(3);
            shops.add(user);
            adapter.setNewData(shops);
        }else if (getId == 42) {//报表汇总
            // Three fixed rows with sguid "0" to "2"; getid2 picks which one starts flagged.
            ArrayList<UsersBean> shops = new ArrayList<>();
            UsersBean user = new UsersBean();
            user.setSguid("0");
            user.setName("不汇总 ");
            if (getid2 == 0) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(0);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("1");
            user.setName("按单据汇总");
            if (getid2 == 1) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(1);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("2");
            user.setName("退货单独汇总");
            if (getid2 == 2) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            shops.add(user);
            user.setPos(2);
            adapter.setNewData(shops);
        }else if (getId == 39) {//推送
            // Three fixed rows with sguid "0" to "2". The returned "id" is the sguid of the tapped
            // row.
            ArrayList<UsersBean> shops = new ArrayList<>();
            UsersBean user = new UsersBean();
            user.setSguid("0");
            user.setName("全部 ");
            if (getid2 == 0) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(0);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("1");
            user.setName("推送");
            if (getid2 == 1) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(1);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("2");
            user.setName("不推送");
            if (getid2 == 2) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            shops.add(user);
            user.setPos(2);
            adapter.setNewData(shops);
        }else if (getId == 34) {//打印设置
            // Three fixed rows with sguid "0" to "2", with the same pre-flagging rule as the other
            // fixed lists.
            ArrayList<UsersBean> shops = new ArrayList<>();
            UsersBean user = new UsersBean();
            user.setSguid("0");
            user.setName("不打印 ");
            if (getid2 == 0) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(0);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("1");
            user.setName("立即打印");
            if (getid2 == 1) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(1);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("2");
            user.setName("询问打印");
            if (getid2 == 2) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            shops.add(user);
            user.setPos(2);
            adapter.setNewData(shops);
        }else if (getId == 32) {
            // Three fixed rows with sguid "0" to "2". getid2 = 1 flags the second row.
            ArrayList<UsersBean> shops = new ArrayList<>();
            UsersBean user = new UsersBean();
            user.setSguid("0");
            user.setName("未审核 ");
            if (getid2 == 0) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(0);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("1");
            user.setName("审核");
            if (getid2 == 1) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(1);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("2");
            user.setName("全部");
            if (getid2 == 2) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            shops.add(user);
            user.setPos(2);
            adapter.setNewData(shops);
        }else if (getId == 31) {
            // Rows are added in sguid order 3, 2, 1, 0. The value returned on a tap comes from
            // sguid, not from the row's place in the list.
            ArrayList<UsersBean> shops = new ArrayList<>();
            UsersBean user = new UsersBean();
            user.setSguid("3");
            user.setName("未发货");
            if (getid2 == 3) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            shops.add(user);
            user.setPos(2);
            adapter.setNewData(shops);
            user = new UsersBean();
            user.setSguid("2");
            user.setName("已发完");
            if (getid2 == 2) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(0);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("1");
            user.setName("发货中");
            if (getid2 == 1) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            shops.add(user);
            user.setPos(1);
            user = new UsersBean();
            user.setSguid("0");
            user.setName("全部");
            if (getid2 == 0) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            shops.add(user);
            user.setPos(2);
            adapter.setNewData(shops);
        }else if (getId == 33) {
            // Rows are added in sguid order 2, 1, 0. Tapping the first row therefore returns id 2.
            ArrayList<UsersBean> shops = new ArrayList<>();
            UsersBean user = new UsersBean();
            user.setSguid("2");
            user.setName("已发完");
            if (getid2 == 2) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(0);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("1");
            user.setName("发货中");
            if (getid2 == 1) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            shops.add(user);
            user.setPos(1);
            user = new UsersBean();
            user.setSguid("0");
            user.setName("全部");
            if (getid2 == 0) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(2);
            shops.add(user);
            adapter.setNewData(shops);
        }else if (getId == 30) {
            // Five rows are added in sguid order 3, 1, 4, 2, 0, and getid2 flags whichever row's
            // sguid matches it.
            ArrayList<UsersBean> shops = new ArrayList<>();
            UsersBean user = new UsersBean();
            user.setSguid("3");
            user.setName("已付清 ");
            if (getid2 == 3) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(0);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("1");
            user.setName("未付");
            if (getid2 == 1) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            shops.add(user);
            user.setPos(2);
            adapter.setNewData(shops);
            user = new UsersBean();
            user.setSguid("4");
            user.setName("付超");
            if (getid2 == 4) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(1);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("2");
            user.setName("未付清");
            if (getid2 == 2) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(1);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("0");
            user.setName("全部");
            if (getid2 == 0) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            shops.add(user);
            user.setPos(2);
            adapter.setNewData(shops);
        }else if (getId == 28) {
            // Four rows with sguid "4", "14", "5" and "152". These non-consecutive numbers are
            // exactly what a tap returns as "id".
            ArrayList<UsersBean> shops = new ArrayList<>();
            UsersBean user = new UsersBean();
            user.setSguid("4");
            user.setName("调拨单调出");
            if (getid2 == 4) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(0);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("14");
            user.setName("调拨单调出(撤销)");
            if (getid2 == 14) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(1);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("5");
            user.setName("调拨单调入");
            if (getid2 == 5) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            shops.add(user);
            user.setPos(2);

            user = new UsersBean();
            user.setSguid("152");
            user.setName("调拨单调入(撤销)");
            if (getid2 == 152) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            shops.add(user);
            user.setPos(3);
            adapter.setNewData(shops);
        }else if (getId == 27) {
            // Three fixed rows with sguid "0" to "2". The row matching getid2 starts flagged.
            ArrayList<UsersBean> shops = new ArrayList<>();
            UsersBean user = new UsersBean();
            user.setSguid("0");
            user.setName("全部 ");
            if (getid2 == 0) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(0);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("1");
            user.setName("有退货");
            if (getid2 == 1) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(1);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("2");
            user.setName("没有退货");
            if (getid2 == 2) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            shops.add(user);
            user.setPos(2);
            adapter.setNewData(shops);
        }else if (getId == 26) {
            // Three fixed rows with sguid "0" to "2". The row matching getid2 starts flagged.
            ArrayList<UsersBean> shops = new ArrayList<>();
            UsersBean user = new UsersBean();
            user.setSguid("0");
            user.setName("启用 ");
            if (getid2 == 0) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(0);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("1");
            user.setName("停用");
            if (getid2 == 1) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(1);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("2");
            user.setName("全部");
            if (getid2 == 2) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            shops.add(user);
            user.setPos(2);
            adapter.setNewData(shops);
        }else if (getId == 25) {
            // Three fixed rows with sguid "0" to "2". The row matching getid2 starts flagged.
            ArrayList<UsersBean> shops = new ArrayList<>();
            UsersBean user = new UsersBean();
            user.setSguid("0");
            user.setName("未核");
            if (getid2 == 0) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(0);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("1");
            user.setName("已核");
            if (getid2 == 1) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(1);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("2");
            user.setName("全部");
            if (getid2 == 2) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(2);
            shops.add(user);
            adapter.setNewData(shops);
        }else if (getId == 12) {
            // The pair of rows depends on the last digit of getid2. For example, getid2 = 12 gives
            // 12 % 10 = 2, so the pair with sguid 2 and 12 is shown and the second row is flagged.
            // Any other last digit, including the -1 remainder of a negative getid2, leaves the
            // list empty.
            ArrayList<UsersBean> shops = new ArrayList<>();
            if (getid2%10 == 2) {
                UsersBean user = new UsersBean();
                user.setSguid("2");
                user.setName("采购单");
                user.setPos(0);
                if (getid2 == 2) {
                    user.setFlag("1");
                } else {
                    user.setFlag(null);
                }
                shops.add(user);
                user = new UsersBean();
                user.setSguid("12");
                user.setName("采购撤销");
                user.setPos(1);
                if (getid2 == 12) {
                    user.setFlag("1");
                } else {
                    user.setFlag(null);
                }
                shops.add(user);
            }else if (getid2%10 == 1) {
                UsersBean user = new UsersBean();
                user.setSguid("1");
                user.setName("销售单");
                user.setPos(0);
                if (getid2 == 1) {
                    user.setFlag("1");
                } else {
                    user.setFlag(null);
                }
                shops.add(user);
                user = new UsersBean();
                user.setSguid("11");
                user.setName("销售单撤销");
                user.setPos(1);
                if (getid2 == 11) {
                    user.setFlag("1");
                } else {
                    user.setFlag(null);
                }
                shops.add(user);
            }else if (getid2%10 == 3) {
                UsersBean user = new UsersBean();
                user.setSguid("3");
                user.setName("盘点单");
                user.setPos(0);
                if (getid2 == 3) {
                    user.setFlag("1");
                } else {
                    user.setFlag(null);
                }
                shops.add(user);
                user = new UsersBean();
                user.setSguid("13");
                user.setName("盘点单撤销");
                user.setPos(1);
                if (getid2 == 13) {
                    user.setFlag("1");
                } else {
                    user.setFlag(null);
                }
                shops.add(user);
            }
            adapter.setNewData(shops);
        }else if (getId == 11) {
            // Three fixed rows with sguid "1" to "3"; a getid2 outside that range leaves every row
            // unflagged.
            ArrayList<UsersBean> shops = new ArrayList<>();
            UsersBean user = new UsersBean();
            user.setSguid("1");
            user.setName("货号");
            user.setPos(0);
            if (getid2 == 1) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            shops.add(user);
            user = new UsersBean();
            user.setSguid("2");
            user.setName("颜色");
            user.setPos(1);
            if (getid2 == 2) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            shops.add(user);
            user = new UsersBean();
            user.setSguid("3");
            user.setName("尺码");
            user.setPos(2);
            if (getid2 == 3) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            shops.add(user);
            adapter.setNewData(shops);
        }else if (getId == 35) {
            // Three fixed rows with sguid "0" to "2". A matching third row is marked with "2"
            // rather than "1".
            ArrayList<UsersBean> shops = new ArrayList<>();
            UsersBean user = new UsersBean();
            user.setSguid("0");
            user.setName("全部");
            if (getid2 == 0) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(0);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("1");
            user.setName("已打印");
            if (getid2 == 1) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            user.setPos(1);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("2");
            user.setName("未打印");
            if (getid2 == 2) {
                user.setFlag("2");
            } else {
                user.setFlag(null);
            }
            user.setPos(2);
            shops.add(user);
            adapter.setNewData(shops);
        }else if (getId == 20) {
            // Requests the level list for clienttype. The list is filled only inside onNext, after
            // the call returns, so the adapter stays empty until then.
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).LevelList("" + clienttype)
                    .map(new HttpResultFuncAll<ArrayList<Level>>()), new ProgressSubscriber<GlobalResponse<ArrayList<Level>>>(new SubscriberOnNextListener<GlobalResponse<ArrayList<Level>>>() {
                @Override
                public void onNext(GlobalResponse<ArrayList<Level>> response) {
                    // A response code of 0 counts as success. Any other code opens a dialog built
                    // from the server message, the code and the endpoint name, and the list is
                    // left unchanged.
                    if (response.code == 0) {
                        ArrayList<Level> levels = response.data;
                        ArrayList<UsersBean> shops = new ArrayList<>();
                        // A null data list still replaces the adapter contents, with an empty
                        // list.
                        if (levels != null) {
                            int size = levels.size();
                            for (int i = 0; i < size; i++) {
                                UsersBean user = new UsersBean();
                                user.setPos(i);
                                user.setSguid(levels.get(i).getGuid());
                                user.setName(levels.get(i).getName());
                                user.setFlag(null);
                                if (shop != null) {
                                    // The selection is scanned once per level, so n levels and m
                                    // selected entries cost n times m guid comparisons.
                                    for (UsersBean us : shop) {
                                        if (us.getSguid().equals(levels.get(i).getGuid())) {
                                            user.setFlag("1");
                                        }
                                    }
                                }
                                shops.add(user);
                            }
                        }
                        adapter.setNewData(shops);
                    } else {
                        String mess=api2 + "Client/LevelList 返回错误："+response.message+"("+response.code+")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    }
                }
            }, activity, true, api2 +api2+ "Client/LevelList "));
        }else if (getId == 40) {
            // Accounts arrive grouped under parent entries and are flattened into a single list.
            // Each row's name is the group name, a slash, then the account name.
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).AccountList(false)
                    .map(new HttpResultFuncAll<ArrayList<AccountList>>()), new ProgressSubscriber<GlobalResponse<ArrayList<AccountList>>>(new SubscriberOnNextListener<GlobalResponse<ArrayList<AccountList>>>() {
                @Override
                public void onNext(GlobalResponse<ArrayList<AccountList>> response) {
                    if (response.code == 0) {
                        ArrayList<AccountList> accountLists = response.data;
                        ArrayList<UsersBean> shops = new ArrayList<>();
                        if (accountLists != null) {
                            int size = accountLists.size();
                            // pos runs across all groups, unlike i and j; for example, groups of 2
                            // and 3 accounts give pos 0 to 4. onItemClick uses it as a direct
                            // index into this flattened list.
                            int pos=0;
                            for (int i = 0; i < size; i++) {
                                ArrayList<AccountList.AccountsBean> accounts = accountLists.get(i).getAccounts();
                                int size2 = accounts.size();
                                for (int j = 0; j < size2; j++) {
                                    UsersBean user = new UsersBean();
                                    user.setPos(pos);
                                    String guid = accounts.get(j).getGuid();
                                    user.setSguid(guid);
                                    user.setName(accountLists.get(i).getName()+"/"+accounts.get(j).getName());
                                    user.setFlag(null);
                                    // A row starts flagged when its account guid appears in the
                                    // incoming selection, so reopening the chooser keeps earlier
                                    // picks.
                                    if (shop != null) {
                                        for (UsersBean us : shop) {
                                            if (us.getSguid().equals(guid)) {
                                                user.setFlag("1");
                                            }
                                        }
                                    }
                                    shops.add(user);
                                    pos++;
                                }
                            }
                        }
                        adapter.setNewData(shops);
                    } else {
                        String mess=api2 + "Finance/AccountList 返回错误："+response.message+"("+response.code+")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    }
                }
            }, activity, true, api2 +api2+ "Finance/AccountList "));
        }else if (getId == 41) {//Finance/FeeDictList
            // Fee dictionary entries are requested with a fixed "1" and a flag that is true only
            // when clienttype is 0.
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).FeeDictList("1", clienttype==0)
                    .map(new HttpResultFuncAll<ArrayList<FeeDictList>>()), new ProgressSubscriber<GlobalResponse<ArrayList<FeeDictList>>>(new SubscriberOnNextListener<GlobalResponse<ArrayList<FeeDictList>>>() {
                @Override
                public void onNext(GlobalResponse<ArrayList<FeeDictList>> response) {
                    if (response.code == 0) {
                        ArrayList<FeeDictList> feeDictLists = response.data;
                        ArrayList<UsersBean> shops = new ArrayList<>();
                        if (feeDictLists != null) {
                            int size = feeDictLists.size();
                            for (int i = 0; i < size; i++) {
                                UsersBean user = new UsersBean();
                                user.setPos(i);
                                String guid = feeDictLists.get(i).getGuid();
                                user.setSguid(guid);
                                user.setName(feeDictLists.get(i).getName());
                                user.setFlag(null);
                                // A row starts flagged when its guid appears in the incoming
                                // selection.
                                if (shop != null) {
                                    for (UsersBean us : shop) {
                                        if (us.getSguid().equals(guid)) {
                                            user.setFlag("1");
                                        }
                                    }
                                }
                                shops.add(user);
                            }
                        }
                        adapter.setNewData(shops);
                    } else {
                        String mess=api2 + "Finance/FeeDictList 返回错误："+response.message+"("+response.code+")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    }
                }
            }, activity, true, api2 +api2+ "Finance/FeeDictList"));
        }else if (getId == 3) {
            // Five fixed rows with sguid "1" to "5". Unlike the other fixed lists, none is
            // pre-flagged from getid2, and the adapter's own flag is set to 1 before the data is
            // given to it.
            ArrayList<UsersBean> shops = new ArrayList<>();
            UsersBean user = new UsersBean();
            user.setSguid("1");
            user.setName("现金");
            user.setPos(0);
            user.setFlag(null);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("2");
            user.setName("银行卡");
            user.setPos(1);
            user.setFlag(null);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("3");
            user.setName("支付宝");
            user.setPos(2);
            user.setFlag(null);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("4");
            user.setName("微信");
            user.setPos(3);
            user.setFlag(null);
            shops.add(user);
            user = new UsersBean();
            user.setSguid("5");
            user.setName("其他");
            user.setPos(4);
            user.setFlag(null);
            shops.add(user);
            adapter.setFlag(1);
            adapter.setNewData(shops);
        }else if (getId == 21) {
            // Two fixed rows with sguid "1" and "2"; the flag follows getid2.
            ArrayList<UsersBean> shops = new ArrayList<>();
            UsersBean user = new UsersBean();
            user.setSguid("1");
            user.setName("业务日期");
            user.setPos(0);
            if (getid2 == 1) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            shops.add(user);
            user = new UsersBean();
            user.setSguid("2");
            user.setName("操作日期");
            user.setPos(1);
            user.setFlag(null);
            if (getid2 == 2) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            shops.add(user);
            adapter.setNewData(shops);
        }else if (getId == 22) {
            // Four rows with sguid "0", "1", "3" and "4". A tap returns the sguid number as "id".
            ArrayList<UsersBean> shops = new ArrayList<>();
            UsersBean user = new UsersBean();
            user.setSguid("0");
            user.setName("全部");
            user.setFlag(null);
            if (getid2 == 0) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            shops.add(user);
            user = new UsersBean();
            user.setSguid("1");
            user.setName("已完成");
            user.setFlag(null);
            if (getid2 == 1) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            shops.add(user);
            user = new UsersBean();
            user.setSguid("3");
            user.setName("未完成");
            user.setFlag(null);
            if (getid2 == 3) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            shops.add(user);
            user = new UsersBean();
            user.setSguid("4");
            user.setName("中止");
            user.setFlag(null);
            if (getid2 == 4) {
                user.setFlag("1");
            } else {
                user.setFlag(null);
            }
            shops.add(user);
            adapter.setNewData(shops);
        }else if (getId == 5) {
            // The server returns UsersBean objects directly, and they are used as rows. Only pos
            // and flag are set here, and a row is flagged when a selected entry's sguid equals the
            // row's guid.
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ClientFeeDictSelect("" + clienttype)
                    .map(new HttpResultFuncAll<ArrayList<UsersBean>>()), new ProgressSubscriber<GlobalResponse<ArrayList<UsersBean>>>(new SubscriberOnNextListener<GlobalResponse<ArrayList<UsersBean>>>() {
                @Override
                public void onNext(GlobalResponse<ArrayList<UsersBean>> response) {
                    if (response.code == 0) {
                        ArrayList<UsersBean> shops = response.data;
                        // When data is null the null list is passed on to setNewData unchanged.
                        if (shops != null) {
                            int size = shops.size();
                            for (int i = 0; i < size; i++) {
                                UsersBean usersBean =shops.get(i);
                                usersBean.setPos(i);
                                if (shop != null) {
                                    for (UsersBean us : shop) {
                                        if (us.getSguid().equals(usersBean.getGuid())) {
                                            usersBean.setFlag("1");
                                        }
                                    }
                                }
                            }
                        }
                        adapter.setNewData(shops);
                    } else {
                        String mess=api2 + "client/ClientFeeDictSelect 返回错误："+response.message+"("+response.code+")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    }
                }
            }, activity, false, api2 + "client/ClientFeeDictSelect"));
        }else {
            // Default mode: shops from the local database. For -1 the incoming selection is
            // flagged. Other ids flag only the row whose guid matches the "guid" argument. A
            // database error is passed to ToolSql instead of being thrown.
            try {
                // The DAO comes from the application's second DAO session and is kept for later
                // loads.
                if (shopDao == null) {
                    shopDao = MyApplication.getInstance().getDaoSession2().getShopDao();
                }
                // Every stored shop is loaded, with no filter, in the query builder's default
                // order.
                ArrayList<Shop> data = (ArrayList<Shop>) shopDao.queryBuilder().list();
                ArrayList<UsersBean> shops = new ArrayList<>();
                if (data != null) {
                    int size = data.size();
                    for (int i = 0; i < size; i++) {
                        UsersBean user = new UsersBean();
                        // pos is the loop index, matching the row's index in the list passed to
                        // the adapter.
                        user.setPos(i);
                        user.setSguid(data.get(i).getGuid());
                        user.setName(data.get(i).getName());
                        user.setFlag(null);
                        if (getId == -1) {
                            if (shop != null) {
                                for (UsersBean us : shop) {
                                    if (us.getSguid().equals(data.get(i).getGuid())) {
                                        user.setFlag("1");
                                    }
                                }
                            }
                        } else {
                            if (guid != null) {
                                if (guid.equals(data.get(i).getGuid())) {
                                    user.setFlag("1");
                                }
                            }
                        }
                        shops.add(user);
                    }
                }
                adapter.setNewData(shops);
            }catch (Exception e){
                ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);
            }
        }
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * 创建此fragment
     */
    public static UserShopFragment newInstance() {
        // No arguments are attached here. The caller must set them before the view is built,
        // because initView reads getArguments directly.
        UserShopFragment fragment = new UserShopFragment();
        return fragment;
    }

    @OnClick({R.id.ll_back, R.id.tv_save})
    public void onViewClicked(View view) {
        // Both bound views close the activity with the same transition. Only tv_save returns a
        // result, through back.
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_save:
                back();
                break;
        }
    }
    void back() {
        // Collects every row with a non-null flag and clears each flag before adding the row. The
        // returned objects therefore carry no flag, though they are the same objects the adapter
        // holds.
        ArrayList<UsersBean> us = (ArrayList<UsersBean>) adapter.getData();
        ArrayList<UsersBean> back=new ArrayList<>();
        for (UsersBean usersBean : us) {
            if (usersBean.isFlag() != null) {
                usersBean.setFlag(null);
                back.add(usersBean);
            }
        }
        // The returned selection is logged as JSON at error level before the result is set.
        Log.e("-----shops", ToolGson.getInstance().toJson(back));
        Intent intent = new Intent();
        // The list goes out as a Serializable extra under "shops", the same key and form that
        // initView reads as the incoming selection.
        intent.putExtra("shops", back);
        activity.setResult(activity.RESULT_OK, intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
    }

    @Override
    public void onItemClick(View view, UsersBean user) {
        // In multi-choice modes a tap only toggles the tapped row: a null flag becomes "1" and any
        // other value becomes null, and then the list is redrawn. The toggle indexes the adapter
        // data by the row's pos, which is why the builders set pos to the row's list index.
        if (getId == -1||getId == 20||getId == 5||getId == 40||getId == 41) {
            String flag = user.isFlag();
            int pos = user.getPos();
            List<UsersBean> data = adapter.getData();
            data.get(pos).setFlag(flag == null ? "1" : null);
            adapter.setNewData(data);
        } else {
            // Id 1 returns the whole UsersBean under "user" and closes the screen.
            if (getId == 1) {
                Intent intent = new Intent();
                intent.putExtra("user", user);
                activity.setResult(activity.RESULT_OK, intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
            }else if (getId == 5) {
                Intent intent = new Intent();
                intent.putExtra("guid", user.getGuid());
                intent.putExtra("name", user.getName());
                activity.setResult(activity.RESULT_OK, intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
            } else {
                // The remaining single-choice ids return sguid parsed as an int under "id",
                // together with the row name. For example, tapping the sort row with sguid "3"
                // returns id 3.
                Intent intent = new Intent();
                int id = Integer.parseInt(user.getSguid());
                intent.putExtra("id", id);
                intent.putExtra("name", user.getName());
                activity.setResult(activity.RESULT_OK, intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
            }
        }
    }
}
