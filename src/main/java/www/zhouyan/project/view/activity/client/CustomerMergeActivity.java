/*
 * Screen that merges one customer into another. The user picks a source and a destination through
 * SelectCSPActivity, and onActivityResult stores the returned guid and calls customerinfo to load
 * that customer into the matching panel. The shared field type is set when a picker opens, and it
 * decides which panel customerinfo and clear write to, so it must be set before the result
 * arrives. Saving sends CustomerMerge only once both guids are set. initView preloads the source
 * passed in when the screen is opened.
 */
package www.zhouyan.project.view.activity.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.SelectCSPActivity;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.SearchItemBean;

public class CustomerMergeActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_name_source)
    TextView tvNameSource;
    @BindView(R.id.tv_phone_source)
    TextView tvPhoneSource;
    @BindView(R.id.tv_balance_source)
    TextView tvBalanceSource;
    @BindView(R.id.tv_address_source)
    TextView tvAddressSource;
    @BindView(R.id.tv_name_dest)
    TextView tvNameDest;
    @BindView(R.id.tv_phone_dest)
    TextView tvPhoneDest;
    @BindView(R.id.tv_balance_dest)
    TextView tvBalanceDest;
    @BindView(R.id.tv_address_dest)
    TextView tvAddressDest;
    /**
     * A null guid means that side has not been chosen, and the save button checks for this.
     */
    private String source = null;
    private String dest = null;
    /**
     * Cached from the last load so that reopening a picker can show the current customer as
     * already selected.
     */
    private String phonedest, phonesource, namedest, namesource;
    // 0: the source customer is being edited, 1: the destination customer
    private int type = 0;

    /**
     * The guid given here is put in the "source" extra, which initView reads back.
     */
    public static void start(Fragment from, String source) {
        Activity mfrom = from.getActivity();
        Intent intent = new Intent();
        intent.setClass(mfrom, CustomerMergeActivity.class);
        intent.putExtra("source", source);
        // Called on the host activity right after startActivity.
        from.startActivity(intent);
        mfrom.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_customermerge;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // type starts at 0, so this first load fills the source panel with the guid from the
        // intent.
        source = getIntent().getStringExtra("source");
        customerinfo();
    }

    private void customerinfo() {
        // The guid is chosen by type, so the same call loads either side. The response is
        // unwrapped with HttpResultFuncAll before onNext sees it.
        RetrofitManager.getInstance()
                .toSubscribe(RetrofitManager.getInstance()
                        .getApiService(api2).ClientInfo(type == 0 ? source : dest, "1")
                        .map(new HttpResultFuncAll<Customer>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<Customer>>() {
                    @Override
                    public void onNext(GlobalResponse<Customer> info) {
                        Customer customer = info.data;

                        // balance is stored in thousandths
                        switch (type) {
                            case 0:
                                phonesource = customer.getMobile();
                                namesource = customer.getName();
                                tvNameSource.setText("姓名：" + customer.getName());
                                tvPhoneSource.setText("电话：" + (customer.getMobile() == null ? "" : customer.getMobile()));
                                // The stored balance is divided before formatting, so a stored
                                // 12500 is shown as formatString(12.5).
                                tvBalanceSource.setText("余额：" + ToolString.getInstance().formatString(customer.getBalance() / 1000d));
                                tvAddressSource.setText("地址：" + (customer.getAddress() == null ? "" : customer.getAddress()));
                                break;
                            case 1:
                                // Mirrors the source branch, caching the phone and name that the
                                // destination picker's preselection uses.
                                phonedest = customer.getMobile();
                                tvNameDest.setText("姓名：" + customer.getName());
                                tvPhoneDest.setText("电话：" + (customer.getMobile() == null ? "" : customer.getMobile()));
                                tvBalanceDest.setText("余额：" + ToolString.getInstance().formatString(customer.getBalance() / 1000d));
                                tvAddressDest.setText("地址：" + (customer.getAddress() == null ? "" : customer.getAddress()));
                                namedest = customer.getName();
                                break;
                        }
                    }
                }, this, false, api2 + "Client/ClientInfo"));
    }

    @Override
    public void doBusiness() {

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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean mbol;
        // Only the key-down half of a back press finishes the screen and consumes the event. Every
        // other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            mbol = true;
        } else {
            mbol = super.onKeyDown(keyCode, event);
        }

        return mbol;
    }

    @OnClick({R.id.ll_back, R.id.tv_save, R.id.ll_dest, R.id.ll_source})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_save:
                // The source is checked before the destination, so with neither chosen the user is
                // asked for the source first.
                if (source == null) {
                    ToolDialog.dialig(this, "请选择源客户");
                    break;
                }
                if (dest == null) {
                    ToolDialog.dialig(this, "请选择目标客户");
                    break;
                }
                // Destination is passed before source in this call.
                RetrofitManager.getInstance()
                        .toSubscribe(RetrofitManager.getInstance()
                                .getApiService(api2).CustomerMerge(dest, source)
                                .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(GlobalResponse userInfo) {
                                // Only a nonzero code is acted on here. The dialog gets the code,
                                // the server message and a detail string naming the endpoint.
                                if (userInfo.code != 0) {
                                    String mess = api2 + "Client/CustomerMerge 返回错误信息 ："
                                            + userInfo.message + "(" + userInfo.code + ")";
                                    ToolDialog.dialogShow(CustomerMergeActivity.this, userInfo.code, userInfo.message, mess, 79831);
                                }
                            }
                        }, this, true, api2 + "Client/CustomerMerge"));
                break;
            case R.id.ll_source:
                // Set before the picker opens so the returning result and the following
                // customerinfo or clear target the source panel.
                type = 0;
                ArrayList<SearchItemBean> searchItemBean1 = new ArrayList<>();
                // A list with the current source is passed so the picker opens with it selected.
                // It is empty when nothing is chosen yet.
                if (source != null) {
                    SearchItemBean searchItem = new SearchItemBean();
                    searchItem.setGuid(source);
                    searchItem.setPhone(phonesource);
                    searchItem.setName(namesource);
                    searchItemBean1.add(searchItem);
                }
                // The trailing 1 here and the 2 in the destination branch are the request codes
                // onActivityResult switches on.
                SelectCSPActivity.start(this, searchItemBean1, 1, 1, 1);
                break;
            case R.id.ll_dest:
                type = 1;
                ArrayList<SearchItemBean> searchItemBean = new ArrayList<>();
                if (dest != null) {
                    SearchItemBean searchItem = new SearchItemBean();
                    searchItem.setGuid(dest);
                    searchItem.setPhone(phonedest);
                    searchItem.setName(namedest);
                    searchItemBean.add(searchItem);
                }
                SelectCSPActivity.start(this, searchItemBean, 1, 1, 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, which leaves the current selection and panel
        // as they were.
        if (resultCode == RESULT_OK) {
            // an all-zero guid means the selection was cleared
            switch (requestCode) {
                case 1:
                    String guid = data.getStringExtra("guid");
                    if (guid.equals("00000000-0000-0000-0000-000000000000")) {
                        source = null;
                        // clear picks its panel from type, not from the request code, and relies
                        // on the value set when the picker was opened.
                        clear();
                    } else {
                        source = guid;
                        // customerinfo reads source or dest according to type, which is 0 here
                        // because the source picker was opened.
                        customerinfo();
                    }
                    break;
                case 2:
                    String guid1 = data.getStringExtra("guid");
                    if (guid1.equals("00000000-0000-0000-0000-000000000000")) {
                        dest = null;
                        clear();
                    } else {
                        dest = guid1;
                        customerinfo();
                    }
                    break;
            }
        }
    }

    /**
     * Empties one panel and its cached name and phone, choosing the panel by type. The caller has
     * already nulled the guid, so the next picker opens with nothing preselected.
     */
    private void clear() {
        switch (type) {
            case 0:
                tvNameSource.setText("");
                tvPhoneSource.setText("");
                tvBalanceSource.setText("");
                tvAddressSource.setText("");
                phonesource = "";
                namesource = "";
                break;
            case 1:
                namedest = "";
                phonedest = "";
                tvNameDest.setText("");
                tvPhoneDest.setText("");
                tvBalanceDest.setText("");
                tvAddressDest.setText("");
                break;
        }
    }
}
