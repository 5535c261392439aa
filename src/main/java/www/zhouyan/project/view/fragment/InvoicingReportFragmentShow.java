/*
 * Loads a paged report of per-item movement rows from the report_v1/Invoicing endpoint, 20 rows
 * per request, and shows it as a split table. The left list shows item number and name, and the
 * right list shows seven numeric columns; both are given the same rows, so positions line up. The
 * query lives in searchBean. initView seeds it, the search screen replaces it and header clicks
 * change its sort, and sourceChange copies it into orderReportPost before each request. Pull-down
 * reloads page 1, pull-up requests the next page while fewer rows than totalcount are loaded, and
 * replies pass through show and setDatas. Tapping a row opens a detail screen with a copy of the
 * query narrowed to that item.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.AbsCommonAdapter;
import www.zhouyan.project.adapter.AbsViewHolder;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.BeanCloneUtil;
import www.zhouyan.project.utils.ToolAlert;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.InvoicingReportDetailActivity;
import www.zhouyan.project.view.activity.InvoicingReportSearchActivity;
import www.zhouyan.project.view.modle.InvoicingReport;
import www.zhouyan.project.view.modle.OrderInvoicingReport;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.widget.SyncHorizontalScrollView;
import www.zhouyan.project.widget.listview.ListViewInScrollView;
import www.zhouyan.project.widget.pullrefresh.AbPullToRefreshView;

public class InvoicingReportFragmentShow extends BaseFragmentV4 {


    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_search)
    ImageView tv_right_search;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_table_title_left)
    TextView tvTableTitleLeft;
    @BindView(R.id.right_title_container)
    LinearLayout right_title_container;
    @BindView(R.id.title_horsv)
    SyncHorizontalScrollView titleHorsv;
    @BindView(R.id.left_container_listview)
    ListViewInScrollView leftListView;
    @BindView(R.id.right_container_listview)
    ListViewInScrollView rightListView;
    @BindView(R.id.content_horsv)
    SyncHorizontalScrollView contentHorsv;
    @BindView(R.id.pull_refresh_scroll)
    ScrollView pullRefreshScroll;
    @BindView(R.id.pulltorefreshview)
    AbPullToRefreshView pulltorefreshview;
    @BindView(R.id.tv_table_title_0)
    TextView tvTableTitle0;
    @BindView(R.id.tv_table_title_1)
    TextView tvTableTitle1;
    @BindView(R.id.tv_table_title_2)
    TextView tvTableTitle2;
    @BindView(R.id.tv_table_title_3)
    TextView tvTableTitle3;
    @BindView(R.id.tv_table_title_4)
    TextView tvTableTitle4;
    @BindView(R.id.tv_table_title_5)
    TextView tvTableTitle5;
    @BindView(R.id.tv_table_title_6)
    TextView tvTableTitle6;
    @BindView(R.id.iv_down6)
    ImageView iv_down6;
    @BindView(R.id.iv_down5)
    ImageView iv_down5;
    @BindView(R.id.iv_down4)
    ImageView iv_down4;
    @BindView(R.id.iv_down3)
    ImageView iv_down3;
    @BindView(R.id.iv_down2)
    ImageView iv_down2;
    @BindView(R.id.iv_down1)
    ImageView iv_down1;
    @BindView(R.id.iv_down0)
    ImageView iv_down0;
    /**
     * The current query, read by sourceChange, sourcetitle and onNews.
     */
    private SearchBean searchBean;
    private AbsCommonAdapter<InvoicingReport> mLeftAdapter;
    private AbsCommonAdapter<InvoicingReport> mRightAdapter;
    /**
     * The 1-based page of the latest request. loadData raises it before requesting, and show
     * lowers it again when a later page fails.
     */
    private int pageNumber = 1;
    private boolean isRefresh = true;
    /**
     * 1 when the latest request was for page 1 and 2 for any later page. initData sets it and show
     * reads it to choose between replacing and appending rows.
     */
    private int state = 1;
    /**
     * A header-click counter shared by all seven columns. Each click adds 1, and whenever it
     * reaches a multiple of 3 the sort field is cleared.
     */
    private int aa = 0;


    /**
     * Cancels and releases the request, the query state and the adapter rows. addData(null, false)
     * runs before the adapters are nulled so that any list still attached stops showing stale rows.
     */
    @Override
    public void destory() {
        searchBean = null;
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
        progressSubscriber = null;
        orderReportPost = null;
        searchBean = null;
        if (mLeftAdapter != null) {
            mLeftAdapter.addData(null, false);
            mLeftAdapter = null;
        }
        if (mRightAdapter != null) {
            mRightAdapter.addData(null, false);
            mRightAdapter = null;
        }
    }


    @Override
    public int bindLayout() {
        return R.layout.table_layout;
    }

    /**
     * orderReportPost is created here, so this must run before doBusiness triggers the first
     * initData, since sourceChange writes into that object.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "进销存报表");
        tvSave.setVisibility(View.GONE);
        tv_right_search.setVisibility(View.VISIBLE);
        orderReportPost = new OrderInvoicingReport();
        orderReportPost.setOrderfield(null);
        Bundle arguments = getArguments();
        // getArguments must return a bundle here. When id is 1 and it carries a serializable
        // "goods" item, the query is narrowed to that one item.
        int id = arguments.getInt("id");

        searchBean = new SearchBean();
        searchBean.type = 12;
        searchBean.setBdate(ToolDateTime.getInstance().getdateOlderMonth(-6));
        searchBean.setEdate(ToolDateTime.getInstance().getdate());
        searchBean.setShops(null);
        searchBean.setPguids(null);
        if (id == 1) {
            SearchItemBean goods = (SearchItemBean) arguments.getSerializable("goods");
            if (goods != null) {
                ArrayList<SearchItemBean> searchItemBeen = new ArrayList<>();
                searchItemBeen.add(goods);
                searchBean.setPguids(searchItemBeen);
            }
        }
        searchBean.setColors(null);
        searchBean.setPropertys(null);
        searchBean.setSizes(null);
        // It starts ascending with no sort field, so sourcetitle shows no arrow until a header is
        // clicked.
        searchBean.setSort("asc");
        searchBean.setOrderfield(null);


        // Each horizontal scroller is handed the other, pairing the header row with the body.
        titleHorsv.setScrollView(contentHorsv);
        contentHorsv.setScrollView(titleHorsv);
        // Listeners and adapters are attached only after the bound views and searchBean exist,
        // because both use them.
        setListener();
        initTableView();

    }

    /**
     * The two adapters render the same rows: the left one shows number and name, and the right one
     * shows the seven figures. setDatas always feeds both at once, so position n matches in each
     * list.
     */
    public void initTableView() {
        mLeftAdapter = new AbsCommonAdapter<InvoicingReport>(getActivity(), R.layout.table_left_item) {
            @Override
            public void convert(AbsViewHolder helper, InvoicingReport item, int pos) {
                TextView tv_table_no = (TextView) helper.getView(R.id.tv_table_no);
                TextView tv_table_name = (TextView) helper.getView(R.id.tv_table_name);
                LinearLayout ll_item = (LinearLayout) helper.getView(R.id.ll_item);
                // Even positions are tinted and odd ones are white. The right adapter uses the
                // same rule, so a row keeps one colour across both halves.
                if (pos % 2 == 0)
                    ll_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
                else
                    ll_item.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_table_name.setVisibility(View.VISIBLE);
                tv_table_no.setText(item.getItemno());
                tv_table_name.setText(item.getName());
            }
        };
        mRightAdapter = new AbsCommonAdapter<InvoicingReport>(getActivity(), R.layout.table_right_item) {
            @Override
            public void convert(AbsViewHolder helper, InvoicingReport item, int pos) {
                LinearLayout ll_item = (LinearLayout) helper.getView(R.id.ll_item);

                if (pos % 2 == 0)
                    ll_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
                else
                    ll_item.setBackgroundColor(Color.parseColor("#ffffff"));
                TextView tv_table_content_right_item0 = (TextView) helper.getView(R.id.tv_table_content_right_item0);
                TextView tv_table_content_right_item1 = (TextView) helper.getView(R.id.tv_table_content_right_item1);
                TextView tv_table_content_right_item2 = (TextView) helper.getView(R.id.tv_table_content_right_item2);
                TextView tv_table_content_right_item3 = (TextView) helper.getView(R.id.tv_table_content_right_item3);
                TextView tv_table_content_right_item4 = (TextView) helper.getView(R.id.tv_table_content_right_item4);
                TextView tv_table_content_right_item5 = (TextView) helper.getView(R.id.tv_table_content_right_item5);
                TextView tv_table_content_right_item6 = (TextView) helper.getView(R.id.tv_table_content_right_item6);
                // Prefixing "" selects the CharSequence overload of setText, since setText(int)
                // would treat a number as a string resource id. The columns run cg, xs, pd, dc,
                // dr, ty, kc, the same order as header titles 0 to 6 and arrows iv_down0 to
                // iv_down6.
                tv_table_content_right_item0.setText("" + item.getCg());
                tv_table_content_right_item1.setText("" + item.getXs());
                tv_table_content_right_item2.setText("" + item.getPd());
                tv_table_content_right_item3.setText("" + item.getDc());
                tv_table_content_right_item4.setText("" + item.getDr());
                tv_table_content_right_item5.setText("" + item.getTy());
                tv_table_content_right_item6.setText("" + item.getKc());
            }
        };

        leftListView.setAdapter(mLeftAdapter);
        rightListView.setAdapter(mRightAdapter);


    }

    /**
     * The page is raised before the request, so sourceChange sends the new index. If the reply
     * fails, show undoes the increment so that retrying asks for the same page.
     */
    private void loadData() {
        pageNumber += 1;
        initData(true);
    }


    @Override
    public void doBusiness() {
        super.doBusiness();

        initData(true);
    }


    /**
     * The subscriber of the latest request. Each initData replaces it, and back, row tap and
     * destory cancel it through onCancelProgress.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<InvoicingReport>>>> progressSubscriber;

    /**
     * 获取进销存报表数据
     */
    private void initData(boolean isShowLoadDialog) {
        // State is set before the request is sent. An answer whose page is no longer the current
        // one, such as a next page that answers after a refresh, only releases its own header or
        // footer and is not shown.
        final int page = pageNumber;
        if (pageNumber == 1)
            state = 1;
        else
            state = 2;

        // Trace: page 2 is requested, then a pull-down resets pageNumber to 1. When the late
        // page-2 reply arrives, page is 2 and pageNumber is 1, so it only finishes the footer and
        // its rows are dropped.
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<InvoicingReport>>>() {
            @Override
            public void onNext(GlobalResponse<ArrayList<InvoicingReport>> globalResponse) {
                if (page != pageNumber) {
                    if (page > 1)
                        pulltorefreshview.onFooterLoadFinish();
                    else
                        pulltorefreshview.onHeaderRefreshFinish();
                    return;
                }
                InvoicingReportFragmentShow.this.show(globalResponse);
            }
        }, activity, true, api2 + "report_v1/Invoicing");
        // This must run after page and state are fixed, so the request carries the same pageNumber
        // that the reply is checked against.
        orderReportPost = sourceChange();

        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2).InvoicingReport_v1(orderReportPost)
                        .map(new HttpResultFuncAll<ArrayList<InvoicingReport>>())
                , progressSubscriber);
    }

    /**
     * A single request object that sourceChange overwrites before every request.
     */
    OrderInvoicingReport orderReportPost;

    /**
     * It copies each filter from searchBean into the request. Shops, item ids, colours and sizes
     * go through getArrayString, while propertys is passed unchanged. It always sets page size 20
     * and page index pageNumber.
     */
    private OrderInvoicingReport sourceChange() {
        orderReportPost.setBdate(searchBean.getBdate());
        orderReportPost.setEdate(searchBean.getEdate());
        orderReportPost.setShops(ToolString.getInstance().getArrayString(searchBean.getShops()));
        orderReportPost.setPguids(ToolString.getInstance().getArrayString(searchBean.getPguids()));
        orderReportPost.setColors(ToolString.getInstance().getArrayString(searchBean.getColors()));
        orderReportPost.setSizes(ToolString.getInstance().getArrayString(searchBean.getSizes()));
        orderReportPost.setPropertys(searchBean.getPropertys());
        orderReportPost.setPagesize(20);
        orderReportPost.setPageindex(pageNumber);
        orderReportPost.setSort(searchBean.getSort());


        orderReportPost.setOrderfield(searchBean.getOrderfield());


        return orderReportPost;
    }


    /**
     * It hides all seven arrows, then shows the one for the current sort field: icon_down_show for
     * "desc" and icon_down_up otherwise. A value matching no case leaves all arrows hidden. When a
     * sort field is set, sort must be non-null, or equals throws.
     */
    private void sourcetitle() {
        iv_down6.setVisibility(View.GONE);
        iv_down5.setVisibility(View.GONE);
        iv_down4.setVisibility(View.GONE);
        iv_down3.setVisibility(View.GONE);
        iv_down2.setVisibility(View.GONE);
        iv_down1.setVisibility(View.GONE);
        iv_down0.setVisibility(View.GONE);
        String sort = searchBean.getSort();
        String orderfield = searchBean.getOrderfield();
        if (orderfield != null)
        {
            switch (orderfield) {
                case "cg":
                    iv_down0.setVisibility(View.VISIBLE);
                    if (sort.equals("desc"))
                        iv_down0.setImageResource(R.drawable.icon_down_show);
                    else
                        iv_down0.setImageResource(R.drawable.icon_down_up);
                    break;
                case "xs":
                    iv_down1.setVisibility(View.VISIBLE);
                    if (sort.equals("desc"))
                        iv_down1.setImageResource(R.drawable.icon_down_show);
                    else
                        iv_down1.setImageResource(R.drawable.icon_down_up);
                    break;
                case "pd":
                    iv_down2.setVisibility(View.VISIBLE);
                    if (sort.equals("desc"))
                        iv_down2.setImageResource(R.drawable.icon_down_show);
                    else
                        iv_down2.setImageResource(R.drawable.icon_down_up);
                    break;
                case "dc":
                    iv_down3.setVisibility(View.VISIBLE);
                    if (sort.equals("desc"))
                        iv_down3.setImageResource(R.drawable.icon_down_show);
                    else
                        iv_down3.setImageResource(R.drawable.icon_down_up);
                    break;
                case "dr":
                    iv_down4.setVisibility(View.VISIBLE);
                    if (sort.equals("desc"))
                        iv_down4.setImageResource(R.drawable.icon_down_show);
                    else
                        iv_down4.setImageResource(R.drawable.icon_down_up);
                    break;
                case "ty":
                    iv_down5.setVisibility(View.VISIBLE);
                    if (sort.equals("desc"))
                        iv_down5.setImageResource(R.drawable.icon_down_show);
                    else
                        iv_down5.setImageResource(R.drawable.icon_down_up);
                    break;
                case "kc":
                    iv_down6.setVisibility(View.VISIBLE);
                    if (sort.equals("desc"))
                        iv_down6.setImageResource(R.drawable.icon_down_show);
                    else
                        iv_down6.setImageResource(R.drawable.icon_down_up);
                    break;

            }
        }
        else
            searchBean.setSort("asc");
    }


    /**
     * Code 0 means success, and null data is treated as an empty page. totalcount and the arrows
     * are refreshed only for page 1, so later pages keep the count from the first reply.
     */
    private void show(GlobalResponse<ArrayList<InvoicingReport>> globalResponse) {
        if (globalResponse.code == 0) {
            ArrayList<InvoicingReport> newsList = globalResponse.data;
            if (newsList == null)
                newsList = new ArrayList<>();
            if (pageNumber == 1) {
                totalcount = globalResponse.totalcount;
                sourcetitle();
            }

            setDatas(newsList, state);

            if (state == 1)
                pulltorefreshview.onHeaderRefreshFinish();
            else
                pulltorefreshview.onFooterLoadFinish();

        } else {
            // A failed later page takes pageNumber back down, so the next pull-up requests the
            // same page again.
            if (state == 2) {
                pageNumber--;
                pulltorefreshview.onFooterLoadFinish();
            } else {
                pulltorefreshview.onHeaderRefreshFinish();
            }
            // The dialog text includes the endpoint path, the server message and the code.
            String mess = api2 + "report_v1/Invoicing" + " 返回错误："
                    + globalResponse.message + "(" + globalResponse.code + ")";
            ToolDialog.dialogShow(activity, globalResponse.code, globalResponse.message,
                    mess, 79831);
        }
    }

    /**
     * Type 2 appends (isMore true) and type 1 replaces. An empty reply for page 1 clears both
     * lists, while an empty later page leaves the rows already shown unchanged.
     */
    private void setDatas(ArrayList<InvoicingReport> mDatas, int type) {
        if (mDatas.size() > 0) {
            boolean isMore = false;
            if (type == 2)
                isMore = true;
            mLeftAdapter.addData(mDatas, isMore);
            mRightAdapter.addData(mDatas, isMore);
            // The reply list is emptied only after both adapters have been given it.
            mDatas.clear();
        } else if (type == 1) {
            mLeftAdapter.clearData(true);
            mRightAdapter.clearData(true);
        }
    }

    /**
     * Pull-down restarts at page 1. Pull-up continues only while totalcount exceeds the loaded
     * rows. Both run through mHandler with a 30 ms delay.
     */
    private void setListener() {
        pulltorefreshview.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        pageNumber = 1;
                        isRefresh = true;
                        initData(true);

                    }
                }, 30);


            }
        });
        // 设置上拉加载监听
        pulltorefreshview.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView view) {

                // Example: with totalcount 45 and 40 rows loaded, page 3 is requested. With 45
                // loaded, the footer closes at once.
                if (totalcount > mLeftAdapter.getDatas().size())
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadData();

                        }
                    }, 30);
                else
                    pulltorefreshview.onFooterLoadFinish();

            }
        });


        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // The right adapter's rows are indexed by position. The bound check skips
                // positions past the row count.
                List<InvoicingReport> datas = mRightAdapter.getDatas();
                int siz = datas.size();
                if (position < siz) {
                    InvoicingReport item = datas.get(position);

                    onNews(item);


                }

            }

        });
        leftListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // This reads the right adapter, which holds the same rows as the left one, so
                // position gives the same item.
                List<InvoicingReport> datas = mRightAdapter.getDatas();
                int siz = datas.size();
                if (position < siz) {
                    InvoicingReport item = datas.get(position);
                    String info = item.getName() + "\n" + item.getItemno();
                    ToolAlert.showShortToast(info);
                }


                // Returning true consumes the long press.
                return true;
            }

        });


    }


    @Override
    public boolean isActionBusiness() {
        return true;
    }

    public static InvoicingReportFragmentShow newInstance() {
        InvoicingReportFragmentShow fragment = new InvoicingReportFragmentShow();
        return fragment;
    }



    /**
     * Consumes back only. A back key press cancels any request that is still running and closes
     * the host activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (progressSubscriber != null)
                progressSubscriber.onCancelProgress();
            activity.finish();
        }
        // It returns true for every back event, on key down and key up alike, and false for any
        // other key.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }


    /**
     * Request code 2 matches the call in onViewClicked that opens the search screen. The returned
     * "bean" replaces the whole query, and if it has no sort field the header-click counter
     * restarts at 0. Then page 1 is reloaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {

                case 2:
                    pageNumber = 1;
                    searchBean = (SearchBean) data.getSerializableExtra("bean");
                    if (searchBean.getOrderfield() == null)
                        aa = 0;
                    initData(true);
                    break;

            }

        }
    }

    /**
     * It applies the same totalcount check as the pull-up listener but runs at once, and it also
     * sets isRefresh to false.
     */
    private void loadMore() {
        isRefresh = false;
        if (totalcount > mLeftAdapter.getDatas().size())
            loadData();
        else
            pulltorefreshview.onFooterLoadFinish();


    }


    /**
     * The query is cloned so that setting pguid for the detail screen leaves this fragment's own
     * query unchanged. The detail title is "itemno/name".
     */
    private void onNews(InvoicingReport item) {
        if (progressSubscriber != null)
            progressSubscriber.onCancelProgress();
        if (item != null) {

            SearchBean searchBeanCopy = BeanCloneUtil.getInstance().cloneTo(searchBean);
            searchBeanCopy.setPguid(item.getPguid());

            InvoicingReportDetailActivity.start(activity, searchBeanCopy, item.getItemno() + "/" + item.getName());

        }
    }



    @OnClick({R.id.ll_back, R.id.tv_right_search, R.id.tv_table_title_left, R.id.tv_table_title_0, R.id.tv_table_title_1, R.id.tv_table_title_2, R.id.tv_table_title_3, R.id.tv_table_title_4, R.id.tv_table_title_5, R.id.tv_table_title_6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                if (progressSubscriber != null)
                    progressSubscriber.onCancelProgress();
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;

            case R.id.tv_right_search:
                // The query's type is set to 2 before the search screen opens, with request code 2
                // for onActivityResult.
                searchBean.type = 2;
                InvoicingReportSearchActivity.start(this, searchBean, 2);
                break;
            case R.id.tv_table_title_0:

                // Trace, starting from "asc" with aa 0: the first click sets aa to 1, field cg and
                // sort desc; the second sets aa to 2, cg and asc; the third sets aa to 3 and
                // clears the field, leaving the sort unflipped. Because aa is shared, a first
                // click on another column continues the same count.
                String sort = searchBean.getSort();
                aa+=1;
                searchBean.setOrderfield(aa%3==0?null:"cg");
                if (searchBean.getOrderfield() != null)
                    searchBean.setSort(sort.equals("asc") ? "desc" : "asc");
                // Any change of sort restarts at page 1 so the list is reloaded from the top.
                pageNumber = 1;
                initData(true);
                break;
            case R.id.tv_table_title_1:
                sort = searchBean.getSort();
                aa+=1;
                searchBean.setOrderfield(aa%3==0?null:"xs");
                if (searchBean.getOrderfield() != null)
                    searchBean.setSort(sort.equals("asc") ? "desc" : "asc");
                pageNumber = 1;
                initData(true);
                break;
            case R.id.tv_table_title_2:
                sort = searchBean.getSort();
                aa+=1;
                searchBean.setOrderfield(aa%3==0?null:"pd");
                if (searchBean.getOrderfield() != null)
                    searchBean.setSort(sort.equals("asc") ? "desc" : "asc");
                pageNumber = 1;
                initData(true);
                break;
            case R.id.tv_table_title_3:
                sort = searchBean.getSort();
                aa+=1;
                searchBean.setOrderfield(aa%3==0?null:"dc");
                if (searchBean.getOrderfield() != null)
                    searchBean.setSort(sort.equals("asc") ? "desc" : "asc");
                pageNumber = 1;
                initData(true);
                break;
            case R.id.tv_table_title_4:
                sort = searchBean.getSort();
                aa+=1;
                searchBean.setOrderfield(aa%3==0?null:"dr");
                if (searchBean.getOrderfield() != null)
                    searchBean.setSort(sort.equals("asc") ? "desc" : "asc");
                pageNumber = 1;
                initData(true);
                break;
            case R.id.tv_table_title_5:
                sort = searchBean.getSort();
                aa+=1;
                searchBean.setOrderfield(aa%3==0?null:"ty");
                if (searchBean.getOrderfield() != null)
                    searchBean.setSort(sort.equals("asc") ? "desc" : "asc");
                pageNumber = 1;
                initData(true);
                break;
            case R.id.tv_table_title_6:
                sort = searchBean.getSort();
                aa+=1;
                searchBean.setOrderfield(aa%3==0?null:"kc");
                if (searchBean.getOrderfield() != null)
                    searchBean.setSort(sort.equals("asc") ? "desc" : "asc");
                pageNumber = 1;
                initData(true);
                break;
        }
    }

}
