/*
 * Runs a screen that imports an order from a receipt code. On start it loads the last saved import
 * settings from the server, fills in defaults, and shows the product mode and the sale-price rule.
 * The user types or scans a code, picks a price rule and value, and taps save. CreateImport_V2
 * sends the settings and gets back a request description. HttpURLConnection performs that request
 * on a pooled thread and passes the raw reply to ImportGetOrder, which posts it and closes the
 * screen on success. The steps share importOrderSet, importGetURLBack and importGetPicBack, so the
 * settings must have loaded before any click handler that reads them runs.
 */
package www.zhouyan.project.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.ImportGetPicBack;
import www.zhouyan.project.view.modle.ImportGetURLBack;
import www.zhouyan.project.view.modle.ImportOrderSet;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.DialogList;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;
import www.zhouyan.project.widget.popmenu.KeyboardViewDialog;

/**
 * Description  导入单据
 */
public class InputOrderActivity extends BaseActivity {

    @BindView(R.id.tv_center)
	TextView tvCenter;
    @BindView(R.id.tv_modle)
	TextView tvModle;
    @BindView(R.id.met_input_order)
	ClearEditText metinputcode;
	@BindView(R.id.tv_no_er)
	TextView tvNoEr;
	@BindView(R.id.tv_save_ivientoty)
	LinearLayout tvSaveIvientoty;
	@BindView(R.id.ll_tpricevalue)
    LinearLayout ll_tpricevalue;
	@BindView(R.id.tv_tpricetype1)
	TextView tvTpricetype1;
	@BindView(R.id.tv_tpricetype2)
	TextView tvTpricetype2;
	@BindView(R.id.tv_tpricetype3)
	TextView tvTpricetype3;
	@BindView(R.id.tv_tpricetype4)
	TextView tvTpricetype4;
	@BindView(R.id.tv_show)  TextView tv_show;
	@BindView(R.id.tv_valuename)
	TextView tvValuename;
	@BindView(R.id.tv_value)
	TextView tvValue;
	@BindView(R.id.tv_bai)  TextView tv_bai;

    /**
     * mlistmodel is built once, on the first tap of the product-mode label. Its three strings must
     * match exactly the strings the selection callback compares, or the choice changes only the
     * label and not productmode.
     */
    private ArrayList<String> mlist,mlistmodel;
    private ImportGetPicBack importGetPicBack;
	private ImportGetURLBack importGetURLBack;
	/**
	 * Holds the trimmed input text at save time and is reset to empty when CreateImport_V2
	 * replies, whatever the result.
	 */
	private String url="";
	/**
	 * Settings object sent to the server and edited by every click handler; it stays null until
	 * the settings request replies.
	 */
	private ImportOrderSet importOrderSet=null;
	/**
	 * Cleared to false whenever an import attempt ends, whether it succeeds or fails.
	 */
	private boolean isinput=false;
	/**
	 * Set to 2 when a scanned code arrives in onActivityResult, and back to 1 after
	 * CreateImport_V2 replies.
	 */
	private int importtype=1;//1为手工输入  2为扫码
    /**
     * Launches for a result using the caller's request code chose; the transition is applied on
     * the caller right after the launch.
     */
    public static void start(BaseActivity aty, int chose) {
        Intent intent = new Intent(aty, InputOrderActivity.class);
        aty.startActivityForResult(intent,chose);
        aty.overridePendingTransition(R.anim.layout_next_in,
				R.anim.layout_next_out);
    }

