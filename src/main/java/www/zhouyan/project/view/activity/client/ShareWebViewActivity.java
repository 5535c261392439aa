/*
 * Shows a customer account statement as a PDF, lets the user share it through one messaging app,
 * and prints it on a configured printer. doBusiness builds a ClientFeeList from the SearchBean
 * passed in the intent and requests the statement. The Base64 reply is decoded, and saveFile
 * writes it plus a second copy on a pool thread, then posts FILENAME_OVER so the handler loads the
 * first file into the PDFView. Sharing sends the copy in filename2, and back() deletes both files
 * before finishing. Printing checks a saved paid flag and a stored printer config, then print2
 * fetches print data and opens a Bluetooth or network connection, with results returning as
 * handler messages.
 */
package www.zhouyan.project.view.activity.client;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ConstantManager;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPrintIp;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.ClientFeeList;
import www.zhouyan.project.view.modle.DefaultprinterBean;
import www.zhouyan.project.view.modle.PrintBack;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.Printconfigstring;
import www.zhouyan.project.view.modle.PrintconnectBean;
import www.zhouyan.project.view.modle.PrintersBean;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.socketprint.Pos;
import www.zhouyan.project.view.socketprint.bluetoothUtils.BluePrint;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

public class ShareWebViewActivity extends BaseActivity {
	/**
	 * Read from the "bean" intent extra in initView; getClientFeeList and saveFile both
	 * dereference it, so the extra must be present.
	 */
	SearchBean searchBean = null;
	@BindView(R.id.tv_center) TextView tvCenter;
	@BindView(R.id.ll_back) TextView llBack;
	@BindView(R.id.tv_right_share) ImageView tvRightShare;
	@BindView(R.id.toolbar) Toolbar toolbar;
	/**
	 * One request object reused across calls: getClientFeeList refills its filters each time, and
	 * print2 adds the printer ids before the print request.
	 */
	private ClientFeeList clientFeeInfoList = null;
	private DialogShow mDialogShow;
	String phone;
	boolean ispay;
	@BindView(R.id.pdfview_share) PDFView pdfView;
	@BindView(R.id.text_show) TextView text_show;
	@Override public int bindLayout() {
		return R.layout.activity_share_webview;
	}

	/**
	 * Removing pending messages and nulling handler makes the pool tasks and delayRunPrint, which
	 * check handler for null, stop posting once the screen is gone.
	 */
	@Override public void destroy() {
		super.destroy();
		if (handler!=null){
			handler.removeCallbacksAndMessages(null);
			handler=null;
		}
		if (isprint){
			isprint=false;

		}
	}

