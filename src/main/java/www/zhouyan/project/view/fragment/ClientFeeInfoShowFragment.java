/*
 * Shows one client or supplier fee record and offers print and cancel actions on it. `initView`
 * reads the record id, client type, guid, fee date and show flag from the arguments. `doBusiness`
 * then fetches the record, and `dosource` fills the text views. The right toolbar button opens a
 * pop menu whose choice reaches `MyHandler.dispatchMessage`, which either calls the cancel API or,
 * after confirmation, starts printing through `print2`. `print2` sends the print data by Bluetooth
 * on a pool thread, or opens a network connection through `Pos` whose result comes back as message
 * 0 and triggers `print`. The shared fields `clientFeeInfo`, `printConfigList`, `printdateString`,
 * `pos` and `mMyHandler` carry state between these steps.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolAlert;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPrintIp;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.client.ClientFeeInfoShowActivity;
import www.zhouyan.project.view.modle.ClientFeeCancel;
import www.zhouyan.project.view.modle.ClientFeeInfo;
import www.zhouyan.project.view.modle.ClientFeePrint;
import www.zhouyan.project.view.modle.DefaultprinterBean;
import www.zhouyan.project.view.modle.GvDate;
import www.zhouyan.project.view.modle.PrintBack;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.Printconfigstring;
import www.zhouyan.project.view.modle.PrintconnectBean;
import www.zhouyan.project.view.modle.PrintersBean;
import www.zhouyan.project.view.modle.RemarkMemo;
import www.zhouyan.project.view.socketprint.Pos;
import www.zhouyan.project.view.socketprint.bluetoothUtils.BluePrint;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;
import www.zhouyan.project.widget.popmenu.PopMenuGridView;

public class ClientFeeInfoShowFragment extends BaseFragmentV4 {

	@BindView(R.id.tv_center)
	TextView tvCenter;
	@BindView(R.id.tv_save)
	TextView tvSave;
	@BindView(R.id.tv_right_btn2)
	ImageView tv_right_btn2;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.tv_fname)
	TextView tv_fname;
	@BindView(R.id.tv_uname)
	TextView tv_uname;
	@BindView(R.id.tv_phone)
	TextView tv_phone;
	@BindView(R.id.tv_amount)
	TextView tvAmount;
	@BindView(R.id.tv_balanceamount)
	TextView tv_balanceamount;
	@BindView(R.id.tv_curramount)
	TextView tv_curramount;
	@BindView(R.id.tv_balanceamount2)
	TextView tv_balanceamount2;
	@BindView(R.id.tv_curramount2)
	TextView tv_curramount2;
	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.tv_remark)
	TextView tvRemark;
	@BindView(R.id.tv_shop)
	TextView tv_shop;
	@BindView(R.id.ll_root)
	LinearLayout ll_root;
	@BindView(R.id.tv_clientname1)
	TextView tvClientname1;//客户标志
	@BindView(R.id.tv_clientname)
	TextView tvClientname;
	@BindView(R.id.tv_aname)
	TextView tv_aname;


	/**
	 * Read from the arguments (default 1), sent with every API call, and used by `dosource`: 1
	 * labels the record as a client, any other value as a supplier.
	 */
	private int clienttype = 1; //　１客户　　　２供应商
	/**
	 * From the arguments; 0 shows the print/cancel button and any other value hides it.
	 */
	private int show = 0; //　0显示操作按钮 1不显示操作按钮
	private boolean open = false;
	private ClientFeeInfo clientFeeInfo;
	/**
	 * Kept so `back` and `onViewClicked` can cancel the progress of a load still running.
	 */
	private ProgressSubscriber<GlobalResponse<GlobalResponse<ClientFeeInfo>>> progressSubscriber = null;
	private String getId;
	private MyHandler mMyHandler;//打印 撤销
	private PopMenuGridView ppMenuView = null;
	private ArrayList<GvDate> mlist = null;
	private ToolPrintIp toolPrintIp;
	/**
	 * Holds the Base64 strings from the last print response; `print2` replaces the whole list, and
	 * both print paths read it on other threads.
	 */
	private ArrayList<String> printdateString = new ArrayList<>();
	/**
	 * When non-null, `dosource` shows the shop balance fields and relabels them instead of the
	 * client balances.
	 */
	private String guid;
	private String feedate;
	private BluePrint instanceBluePrint;
	private PrintConfigList printConfigList;
	boolean isprint = false;
	/**
	 * Set when a cancel succeeds but reports linked records; `back` then returns `RESULT_OK` so
	 * the caller can react.
	 */
	private boolean iscancle = false;
	/**
	 * Created lazily by the first network print and reused by later ones and by `print`.
	 */
	private Pos pos;

	@Override
	public int bindLayout() {
		return R.layout.fragment_clientfeeinfo_show;
	}

	@Override
	public void destory() {

		if (mMyHandler != null) {
			mMyHandler.removeCallbacksAndMessages(null);
			mMyHandler = null;
		}
		clientFeeInfo = null;
		progressSubscriber = null;
		clienttype = 0;
		show = 0;
		getId = null;
		open = false;
		clientFeeInfo = null;
		guid = null;
		feedate = null;
		ppMenuView = null;
		mlist = null;
		toolPrintIp = null;
		printdateString = null;
		instanceBluePrint = null;
		printConfigList = null;
		isprint = false;

	}


	@Override
	public void initView(View view) {
		super.initView(view);
		ToolBarManager.setToolBarCenterTitle(toolbar, "对账详情");
		mMyHandler = new MyHandler();
		mHandler = null;

		// A missing int key falls back to the defaults given, 1 for client type and 0 for show;
		// string keys come back null.
		Bundle bun = getArguments();
		getId = bun.getString(ClientFeeInfoShowActivity.EXTRA_ID);
		clienttype = bun.getInt(ClientFeeInfoShowActivity.EXTRA_CLIENTTYPE, 1);
		guid = bun.getString(ClientFeeInfoShowActivity.EXTRA_GUID);
		feedate = bun.getString(ClientFeeInfoShowActivity.EXTRA_FEEDATE);
		show = bun.getInt(ClientFeeInfoShowActivity.EXTRA_SHOW, 0);
		// The save button is never used on this screen, so it is hidden unconditionally.
		tvSave.setVisibility(View.GONE);
		if (show == 0) {
			tv_right_btn2.setVisibility(View.VISIBLE);
		} else {
			tv_right_btn2.setVisibility(View.GONE);
		}
	}


	@Override
	public void doBusiness() {
		super.doBusiness();
		// The subscriber is stored before the request starts so clicks and `back` can cancel it
		// mid-load.
		progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ClientFeeInfo>>() {
			@Override
			public void onNext(GlobalResponse<ClientFeeInfo> response) {
				// Code 0 means success; any other code shows a dialog with the endpoint, server
				// message and code, and leaves `clientFeeInfo` null, which blocks the menu
				// actions.
				if (response.code == 0) {
					clientFeeInfo = response.data;
					dosource(clientFeeInfo);
				} else {
					String mess = api2 + "client/ClientFeeInfo_V1" + "  返回错误信息 ：" + response.message + "(" + response.code + ")";
					ToolDialog.dialogShow(activity, response.code, response.message, mess
							, 79831);
				}
			}
		}, activity, true, api2 + "client/ClientFeeInfo_V1 ");
		// The id and type are sent as strings; a null `getId` is concatenated into the text
		// "null".
		RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
						.ClientFeeInfo(getId + "", clienttype + "", feedate)
				.map(new HttpResultFuncAll<GlobalResponse<ClientFeeInfo>>()), progressSubscriber);

	}

	/**
	 * Fills every field from the loaded record; it runs only after a successful load, so the views
	 * are already bound.
	 */
	private void dosource(ClientFeeInfo feeInfo) {
		tv_uname.setText(feeInfo.getUname());
		tv_phone.setText(feeInfo.getMobile());
		tv_fname.setText(feeInfo.getFname());
		tv_shop.setText(feeInfo.getSname());

		// Records with this `fname` get no print/cancel menu, even when `show` was 0.
		if (feeInfo.getFname().equals("期初设置")) {
			tv_right_btn2.setVisibility(View.GONE);
		}
		if (feeInfo.getRemark() != null) {
			String trim = feeInfo.getRemark().trim();
			tvRemark.setText(trim);
			// The remark is parsed as JSON only when it contains both "{" and "aguid". Such a
			// remark is replaced by the parsed `RemarkMemo` remark, and `tv_aname` gets its
			// `aname`, or "" when that is null. Plain text stays as trimmed, and `tv_aname` is
			// left untouched.
			if (trim.indexOf("{") != -1 && trim.indexOf("aguid") != -1) {
				RemarkMemo remarkMemo = ToolGson.getInstance().jsonToBean(trim, RemarkMemo.class);
				tvRemark.setText(remarkMemo.getRemark());
				tv_aname.setText(remarkMemo.getAname() == null ? "" : remarkMemo.getAname());
			}
		}
		if (feeInfo.getFname().equals("供应商打款")) {
		}

		// Amounts are stored in thousandths, e.g. 1234500 becomes 1234.5 before `ToolString`'s
		// `format` and `insertComma(…, 3)` build the shown text.
		tvAmount.setText(ToolString.getInstance().insertComma("" + ToolString.getInstance().format((feeInfo.getAmount() / 1000.0)), 3));
		tvTime.setText("" + ToolString.getInstance().geTime3(feeInfo.getFeedate()));
		// Without a guid the client's current and balance amounts are shown. With one, both labels
		// are changed and the shop's amounts, scaled the same way, are used instead.
		if (guid == null) {
			tv_curramount.setText(ToolString.getInstance().insertComma("" + ToolString.getInstance().format((feeInfo.getCurramount() / 1000.0)), 3));
			tv_balanceamount.setText(ToolString.getInstance().insertComma("" + ToolString.getInstance().format((feeInfo.getBalanceamount() / 1000.0)), 3));
		} else {
			tv_curramount2.setText("门店上期余额");
			tv_balanceamount2.setText("门店账户余额");
			tv_curramount.setText(ToolString.getInstance().insertComma("" + ToolString.getInstance().format((feeInfo.getCurrshopamount() / 1000.0)), 3));
			tv_balanceamount.setText(ToolString.getInstance().insertComma("" + ToolString.getInstance().format((feeInfo.getBalanceshopamount() / 1000.0)), 3));
		}
		tvClientname.setText(feeInfo.getClientname());
		tvClientname1.setText(clienttype == 1 ? "客户" : "供应商");

	}

	@Override
	public boolean isActionBusiness() {
		return true;
	}

	public static ClientFeeInfoShowFragment newInstance() {
		ClientFeeInfoShowFragment fragment = new ClientFeeInfoShowFragment();
		return fragment;
	}

	/**
	 * Any tap first cancels a load still in progress, so a menu action can run while the record is
	 * still null.
	 */
	@OnClick({R.id.ll_back, R.id.tv_right_btn2})
	public void onViewClicked(View view) {
		if (progressSubscriber != null) {
			progressSubscriber.onCancelProgress();
		}
		switch (view.getId()) {
			case R.id.ll_back:
				back();
				break;
			case R.id.tv_right_btn2: {
				// The menu items are built once. Their ids, 70 for print and 7 for cancel, are the
				// values `dispatchMessage` compares against the `obj` of a message with `what` 70.
				if (mlist == null) {
					mlist = new ArrayList<>();
					GvDate gvDate = new GvDate(70, "打印", "icon_print");
					mlist.add(gvDate);
					GvDate gvDate1 = new GvDate(7, "撤销", "icon_cancel");
					mlist.add(gvDate1);
				}
				if (ppMenuView == null) {
					// The handler is handed to the menu so that a selection arrives at
					// `MyHandler.dispatchMessage`.
					ppMenuView = new PopMenuGridView(activity, mlist, mMyHandler, 70);
				}
				ppMenuView.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
			}
			break;
			default:
				break;
		}
	}

	/**
	 * Both the down and up events of the back key are consumed, but only the down event calls
	 * `back`, so the screen closes once.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			back();
		}
		return keyCode == KeyEvent.KEYCODE_BACK;
	}

	/**
	 * 点击返回时调用
	 */
	private void back() {
		if (progressSubscriber != null) {
			progressSubscriber.onCancelProgress();
		}
		// After a cancel that reported linked records, `RESULT_OK` is returned. Otherwise the
		// activity just finishes, with the same transition animation.
		if (iscancle) {
			Intent _result = new Intent();
			activity.setResult(Activity.RESULT_OK, _result);
			//结束动画
			activity.finish();
			activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
		} else {
			activity.finish();
			activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
		}
	}

	/**
	 * 获取打印数据并发送到默认打印机
	 */
	private void print2() {
		// The printer setup is stored under the phone-specific key. Missing or unparseable JSON
		// yields an empty config, so the request lists no printers and the default-printer check
		// below stops the job.
		String ss = ToolFile.getString(phone + "PrintConfigList", "");
		printConfigList = ToolGson.getInstance().jsonToBean(ss, PrintConfigList.class);
		if (printConfigList == null) {
			printConfigList = new PrintConfigList();
		}
		List<String> printers = new ArrayList<>();
		List<PrintersBean> printers1 = printConfigList.getPrinters();
		if (printers1 == null) {
			printers1 = new ArrayList<>();
		}
		for (PrintersBean printersBean : printers1) {
			printers.add(printersBean.getId() + "");
		}
		// The request carries the record id, the type, the configured printer ids, and
		// `printsource` "1".
		ClientFeePrint orderPrint = new ClientFeePrint();
		orderPrint.setId(clientFeeInfo.getId());
		orderPrint.setPrintsource("1");
		orderPrint.setPrinters(printers);
		orderPrint.setClienttype(clienttype);
		RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(MyApplication.getInstance().getAPI2())
						.ClientFeePrint(orderPrint)
				.map(new HttpResultFuncAll<GlobalResponse<PrintBack>>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<PrintBack>>() {

			@Override
			public void onNext(GlobalResponse<PrintBack> response) {
				if (response.code == 0) {
					PrintBack printBack = response.data;
					if (printBack != null) {
						printdateString = printBack.getPrintdata();
						// Without a default printer the job ends here silently, with the returned
						// data already stored in `printdateString`.
						DefaultprinterBean defaultprinter = printConfigList.getDefaultprinter();
						if (defaultprinter == null) {
							return;
						}
						Printconfigstring printconfigstring = defaultprinter.getPrinterset();
						PrintconnectBean printconnect = defaultprinter.getPrintconnect();
						int printercmd = printconfigstring.getPrintercmd();
						int printpaper = printconfigstring.getPrintpaper();
						// Nothing is sent when `printercmd` is 1 or the response holds no data.
						if (printBack != null && printercmd != 1 && printBack.getPrintdata().size() != 0) {
							activity.initProgressDialog("连接打印机");
							// Connect type 2 with a non-blank device id prints by Bluetooth, and
							// type 1 prints over the network. Any other setup just closes the
							// progress dialog opened above.
							if (printconnect != null && printconnect.getConnecttype() == 2 && printconnect.getDeviceid() != null && !printconnect.getDeviceid().trim().equals("")) {
								instanceBluePrint = BluePrint.getInstance();
								MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
									@Override
									public void run() {
										// Runs on a pool thread and re-reads the config from the
										// fields, so it relies on `printConfigList` still being
										// set when it starts.
										Printconfigstring printconfigstring = printConfigList.getDefaultprinter().getPrinterset();
										int printercmd = printconfigstring.getPrintercmd();
										PrintconnectBean printconnect = printConfigList.getDefaultprinter().getPrintconnect();
										instanceBluePrint.regist(activity, printconnect.getDeviceid(), printercmd);
										ArrayList<byte[]> printString = new ArrayList<>();
										int size = printdateString.size();
										for (int i = 0; i < size; i++) {
											String text = printdateString.get(i);
											// Each entry is decoded separately, giving one raw
											// byte array per printed block, in response order.
											byte[] aa = Base64.decode(text.getBytes(), Base64.DEFAULT);
											printString.add(aa);
										}
										// `BluePrint` gets the handler so its outcome can be
										// posted back to the UI thread.
										instanceBluePrint.print(printString, mMyHandler);
										isprint = true;
									}
								});
							} else if (printconnect != null && printconnect.getConnecttype() == 1) {
								if (pos == null) {
									pos = Pos.newInstance();
								}
								MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
									@Override
									public void run() {
										// `Open` runs on the pool thread because it connects to
										// the printer's IP on port 9100. The message below then
										// reports back to the UI thread after 200 ms, where case 0
										// checks `pos.IFOpen`.
										pos.Open(printConfigList.getDefaultprinter().getPrintconnect().getIpaddress(), 9100);
										Message message = new Message();
										message.obj = true;
										message.what = 0;
										if (mMyHandler != null) {
											mMyHandler.sendMessageDelayed(message, 200);//wifi
										}
									}
								});
							}else {
								if (activity != null) {
									activity.dismissProgressDialog();
								}
							}
						}

					}
				} else {
					String mess = api2 + "Print_V4/ClientFee" + "  返回错误：" + response.message + "(" + response.code + ")";
					ToolDialog.dialogShow(activity, response.code, response.message, mess
							, 79831);
				}
			}
		}, activity, true, api2 + "Print_V4/ClientFee "));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (isprint) {
			isprint=false;
		}
	}

	/**
	 * Created in `initView` without a looper argument, so it runs on the thread that created it.
	 * That is where the menu, print and connection messages end up.
	 */
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {

			if (msg != null) {
				switch (msg.what) {

					// Closes the progress dialog and shows the `String` carried in `obj` as the
					// printing outcome.
					case 60://蓝牙打印共用
						if (activity != null) {
							activity.dismissProgressDialog();
						}
						String message = (String) msg.obj;
						ToolDialog.dialogShow(activity, message);
						break;
					case 0:
						// The `true` sent by the network thread is only a fallback; whenever `pos`
						// exists, its `IFOpen` state decides.
						boolean open = (boolean) msg.obj;
						if (pos != null) {
							open = pos.IFOpen;
						}
						if (open) {
							print();
						} else {
							if (activity != null) {
								activity.dismissProgressDialog();
							}
							// A failure while closing is swallowed so the connection-failure
							// dialog below still appears.
							try {
								if (pos != null) {
									pos.closeIOAndSocket();
								}
							} catch (Exception e) {

							}
							ToolDialog.dialogShow(activity, "打印机连接失败");
						}
						break;
					case 1:
						if (activity != null) {
							activity.dismissProgressDialog();
						}
						break;
					// Sent by `delayRun` once the printer setup is complete, and restarts printing
					// with the saved config.
					case 3:// 获取打印机线程
						print2();
						break;
					default:
						break;
				}
			}
		}

		@Override
		public void dispatchMessage(Message msg) {
			if (msg == null) {
				return;
			}
			super.dispatchMessage(msg);
			int what = msg.what;
			switch (what) {
				case 70://7撤销  70打印
					int num = (int) msg.obj;
					// Both items need the loaded record; the menu tap cancels a load still running.
					if (clientFeeInfo == null) {
						break;
					}
					if (num == 7) {
						RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
										.ClientFeeCancel(clientFeeInfo.getId() + "", "" + clienttype)
								.map(new HttpResultFuncAll<GlobalResponse<ClientFeeCancel>>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ClientFeeCancel>>() {
							@Override
							public void onNext(GlobalResponse<ClientFeeCancel> response) {
								if (response.code == 0) {
									ClientFeeCancel data = response.data;
									// When linked records exist the screen stays open with a
									// warning and `iscancle` set. Otherwise a toast is shown and
									// the activity finishes with `RESULT_OK`.
									if (data != null && data.isExistssmall()) {
										iscancle = true;
										ToolDialog.dialogShow(activity, "该单据有关联抹零/赠送，请务必撤销相关单据");
									} else {
										Intent _result = new Intent();
										ToolAlert.showShortToast("撤销成功。");
										activity.setResult(Activity.RESULT_OK, _result);
										//结束动画
										activity.finish();
										activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
									}
								} else {
									String mess = api2 + "Finance/ClientFeeCancel" + " 返回错误：" + response.message + "(" + response.code + ")";
									ToolDialog.dialogShow(activity, response.code, response.message, mess
											, 79831);
								}
							}
						}, activity, true, api2 + "Finance/ClientFeeCancel"));
					} else if (num == 70) {//打印
						// Printing always asks for confirmation first; dismissing or cancelling
						// the dialog does nothing else.
						final DialogShowCancle mDialogShow = new DialogShowCancle(activity);
						mDialogShow.setCanceledOnTouchOutside(true);
						mDialogShow.setTitleText("确定打印?")
								.setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
									@Override
									public void onClick(DialogShowCancle customDialog) {
										customDialog.dismiss();

										// `ispay` comes from the base class; when false, a renewal
										// notice is shown and printing does not start.
										if (!ispay) {
											final DialogShow mDialogShow = new DialogShow(activity);
											mDialogShow.setCanceledOnTouchOutside(true);
											mDialogShow.setTitleText("您的年费已到期，为了不影响您的使用，请尽快联系客服:4000000000")
													.setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
														@Override
														public void onClick(DialogShow customDialog) {
															customDialog.dismiss();
														}
													});
											mDialogShow.show();
										} else {
											// With no saved printer config, a `ToolPrintIp` is
											// started and `delayRun` polls it every 500 ms;
											// otherwise the print request goes out at once.
											if (ToolFile.getString(phone + "PrintConfigList", "").equals("")) {

												toolPrintIp = new ToolPrintIp(activity, phone);
												mMyHandler.postDelayed(delayRun, 500);
											} else {
												print2();
											}

										}
									}
								}).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
							@Override
							public void onClick(DialogShowCancle customDialog) {
								customDialog.dismiss();
							}
						});
						mDialogShow.show();
					}
					break;
				default:
					break;
			}
		}
	}


	//延时器
	private Runnable delayRun = new Runnable() {
		@Override
		public void run() {
			// While the setup is not complete, the runnable reposts itself every 500 ms. Once
			// complete, it removes any pending copy and sends message 3, which calls `print2`. The
			// null checks end the loop after `destory`.
			if (toolPrintIp.isComplete()) {
				if (delayRun != null && mMyHandler != null) {
					mMyHandler.removeCallbacks(delayRun);
				}
				if (mMyHandler != null) {
					mMyHandler.sendEmptyMessage(3);
				}
			} else {
				if (mMyHandler != null) {
					mMyHandler.postDelayed(delayRun, 500);
				}
			}
		}
	};

	/**
	 * Used only for network printing, after case 0 sees an open connection. It passes the default
	 * printer's `printercmd`, the stored data and the handler to `pos`, and does nothing when
	 * `pos` was never created.
	 */
	public void print
			() {
		if (pos != null) {
			Printconfigstring printconfigstring = printConfigList.getDefaultprinter().getPrinterset();
			int printercmd = printconfigstring.getPrintercmd();
			pos.showPrintArray(printercmd, printdateString, activity, mMyHandler);
		}
	}

}