    /**
     * Launches without expecting a result, so the caller is not told when the import finishes.
     */
    public static void start(BaseActivity aty) {
        Intent intent = new Intent(aty, InputOrderActivity.class);
        aty.startActivity(intent);
        aty.overridePendingTransition(R.anim.layout_next_in,
				R.anim.layout_next_out);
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
	public int bindLayout() {
		return R.layout.fragment_inputorder;
	}

	@Override
	public void initView(View view, Bundle bundle) {
		tvCenter.setText("单据导入");
	}

	@Override
	public void destroy() {
		super.destroy();
		importOrderSet=null;
		importGetPicBack = null;
		importGetURLBack = null;
	}

	/**
	 * Starts the settings load; everything else on this screen depends on its reply.
	 */
	@Override
	public void doBusiness() {
		ImportOrderSet();
	}

	//系统导入选项
	private void ImportOrderSet( ) {
		// Loads the last used import settings (LastImportSet_V2) under a progress subscriber, then
		// normalizes them before they are shown or edited.
		RetrofitManager.getInstance().toSubscribe(
				RetrofitManager.getInstance().getApiService(api2)
						.LastImportSet_V2()
						.map(new HttpResultFuncAll<ImportOrderSet>()),
				new ProgressSubscriber<GlobalResponse<ImportOrderSet>>(
						new SubscriberOnNextListener<GlobalResponse<ImportOrderSet>>() {
							@Override
							public void onNext(
									GlobalResponse<ImportOrderSet> result) {
								int code = result.code;
								if (code == 0) {

									ImportOrderSet importOrderSet= result.data;
									if(importOrderSet!=null){
									    // Modes 1 and 2 get their own labels; any other value,
									    // including 3, shows the colour-and-size label.
									    switch (importOrderSet.getProductmode()){
											case 1:
                                                tvModle.setText("不分色、不分码");
												break;
                                            case 2:
                                                tvModle.setText("分色、不分码");
                                                break;
                                            default:
                                                tvModle.setText("分色、分码");
                                                break;
										}
									}else{
										// With no data from the server a local default is used:
										// importimg true and mode 3. The label is not updated
										// here, so tvModle keeps its layout text.
										importOrderSet=new ImportOrderSet();
										importOrderSet.setImportimg(true);
										importOrderSet.setProductmode(3);
									}
									// Ensures PriceSet is never null after loading, so later
									// getPriceSet() calls can skip the check; the default is type
									// 1.
									if(importOrderSet.getPriceSet()==null){
										ImportOrderSet.PriceSet priceSet=new ImportOrderSet.PriceSet();
										priceSet.setPricetype(1);
										importOrderSet.setPriceSet(priceSet);
									}
									// Type 2 is turned into type 1 on load, so option 2 is never
									// selected when the screen opens.
									if(importOrderSet.getPriceSet().getPricetype()==2){
										importOrderSet.getPriceSet().setPricetype(1);
									}
									// Copies tprice into the working field of the active type:
									// precent for 3, amount for 4. Save copies it back. For
									// example, type 3 with tprice 110 sets precent to 110 and
									// shows "110" with the percent sign.
									if(importOrderSet.getPriceSet().getPricetype()==3){
										importOrderSet.getPriceSet().precent= importOrderSet.getPriceSet().getTprice();
									}else if(importOrderSet.getPriceSet().getPricetype()==4){
										importOrderSet.getPriceSet().amount= importOrderSet.getPriceSet().getTprice();
									}
									 // The local variable hides the field, so the field is set
									 // only here, after all normalization.
									 InputOrderActivity.this.importOrderSet= importOrderSet;
									showtpricetype();

								} else {
									// Any non-zero code shows the endpoint, message and code in an
									// error dialog, and the screen goes on with the defaults used
									// when no settings were saved.
									String mess = api2
											+ "order/importOrderSet 返回错误信息 ："
											+ result.message
											+ "("
											+ result.code
											+ ")";
									ToolDialog.dialogShow(InputOrderActivity.this,
											result.code, result.message, mess, 79831);
									importOrderSet=new ImportOrderSet();
									importOrderSet.setImportimg(true);
									importOrderSet.setProductmode(3);
									showtpricetype();
								}
							}
						}, null, true, api2
								+ "order/importOrderSet"));
	}

	/**
	 * Redraws the four price-rule buttons and the value row from importOrderSet's PriceSet,
	 * creating a type 1 PriceSet if it is missing; importOrderSet itself must already be non-null.
	 */
	private void showtpricetype(){
		// The percent sign is hidden by default and shown again only for type 3.
		tv_bai.setVisibility(View.INVISIBLE);
          ImportOrderSet.PriceSet priceSet= importOrderSet.getPriceSet();
		  //1为零价格 3为按成本价百分比 4为按成本价固定额度
		  if(priceSet==null){
			  priceSet=new ImportOrderSet.PriceSet();
			  priceSet.setPricetype(1);
			  importOrderSet.setPriceSet(priceSet);
		  }
		// All four options are cleared first, so exactly one stays highlighted for types 1 to 4.
		ToolString.getInstance().unselect(tvTpricetype1);
		ToolString.getInstance().unselect(tvTpricetype2);
		ToolString.getInstance().unselect(tvTpricetype3);
		ToolString.getInstance().unselect(tvTpricetype4);
		switch (priceSet.getPricetype()){
			  case 1:
				  tv_show.setText("零价格:商品导入后的销售价按0自动填充");
				  ll_tpricevalue.setVisibility(View.GONE);
				  ToolString.getInstance().select(tvTpricetype1);
				  break;
			  // Type 2 hides the value row and leaves tv_show with whatever text the previous type
			  // set.
			  case 2:
				  ll_tpricevalue.setVisibility(View.GONE);
				  ToolString.getInstance().select(tvTpricetype2);
				  break;
			  case 3:
				  tv_show.setText("按成本价百分比:举例 成本价10元，销售价需要增加10%情况下，则设置为110%");
				  ToolString.getInstance().select(tvTpricetype3);
				  ll_tpricevalue.setVisibility(View.VISIBLE);
				  tvValuename.setText("进价比例");
				  tvValue.setText(priceSet.precent+"");
				  // Red marks a sale price that is not above cost: 100 means equal to cost and 90
				  // means below it; 110 uses the normal colour.
				  if(importOrderSet.getPriceSet().precent<=100){
					  tvValue.setTextColor(Color.RED);
				  }else{
					  tvValue.setTextColor(getResources().getColor(R.color.text_requir));
				  }

				  tv_bai.setVisibility(View.VISIBLE);
				  break;
			  case 4:
				  tv_show.setText("按成本价固定额度:举例 成本价20元，销售价为30.5情况下，则设置为10.5");
				  ll_tpricevalue.setVisibility(View.VISIBLE);
				  tvValuename.setText("增加范围");
				  ToolString.getInstance().select(tvTpricetype4);
				  // amount is kept in thousandths, so a stored 10500 displays as 10.5. Zero or
				  // negative values are shown in red.
				  tvValue.setText(priceSet.amount/1000.0+"");
				  if(importOrderSet.getPriceSet().amount<=0){
					  tvValue.setTextColor(Color.RED);
				  }else{
					  tvValue.setTextColor(getResources().getColor(R.color.text_requir));
				  }
				  break;
		  }
	}
	/**
	 * A single handler for every bound click, chosen by view id.
	 */
	@OnClick({R.id.ll_back,R.id.tv_modle, R.id.tv_no_er, R.id.tv_save_ivientoty,
	R.id.tv_tpricetype1,R.id.tv_tpricetype2,R.id.tv_tpricetype3,R.id.tv_tpricetype4,R.id.tv_value})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_back:
				finish();
				break;
			case R.id.tv_modle:
				if(mlistmodel==null){
					mlistmodel = new ArrayList<>();
					mlistmodel.add("不分色不分码");
					mlistmodel.add("分色不分码");
					mlistmodel.add("分色、分码");
				}
				DialogList ppMenuViewModle = new DialogList(this);
				ppMenuViewModle.setCanceledOnTouchOutside(true);
				// Maps the chosen label back to productmode 1, 2 or 3 by exact string comparison;
				// the label is updated even if no string matches.
				ppMenuViewModle.setShow(( item )->{
					tvModle.setText(item.trim());
				    if(item.trim().equals("不分色不分码")){
                          importOrderSet.setProductmode(1);
					}else if(item.trim().equals("分色不分码")){
						importOrderSet.setProductmode(2);
					}else if(item.trim().equals("分色、分码")){
						importOrderSet.setProductmode(3);
					}
				}, this, mlistmodel);
				ppMenuViewModle.show();
				break;
			case R.id.tv_no_er:
				camera();
				break;
			case R.id.tv_save_ivientoty:
				// The URL is written into the settings before the empty check, so an empty value
				// is stored even though the save is refused.
				url=metinputcode.getText().toString().trim();
				importOrderSet.setUrl(url);
				if (url.equals("")) {
					ToolDialog.dialig(InputOrderActivity.this, "请输入或扫码小票二维码");
					return;
				}
				// For types 3 and 4 the working value is copied into tprice before sending. A
				// value that is not above cost (precent ≤ 100, or amount ≤ 0) must be confirmed
				// first, with different wording when it equals cost exactly. For example, precent
				// 100 asks about selling at cost and 90 asks about selling below cost.
				if(importOrderSet.getPriceSet().getPricetype()==3){
					importOrderSet.getPriceSet().setTprice(importOrderSet.getPriceSet().precent);
					if(importOrderSet.getPriceSet().precent<=100){
						String s=" 您确认本次商品销售价设置为低于成本价出售吗？";
						if(importOrderSet.getPriceSet().precent==100){
						    s="您确认本次商品销售价设置为按成本价出售吗？";
						}
						show(s);
						return;
					}else{
						CreateImport_V2();
					}
				}else if(importOrderSet.getPriceSet().getPricetype()==4){
                  importOrderSet.getPriceSet().setTprice(importOrderSet.getPriceSet().amount);
					if(importOrderSet.getPriceSet().amount<=0){
						String s=" 您确认本次商品销售价设置为低于成本价出售吗？";
						if(importOrderSet.getPriceSet().amount==0){
							s="您确认本次商品销售价设置为按成本价出售吗？";
						}
						show(s);
						return;
					}else{
						CreateImport_V2();
					}
				}else{
					// Types 1 and 2 need no value, so they are sent at once.
					CreateImport_V2();
				}
				break;
			case R.id.tv_tpricetype1:
				  // Creates a PriceSet only when none exists; otherwise only the type changes, so
				  // precent and amount survive switching between options.
				  ImportOrderSet.PriceSet priceSet=new ImportOrderSet.PriceSet();
				  priceSet.setPricetype(1);
				if(importOrderSet.getPriceSet()==null){
					importOrderSet.setPriceSet(priceSet);
				}else{
					importOrderSet.getPriceSet().setPricetype(1);
				}
                showtpricetype();
				break;
			case R.id.tv_tpricetype2:
				// Unlike the other options, this one assumes a PriceSet already exists.
				importOrderSet.getPriceSet().setPricetype(2);
                showtpricetype();
				break;
			case R.id.tv_tpricetype3:
				priceSet=new ImportOrderSet.PriceSet();
				priceSet.setPricetype(3);
				if(importOrderSet.getPriceSet()==null){
					importOrderSet.setPriceSet(priceSet);
				}else{
					importOrderSet.getPriceSet().setPricetype(3);
				}
				showtpricetype();
				break;
			case R.id.tv_tpricetype4:
				priceSet=new ImportOrderSet.PriceSet();
				priceSet.setPricetype(4);
				if(importOrderSet.getPriceSet()==null){
					importOrderSet.setPriceSet(priceSet);
				}else{
					importOrderSet.getPriceSet().setPricetype(4);
				}
                showtpricetype();
				break;
			case R.id.tv_value:
			     // The type is captured when the dialog opens, and the OK callback uses that
			     // captured value.
			     int pricetype=   importOrderSet.getPriceSet().getPricetype();
				 KeyboardViewDialog  customDialogShowNumber = new KeyboardViewDialog(InputOrderActivity.this,tvValue.getText().toString(),"请输入金额");
				customDialogShowNumber.setCanceledOnTouchOutside(true);
				customDialogShowNumber.setOkClickListener((customDialog) -> {
					customDialog.dismiss();
					String etRemark = customDialog.getText();
					// Empty or non-numeric input is treated as 0, which for either type triggers
					// the red colour and the confirmation on save.
					double amount=0;
					if (!TextUtils.isEmpty(etRemark)) {
						boolean isrealNumer= ToolPhoneEmail.getInstance().isrealNumber(etRemark);
						if(isrealNumer){
							amount= ToolPhoneEmail.getInstance().number(etRemark);
						}
					}
					// The value is scaled to thousandths. Type 3 divides back to a whole percent
					// and drops the fraction: 110.5 becomes 110500, then 110. Type 4 keeps
					// thousandths: 10.5 becomes 10500.
					long ss= Math.round(amount*1000);
					if(pricetype==3) {
						importOrderSet.getPriceSet().precent = ss/1000;
						if(importOrderSet.getPriceSet().precent<=100){
							tvValue.setTextColor(Color.RED);
						}else{
							tvValue.setTextColor(getResources().getColor(R.color.text_requir));
						}
					}else {
						importOrderSet.getPriceSet().amount = ss;
						if(importOrderSet.getPriceSet().amount<=0){
							tvValue.setTextColor(Color.RED);
						}else{
							tvValue.setTextColor(getResources().getColor(R.color.text_requir));
						}
					}

					// The field shows the text exactly as typed, not the stored value after
					// normalization.
					tvValue.setText(etRemark);
				}).setCancerClickListener(customDialog -> {
					customDialog.dismiss();
				}).setTop(false, false, pricetype==3?3:1, false);
				customDialogShowNumber.show();
				break;

			default:
				break;
		}

	}

	/**
	 * Confirmation dialog for prices at or below cost. Confirming sends the import; cancelling
	 * only closes the dialog and leaves the settings as they were.
	 */
	private void show(String s){
		DialogShowCancle mDialogShow = new DialogShowCancle(this);
		mDialogShow.setCanceledOnTouchOutside(true);
		mDialogShow
				.setTitleText(s)
				.setConfirmClickListener(
						(customDialog) -> {
							customDialog.dismiss();
							CreateImport_V2();
						} )
				.setCancerClickListener(
						customDialog -> {
							customDialog.dismiss();
						});
		mDialogShow.show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Finds the first permission that was not granted and names it in a dialog; if all were
		// granted, camera() runs again and now passes its check.
		if (requestCode == PermissionMUtil.REQUEST_CODE) {
			int num = -1;
			for (int i=0;i<permissions.length;i++) {
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					num = i;
					break;
				}
			}
			if (num != -1) {
				String permission = permissions[num];
				ToolDialog.dialogShowSet(this,"为保证你正常使用该功能，请前往系统开启 " + PermissionMUtil.permisstionName(permission) + "   权限");
			}else{
				//权限通过后打开相机扫码
				camera();
			}
		}
	}

	//调用相机权限申请并且打开相机
	private void camera(){
		// 权限申请
		boolean bCamera = PermissionMUtil.checkMPermission(this,
				Manifest.permission.CAMERA);
		// Opens the scanner with request code 2, which onActivityResult matches to receive the
		// scanned code.
		if(bCamera){
			GoodsAddSufaceViewActivity.start(this, 2);
		}else{
			PermissionMUtil.requestMPermission(this,
					new String[]{Manifest.permission.CAMERA});
		}
	}

	/**
	     * 运行在子线程，无法修改UI
	 */
	private void HttpURLConnection( ){
         // The whole request runs on the application's cached thread pool, so it does not block
         // the UI thread.
         MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {

			@Override
			public void run() {
				HttpURLConnection connection = null;
				BufferedReader reader = null;
				try {
					// The request is built entirely from importGetURLBack, as returned by
					// CreateImport_V2: URL, method, headers, body and post mode.
					String urlString = importGetURLBack.getUrl();
					Log.e("-------",urlString);
					URL url = new URL(urlString);
					connection = (HttpURLConnection) url.openConnection();
					// Connecting and reading each give up after 8 seconds; the failure then ends
					// the import as a status other than 200 does, and the user is told.
					connection.setConnectTimeout(8000);
					connection.setReadTimeout(8000);
					HashMap<String,String> heads = importGetURLBack.getHeads();
					connection.setRequestMethod(importGetURLBack.getRequestmode());
					if(heads!=null){
						for (Map.Entry<String, String> entry : heads.entrySet()) {
							connection.addRequestProperty(entry.getKey(),entry.getValue());
						}
					}
					// POST requests get fixed headers and a content type built from postmode. For
					// example, postmode "json" gives "application/json;charset=UTF-8"; when
					// postmode is null the content type defaults to JSON.
					if( importGetURLBack.getRequestmode().equals("POST")){
						connection.setDoOutput(true);
						connection.setDoInput(true);
						connection.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
						connection.setRequestProperty("Accept", "*/*");
						connection.setRequestProperty("Accept-Encoding", "gzip,deflate,br");
						connection.setRequestProperty("Connection", "Keep-Alive");
						if(importGetURLBack.getPostmode()!=null){
							connection.addRequestProperty("Content-Type","application/"+ importGetURLBack.getPostmode()+";charset=UTF-8");
						}else{
							connection.addRequestProperty("Content-Type","application/json;charset=UTF-8");
						}
					}
					String params = importGetURLBack.getParamstring();
					// A body is written whenever params is present, whatever the method.
					// Form-encoded bodies also set Content-Length to the byte count. getBytes uses
					// the platform default charset.
					if(params!=null){
						if( importGetURLBack.getPostmode()!=null &&importGetURLBack.getPostmode().equals("x-www-form-urlencoded")){
							if(params!=null){
								byte[]data=params.getBytes();
								connection.setRequestProperty("Content-Length",String.valueOf(data.length));
								OutputStream outputStream = connection.getOutputStream();
								outputStream.write(data);
								outputStream.flush();
								outputStream.close();
							}
						}else{
							OutputStream outputStream = connection.getOutputStream();
							outputStream.write(params.getBytes());
							outputStream.flush();
							outputStream.close();
						}
					}
					// Only HTTP 200 continues. The reply lines are joined with no separators. Any
					// other status clears isinput and closes the progress dialog.
					int code=connection.getResponseCode();
					Log.e("-------",code+"======" );
					if(code==HttpURLConnection.HTTP_OK){
						InputStream in = connection.getInputStream();
						reader = new BufferedReader(new InputStreamReader(in));
						StringBuilder response = new StringBuilder();
						String line = "";
						while ((line = reader.readLine()) != null) {
							response.append(line);
						}
						String json=response.toString();
						// The raw reply joins the importguid already stored in importGetPicBack,
						// and the second server step is then started from this background thread.
						importGetPicBack.setOrderdata(json);
						InputOrderActivity.this.ImportGetOrder();
					}else{
						isinput=false;
						dismissProgressDialog();

					}
				} catch (Exception e) {
					e.printStackTrace();
					isinput=false;
					dismissProgressDialog();
					runOnUiThread(() -> ToolDialog.dialig(InputOrderActivity.this, "获取小票数据失败，请稍后重试"));
				} finally {
					if (reader != null) {
						try {
							reader.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// The reader and connection are released on every path, including after
					// exceptions.
					if (connection != null) {
						connection.disconnect();
					}
				}
			}}
		 );




	}


    /**
	 * 获取小票url
     */
	private void CreateImport_V2(){
		// The progress dialog opened here stays open through the whole chain. It is closed on the
		// failure paths, and otherwise the screen finishes.
		initProgressDialog("数据加载中");
		RetrofitManager.getInstance().toSubscribe(
				RetrofitManager.getInstance().getApiService(api2)
						.CreateImport_V2(importOrderSet)
						.map(new HttpResultFuncAll<ImportGetURLBack>()),
				new ProgressSubscriber<GlobalResponse<ImportGetURLBack>>(
						new SubscriberOnNextListener<GlobalResponse<ImportGetURLBack>>() {
							@Override
							public void onNext(
									GlobalResponse<ImportGetURLBack> result) {
								// The input field is cleared on any reply, so a failed import
								// requires the code to be entered again.
								metinputcode.setText("");
								int code = result.code;
								if (code == 0) {

									importtype=1;
									url="";
									importGetURLBack = result.data;
									// Each import gets a new ImportGetPicBack carrying this
									// import's guid, so the second step is tied to the right
									// import.
									importGetPicBack = new ImportGetPicBack();
									importGetPicBack.setImportguid(importGetURLBack.getImportguid());
									InputOrderActivity.this.HttpURLConnection();
								} else {
									importtype=1;
									url="";
									dismissProgressDialog();
									String mess = api2
											+ "order/CreateImport_V2 返回错误信息 ："
											+ result.message
											+ "("
											+ result.code
											+ ")";
									ToolDialog.dialogShow(InputOrderActivity.this,
											result.code, result.message, mess, 79831);
								}

							}
						}, null, true, api2
								+ "order/CreateImport_V2"));
	}
    //2.提交从小票url获取到的单据数据
	private void ImportGetOrder() {
		// Posts the fetched order data (OrderImport_V2). Code 0 finishes the screen without
		// setting a result; other codes show an error dialog and leave the screen open.
		RetrofitManager.getInstance().toSubscribe(
				RetrofitManager.getInstance().getApiService(api2)
						.OrderImport_V2(importGetPicBack)
						.map(new HttpResultFuncAll<Integer>()),
				new ProgressSubscriber<GlobalResponse<Integer>>(
						new SubscriberOnNextListener<GlobalResponse<Integer>>() {
							@Override
							public void onNext(
									GlobalResponse<Integer> result) {
								int code = result.code;
								if (code == 0) {
									isinput=false;
									InputOrderActivity.this.finish();
								} else {
									isinput=false;
									dismissProgressDialog();
									String mess = api2
											+ "order/OrderImport_Async 返回错误信息 ："
											+ result.message
											+ "("
											+ result.code
											+ ")";
									ToolDialog.dialogShow(InputOrderActivity.this,
											result.code, result.message, mess, 79831);
								}
							}
						}, null, true, api2
								+ "order/ " +
								"/OrderImport_Async"));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or empty results are ignored, so the input stays unchanged.
		if (data == null||resultCode!=RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case 2:
				// The scanned text fills the input field; saving is still a separate tap.
				String no=data.getStringExtra("no");
				metinputcode.setText(no);
				importtype=2;
				break;

		}
	}

}