	/**
	 * Built on the thread that creates the activity, so every case runs on the UI thread. Codes: 0
	 * is a network connect result, 1 closes the progress dialog, FILENAME_OVER loads the PDF, 13
	 * (PRINT_DATE) runs print2, and 60 shows a text dialog.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 0://开启链接
					// msg.obj is the Boolean set by the connecting thread; when pos exists its
					// IFOpen flag replaces it, so the socket state decides whether to print.
					boolean open = (boolean) msg.obj;
					if (pos!=null){
						open=pos.IFOpen;
					}
					if (open) {
						print();
					} else {
						dismissProgressDialog();
						// Close errors are ignored so the failure dialog still appears.
						try {
							if (pos!=null){
								pos.closeIOAndSocket();
							}
						} catch (Exception e){
						}
						ToolDialog.dialogShow(ShareWebViewActivity.this, "打印机连接失败");
					}
					break;
				case 1:
					dismissProgressDialog();
					break;
				case FILENAME_OVER:
					// Sent from saveFile's finally block, so it arrives after the write attempt
					// ends, with filename holding the path that was written.
					File f=new File(filename);
					pdfView.fromFile(f)
							.enableSwipe(true)
							.swipeHorizontal(false)
							.enableDoubletap(true)
							.defaultPage(0)
							.onPageScroll(new OnPageScrollListener() {
								@Override
								public void onPageScrolled(int page, float positionOffset) {
									// page is zero-based, so the first of five pages shows "1/5".
									text_show.setText((page+1)+"/"+pdfView.getPageCount());
								}
							})
							.onError(new OnErrorListener() {
								@Override
								public void onError(Throwable t) {
									Toast.makeText(ShareWebViewActivity.this, "error", Toast.LENGTH_SHORT).show();
								}
							})
							.enableAnnotationRendering(false) // don't render annotations (such as comments, colors or forms)
							.password(null)
							.scrollHandle(null)
							.load();
					break;
				case 13:
					print2();
					break;
				// The text dialog stays up, and code 1 is posted 500 ms later to close the
				// progress dialog again.
				case 60:
					dismissProgressDialog() ;
					String text = (String) msg.obj;
					mDialogShow = ToolDialog.dialogShow(ShareWebViewActivity.this, text);
					if (handler != null) {
						handler.sendEmptyMessageDelayed(1, 500);
					}
					break;
			}
			// Returning true marks every message as handled here.
			return true;
		}
	});
	/**
	 * filename is the displayed PDF and filename2 the copy used for sharing; both are set on a
	 * pool thread and read on the UI thread.
	 */
	String filename=null;
	String filename2=null;
	@Override public void initView(View view, Bundle savedInstanceState) {
		ToolBarManager.setToolBarCenterTitle(toolbar, " ");
		searchBean = (SearchBean) getIntent().getSerializableExtra("bean");
		tvCenter.setText(ToolString.getInstance().setSourceBean(searchBean.getClientguids()) + "的d对账单");
	}
	/**
	 * Copies the search filters into the request with page index 1 and outformat 3. The cguid is
	 * read from the key formed by the saved user name plus "cguid".
	 */
	private ClientFeeList getClientFeeList() {
		if (clientFeeInfoList == null) {
			clientFeeInfoList = new ClientFeeList();
		}
		clientFeeInfoList.setBdate(searchBean.getBdate());
		clientFeeInfoList.setClientguids(ToolString.getInstance().getArrayString(searchBean.getClientguids()));
		clientFeeInfoList.setClienttype(searchBean.getOrdertype());
		clientFeeInfoList.setShowcancel(searchBean.isShowcancel());
		clientFeeInfoList.setEdate(searchBean.getEdate());
		clientFeeInfoList.setShopguids(ToolString.getInstance().getArrayString(searchBean.getShops()));
		clientFeeInfoList.setFeeguids(ToolString.getInstance().getArrayString(searchBean.getFeeguids()));
		clientFeeInfoList.setShowover(searchBean.getShowover());
		clientFeeInfoList.setPageindex(1);
		clientFeeInfoList.setOutformat(3);
		String property = ToolFile.getString(ToolFile.getString("sp_user_name") + "cguid");
		clientFeeInfoList.setCguid(property);
		return clientFeeInfoList;
	}
	@Override public void doBusiness() {
		//查询
		clientFeeInfoList = getClientFeeList();
		RetrofitManager.getInstance()
				.toSubscribe(RetrofitManager.getInstance().getApiService(api2).ClientFeeInfoList_detail(clientFeeInfoList).map(new HttpResultFuncAll<GlobalResponse<String>>()),
						new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<String>>() {
							@Override public void onNext(GlobalResponse<String> response) {
								if (response.code == 0) {
									String data = response.data;
									// The reply data is Base64 text; decoding it gives the raw PDF
									// bytes that saveFile writes.
									byte[] pdfBytes= Base64.decode(data.getBytes(), Base64.DEFAULT);
									InputStream inputStream=new ByteArrayInputStream(pdfBytes);
									saveFile(inputStream);
								} else {
									// A non-zero code shows an error dialog that names the
									// endpoint, and no file is written.
									String mess = api2 + "client/ClientFeeInfoList_detail_V3 返回错误信息 ："+ response.message + "(" + response.code + ")";
									ToolDialog.dialogShow(ShareWebViewActivity.this, response.code, response.message, mess, 79831);
								}
							}
						}, ShareWebViewActivity.this, true, api2 + "client/ClientFeeInfoList_detail_V3"));
	}
	/**
	 * Message code the handler uses to load the saved PDF.
	 */
	public static final int FILENAME_OVER = 3;
	/**
	 * Runs on the shared pool so file writes stay off the UI thread. Two files are made in the
	 * "ls" folder under ConstantManager.path, named from the client text: the "2" file is
	 * displayed, and the plain copy is shared.
	 */
	private void saveFile(final InputStream is){
		MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				String save = ConstantManager.path+"/ls";
				FileOutputStream os = null;
				try {
					File file = new File(save);
					if (!file.exists()) {
						// mkdirs creates any missing parent folders as well.
						file.mkdirs();
					}
					// Slashes are removed so the client text cannot add path segments; for example
					// "A/B" becomes "AB".
					String trim = ToolString.getInstance().setSourceBean(searchBean.getClientguids()).trim().replace("/","");
					filename = file.getAbsoluteFile() + "/"+trim+"的对账单2.pdf";
					 os = new FileOutputStream(filename);
					byte[] buf = new byte[1024];
					// available is only used in the log line, not to size the copy.
					long available = is.available();
					long all = 0;
					int len;
					// Copies in 1024-byte chunks until read returns -1; the last chunk may be
					// shorter, so only len bytes are written.
					while ((len = is.read(buf)) != -1) {
						all += len;
						os.write(buf, 0, len);
						Log.e("-----------文件" + available, buf.length + "=====下载了===" + all);
					}
					String copy = file.getAbsoluteFile() + "/"+trim+"的对账单.pdf";
					// The second copy starts only after the first write loop ends. filename2 is set
					// once the copy is written, so until then, or if a write throws, sharing says the
					// statement is not loaded yet.
					FileInputStream fosfrom = new FileInputStream(filename);
					FileOutputStream fosto = null;
					try {
						fosto = new FileOutputStream(copy);

						byte bt[] = new byte[1024];
						int c;
						// The loop stops when read returns a count of zero or less, which includes
						// end of stream at -1.
						while ((c = fosfrom.read(bt)) > 0) {
							fosto.write(bt, 0, c); //将内容写到新文件当中
						}
					} finally {
						// The nested finally closes the output even if closing the input throws.
						try {
							fosfrom.close();
						} finally {
							if (fosto != null) {
								fosto.close();
							}
						}
					}
					filename2 = copy;
				} catch (Exception e) {
					e.printStackTrace();
				}finally {
					try {
						if (is != null) {
							is.close();
						}
						if (os != null) {
							os.close();
						}
						// Sending inside finally triggers the PDF load after each run, but only if
						// both closes succeed, because any exception there is swallowed by the
						// catch.
						handler.sendEmptyMessage(FILENAME_OVER);
					} catch (Exception e){}
				}
			}
		});
	}
	/**
	 * Back goes through back() so the temporary PDFs are deleted first; other keys go to the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the ACTION_DOWN event is handled, so a single back press calls back() once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Deletes each temp file whose path was set and that still exists, then finishes; paths still
	 * null are skipped.
	 */
	private void back() {
		//删除原有的pdf文件
		if (filename != null) {
			File outputFiledel = new File(filename);
			if (outputFiledel.exists()) {
				outputFiledel.delete();
			}
		}
		if (filename2 != null) {
			File outputFiledel = new File(filename2);
			if (outputFiledel.exists()) {
				outputFiledel.delete();
			}
		}
		finish();
	}

	@Override public void resume() {
	}

	@Override public int setMenuResId() {
		return 0;
	}

	@Override public boolean isNeedRefreshBroadcast() {
		return false;
	}
	/**
	 * Both share buttons take the same path. Print first asks for confirmation.
	 */
	@OnClick({ R.id.ll_back, R.id.tv_share, R.id.tv_print,R.id.tv_right_share }) public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_back:
				back();
				break;
			case R.id.tv_share:
			case R.id.tv_right_share:
				// The share intent targets one fixed package and activity, so it is built only
				// when that package is installed.
				boolean isInstallApp = isInstallApp(this, "com.tencent.mm");

				if (isInstallApp){
					if (filename2 == null) {
						Toast.makeText(this,"对账单尚未加载完成",Toast.LENGTH_SHORT).show();
						break;
					}
					Log.e("-------",filename2);
					File file = new File(filename2);
					Intent intent=new Intent();
					intent.setPackage("com.tencent.mm");
					ComponentName comp =new ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareImgUI");  //微信启动位置
					intent.setComponent(comp);
					// The read and write grant flags let the receiving app open the content uri
					// from FileProvider.
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					intent.setAction(Intent.ACTION_SEND);
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					Uri uri = null;
					// From API M upward a content uri from the app's FileProvider authority is
					// sent; older versions send a plain file uri.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						uri = FileProvider.getUriForFile(this, "www.zhouyan.project.fileprovider", file);
					} else {
						uri = Uri.fromFile(file);
					}
					Log.e("-------对账单",uri==null?"":uri.toString());
					intent.putExtra(Intent.EXTRA_STREAM, uri);
					intent.setType("application/pdf");

					try {
						// The chooser is titled with the file name; a failure to start it is only
						// logged.
						startActivity(Intent.createChooser(intent, file.getName()));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					Toast.makeText(this,"您需要安装微信客户端",Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.tv_print:
				// The saved user name is the key prefix for both the paid flag and the stored
				// printer config.
				phone = ToolFile.getString("sp_user_name");
				ispay = ToolFile.getBoolean(phone + "ispay", false);
				DialogShowCancle mDialogShow = new DialogShowCancle(this);
				mDialogShow.setCanceledOnTouchOutside(true);
				mDialogShow.setTitleText("确定打印?")
						.setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
							@Override public void onClick(DialogShowCancle customDialog) {
								customDialog.dismiss();
								// An unpaid account sees only the expiry dialog, and nothing is
								// printed.
								if (!ispay) {
									DialogShow mDialogShow = new DialogShow(ShareWebViewActivity.this);
									mDialogShow.setCanceledOnTouchOutside(true);
									mDialogShow.setTitleText("您的年费已到期，为了不影响您的使用，请尽快联系客服:4000000000").setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
										@Override public void onClick(DialogShow mDialogShow) {
											mDialogShow.dismiss();
										}
									});
									mDialogShow.show();
								}else{
									String s = ToolFile.getString(phone + "PrintConfigList", "");
									// With no stored config, ToolPrintIp is created and
									// delayRunPrint polls every 500 ms until it completes;
									// PRINT_DATE then runs print2. With a stored config, print2
									// runs at once.
									if(s.equals("")){
										toolPrintIp = new ToolPrintIp(ShareWebViewActivity.this, phone);
										handler.postDelayed(delayRunPrint, 500);
									}else {
										print2();
									}
								}
							}
						})
						.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
							@Override public void onClick(DialogShowCancle mDialogShow) {
								mDialogShow.dismiss();
							}
						});
				mDialogShow.show();
				break;
		}
	}
	/**
	 * Re-posts itself every 500 ms until toolPrintIp reports completion, then sends PRINT_DATE
	 * once.
	 */
	private Runnable delayRunPrint = new Runnable() {
		@Override
		public void run() {
			if (toolPrintIp.isComplete()) {
				// removeCallbacks drops any other queued copy of this runnable, so print2 is not
				// started twice.
				if (delayRunPrint != null && handler != null) {
					handler.removeCallbacks(delayRunPrint);
				}
				if (handler != null) {
					handler.sendEmptyMessage(PRINT_DATE);
				}
			} else {
				if (handler != null) {
					handler.postDelayed(delayRunPrint, 500);
				}
			}
		}
	};
	private Pos pos;
	private BluePrint instanceBluePrint;
	private int sizePrint = 1;
	private int ordernum = 0;
	/**
	 * Set to true once Bluetooth print data has been handed to BluePrint; destroy resets it.
	 */
	private boolean isprint = false;
	boolean isBillOfGoods = false;
	private static final int PRINT_DATE = 13;
	private ToolPrintIp toolPrintIp;
	private PrintConfigList printConfigList;
	private PrintBack printBack;
	/**
	 * A connection is opened only when there is print data. A Bluetooth printer needs connect type
	 * 2 and a non-blank device id; a network printer needs type 1. Otherwise the progress dialog
	 * is closed.
	 */
	private void printt() {

		if (printBack.getPrintdata().size() != 0) {
			initProgressDialog("连接打印机");
			PrintconnectBean printconnect = printConfigList.getDefaultprinter().getPrintconnect();
			if (printconnect != null && (printconnect.getConnecttype()) == 2 && printconnect.getDeviceid() != null && !printconnect.getDeviceid().trim().equals("")) {
				//蓝牙连接
				instanceBluePrint = BluePrint.getInstance();
				MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
					@Override
					public void run() {
						Printconfigstring printconfigstring = printConfigList.getDefaultprinter().getPrinterset();
						int printercmd = printconfigstring.getPrintercmd();
						int printpaper = printconfigstring.getPrintpaper();
						PrintconnectBean printconnect = printConfigList.getDefaultprinter().getPrintconnect();
						instanceBluePrint.regist(ShareWebViewActivity.this, printconnect.getDeviceid(), printercmd);
						ArrayList<byte[]> printString = new ArrayList<>();
						ArrayList<String> printdata = printBack.getPrintdata();
						int size = printdata.size();
						// With printercmd 5, paper 2 and more than one entry, the first entry is
						// Base64-decoded and sent as bytes; otherwise the first entry is sent as a
						// string.
						if (printercmd == 5 && printpaper == 2 && size > 1) {
							String text = printdata.get(0);
							byte[] bytes = Base64.decode(text.getBytes(), Base64.DEFAULT);
							printString.add(bytes);
							instanceBluePrint.print(printString, handler);
						} else {
							instanceBluePrint.print(printBack.getPrintdata().get(0), handler);
						}
						isprint = true;
					}
				});

			} else if (printconnect != null && printconnect.getConnecttype() == 1) {

				//链接打印机
				if (pos == null) {
					pos = Pos.newInstance();
				}
				MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
					@Override
					public void run() {
						// Opening the socket blocks, so it runs on the pool; code 0 is then posted
						// 200 ms later with true, and the handler replaces that with pos.IFOpen.
						pos.Open(printConfigList.getDefaultprinter().getPrintconnect().getIpaddress(), 9100);
						Message message = new Message();
						message.obj = true;
						message.what = 0;
						if (handler != null) {
							handler.sendMessageDelayed(message, 200);
						}
					}
				});
			} else {
				dismissProgressDialog();
			}
		}
	}
	/**
	 * Loads the saved printer config and sends its printer ids with the statement request. The
	 * reply's print data then goes to the default printer over Bluetooth or the network.
	 */
	private void print2() {
		String json = ToolFile.getString(phone + "PrintConfigList", "");
		printConfigList = ToolGson.getInstance().jsonToBean(json, PrintConfigList.class);
		// When parsing yields null, an empty config is used, so the printer id list is sent empty.
		if (printConfigList == null) printConfigList = new PrintConfigList();
		List<String> printers = new ArrayList<>();
		List<PrintersBean> printers1 = printConfigList.getPrinters();
		if (printers1 == null) printers1 = new ArrayList<>();
		for (PrintersBean printersBean : printers1) {
			// Each id is turned into a string, so id 7 is sent as "7".
			printers.add(printersBean.getId() + "");
		}
		clientFeeInfoList.setPrinters(printers);
		RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(MyApplication.getInstance().getAPI2()).ClientFeeDetail(clientFeeInfoList).map(new HttpResultFuncAll<GlobalResponse<PrintBack>>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<PrintBack>>() {
			@Override public void onNext(GlobalResponse<PrintBack> response) {
				if (response.code == 0) {
					printBack = response.data;
					if (printBack != null) {

						DefaultprinterBean defaultprinter = printConfigList.getDefaultprinter();
						if (defaultprinter != null) {

							Printconfigstring printconfigstring = defaultprinter.getPrinterset();
							PrintconnectBean printconnect = defaultprinter.getPrintconnect();
							int printercmd = printconfigstring.getPrintercmd();
							int printpaper = printconfigstring.getPrintpaper();
							// Nothing is printed when printercmd is 1 or the print data list is
							// empty.
							if (printBack != null && printercmd != 1) {
								if (printBack.getPrintdata().size() != 0) {

									initProgressDialog("连接打印机");
									if (printconnect != null && (printconnect.getConnecttype()) == 2 && printconnect.getDeviceid() != null && !printconnect.getDeviceid().trim().equals("")) {
										//蓝牙连接
										instanceBluePrint = BluePrint.getInstance();
										MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
											@Override
											public void run() {
												Printconfigstring printconfigstring = printConfigList.getDefaultprinter().getPrinterset();
												int printercmd = printconfigstring.getPrintercmd();
												PrintconnectBean printconnect = printConfigList.getDefaultprinter().getPrintconnect();
												instanceBluePrint.regist(ShareWebViewActivity.this, printconnect.getDeviceid(), printercmd);
												// Only the first print data entry is sent on this
												// Bluetooth path.
												instanceBluePrint.print(printBack.getPrintdata().get(0), handler);
												isprint = true;
											}
										});

									} else if (printconnect != null && printconnect.getConnecttype() == 1 && printconnect.getIpaddress() != null && printconnect.getIpaddress().trim().length() != 0) {

										//链接打印机
										if (pos == null) {
											pos = Pos.newInstance();
										}
										MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
											@Override
											public void run() {
												pos.Open(printConfigList.getDefaultprinter().getPrintconnect().getIpaddress(), 9100);
												Message message = new Message();
												message.obj = true;
												message.what = 0;
												if (handler != null) {
													handler.sendMessageDelayed(message, 200);
												}
											}
										});

									} else {
										dismissProgressDialog();
									}
								}
							}
						}
					}
				} else {
					String mess = api2 + "Print_V4/ClientFeeInfoList_detail_V3 返回错误：" + response.message + "(" + response.code + ")";
					ToolDialog.dialogShow(ShareWebViewActivity.this, response.code, response.message, mess, 79831);
				}
			}
		}, ShareWebViewActivity.this, true, api2 + "Print_V4/ClientFeeInfoList_detail_V3"));
	}
	/**
	 * Runs after handler code 0 reports an open socket. With printercmd 5 and paper 2 the whole
	 * print data list is sent; otherwise only the first entry.
	 */
	private void print() {
		if (pos != null) {
			Printconfigstring printconfigstring = printConfigList.getDefaultprinter().getPrinterset();
			int printercmd = printconfigstring.getPrintercmd();
			int printpaper = printconfigstring.getPrintpaper();
			if (printercmd == 5 && printpaper == 2) {
				pos.showPrintArray(printercmd, printBack.getPrintdata(), this, handler);
			} else {
				pos.showPrint2(printercmd, printBack.getPrintdata().get(0), this, handler);
			}
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK prints again; other results are ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1:

					print();

					break;
			}
		}
	}
	/**
	 * Scans every installed package for an exact name match; a null list counts as not installed.
	 */
	private boolean isInstallApp(Context context, String app_package) {
		PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> pInfo = packageManager.getInstalledPackages(0);
		if(pInfo != null){
			for (int i = 0; i < pInfo.size(); i++) {
				String pn = pInfo.get(i).packageName;
				if(app_package.equals(pn)){
					return true;
				}
			}
		}
		return false;
	}
}
