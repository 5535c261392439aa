/*
 * Shows a two-column grid of templates for one selected category, next to a category list that
 * ends with a "+" entry for adding a category. doBusiness starts with initData, which loads the
 * categories, selects the one at pos, sets cateid and calls TemplateListType for page 1.
 * TemplateListType pages templates 20 at a time for cateid and typeid, and onLoadMoreRequested
 * fetches further pages until totalcount is reached. Category taps, long-press rename or delete,
 * the toolbar menu, pull-to-refresh and activity results all reset pageNumber and refetch through
 * these same methods, sharing pageNumber, cateid, pos and typeid.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.LBCateListAdapter;
import www.zhouyan.project.adapter.TemplateListRecyclerAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.DisplayUtil;
import www.zhouyan.project.utils.ToolAlert;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.view.activity.LBTemplateListActivity;
import www.zhouyan.project.view.activity.TemplateInfoActivity;
import www.zhouyan.project.view.modle.LBCateList;
import www.zhouyan.project.view.modle.TemplateList;
import www.zhouyan.project.widget.popmenu.DialogList;
import www.zhouyan.project.widget.popmenu.InputRemarkDialog;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;
import www.zhouyan.project.widget.recycler.SpaceItemDecoration;

public class TemplateListFragment extends BaseFragmentV4 implements BaseQuickAdapter.RequestLoadMoreListener, TemplateListRecyclerAdapter.IOnItemClickListener,LBCateListAdapter.IOnItemClickListener {

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;
    @BindView(R.id.tv_right_btn2)
    ImageView tv_right_btn2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.lv_main)
    RecyclerView lvMain;
    private TemplateListRecyclerAdapter adapter;
    private LBCateListAdapter lbCateListAdapter;
    /**
     * One-based page of the template request in flight; a response whose page no longer equals
     * this value is dropped.
     */
    private int pageNumber = 1;
    private boolean isRefresh = true;
    /**
     * Template type sent with every list request; it is replaced by the typeid returned for
     * request code 2 in onActivityResult.
     */
    private int typeid = 1;
    /**
     * Menu labels, built on the first showOrder call and reused after that.
     */
    private ArrayList<String> mlist = null;
    private DialogList ppMenuView = null;

    /**
     * An empty cateid means no category is selected; TemplateListType then shows an empty grid
     * without sending a request.
     */
    private String cateid = "";
    /**
     * Index of the selected category. It is kept across initData so a reload selects the same row,
     * and del resets it to 0.
     */
    private int pos = 0;
    /**
     * Categories as returned by the server. lbCateListAll holds the same items plus the trailing
     * "+", so real categories have the same index in both lists.
     */
    private ArrayList<LBCateList> lbCateListArrayList;
    private ArrayList<LBCateList> lbCateListAll;

    @Override
    public int bindLayout() {
        return R.layout.activity_templatelist;
    }

    /**
     * Clears the grid and drops the handler's pending callbacks, so a delayed refresh posted by
     * the swipe listener cannot run after teardown.
     */
    @Override
    public void destory() {
        if (adapter != null) {
            adapter.setNewData(null);
        }
        adapter = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Sets up the toolbar and both lists, which start empty: rl_list is a 2-column grid with 5dp
     * spacing for templates, and lvMain lists the categories. Data arrives later through
     * doBusiness.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        tvRightBtn.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);
        tv_right_btn2.setVisibility(View.VISIBLE);
        ToolBarManager.setToolBarCenterTitle(toolbar, "模板列表");
        setListener();

        ArrayList<TemplateList> goodsinfos = new ArrayList<>();
        adapter = new TemplateListRecyclerAdapter(R.layout.item_templatelist, goodsinfos, this);
        // Registers this fragment for load-more, so reaching the end of rl_list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rl_list);
        GridLayoutManager  linearLayoutManager = new GridLayoutManager(activity,2);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);

        SpaceItemDecoration decor = new SpaceItemDecoration(DisplayUtil.dip2px(getActivity(),5),DisplayUtil.dip2px(getActivity(),5));
        rl_list.addItemDecoration(decor);

        ArrayList<LBCateList> typeMain = new ArrayList<>();
        //创建适配器
        lbCateListAdapter = new LBCateListAdapter(R.layout.item_goods_type_listview, typeMain,this);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(activity);
        myLinearLayoutManager.setSmoothScrollbarEnabled(true);
        myLinearLayoutManager.setAutoMeasureEnabled(true);
        lvMain.setLayoutManager(myLinearLayoutManager);
        lvMain.setHasFixedSize(true);
        lvMain.setNestedScrollingEnabled(false);
        lvMain.setAdapter(lbCateListAdapter);
    }

    /**
     * Categories are loaded first because the template request needs the cateid chosen from them.
     */
    @Override
    public void doBusiness() {
        super.doBusiness();
        pageNumber = 1;
        initData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ll_back, R.id.tv_right_btn2})
    public void onViewClicked(View view) {
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_right_btn2:
                showOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new menu dialog on each call. "System templates" calls TemplateInit for the current
     * cateid and, on success, reloads either the categories or page 1 of the templates.
     */
    private void showOrder() {
        if(mlist==null) {
            mlist = new ArrayList<String>();
            mlist.add("新增");
            mlist.add("模版类型");
            mlist.add("系统模版");
        }
        ppMenuView = new DialogList(activity);
        ppMenuView.setCanceledOnTouchOutside(true);
        ppMenuView.setShow(new DialogList.OnDialogListClickListener() {
            @Override
            public void onItemClick(String itemName) {
                if(itemName.equals("模版类型")){
                    // Passes the current typeid. A typeid that comes back under request code 2
                    // replaces it in onActivityResult without a reload.
                    LBTemplateListActivity.start(TemplateListFragment.this,typeid,2);
                }
               else if(itemName.trim().equals("新增")){
                    // Opens the editor with id 0 for a new template in the current category;
                    // onNewsItemClick passes the tapped item's id instead.
                    TemplateInfoActivity.start(TemplateListFragment.this,cateid,0);
                }
                else if(itemName.trim().equals("系统模版")){
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).TemplateInit(cateid)
                                    .map(new HttpResultFuncAll<>())
                            , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                        @Override
                                        public void onNext(GlobalResponse response) {
                                            if (response.code == 0) {
                                                ToolAlert.showShortToast("增加系统模版成功。");
                                                // A single entry means the category list holds only
                                                // "+", so cateid is empty and the whole category
                                                // list must be fetched again before templates can
                                                // load.
                                                if (lbCateListAdapter.getData() == null || lbCateListAdapter.getData().size() == 1) {
                                                    pageNumber = 1;
                                                    initData(true);
                                                } else {
                                                    pageNumber = 1;
                                                    TemplateListType();
                                                }
                                            } else {
                                                String mess = api2 + "LBLabel/TemplateInit 返回错误：" + response.message + "(" + response.code + ")";
                                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                            }
                                        }
                                    }, activity, true
                                    , api2 + "LBLabel/TemplateInit"));
                }


            }
        }, activity, mlist);
        ppMenuView.show();
    }

    /**
     * Pull-to-refresh reloads only page 1 of the current category's templates, not the category
     * list. The spinner is hidden before the request is sent.
     */
    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The view may already be unbound when the 30 ms delayed runnable runs,
                        // hence the null check.
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        pageNumber = 1;
                        isRefresh = true;
                        TemplateListType();
                    }
                }, 30);
            }
        });
    }

    /**
     * pageNumber is raised before the request; an error code for that page lowers it again and
     * marks load-more failed, so a retry asks for the same page.
     */
    private void loadData() {
        pageNumber++;
        TemplateListType();
    }

    /**
     * Fetches the categories and numbers each one with its index via setPos. It caches them as
     * JSON under a key prefixed with phone, shows them followed by "+", and selects the category
     * at pos. For example, with 3 categories and pos 1, the list holds 4 rows, row 1 is flagged,
     * cateid becomes the second category's id, and page 1 of its templates is requested.
     */
    private void initData(boolean isShowLoadDialog) {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).LBCateList()
                        .map(new HttpResultFuncAll<>())
                , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<LBCateList>>>() {
                            @Override
                            public void onNext(GlobalResponse<ArrayList<LBCateList>> response) {
                                if (response.code == 0) {
                                    lbCateListArrayList = response.data;
                                    lbCateListAll = new ArrayList<>();
                                    int size = lbCateListArrayList.size();
                                    for (int i = 0; i < size; i++) {
                                        // The stored index is what onTypeClick later uses to find
                                        // the row to flag.
                                        lbCateListArrayList.get(i).setPos(i);
                                    }
                                    ToolFile.putString(phone + "lbCateListArrayList", ToolGson.getInstance().toJson(lbCateListArrayList));
                                    lbCateListAll.addAll(lbCateListArrayList);
                                    // 末尾的“+”项用于新增类别
                                    LBCateList type = new LBCateList();
                                    type.setName("+");
                                    // The "+" row gets pos -1 and is never flagged; onTypeClick
                                    // recognises it by name before pos is used.
                                    type.setPos(-1);
                                    type.flag = false;
                                    type.setCateid("00000000-0000-0000-0000-000000000000");
                                    lbCateListAll.add(type);
                                    lbCateListAdapter.setNewData(lbCateListAll);

                                    // With no categories, cateid is cleared and the grid is
                                    // emptied with load-more ended, so no template request is
                                    // made.
                                    if (lbCateListArrayList.size() == 0) {
                                        cateid = "";
                                        ArrayList<TemplateList> newsList = new ArrayList<>();
                                        adapter.setNewData(newsList);
                                        sw_layout.setRefreshing(false);
                                        adapter.loadMoreEnd();
                                    } else {
                                        lbCateListAll.get(pos).flag = true;
                                        cateid = lbCateListArrayList.get(pos).getCateid();
                                        Log.e("-------initsousr", cateid);
                                        pageNumber = 1;
                                        TemplateListType();
                                    }


                                } else {
                                    String mess = api2 + "LBLabel/LBCateList 返回错误：" + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                }

                            }
                        }, null, false
                        , api2 + "LBLabel/LBCateList"));
    }


    /**
     * Copies pageNumber into page when the request is made. If a refresh, category switch or
     * failed page changes pageNumber before the response arrives, the response is ignored. Page 1
     * replaces the grid and records totalcount, later pages are appended, and an empty page ends
     * load-more.
     */
    private void TemplateListType() {
        final int page = pageNumber;
        Log.e("-------TemplateListType", cateid);
        if (!cateid.equals("")) {
            // Requests 20 templates per page.
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).TemplateListType(pageNumber, 20, cateid, typeid)
                            .map(new HttpResultFuncAll<>())
                    , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<TemplateList>>>() {
                                @Override
                                public void onNext(GlobalResponse<ArrayList<TemplateList>> response) {
                                    if (page != pageNumber) {
                                        return;
                                    }
                                    if (response.code == 0) {
                                        ArrayList<TemplateList> newsList = response.data;

                                        if (pageNumber == 1) {
                                            // totalcount is taken only from page 1;
                                            // onLoadMoreRequested compares it with the number of
                                            // loaded items.
                                            totalcount = response.totalcount;
                                        }
                                        if (newsList == null || newsList.size() == 0) {
                                            if (pageNumber == 1) {
                                                ArrayList<TemplateList> newsList1 = new ArrayList<>();
                                                adapter.setNewData(newsList1);
                                                sw_layout.setRefreshing(false);
                                            }
                                            // An empty later page also calls loadMoreEnd, so the
                                            // footer stops asking for more.
                                            adapter.loadMoreEnd();
                                        } else {
                                            if (pageNumber == 1) {
                                                sw_layout.setRefreshing(false);
                                                adapter.setNewData(newsList);
                                            } else {
                                                adapter.addData(newsList);
                                                adapter.loadMoreComplete();
                                            }
                                        }

                                    } else {
                                        // Only pages after the first step back. A failed page 1
                                        // keeps pageNumber at 1, and the error is shown either
                                        // way.
                                        if (pageNumber > 1) {
                                            pageNumber--;
                                            adapter.loadMoreFail();
                                        }
                                        String mess = api2 + "LBLabel/TemplateListType 返回错误：" + response.message + "(" + response.code + ")";
                                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                    }

                                }
                            }, activity, true
                            , sw_layout, api2 + "LBLabel/TemplateListType"));
        } else {
            // No category is selected, so the grid is cleared locally and load-more is ended.
            ArrayList<TemplateList> newsList = new ArrayList<>();
            adapter.setNewData(newsList);
            sw_layout.setRefreshing(false);
            adapter.loadMoreEnd();
        }
    }

    public static TemplateListFragment newInstance() {
        TemplateListFragment fragment = new TemplateListFragment();
        return fragment;
    }


    @Override
    public boolean isActionBusiness() {
        return true;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.finish();
        }

        // Finishes the activity on a back press; only back is reported as handled.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * With totalcount 45 and 40 items loaded, loadData requests page 3. Once all 45 are loaded,
     * load-more is switched off instead.
     */
    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        if (totalcount > adapter.getData().size()) {
            loadData();
        } else {
            adapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void onNewsItemClick(View v, TemplateList item) {
        TemplateInfoActivity.start(TemplateListFragment.this,cateid,item.getId());
    }

    /**
     * Acts only on a template that is not already the default. On success it saves the template's
     * typeid under a key prefixed with phone, clears every item's default flag, and sets the flag
     * on the row at item.getPosition(). That position must match the item's index in the adapter
     * data. Resetting the same list redraws the grid.
     */
    @Override
    public void onDefClick(View v, final TemplateList item) {
        if (!item.isIsdefault()) {
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).UserDefaultSet(item.getId(), item.getTypeid())
                            .map(new HttpResultFuncAll<>())
                    , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                @Override
                                public void onNext(GlobalResponse response) {
                                    if (response.code == 0) {
                                        ToolFile.putInt(phone + "typeid", item.getTypeid());
                                        List<TemplateList> data = adapter.getData();
                                        for (TemplateList list : data) {
                                            list.setIsdefault(false);
                                        }
                                        data.get(item.getPosition()).setIsdefault(true);
                                        adapter.setNewData(data);
                                    } else {
                                        String mess = api2 + "LBLabel/UserDefaultSet 返回错误：" + response.message + "(" + response.code + ")";
                                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                    }

                                }
                            }, activity, true
                            , api2 + "LBLabel/UserDefaultSet"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Acts only on RESULT_OK with a non-null intent. Request 1 reloads page 1 of the templates.
     * Request 2 stores the returned typeid, or 0 if the extra is absent, and does not reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case 1:
                        pageNumber = 1;
                        TemplateListType();
                        break;
                    case 2:
                        int resultTypeid = data.getIntExtra("typeid", 0);
                        typeid = resultTypeid;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The "+" row asks for a new category name; a blank name after trimming is rejected with a
     * dialog. Any other row becomes the selection: its flag is set, cateid is updated, and page 1
     * of its templates is loaded.
     */
    @Override
    public void onTypeClick(View v, LBCateList item) {
        if (item.getName().equals("+")) {
            final InputRemarkDialog mInputRemarkDialog = new InputRemarkDialog(activity, "");
            mInputRemarkDialog.setCanceledOnTouchOutside(true);
            mInputRemarkDialog.setTitleText("请输入新增类别名称 ");
            mInputRemarkDialog.setOkClickListener(new InputRemarkDialog.OnCustomDialogClickListener() {
                @Override
                public void onClick(InputRemarkDialog customDialog) {
                    customDialog.dismiss();
                    String remark = customDialog.getEt_dialog_remark().getText().toString().trim();
                    if (!TextUtils.isEmpty(remark)) {
                        lbsave(remark, "00000000-0000-0000-0000-000000000000");
                    } else {
                        ToolDialog.dialogShow(activity, "输入类别名称不能为空");
                    }
                }
            });
            mInputRemarkDialog.show();
        } else {
            pos = item.getPos();
            List<LBCateList> data = lbCateListAdapter.getData();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                data.get(i).flag = false;
            }
            // pos indexes the adapter data directly because initData numbered the real categories
            // by index and put "+" after them.
            data.get(pos).flag = true;
            lbCateListAdapter.setNewData(data);

            cateid = item.getCateid();
            pageNumber = 1;
            TemplateListType();
            Log.e("-------onTypeClick", cateid);
        }

    }
    /**
     * Applies only to real categories. The dialog opens with the current name; OK renames the
     * category through lbsave with its own cateid, and the dialog's cancel button deletes it
     * through del.
     */
    @Override
    public void onLongTypeClick(View v, final LBCateList item) {
        if (!item.getName().equals("+")) {
            final InputRemarkDialog mInputRemarkDialog = new InputRemarkDialog(activity, item.getName(), 0, 1);
            mInputRemarkDialog.setCanceledOnTouchOutside(true);
            mInputRemarkDialog.setTitleText("请输入修改类别名称 ");
            mInputRemarkDialog.setOkClickListener(new InputRemarkDialog.OnCustomDialogClickListener() {
                @Override
                public void onClick(InputRemarkDialog customDialog) {
                    customDialog.dismiss();
                    String remark = customDialog.getEt_dialog_remark().getText().toString().trim();
                    if (!TextUtils.isEmpty(remark)) {
                        lbsave(remark, item.getCateid());
                    } else {
                        ToolDialog.dialogShow(activity, "输入类别名称不能为空");
                    }
                }
            }).setCancerClickListener(new InputRemarkDialog.OnCustomDialogClickListener() {
                @Override
                public void onClick(InputRemarkDialog customDialog) {
                    customDialog.dismiss();
                    del(item);
                }
            });
            mInputRemarkDialog.show();
        }
    }

    /**
     * After a successful delete, pos is reset to 0 because the deleted row may have been the
     * selection and the indices shift. The category reload then selects the first category.
     */
    private void del(LBCateList item) {
        Log.e("-------del", cateid);
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).LBCateDelete(item.getCateid())
                        .map(new HttpResultFuncAll<>())
                , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(GlobalResponse response) {
                                if (response.code == 0) {
                                    pos = 0;
                                    initData(true);

                                } else {
                                    String mess = api2 + "LBLabel/LBCateSave 返回错误：" + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                }

                            }
                        }, activity, true
                        , api2 + "LBLabel/LBCateSave"));
    }

    /**
     * Sends only an id and a name. On success the category list is reloaded with pos unchanged, so
     * the selection stays on the same index.
     */
    private void lbsave(String name, String cateid) {
        LBCateList lbCateList = new LBCateList();
        lbCateList.setCateid(cateid);
        lbCateList.setName(name);
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).LBCateSave(lbCateList)
                        .map(new HttpResultFuncAll<>())
                , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(GlobalResponse response) {
                                if (response.code == 0) {
                                    initData(false);
                                } else {
                                    String mess = api2 + "LBLabel/LBCateSave 返回错误：" + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                }

                            }
                        }, activity, true
                        , api2 + "LBLabel/LBCateSave"));
    }


}
