/*
 * Declares the Retrofit interface behind all server calls: each method's annotations give a path
 * relative to whichever base URL the binding was built with, and its parameters decide how the
 * POST body is encoded. Methods return rx Observables that send nothing until subscribed, and each
 * new subscription sends the request again. GetMobileAddress is the exception; it returns a Call,
 * which runs only on execute() or enqueue(). Several Java names are overloaded, so the argument
 * types pick the endpoint. Scalar fields are turned into text with String.valueOf, and a null
 * @Field value is left out of the form.
 */
package www.zhouyan.project.retrofit;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

import www.zhouyan.project.view.FeeListSumBack;
import www.zhouyan.project.view.activity.sxy.modle.InfoMobile;
import www.zhouyan.project.view.activity.sxy.modle.ProSync;
import www.zhouyan.project.view.activity.sxy.modle.SyncProApply;
import www.zhouyan.project.view.activity.sxy.modle.SyncProInfo;
import www.zhouyan.project.view.activity.sxy.modle.SyncProList;
import www.zhouyan.project.view.activity.sxy.modle.SyncProListPost;
import www.zhouyan.project.view.modle.AccountFlow;
import www.zhouyan.project.view.modle.AccountFlowPost;
import www.zhouyan.project.view.modle.AccountInfo;
import www.zhouyan.project.view.modle.AccountInit;
import www.zhouyan.project.view.modle.AccountList;
import www.zhouyan.project.view.modle.AccountMutu;
import www.zhouyan.project.view.modle.AllocationList;
import www.zhouyan.project.view.modle.AllocationListPost;
import www.zhouyan.project.view.modle.AllocationRemarkSave;
import www.zhouyan.project.view.modle.AllocationReport;
import www.zhouyan.project.view.modle.AllocationReportPost;
import www.zhouyan.project.view.modle.AppURL;
import www.zhouyan.project.view.modle.BannerInfo;
import www.zhouyan.project.view.modle.BatchDelete;
import www.zhouyan.project.view.modle.BirthdayPersonList;
import www.zhouyan.project.view.modle.BirthdaySave;
import www.zhouyan.project.view.modle.BoxWifi;
import www.zhouyan.project.view.modle.BulkImport;
import www.zhouyan.project.view.modle.CheckMerge;
import www.zhouyan.project.view.modle.CheckReport;
import www.zhouyan.project.view.modle.ClientFeeCancel;
import www.zhouyan.project.view.modle.ClientFeeInfo;
import www.zhouyan.project.view.modle.ClientFeeInfoList;
import www.zhouyan.project.view.modle.ClientFeeList;
import www.zhouyan.project.view.modle.ClientFeePrint;
import www.zhouyan.project.view.modle.ClientInitAmountSet;
import www.zhouyan.project.view.modle.ClientInitBack;
import www.zhouyan.project.view.modle.ClientShopList;
import www.zhouyan.project.view.modle.CodeSave;
import www.zhouyan.project.view.modle.CodeinfoList;
import www.zhouyan.project.view.modle.Company;
import www.zhouyan.project.view.modle.CompanyConfigs;
import www.zhouyan.project.view.modle.CompanySave;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.CustomerDefaultSave;
import www.zhouyan.project.view.modle.CustomerListSource;
import www.zhouyan.project.view.modle.DataInit;
import www.zhouyan.project.view.modle.DateClientFeeList;
import www.zhouyan.project.view.modle.DateOrderList;
import www.zhouyan.project.view.modle.DateSettleListBack;
import www.zhouyan.project.view.modle.DateSummaryInfo;
import www.zhouyan.project.view.modle.DefaultprinterBean;
import www.zhouyan.project.view.modle.DeliverList;
import www.zhouyan.project.view.modle.DeliverReport;
import www.zhouyan.project.view.modle.DeliverReportColorSizeBack;
import www.zhouyan.project.view.modle.DeliverReportSearch;
import www.zhouyan.project.view.modle.Deposit;
import www.zhouyan.project.view.modle.DepositList;
import www.zhouyan.project.view.modle.DepositToReceive;
import www.zhouyan.project.view.modle.Depositinfo;
import www.zhouyan.project.view.modle.DetailHistory;
import www.zhouyan.project.view.modle.DoSettle;
import www.zhouyan.project.view.modle.Duelist;
import www.zhouyan.project.view.modle.EbusinessOrderHandle;
import www.zhouyan.project.view.modle.ExpressInfo;
import www.zhouyan.project.view.modle.FeeDictList;
import www.zhouyan.project.view.modle.FeeForCustomer;
import www.zhouyan.project.view.modle.FeeInfo;
import www.zhouyan.project.view.modle.FeeListSum;
import www.zhouyan.project.view.modle.FeesBean;
import www.zhouyan.project.view.modle.FinanceTotalInfo;
import www.zhouyan.project.view.modle.ForgetChange;
import www.zhouyan.project.view.modle.GBList;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.GroupCustomerList;
import www.zhouyan.project.view.modle.GroupCustomerListPost;
import www.zhouyan.project.view.modle.GroupCustomerSave;
import www.zhouyan.project.view.modle.GroupLevelList;
import www.zhouyan.project.view.modle.GroupProList;
import www.zhouyan.project.view.modle.GroupProListSearch;
import www.zhouyan.project.view.modle.GroupProSave;
import www.zhouyan.project.view.modle.ImagePic;
import www.zhouyan.project.view.modle.ImportFriendBusiness;
import www.zhouyan.project.view.modle.ImportGetPic;
import www.zhouyan.project.view.modle.ImportGetPicBack;
import www.zhouyan.project.view.modle.ImportGetURL;
import www.zhouyan.project.view.modle.ImportGetURLBack;
import www.zhouyan.project.view.modle.ImportOrderSet;
import www.zhouyan.project.view.modle.ImportProList;
import www.zhouyan.project.view.modle.ImportProListBack;
import www.zhouyan.project.view.modle.IntegralList;
import www.zhouyan.project.view.modle.IntegralSave;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InvoicingReport;
import www.zhouyan.project.view.modle.InvoicingReportDetail;
import www.zhouyan.project.view.modle.InvoicingReportDetailData;
import www.zhouyan.project.view.modle.LBCateList;
import www.zhouyan.project.view.modle.LBPrintPost;
import www.zhouyan.project.view.modle.LBTemplateList;
import www.zhouyan.project.view.modle.Level;
import www.zhouyan.project.view.modle.LogSave;
import www.zhouyan.project.view.modle.LoginPost;
import www.zhouyan.project.view.modle.LoginResponse;
import www.zhouyan.project.view.modle.MobileAddress;
import www.zhouyan.project.view.modle.OrderInvoicingReport;
import www.zhouyan.project.view.modle.OrderList;
import www.zhouyan.project.view.modle.OrderListBack;
import www.zhouyan.project.view.modle.OrderOverState;
import www.zhouyan.project.view.modle.OrderPrint;
import www.zhouyan.project.view.modle.OrderRemark;
import www.zhouyan.project.view.modle.OrderReport;
import www.zhouyan.project.view.modle.OrderReportPost;
import www.zhouyan.project.view.modle.OrderSaveBack;
import www.zhouyan.project.view.modle.OrderUpList;
import www.zhouyan.project.view.modle.PDFConfig;
import www.zhouyan.project.view.modle.PayOrderInfo;
import www.zhouyan.project.view.modle.PhotoGroupInfo;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.PicUpLoad;
import www.zhouyan.project.view.modle.PostClientImportBatch;
import www.zhouyan.project.view.modle.PostClientListSource;
import www.zhouyan.project.view.modle.PrintBack;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.PrintOrder;
import www.zhouyan.project.view.modle.PrinterSelect;
import www.zhouyan.project.view.modle.PrinterSelectBack;
import www.zhouyan.project.view.modle.ProAttrInfo;
import www.zhouyan.project.view.modle.ProDictOrderSave;
import www.zhouyan.project.view.modle.ProGroupSave;
import www.zhouyan.project.view.modle.ProServiceList;
import www.zhouyan.project.view.modle.ProSizeInfo;
import www.zhouyan.project.view.modle.ProStoreAll;
import www.zhouyan.project.view.modle.ProStoreInfoV;
import www.zhouyan.project.view.modle.ProductList;
import www.zhouyan.project.view.modle.PromodifyInfo;
import www.zhouyan.project.view.modle.PstypeInfo;
import www.zhouyan.project.view.modle.PwdChange;
import www.zhouyan.project.view.modle.QRCodeConfigSave;
import www.zhouyan.project.view.modle.ReserveHistoryList;
import www.zhouyan.project.view.modle.ReserveOrderDetailFromList;
import www.zhouyan.project.view.modle.ReserveOrderFromList;
import www.zhouyan.project.view.modle.RoleGroupCopy;
import www.zhouyan.project.view.modle.RoleGroupInfoSave;
import www.zhouyan.project.view.modle.RoleGroupList;
import www.zhouyan.project.view.modle.SaveRoleBack;
import www.zhouyan.project.view.modle.ScanCodeOrder;
import www.zhouyan.project.view.modle.SearchStock;
import www.zhouyan.project.view.modle.SetPicurl;
import www.zhouyan.project.view.modle.ShareSave;
import www.zhouyan.project.view.modle.Shop;
import www.zhouyan.project.view.modle.ShopBalance;
import www.zhouyan.project.view.modle.ShopInfo;
import www.zhouyan.project.view.modle.ShowPrintRemarkInfo;
import www.zhouyan.project.view.modle.StateDetail;
import www.zhouyan.project.view.modle.StatementList;
import www.zhouyan.project.view.modle.StatementListBack;
import www.zhouyan.project.view.modle.StatementSave;
import www.zhouyan.project.view.modle.StockDetailBean;
import www.zhouyan.project.view.modle.TempDbInfo;
import www.zhouyan.project.view.modle.Template;
import www.zhouyan.project.view.modle.TemplateColorSize;
import www.zhouyan.project.view.modle.TemplateList;
import www.zhouyan.project.view.modle.TemplateSource;
import www.zhouyan.project.view.modle.UnCloseQuerryBack;
import www.zhouyan.project.view.modle.UnCloseQuery;
import www.zhouyan.project.view.modle.UnifiedOrder;
import www.zhouyan.project.view.modle.UpDateUserWXInfo;
import www.zhouyan.project.view.modle.User;
import www.zhouyan.project.view.modle.UserInfo;
import www.zhouyan.project.view.modle.UserPrintImmeSet;
import www.zhouyan.project.view.modle.UserPrintModeSet;
import www.zhouyan.project.view.modle.UserPrinterGet;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.view.modle.WorkTime;
import www.zhouyan.project.view.modle.WriteNVImage;

/**
 * Every endpoint the app calls. One interface serves all hosts; RetrofitManager hands it out
 * bound to the host the caller names (getApiService(api2), getApiService() for the login host,
 * getApiServiceOrderInfo(orderhost), getApiServicePic(snaphost), ...).
 * <p>
 * Convention (see notes/network.md): every call is POST {base}{Controller}/{Action}; a model or
 * list argument goes as a JSON body, scalar arguments as form fields, the two uploads as
 * multipart with the file in part "file". Every reply except GetMobileAddress is the
 * GlobalResponse envelope {code, message, data, totalcount}.
 */
public interface ApiService {
    // ---------------- getApiService()  (login host: MyApplication.getApi())

    @FormUrlEncoded
    @POST("LoginService/AppURL")
    Observable<GlobalResponse<AppURL>> AppURL(@Field("versiontype") int versiontype, @Field("version") String version);

    /**
     * Reads its ForgetChange model from the body, not from form fields. Retrofit rejects a null
     * body argument with an exception when the call is built, before anything is sent.
     */
    @POST("app/ForgetPwd")
    Observable<GlobalResponse<Object>> ForgetPwd(@Body ForgetChange body);

    /**
     * Has one form field only. If mobile is null, Retrofit drops it and the POST goes out with an
     * empty form.
     */
    @FormUrlEncoded
    @POST("app/GetIdentityCode")
    Observable<GlobalResponse<Object>> GetIdentityCode(@Field("mobile") String mobile);

    /**
     * The path names the company controller even though this is bound to the login host, and the
     * reply model comes from the sxy.modle package. The int type goes out as its decimal text, for
     * example 2 becomes "2".
     */
    @FormUrlEncoded
    @POST("company/InfoMobile")
    Observable<GlobalResponse<InfoMobile>> InfoMobile(@Field("mobile") String mobile, @Field("type") int type);

    /**
     * Java name and route differ: login_v5 posts to app/login_V4. Its LoginResponse carries the
     * api, orderhost and snaphost values the later sections bind to, so those bindings can only be
     * built after this call succeeds.
     */
    @POST("app/login_V4")
    Observable<GlobalResponse<LoginResponse>> login_v5(@Body LoginPost body);

    /**
     * Both values are plain strings, so pstype goes out exactly as the caller formatted it, with
     * no numeric conversion.
     */
    @FormUrlEncoded
    @POST("pay/pstypeinfo")
    Observable<GlobalResponse<PstypeInfo>> pstypeinfo(@Field("cguid") String cguid, @Field("pstype") String pstype);

    // ---------------- getApiServiceWxpay()  (pay service: MyApplication.getApi())

    @FormUrlEncoded
    @POST("WXPay/getinfo")
    Observable<GlobalResponse<BoxWifi>> getinfo(@Field("mac") String mac);

    /**
     * The paging and date arguments are Strings, so the caller formats them; "1" and "20" reach
     * the server as given. The route carries an extra sns/ prefix compared with the other pay
     * calls.
     */
    @FormUrlEncoded
    @POST("sns/pay/PayOrderList")
    Observable<GlobalResponse<ArrayList<PayOrderInfo>>> PayOrderList(@Field("pagenumber") String pagenumber, @Field("pagesize") String pagesize, @Field("bdate") String bdate, @Field("edate") String edate, @Field("cguid") String cguid);

    /**
     * Posts the same BoxWifi model that getinfo returns, so a fetched object can be changed and
     * sent back as it is.
     */
    @POST("WXPay/setwifi")
    Observable<GlobalResponse<Object>> setwifi(@Body BoxWifi body);

    /**
     * Java name and route differ: UnifiedOrder posts to sns/WXPay/YearFeeOrder. Its data comes
     * back as a single String, not a model.
     */
    @POST("sns/WXPay/YearFeeOrder")
    Observable<GlobalResponse<String>> UnifiedOrder(@Body UnifiedOrder body);

    // ---------------- getApiServiceMobile()  (phone number lookup: MyApplication.getApi(); plain JSON reply, no envelope)

    @FormUrlEncoded
    @POST("Mobile/GetMobileAddress")
    Call<MobileAddress> GetMobileAddress(@Field("phone") String phone, @Field("key") String key);

    // ---------------- getApiServiceOrderInfo(...)  (order host: <phone>orderhost from the login reply)

    @FormUrlEncoded
    @POST("LSOrder/orderCguid")
    Observable<GlobalResponse<InventoryDate>> orderCguid(@Field("guid") String guid, @Field("isdetail") boolean isdetail, @Field("servercode") int servercode, @Field("cguid") String cguid);

    // ---------------- getApiServicePic(...)  (snapshot host: <phone>snaphost from the login reply)

    @FormUrlEncoded
    @POST("order/ExistsCache")
    Observable<GlobalResponse<Boolean>> ExistsCache(@Field("oguid") String oguid);

    // ---------------- getApiServiceLSOrder(...)  (company api host (api2), long timeout)

    @POST("order/OrderSave_V2")
    Observable<GlobalResponse<OrderSaveBack>> OrderSave(@Body InventoryDate body);

    // ---------------- getApiService(...)  (company api host: api2 = MyApplication.getAPI2() (<phone>api from the login reply))

    @FormUrlEncoded
    @POST("Finance/AccountDelete")
    Observable<GlobalResponse<Object>> AccountDelete(@Field("id") String id);

    /**
     * Posts a FeeInfo, the same type that FeeInfo(id) returns, so a fetched fee can be edited and
     * saved.
     */
    @POST("Finance/AccountFee")
    Observable<GlobalResponse<Object>> AccountFee(@Body FeeInfo body);

    /**
     * Lives under the DateSettle controller, not Finance like the other Account calls. Paging is
     * passed as text.
     */
    @FormUrlEncoded
    @POST("DateSettle/AccountFeeList")
    Observable<GlobalResponse<ArrayList<FeesBean>>> AccountFeeList(@Field("aguid") String aguid, @Field("dguid") String dguid, @Field("pagenumber") String pagenumber, @Field("pagesize") String pagesize);

    /**
     * The request model (AccountFlowPost) and the reply model (AccountFlow) are separate types.
     */
    @POST("Finance/AccountFlow_V1")
    Observable<GlobalResponse<AccountFlow>> AccountFlow_V1(@Body AccountFlowPost body);

    /**
     * Returns the AccountInfo type that AccountSave takes as its body, giving a read, edit and
     * save round trip.
     */
    @FormUrlEncoded
    @POST("Finance/AccountInfo")
    Observable<GlobalResponse<AccountInfo>> AccountInfo(@Field("id") String id);

    @POST("Finance/AccountInit")
    Observable<GlobalResponse<Object>> AccountInit(@Body AccountInit body);

    /**
     * showzero goes out as "true" or "false".
     */
    @FormUrlEncoded
    @POST("Finance/AccountList")
    Observable<GlobalResponse<ArrayList<AccountList>>> AccountList(@Field("showzero") boolean showzero);

    @POST("Finance/AccountMutu")
    Observable<GlobalResponse<Object>> AccountMutu(@Body AccountMutu body);

    /**
     * Java name and route differ: the route carries the _v1 suffix.
     */
    @POST("Finance/AccountSave_v1")
    Observable<GlobalResponse<Object>> AccountSave(@Body AccountInfo body);

    /**
     * Takes a UserInfo body, the same type UserInfo(mobile) returns and UserUpDate posts.
     */
    @POST("app/adduser")
    Observable<GlobalResponse<Object>> adduser(@Body UserInfo body);

    /**
     * Posted under the border controller.
     */
    @FormUrlEncoded
    @POST("border/AllocationInCancel")
    Observable<GlobalResponse<Object>> AllocationInCancel(@Field("orderid") String orderid);

    /**
     * Shares its AllocationList reply type with the two parameterless Order/AllocationList_* calls
     * that follow, so one list screen can show any of the three.
     */
    @POST("report_v1/AllocationList")
    Observable<GlobalResponse<AllocationList>> AllocationList(@Body AllocationListPost body);

    /**
     * Has no parameters and no form encoding, so Retrofit sends a POST with an empty body. Nothing
     * in the request itself selects the rows.
     */
    @POST("Order/AllocationList_OnWay")
    Observable<GlobalResponse<AllocationList>> AllocationList_OnWay();

    /**
     * Sends an empty POST just like AllocationList_OnWay, and parses the reply into the same
     * AllocationList type.
     */
    @POST("Order/AllocationList_Up")
    Observable<GlobalResponse<AllocationList>> AllocationList_Up();

    /**
     * Returns the shared InventoryDate order model, as orderCguid, deliverinfo, Info(id, isdetail)
     * and the Reserve*Info calls do.
     */
    @FormUrlEncoded
    @POST("Order/AllocationOnWayInfo")
    Observable<GlobalResponse<InventoryDate>> AllocationOnWayInfo(@Field("orderid") String orderid);

    /**
     * Answers with OrderSaveBack, the same reply type that OrderSave and OrderSave_Pic return.
     */
    @POST("bussiness/AllocationRemarkSave")
    Observable<GlobalResponse<OrderSaveBack>> AllocationRemarkSave(@Body AllocationRemarkSave body);

    @POST("report_v1/AllocationReport")
    Observable<GlobalResponse<AllocationReport>> AllocationReport(@Body AllocationReportPost body);

    /**
     * Uses a LoginService route but is bound to the company host. cid is the only field.
     */
    @FormUrlEncoded
    @POST("LoginService/BannerList")
    Observable<GlobalResponse<ArrayList<BannerInfo>>> BannerList(@Field("cid") String cid);

    /**
     * The BatchDelete model is the whole request; no form fields go with it.
     */
    @POST("Client/BatchDelete_V1")
    Observable<GlobalResponse<Object>> BatchDelete_V1(@Body BatchDelete body);

    /**
     * Retrofit sends the route string exactly as written, so its spelling is what the server
     * receives. Renaming the Java method changes nothing on the wire.
     */
    @FormUrlEncoded
    @POST("client/BirhtdayDelete")
    Observable<GlobalResponse<Object>> BirhtdayDelete(@Field("id") String id);

    /**
     * Returns a list of BirthdaySave, the type BirthdaySave posts, so list rows can be sent back
     * unchanged to edit them.
     */
    @FormUrlEncoded
    @POST("client/BirthdayList")
    Observable<GlobalResponse<ArrayList<BirthdaySave>>> BirthdayList(@Field("clientguid") String clientguid);

    /**
     * Paging and the bdate/edate range are all passed as text, formatted by the caller.
     */
    @FormUrlEncoded
    @POST("client/BirthdayPerson")
    Observable<GlobalResponse<ArrayList<BirthdayPersonList>>> BirthdayPerson(@Field("pagenumber") String pagenumber, @Field("pagesize") String pagesize, @Field("bdate") String bdate, @Field("edate") String edate);

    /**
     * Unlike most saves, its data is a Boolean instead of untyped.
     */
    @POST("client/BirthdaySave")
    Observable<GlobalResponse<Boolean>> BirthdaySave(@Body BirthdaySave body);

    /**
     * The body is a bare JSON array of strings, for example ["a","b"]. An empty list is sent as
     * [], not left out.
     */
    @POST("client/BlackAdd")
    Observable<GlobalResponse<Object>> BlackAdd(@Body ArrayList<String> body);

    /**
     * Takes the same list shape as BlackAdd, so the same selection can be added or removed.
     */
    @POST("client/BlackRemove")
    Observable<GlobalResponse<Object>> BlackRemove(@Body ArrayList<String> body);

    /**
     * The route uses the OrderUP casing, while Delete uses orderup and Info uses OrderUp. Each
     * string is sent verbatim.
     */
    @FormUrlEncoded
    @POST("OrderUP/Cancel")
    Observable<GlobalResponse<Object>> Cancel(@Field("id") String id);

    /**
     * Has no parameters, so the POST body is empty.
     */
    @POST("company/CanceliCode")
    Observable<GlobalResponse<Object>> CanceliCode();

    @FormUrlEncoded
    @POST("company/ChangeMobile")
    Observable<GlobalResponse<Object>> ChangeMobile(@Field("mobile") String mobile);

    /**
     * Posts a CheckMerge model, and its data is left untyped.
     */
    @POST("order/checkMerge")
    Observable<GlobalResponse<Object>> checkMerge(@Body CheckMerge body);

    /**
     * Java name and route differ in case and version (checkreport_V1). The OrderReportPost body is
     * shared with OrderList, OrderReport, ReserveList and ReserveReport.
     */
    @POST("report_v1/checkreport_V1")
    Observable<GlobalResponse<CheckReport>> CheckReport(@Body OrderReportPost body);

    /**
     * The client controller has an action with the same name. Java forbids two methods with the
     * same name and parameters, so that one is named ClearHistoryPriceClient.
     */
    @FormUrlEncoded
    @POST("Product/ClearHistoryPrice")
    Observable<GlobalResponse<String>> ClearHistoryPrice(@Field("guid") String guid);

    /**
     * Same action name as Product/ClearHistoryPrice but on the client controller, and its data is
     * untyped rather than String.
     */
    @FormUrlEncoded
    @POST("client/ClearHistoryPrice")
    Observable<GlobalResponse<Object>> ClearHistoryPriceClient(@Field("guid") String guid);

    /**
     * Takes the OrderPrint body that OrderPrint, DeliverPrint and the other print calls also use.
     */
    @POST("Print_V4/clearorder")
    Observable<GlobalResponse<Object>> clearorder(@Body OrderPrint body);

    /**
     * Java name and route differ: the route carries _V1. Its data is an Integer.
     */
    @POST("Finance/ClientFee_V1")
    Observable<GlobalResponse<Integer>> ClientFee(@Body FeeForCustomer body);

    /**
     * clienttype is a String here, while ClientShopList and the Statement calls take it as int.
     */
    @FormUrlEncoded
    @POST("Finance/ClientFeeCancel")
    Observable<GlobalResponse<ClientFeeCancel>> ClientFeeCancel(@Field("id") String id, @Field("clienttype") String clienttype);

    /**
     * Posts to the Print_V4 controller and returns PrintBack. ClientFeeInfoList_detail posts the
     * same ClientFeeList body to the client controller and gets a String back instead.
     */
    @POST("Print_V4/ClientFeeInfoList_detail_V3")
    Observable<GlobalResponse<PrintBack>> ClientFeeDetail(@Body ClientFeeList body);

    /**
     * The reply list is typed as UsersBean.
     */
    @FormUrlEncoded
    @POST("client/ClientFeeDictSelect")
    Observable<GlobalResponse<ArrayList<UsersBean>>> ClientFeeDictSelect(@Field("clienttype") String clienttype);

    /**
     * feedate is sent as text in whatever format the caller built.
     */
    @FormUrlEncoded
    @POST("client/ClientFeeInfo_V1")
    Observable<GlobalResponse<ClientFeeInfo>> ClientFeeInfo(@Field("id") String id, @Field("clienttype") String clienttype, @Field("feedate") String feedate);

    /**
     * The route is at version V5, and the reply is a single ClientFeeInfoList.
     */
    @POST("client/ClientFeeInfoList_V5")
    Observable<GlobalResponse<ClientFeeInfoList>> ClientFeeInfoList(@Body ClientFeeList body);

    /**
     * Same body as ClientFeeDetail, but its data is a plain String.
     */
    @POST("client/ClientFeeInfoList_detail_V3")
    Observable<GlobalResponse<String>> ClientFeeInfoList_detail(@Body ClientFeeList body);

    /**
     * Reuses the ClientFeeList query body to produce print output (PrintBack).
     */
    @POST("Print_V4/ClientFeeListPrint")
    Observable<GlobalResponse<PrintBack>> ClientFeeListPrint(@Body ClientFeeList body);

    @POST("Print_V4/ClientFee")
    Observable<GlobalResponse<PrintBack>> ClientFeePrint(@Body ClientFeePrint body);

    /**
     * Sends one batch and gets a BulkImport list back.
     */
    @POST("client/ClientImportBatch")
    Observable<GlobalResponse<ArrayList<BulkImport>>> ClientImportBatch(@Body PostClientImportBatch body);

    /**
     * clienttype is a String here.
     */
    @FormUrlEncoded
    @POST("Client/ClientInfo")
    Observable<GlobalResponse<Customer>> ClientInfo(@Field("guid") String guid, @Field("clienttype") String clienttype);

    @POST("Client/ClientInitAmountSet")
    Observable<GlobalResponse<ClientInitBack>> ClientInitAmountSet(@Body ClientInitAmountSet body);

    /**
     * Java name and route differ: ClientList_Advance_V1 posts to ClientList_Advance_V2.
     */
    @POST("Client/ClientList_Advance_V2")
    Observable<GlobalResponse<CustomerListSource>> ClientList_Advance_V1(@Body PostClientListSource body);

    /**
     * Posts a Customer and gets a Customer back, so the caller can pick up fields the server fills
     * in.
     */
    @POST("client/ClientSave")
    Observable<GlobalResponse<Customer>> ClientSave(@Body Customer body);

    /**
     * Returns a single ClientShopList, while ClientShopList returns a list of that type.
     */
    @FormUrlEncoded
    @POST("client/ClientShopInfo_V1")
    Observable<GlobalResponse<ClientShopList>> ClientShopInfo_V1(@Field("clientguid") String clientguid, @Field("sguid") String sguid, @Field("ordertype") String ordertype);

    /**
     * clienttype is an int here; ClientInfo takes it as a String.
     */
    @FormUrlEncoded
    @POST("client/ClientShopList")
    Observable<GlobalResponse<ArrayList<ClientShopList>>> ClientShopList(@Field("guid") String guid, @Field("clienttype") int clienttype);

    /**
     * Java name and route differ: the route is client/Start_V1.
     */
    @FormUrlEncoded
    @POST("client/Start_V1")
    Observable<GlobalResponse<Object>> clientStart(@Field("guid") String guid, @Field("clienttype") String clienttype);

    /**
     * Mirrors clientStart with the same two fields, posting to client/Stop_V1.
     */
    @FormUrlEncoded
    @POST("client/Stop_V1")
    Observable<GlobalResponse<Object>> clientStop(@Field("guid") String guid, @Field("clienttype") String clienttype);

    /**
     * The Java name writes CodeInfoList while the route writes CodeinfoList. Only the route string
     * reaches the server.
     */
    @FormUrlEncoded
    @POST("LBLabel/CodeinfoList")
    Observable<GlobalResponse<ArrayList<CodeinfoList>>> CodeInfoList(@Field("guid") String guid);

    @POST("LBLabel/CodeSave")
    Observable<GlobalResponse<Object>> CodeSave(@Body CodeSave body);

    /**
     * Its items use the nested DetailHistory.EntityData type, not DetailHistory itself.
     */
    @FormUrlEncoded
    @POST("Order/ColorSizeHistory")
    Observable<GlobalResponse<ArrayList<DetailHistory.EntityData>>> ColorSizeHistory(@Field("pguid") String pguid, @Field("oguid") String oguid);

    /**
     * Has no parameters and returns every config entry in one list.
     */
    @POST("company/CompanyConfigList_V4")
    Observable<GlobalResponse<ArrayList<CompanyConfigs>>> CompanyConfigList_V4();

    /**
     * Saves a single CompanyConfigs entry, one of the items CompanyConfigList_V4 returns.
     */
    @POST("company/CompanyConfigSave")
    Observable<GlobalResponse<Object>> CompanyConfigSave(@Body CompanyConfigs body);

    /**
     * Returns CompanySave, the type CompanySave takes as its body.
     */
    @POST("company/CompanyInfo")
    Observable<GlobalResponse<CompanySave>> CompanyInfo();

    /**
     * The body type is CompanySave but the reply type is Company.
     */
    @POST("company/CompanySave")
    Observable<GlobalResponse<Company>> CompanySave(@Body CompanySave body);

    /**
     * Has no parameters and answers with the same CompanySave type as CompanyInfo.
     */
    @POST("company/CompanySimpleInfo")
    Observable<GlobalResponse<CompanySave>> CompanySimpleInfo();

    /**
     * Posts the ImportOrderSet model that ImportOrderSet() and LastImportSet_V2 return. The reply
     * type is shared with ImportGetURL.
     */
    @POST("order/CreateImport_V2")
    Observable<GlobalResponse<ImportGetURLBack>> CreateImport_V2(@Body ImportOrderSet body);

    /**
     * dest and source go in separate fields, so swapping the two arguments swaps their roles on
     * the server.
     */
    @FormUrlEncoded
    @POST("Client/CustomerMerge")
    Observable<GlobalResponse<Object>> CustomerMerge(@Field("dest") String dest, @Field("source") String source);

    /**
     * Sends a DataInit model, and its data is left untyped.
     */
    @POST("company/DataInit")
    Observable<GlobalResponse<Object>> DataInit(@Body DataInit body);

    /**
     * bdate and remark are both sent as text.
     */
    @FormUrlEncoded
    @POST("company/DataOrderClear")
    Observable<GlobalResponse<Object>> DataOrderClear(@Field("remark") String remark, @Field("bdate") String bdate);

    /**
     * Takes guid, ordertype and paging as Strings. DateFeeList has the same shape and reply type
     * on a different action.
     */
    @FormUrlEncoded
    @POST("DateSettle/DateClientFeeList")
    Observable<GlobalResponse<ArrayList<DateClientFeeList>>> DateClientFeeList(@Field("guid") String guid, @Field("ordertype") String ordertype, @Field("pagenumber") String pagenumber, @Field("pagesize") String pagesize);

    /**
     * Same four fields as DateOrderList_V1, with the same DateOrderList reply.
     */
    @FormUrlEncoded
    @POST("DateSettle/DateClientOwing")
    Observable<GlobalResponse<DateOrderList>> DateClientOwing(@Field("guid") String guid, @Field("ordertype") String ordertype, @Field("pagenumber") String pagenumber, @Field("pagesize") String pagesize);

    /**
     * Its signature and reply type match DateClientFeeList; only the action name differs.
     */
    @FormUrlEncoded
    @POST("DateSettle/DateFeeList")
    Observable<GlobalResponse<ArrayList<DateClientFeeList>>> DateFeeList(@Field("guid") String guid, @Field("ordertype") String ordertype, @Field("pagenumber") String pagenumber, @Field("pagesize") String pagesize);

    @FormUrlEncoded
    @POST("DateSettle/DateOrderList_V1")
    Observable<GlobalResponse<DateOrderList>> DateOrderList_V1(@Field("guid") String guid, @Field("ordertype") String ordertype, @Field("pagenumber") String pagenumber, @Field("pagesize") String pagesize);

    /**
     * Keyed by sguid, while DateSummaryInfo is keyed by guid. Both return DateSummaryInfo.
     */
    @FormUrlEncoded
    @POST("DateSettle/DateSettleInfo")
    Observable<GlobalResponse<DateSummaryInfo>> DateSettleInfo(@Field("sguid") String sguid);

    /**
     * Has five text fields, including the bdate/edate range and paging.
     */
    @FormUrlEncoded
    @POST("DateSettle/DateSettleList")
    Observable<GlobalResponse<ArrayList<DateSettleListBack>>> DateSettleList(@Field("sguid") String sguid, @Field("bdate") String bdate, @Field("edate") String edate, @Field("pagenumber") String pagenumber, @Field("pagesize") String pagesize);

    @FormUrlEncoded
    @POST("DateSettle/DateSummaryInfo")
    Observable<GlobalResponse<DateSummaryInfo>> DateSummaryInfo(@Field("guid") String guid);

    /**
     * Same action name as DateSettle/DateSummaryInfo, but it posts an OrderPrint body to Print_V4
     * and returns print output.
     */
    @POST("Print_V4/DateSummaryInfo")
    Observable<GlobalResponse<PrintBack>> DateSummaryInfoPrint(@Body OrderPrint body);

    /**
     * Java name and route differ: debtinfo posts to company/DebtInfo_V1 with an empty body.
     */
    @POST("company/DebtInfo_V1")
    Observable<GlobalResponse<FinanceTotalInfo>> debtinfo();

    /**
     * Its data is a String, while most deletes leave data untyped.
     */
    @FormUrlEncoded
    @POST("orderup/delete")
    Observable<GlobalResponse<String>> Delete(@Field("id") String id);

    /**
     * A LoginService action that is keyed by mobile.
     */
    @FormUrlEncoded
    @POST("LoginService/DeleteUser")
    Observable<GlobalResponse<Object>> DeleteUser(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("order/delivercancel")
    Observable<GlobalResponse<Object>> delivercancel(@Field("guid") String guid);

    /**
     * Posted under the LSOrder controller but bound to the company host, like ReserveInfoEdit.
     */
    @FormUrlEncoded
    @POST("LSOrder/DeliverForceStop")
    Observable<GlobalResponse<Object>> DeliverForceStop(@Field("orderid") String orderid);

    /**
     * Returns the shared InventoryDate model, the same type deliversave posts.
     */
    @FormUrlEncoded
    @POST("order/deliverinfo")
    Observable<GlobalResponse<InventoryDate>> deliverinfo(@Field("guid") String guid);

    /**
     * isall goes out as "true" or "false".
     */
    @FormUrlEncoded
    @POST("order/deliverlist")
    Observable<GlobalResponse<ArrayList<DeliverList>>> deliverlist(@Field("guid") String guid, @Field("isall") boolean isall);

    /**
     * Uses Print_V3, while most print calls here use Print_V4.
     */
    @POST("Print_V3/DeliverPrint")
    Observable<GlobalResponse<PrintBack>> DeliverPrint(@Body OrderPrint body);

    /**
     * Takes the same OrderRemark body as RemarkSave and answers with a String.
     */
    @POST("order/deliverremarksave")
    Observable<GlobalResponse<String>> deliverremarksave(@Body OrderRemark body);

    /**
     * DeliverReport, DeliverReportColorSize and DeliverReportDetail share the DeliverReportSearch
     * body. Only the route and the reply item type differ.
     */
    @POST("report_v1/DeliverReport")
    Observable<GlobalResponse<ArrayList<DeliverReport>>> DeliverReport(@Body DeliverReportSearch body);

    /**
     * Items are DeliverReportColorSizeBack instead of DeliverReport.
     */
    @POST("report_v1/DeliverReportColorSize")
    Observable<GlobalResponse<ArrayList<DeliverReportColorSizeBack>>> DeliverReportColorSize(@Body DeliverReportSearch body);

    @POST("report_v1/DeliverReportDetail")
    Observable<GlobalResponse<ArrayList<DeliverReport>>> DeliverReportDetail(@Body DeliverReportSearch body);

    /**
     * Posts an InventoryDate order model and gets a String back.
     */
    @POST("order/deliversave")
    Observable<GlobalResponse<String>> deliversave(@Body InventoryDate body);

    /**
     * Posts a Deposit model and gets an Integer back.
     */
    @POST("Finance/Deposit")
    Observable<GlobalResponse<Integer>> Deposit(@Body Deposit body);

    @FormUrlEncoded
    @POST("order/DepositDelete")
    Observable<GlobalResponse<Object>> DepositDelete(@Field("id") String id);

    /**
     * Takes a single orderid and returns one Depositinfo, not a list.
     */
    @FormUrlEncoded
    @POST("order/DepositList_V1")
    Observable<GlobalResponse<Depositinfo>> DepositList_V1(@Field("orderid") String orderid);

    /**
     * The body type is DepositList, even though this is a save.
     */
    @POST("order/DepositSave")
    Observable<GlobalResponse<Object>> DepositSave(@Body DepositList body);

    @POST("order/DepositToReceive")
    Observable<GlobalResponse<Object>> DepositToReceive(@Body DepositToReceive body);

    /**
     * Keyed by product and client guids. Compare ColorSizeHistory, which is keyed by product and
     * order.
     */
    @FormUrlEncoded
    @POST("Order/DetailHistory")
    Observable<GlobalResponse<ArrayList<DetailHistory>>> DetailHistory(@Field("pguid") String pguid, @Field("clientguid") String clientguid);

    /**
     * Sends just a name field. The guid that DictUnitDelete needs is not part of this reply's
     * type.
     */
    @FormUrlEncoded
    @POST("Product/dictunitadd")
    Observable<GlobalResponse<Object>> dictunitadd(@Field("name") String name);

    @FormUrlEncoded
    @POST("Product/DictUnitDelete")
    Observable<GlobalResponse<Object>> DictUnitDelete(@Field("guid") String guid);

    @POST("DateSettle/DoSettle")
    Observable<GlobalResponse<Object>> DoSettle(@Body DoSettle body);

    /**
     * balance and key are free text, and paging is passed as text.
     */
    @FormUrlEncoded
    @POST("client/duelist")
    Observable<GlobalResponse<Duelist>> duelist(@Field("pagenumber") String pagenumber, @Field("pagesize") String pagesize, @Field("clienttype") String clienttype, @Field("balance") String balance, @Field("key") String key);

    /**
     * Returns an ExpressInfo that Expresssave takes back as its body.
     */
    @FormUrlEncoded
    @POST("order/expressInfo")
    Observable<GlobalResponse<ExpressInfo>> ExpressInfo(@Field("oguid") String oguid);

    @POST("order/expresssave")
    Observable<GlobalResponse<Object>> Expresssave(@Body ExpressInfo body);

    /**
     * Posted under the addservice controller, with both codes sent as text.
     */
    @FormUrlEncoded
    @POST("addservice/ExpressSearch")
    Observable<GlobalResponse<EbusinessOrderHandle>> ExpressSearch(@Field("logisticcode") String logisticcode, @Field("shippercode") String shippercode);

    @FormUrlEncoded
    @POST("Finance/FeeDictDelete")
    Observable<GlobalResponse<Object>> FeeDictDelete(@Field("id") String id);

    /**
     * Takes querytype as text and isall as "true" or "false".
     */
    @FormUrlEncoded
    @POST("Finance/FeeDictList")
    Observable<GlobalResponse<ArrayList<FeeDictList>>> FeeDictList(@Field("querytype") String querytype, @Field("isall") boolean isall);

    /**
     * Saves a single FeeDictList item, the same type the list call returns.
     */
    @POST("Finance/FeeDictSave")
    Observable<GlobalResponse<Object>> FeeDictSave(@Body FeeDictList body);

    @FormUrlEncoded
    @POST("Finance/FeeInfo")
    Observable<GlobalResponse<FeeInfo>> FeeInfo(@Field("id") String id);

    /**
     * Java name and route differ: FeeListSum posts to Finance/FeeList. The reply type comes from
     * the view package, not view.modle.
     */
    @POST("Finance/FeeList")
    Observable<GlobalResponse<FeeListSumBack>> FeeListSum(@Body FeeListSum body);

    @FormUrlEncoded
    @POST("Product/GBDelete")
    Observable<GlobalResponse<Object>> GBDelete(@Field("id") String id);

    @POST("Product/GBList")
    Observable<GlobalResponse<ArrayList<GBList>>> GBList();

    /**
     * Its data is an Integer, while GBDelete leaves data untyped.
     */
    @POST("Product/GBSave")
    Observable<GlobalResponse<Integer>> GBSave(@Body GBList body);

    /**
     * Multipart, with one part whose name and headers come from the MultipartBody.Part the caller
     * builds.
     */
    @Multipart
    @POST("client/GetClientInfoFromCard")
    Observable<GlobalResponse<Customer>> GetClientInfoFromCard(@Part MultipartBody.Part file);

    /**
     * Sends an empty POST and gets a String back.
     */
    @POST("company/GetCompanySmsCode")
    Observable<GlobalResponse<String>> GetCompanySmsCode();

    @FormUrlEncoded
    @POST("Client/GetDefaultLevel")
    Observable<GlobalResponse<Level>> GetDefaultLevel(@Field("id") String id);

    /**
     * Returns the PDFConfig type that SetPDFConfig posts back.
     */
    @POST("client/GetPDFConfig")
    Observable<GlobalResponse<PDFConfig>> GetPDFConfig();

    @FormUrlEncoded
    @POST("share/GetProductImage_V1")
    Observable<GlobalResponse<ArrayList<ImagePic>>> GetProductImage_V1(@Field("pguid") String pguid);

    /**
     * Paging is int here, unlike the String paging of many other list calls.
     */
    @FormUrlEncoded
    @POST("product/GetSupplierProList")
    Observable<GlobalResponse<ArrayList<Goodsinfo>>> GetSupplierProList(@Field("pagenumber") int pagenumber, @Field("pagesize") int pagesize, @Field("clientguid") String clientguid);

    @FormUrlEncoded
    @POST("LoginService/GetUserWXInfo")
    Observable<GlobalResponse<UpDateUserWXInfo>> GetUserWXInfo(@Field("mobile") String mobile);

    /**
     * Its data is the URL as a plain String.
     */
    @FormUrlEncoded
    @POST("order/GetWXQRCodeURL")
    Observable<GlobalResponse<String>> GetWXQRCodeURL(@Field("orderid") String orderid);

    /**
     * Posts a filter model and gets a list back; GroupCustomerSave uses a separate model type.
     */
    @POST("photo/GroupCustomerList")
    Observable<GlobalResponse<ArrayList<GroupCustomerList>>> GroupCustomerList(@Body GroupCustomerListPost body);

    @POST("photo/GroupCustomerSave")
    Observable<GlobalResponse<Object>> GroupCustomerSave(@Body GroupCustomerSave body);

    @FormUrlEncoded
    @POST("photo/GroupDelete")
    Observable<GlobalResponse<Object>> GroupDelete(@Field("groupguid") String groupguid);

    /**
     * Needs both the group guid and the level guid. GroupLevelSave takes the same pair.
     */
    @FormUrlEncoded
    @POST("photo/GroupLevelDelete")
    Observable<GlobalResponse<Object>> GroupLevelDelete(@Field("groupguid") String groupguid, @Field("guid") String guid);

    /**
     * check goes out as an int, for example 1 becomes "1".
     */
    @FormUrlEncoded
    @POST("photo/GroupLevelList")
    Observable<GlobalResponse<ArrayList<GroupLevelList>>> GroupLevelList(@Field("groupguid") String groupguid, @Field("check") int check);

    @FormUrlEncoded
    @POST("photo/GroupLevelSave")
    Observable<GlobalResponse<Object>> GroupLevelSave(@Field("groupguid") String groupguid, @Field("guid") String guid);

    /**
     * Takes int paging and a key filter, and returns PhotoGroupInfo items, the type GroupSave
     * posts.
     */
    @FormUrlEncoded
    @POST("photo/GroupList")
    Observable<GlobalResponse<ArrayList<PhotoGroupInfo>>> GroupList(@Field("key") String key, @Field("pagenumber") int pagenumber, @Field("pagesize") int pagesize);

    @POST("photo/GroupProList")
    Observable<GlobalResponse<ArrayList<GroupProList>>> GroupProList(@Body GroupProListSearch body);

    @POST("photo/GroupProSave")
    Observable<GlobalResponse<Object>> GroupProSave(@Body GroupProSave body);

    @POST("photo/GroupSave")
    Observable<GlobalResponse<Object>> GroupSave(@Body PhotoGroupInfo body);

    /**
     * Has no parameters and returns a list.
     */
    @POST("order/ImportFriendBusiness")
    Observable<GlobalResponse<ArrayList<ImportFriendBusiness>>> ImportFriendBusiness();

    /**
     * ImportGetOrder and OrderImport_V2 both post the ImportGetPicBack model that ImportGetPic
     * returns, so the import steps run in that order.
     */
    @POST("order/ImportGetOrder")
    Observable<GlobalResponse<Integer>> ImportGetOrder(@Body ImportGetPicBack body);

    @POST("order/ImportGetPic")
    Observable<GlobalResponse<ImportGetPicBack>> ImportGetPic(@Body ImportGetPic body);

    /**
     * Returns the same ImportGetURLBack type as CreateImport_V2.
     */
    @POST("order/ImportGetURL")
    Observable<GlobalResponse<ImportGetURLBack>> ImportGetURL(@Body ImportGetURL body);

    /**
     * Has no parameters. Its reply type is what CreateImport_V2 posts.
     */
    @POST("order/importOrderSet")
    Observable<GlobalResponse<ImportOrderSet>> ImportOrderSet();

    @POST("order/ImportProList")
    Observable<GlobalResponse<ArrayList<ImportProListBack>>> ImportProList(@Body ImportProList body);

    /**
     * Overload of Info: a single int argument sends typeid to LoginService/LBTemplateInfo.
     * Info(String, boolean) goes to OrderUp/Info instead.
     */
    @FormUrlEncoded
    @POST("LoginService/LBTemplateInfo")
    Observable<GlobalResponse<TempDbInfo>> Info(@Field("typeid") int typeid);

    /**
     * Overload of Info chosen by a String and a boolean argument, posting to OrderUp/Info.
     */
    @FormUrlEncoded
    @POST("OrderUp/Info")
    Observable<GlobalResponse<InventoryDate>> Info(@Field("id") String id, @Field("isdetail") boolean isdetail);

    /**
     * Has five text fields: paging, client and a date range.
     */
    @FormUrlEncoded
    @POST("Finance/IntegralList")
    Observable<GlobalResponse<IntegralList>> IntegralList(@Field("pagenumber") String pagenumber, @Field("pagesize") String pagesize, @Field("clientguid") String clientguid, @Field("bdate") String bdate, @Field("edate") String edate);

    @POST("client/IntegralSave")
    Observable<GlobalResponse<Object>> IntegralSave(@Body IntegralSave body);

    /**
     * InvoicingDetail_v1, InvoicingDetailDate_v1 and InvoicingReport_v1 share the
     * OrderInvoicingReport body. The Java names differ from the InvoiceDetail/Invoicing routes.
     */
    @POST("report_v1/InvoiceDetail")
    Observable<GlobalResponse<ArrayList<InvoicingReportDetail>>> InvoicingDetail_v1(@Body OrderInvoicingReport body);

    @POST("report_v1/InvoiceDetailDate")
    Observable<GlobalResponse<ArrayList<InvoicingReportDetailData>>> InvoicingDetailDate_v1(@Body OrderInvoicingReport body);

    @POST("report_v1/Invoicing")
    Observable<GlobalResponse<ArrayList<InvoicingReport>>> InvoicingReport_v1(@Body OrderInvoicingReport body);

    /**
     * Has no parameters and returns the same type as ImportOrderSet().
     */
    @POST("order/LastImportSet_V2")
    Observable<GlobalResponse<ImportOrderSet>> LastImportSet_V2();

    @FormUrlEncoded
    @POST("LBLabel/LBCateDelete")
    Observable<GlobalResponse<Object>> LBCateDelete(@Field("cateid") String cateid);

    @POST("LBLabel/LBCateList")
    Observable<GlobalResponse<ArrayList<LBCateList>>> LBCateList();

    /**
     * Saves one LBCateList item, the type LBCateList() returns.
     */
    @POST("LBLabel/LBCateSave")
    Observable<GlobalResponse<Object>> LBCateSave(@Body LBCateList body);

    /**
     * Java name and route differ: LBPrint1 posts to Print_V3/LBPrint and gets PrintBack, while
     * LBPrint3 posts the same body and gets a String.
     */
    @POST("Print_V3/LBPrint")
    Observable<GlobalResponse<PrintBack>> LBPrint1(@Body LBPrintPost body);

    @POST("Print_V3/LBPrint3")
    Observable<GlobalResponse<String>> LBPrint3(@Body LBPrintPost body);

    /**
     * Uses a LoginService route but is bound to the company host; it has no parameters.
     */
    @POST("LoginService/LBTemplateList")
    Observable<GlobalResponse<ArrayList<LBTemplateList>>> LBTemplateList();

    @FormUrlEncoded
    @POST("client/LevelCanDelete")
    Observable<GlobalResponse<Object>> LevelCanDelete(@Field("guid") String guid);

    @FormUrlEncoded
    @POST("Client/LevelList")
    Observable<GlobalResponse<ArrayList<Level>>> LevelList(@Field("clienttype") String clienttype);

    /**
     * The whole list goes as one JSON array, so one call saves every level sent.
     */
    @POST("Client/LevelSave")
    Observable<GlobalResponse<Object>> LevelSave(@Body ArrayList<Level> body);

    /**
     * Overload of List: this form sends only ordertype and isauto, and no paging or date fields at
     * all.
     */
    @FormUrlEncoded
    @POST("OrderUp/List")
    Observable<GlobalResponse<ArrayList<OrderUpList>>> List(@Field("ordertype") String ordertype, @Field("isauto") boolean isauto);

    /**
     * Overload of List posting to the same route with paging and a date range added. Null bdate or
     * edate is left out of the form.
     */
    @FormUrlEncoded
    @POST("OrderUp/List")
    Observable<GlobalResponse<ArrayList<OrderUpList>>> List(@Field("ordertype") String ordertype, @Field("isauto") boolean isauto, @Field("pagenumber") int pagenumber, @Field("pagesize") int pagesize, @Field("bdate") String bdate, @Field("edate") String edate);

    /**
     * Java name and route differ: log posts a LogSave to manage/PushQYWX and gets a String back.
     */
    @POST("manage/PushQYWX")
    Observable<GlobalResponse<String>> log(@Body LogSave body);

    /**
     * Takes orderid and an int type. The type is sent as digits.
     */
    @FormUrlEncoded
    @POST("order/OrderCancel_V1")
    Observable<GlobalResponse<Object>> OrderCancel(@Field("orderid") String orderid, @Field("type") int type);

    /**
     * The lock takes orderid and type, while ordereditunlock takes guid and ordertype on an
     * Order-cased route. The field names must match each action.
     */
    @FormUrlEncoded
    @POST("order/ordereditlock")
    Observable<GlobalResponse<Object>> ordereditlock(@Field("orderid") String orderid, @Field("type") int type);

    @FormUrlEncoded
    @POST("Order/ordereditunlock")
    Observable<GlobalResponse<Object>> ordereditunlock(@Field("guid") String guid, @Field("ordertype") int ordertype);

    /**
     * Java name and route differ: OrderImport_V2 posts to order/OrderImport_Async and gets an
     * Integer back.
     */
    @POST("order/OrderImport_Async")
    Observable<GlobalResponse<Integer>> OrderImport_V2(@Body ImportGetPicBack body);

    /**
     * Reuses OrderReportPost as its body and returns an OrderListBack.
     */
    @POST("report_v1/OrderList")
    Observable<GlobalResponse<OrderListBack>> OrderList(@Body OrderReportPost body);

    /**
     * year goes out as text next to the orderid.
     */
    @FormUrlEncoded
    @POST("order/OrderOverState_V1")
    Observable<GlobalResponse<OrderOverState>> OrderOverState(@Field("orderid") String orderid, @Field("year") String year);

    /**
     * Posts an InventoryDate and gets an InventoryDate back.
     */
    @POST("order/OrderPriceUpDate")
    Observable<GlobalResponse<InventoryDate>> OrderPriceUpDate(@Body InventoryDate body);

    @POST("Print_V4/OrderPrint")
    Observable<GlobalResponse<PrintBack>> OrderPrint(@Body OrderPrint body);

    @FormUrlEncoded
    @POST("order/orderprintlist")
    Observable<GlobalResponse<ArrayList<PrintOrder>>> orderprintlist(@Field("oguid") String oguid);

    @POST("report_v1/orderreport_v1")
    Observable<GlobalResponse<OrderReport>> OrderReport(@Body OrderReportPost body);

    /**
     * Posts the same InventoryDate body as OrderSave. OrderSave, however, goes through the
     * long-timeout getApiServiceLSOrder binding.
     */
    @POST("order/OrderSave_Pic")
    Observable<GlobalResponse<OrderSaveBack>> OrderSave_Pic(@Body InventoryDate body);

    @POST("Print_V4/OrderTemp")
    Observable<GlobalResponse<PrintBack>> OrderTemp(@Body OrderPrint body);

    /**
     * The PicUpLoad model is also what SetProImage posts. This call returns a String.
     */
    @POST("product/picUpLoad")
    Observable<GlobalResponse<String>> PicUpLoad(@Body PicUpLoad body);

    /**
     * The config id is an int here, and 975 returns an Integer.
     */
    @FormUrlEncoded
    @POST("company/PrintConfigDelete")
    Observable<GlobalResponse<Object>> PrintConfigDelete(@Field("id") int id);

    @FormUrlEncoded
    @POST("company/PrintConfigInfo")
    Observable<GlobalResponse<DefaultprinterBean>> PrintConfigInfo(@Field("id") int id);

    @POST("company/PrintConfigList")
    Observable<GlobalResponse<PrintConfigList>> PrintConfigList();

    /**
     * Posts a DefaultprinterBean, the type PrintConfigInfo returns. The Integer data sits next to
     * the int ids the other config calls take.
     */
    @POST("company/Printconfigsave")
    Observable<GlobalResponse<Integer>> Printconfigsave(@Body DefaultprinterBean body);

    /**
     * Posts the ShowPrintRemarkInfo type that ShopPrintConfigInfo returns.
     */
    @POST("shop/PrintConfigSave_v3")
    Observable<GlobalResponse<Object>> PrintConfigSave_v3(@Body ShowPrintRemarkInfo body);

    /**
     * Posts a PrinterSelect model and gets a PrinterSelectBack back.
     */
    @POST("Print_V4/PrinterSelect")
    Observable<GlobalResponse<PrinterSelectBack>> PrinterSelect(@Body PrinterSelect body);

    @FormUrlEncoded
    @POST("LBTemplate/ProAttrInfo")
    Observable<GlobalResponse<ProAttrInfo>> ProAttrInfo(@Field("pguid") String pguid, @Field("attr") String attr);

    @POST("LBTemplate/ProAttrSave")
    Observable<GlobalResponse<Object>> ProAttrSave(@Body ProAttrInfo body);

    /**
     * Returns plain strings, keyed by cguid and attr.
     */
    @FormUrlEncoded
    @POST("LBTemplate/ProAttrValue")
    Observable<GlobalResponse<ArrayList<String>>> ProAttrValue(@Field("cguid") String cguid, @Field("attr") String attr);

    /**
     * Takes id and type as text and returns a PicDictSave, like ProDictSave and ProDictDelete.
     */
    @FormUrlEncoded
    @POST("Product/ProDictCommon")
    Observable<GlobalResponse<PicDictSave>> ProDictCommon(@Field("id") String id, @Field("type") String type);

    @FormUrlEncoded
    @POST("Product/ProDictDelete")
    Observable<GlobalResponse<PicDictSave>> ProDictDelete(@Field("guid") String guid);

    /**
     * The list goes as one JSON array; its element type is ProDictOrderSave.
     */
    @POST("Product/ProDictOrderSave")
    Observable<GlobalResponse<Object>> ProDictOrderSave(@Body ArrayList<ProDictOrderSave> body);

    @POST("Product/ProDictSave")
    Observable<GlobalResponse<PicDictSave>> ProDictSave(@Body PicDictSave body);

    @FormUrlEncoded
    @POST("Product/ProdictStart")
    Observable<GlobalResponse<Object>> ProdictStart(@Field("guid") String guid);

    @FormUrlEncoded
    @POST("Product/ProductDelete")
    Observable<GlobalResponse<String>> ProductDelete(@Field("guid") String guid);

    /**
     * type is sent as a String next to guid.
     */
    @FormUrlEncoded
    @POST("Product/ProductInfo")
    Observable<GlobalResponse<Goodsinfo>> ProductInfo(@Field("guid") String guid, @Field("type") String type);

    /**
     * Java name and route differ: ProductSave posts to Product/productsave_v2.
     */
    @POST("Product/productsave_v2")
    Observable<GlobalResponse<String>> ProductSave(@Body Goodsinfo body);

    @FormUrlEncoded
    @POST("Product/ProductStart")
    Observable<GlobalResponse<String>> ProductStart(@Field("guid") String guid);

    @FormUrlEncoded
    @POST("Product/ProductStop")
    Observable<GlobalResponse<String>> ProductStop(@Field("guid") String guid);

    /**
     * Shares the ProductList body with ProductStoreListState and one ProStore_AdvanceDetail_V5
     * overload.
     */
    @POST("Product/ProductStoreList")
    Observable<GlobalResponse<ProStoreAll>> ProductStoreList(@Body ProductList body);

    /**
     * Same body as ProductStoreList, but its data is a String.
     */
    @POST("Product/ProductStoreListState")
    Observable<GlobalResponse<String>> ProductStoreListState(@Body ProductList body);

    @FormUrlEncoded
    @POST("Product/ProductSupplierInfo")
    Observable<GlobalResponse<CustomerDefaultSave>> ProductSupplierInfo(@Field("guid") String guid);

    @FormUrlEncoded
    @POST("photo/ProGroupList")
    Observable<GlobalResponse<ArrayList<PhotoGroupInfo>>> ProGroupList(@Field("guid") String guid, @Field("type") int type);

    @POST("photo/ProGroupSave")
    Observable<GlobalResponse<Object>> ProGroupSave(@Body ProGroupSave body);

    @FormUrlEncoded
    @POST("Product/promodifyinfo")
    Observable<GlobalResponse<ArrayList<PromodifyInfo>>> promodifyinfo(@Field("guid") String guid);

    /**
     * A LoginService action taking isall as "true" or "false" plus cguid.
     */
    @FormUrlEncoded
    @POST("LoginService/ProServiceList")
    Observable<GlobalResponse<ArrayList<ProServiceList>>> ProServiceList(@Field("isall") boolean isall, @Field("cguid") String cguid);

    @FormUrlEncoded
    @POST("LBTemplate/ProSizeInfo")
    Observable<GlobalResponse<ArrayList<ProSizeInfo>>> ProSizeInfo(@Field("pguid") String pguid);

    /**
     * Posts a SearchStock body and gets a ProStoreAll back.
     */
    @POST("Product/ProStore_Advance_V5")
    Observable<GlobalResponse<ProStoreAll>> ProStore_Advance_V5(@Body SearchStock body);

    /**
     * Overload chosen by body type: a ProductList body gives StockDetailBean items.
     */
    @POST("Product/ProStore_AdvanceDetail_V5")
    Observable<GlobalResponse<ArrayList<StockDetailBean>>> ProStore_AdvanceDetail_V5(@Body ProductList body);

    /**
     * Same route as the overload above. A SearchStock body gives ProStoreAll.StoresBean.DetailBean
     * items, so passing the wrong model type changes the expected reply shape.
     */
    @POST("Product/ProStore_AdvanceDetail_V5")
    Observable<GlobalResponse<ArrayList<ProStoreAll.StoresBean.DetailBean>>> ProStore_AdvanceDetail_V5(@Body SearchStock body);

    @FormUrlEncoded
    @POST("Product/ProStoreAutoCheck")
    Observable<GlobalResponse<String>> ProStoreAutoCheck(@Field("guid") String guid);

    /**
     * All four keys are text, and null ones are left out of the form.
     */
    @FormUrlEncoded
    @POST("Product/ProStoreInfo_v2")
    Observable<GlobalResponse<ProStoreInfoV>> ProStoreInfo_v2(@Field("pguid") String pguid, @Field("sguid") String sguid, @Field("clientguid") String clientguid, @Field("ordertype") String ordertype);

    /**
     * A logged-in change on the company host, separate from the login-host ForgetPwd.
     */
    @POST("LoginService/PwdChange")
    Observable<GlobalResponse<Object>> PwdChange(@Body PwdChange body);

    @POST("shop/QRCodeConfigSave")
    Observable<GlobalResponse<Object>> QRCodeConfigSave(@Body QRCodeConfigSave body);

    /**
     * Has no parameters, so the print data comes back from an empty POST.
     */
    @POST("Print_V4/QRCodePrint")
    Observable<GlobalResponse<PrintBack>> QRCodePrint();

    @POST("Print_V4/QRCodeWrite")
    Observable<GlobalResponse<PrintBack>> QRCodeWrite(@Body WriteNVImage body);

    /**
     * Takes the same OrderRemark body as deliverremarksave, on a different action.
     */
    @POST("order/RemarkSave")
    Observable<GlobalResponse<String>> RemarkSave(@Body OrderRemark body);

    /**
     * state is passed as text next to the id.
     */
    @FormUrlEncoded
    @POST("order/ReserveChangeState")
    Observable<GlobalResponse<Object>> ReserveChangeState(@Field("id") String id, @Field("state") String state);

    @FormUrlEncoded
    @POST("order/ReserveHistoryInfo")
    Observable<GlobalResponse<InventoryDate>> ReserveHistoryInfo(@Field("orderid") String orderid);

    @FormUrlEncoded
    @POST("order/ReserveHistoryList")
    Observable<GlobalResponse<ArrayList<ReserveHistoryList>>> ReserveHistoryList(@Field("oguid") String oguid);

    @FormUrlEncoded
    @POST("order/ReserveInfo")
    Observable<GlobalResponse<InventoryDate>> ReserveInfo(@Field("guid") String guid);

    /**
     * A LSOrder route bound to the company host.
     */
    @FormUrlEncoded
    @POST("LSOrder/ReserveInfoEdit")
    Observable<GlobalResponse<Object>> ReserveInfoEdit(@Field("orderid") String orderid);

    /**
     * Returns plain OrderList items rather than an OrderListBack wrapper, even though it shares
     * OrderReportPost with OrderList.
     */
    @POST("report_v1/reservelist")
    Observable<GlobalResponse<ArrayList<OrderList>>> ReserveList(@Body OrderReportPost body);

    @FormUrlEncoded
    @POST("order/ReserveOrderDetailFromList")
    Observable<GlobalResponse<ArrayList<ReserveOrderDetailFromList>>> ReserveOrderDetailFromList(@Field("oguid") String oguid, @Field("pguid") String pguid);

    @FormUrlEncoded
    @POST("order/ReserveOrderFromList")
    Observable<GlobalResponse<ArrayList<ReserveOrderFromList>>> ReserveOrderFromList(@Field("oguid") String oguid);

    /**
     * Java name and route differ: ReservePrint posts to Print_V4/ReserveTemp.
     */
    @POST("Print_V4/ReserveTemp")
    Observable<GlobalResponse<PrintBack>> ReservePrint(@Body OrderPrint body);

    @POST("report_v1/reservereport")
    Observable<GlobalResponse<OrderReport>> ReserveReport(@Body OrderReportPost body);

    @FormUrlEncoded
    @POST("order/ReserveUpInfo")
    Observable<GlobalResponse<InventoryDate>> ReserveUpInfo(@Field("id") String id);

    /**
     * Returns the RoleGroupInfoSave type, as RoleGroupInfo, RoleGroupSaveRole and UserRoleInfo do.
     */
    @POST("company/RoleGroupCopy")
    Observable<GlobalResponse<RoleGroupInfoSave>> RoleGroupCopy(@Body RoleGroupCopy body);

    @FormUrlEncoded
    @POST("company/RoleGroupDelete")
    Observable<GlobalResponse<Object>> RoleGroupDelete(@Field("id") String id);

    @FormUrlEncoded
    @POST("company/RoleGroupInfo")
    Observable<GlobalResponse<RoleGroupInfoSave>> RoleGroupInfo(@Field("id") String id);

    @POST("company/RoleGroupList")
    Observable<GlobalResponse<ArrayList<RoleGroupList>>> RoleGroupList();

    @POST("company/RoleGroupSaveRole")
    Observable<GlobalResponse<RoleGroupInfoSave>> RoleGroupSaveRole(@Body RoleGroupInfoSave body);

    /**
     * Java name and route differ: save posts a ShareSave to LoginService/sharesave. It differs
     * from Save only in case.
     */
    @POST("LoginService/sharesave")
    Observable<GlobalResponse<String>> save(@Body ShareSave body);

    /**
     * Posts an InventoryDate to OrderUp/save_v1. Only the capital letter tells it apart from save.
     */
    @POST("OrderUp/save_v1")
    Observable<GlobalResponse<Object>> Save(@Body InventoryDate body);

    /**
     * Sends six fields, with issale as "true" or "false". Null string fields are left out.
     */
    @FormUrlEncoded
    @POST("LBLabel/ScanCodeOrder")
    Observable<GlobalResponse<ScanCodeOrder>> ScanCodeOrder(@Field("code") String code, @Field("clientguid") String clientguid, @Field("lguid") String lguid, @Field("ordertype") String ordertype, @Field("sguid") String sguid, @Field("issale") boolean issale);

    @POST("client/SetPDFConfig")
    Observable<GlobalResponse<Object>> SetPDFConfig(@Body PDFConfig body);

    /**
     * Posts a SetPicurl model, and its data is left untyped.
     */
    @POST("product/SetPicurl")
    Observable<GlobalResponse<Object>> SetPicurl(@Body SetPicurl body);

    @POST("product/SetProImage")
    Observable<GlobalResponse<Object>> SetProImage(@Body PicUpLoad body);

    @POST("shop/SetWorkTime")
    Observable<GlobalResponse<Object>> SetWorkTime(@Body WorkTime body);

    /**
     * Takes int paging, like GetSupplierProList.
     */
    @FormUrlEncoded
    @POST("client/shopbalance")
    Observable<GlobalResponse<ArrayList<ShopBalance>>> shopbalance(@Field("guid") String guid, @Field("pagenumber") int pagenumber, @Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST("shop/shopdelete")
    Observable<GlobalResponse<Object>> shopdelete(@Field("guid") String guid);

    @FormUrlEncoded
    @POST("shop/Shopinfo")
    Observable<GlobalResponse<ShopInfo>> shopinfo(@Field("guid") String guid);

    /**
     * issale is a String here, while ScanCodeOrder sends a boolean.
     */
    @FormUrlEncoded
    @POST("shop/shoplist")
    Observable<GlobalResponse<ArrayList<Shop>>> shoplist(@Field("key") String key, @Field("issale") String issale);

    @POST("shop/ShopListAll")
    Observable<GlobalResponse<ArrayList<Shop>>> ShopListAll();

    @FormUrlEncoded
    @POST("shop/ShopPrintConfigInfo")
    Observable<GlobalResponse<ShowPrintRemarkInfo>> ShopPrintConfigInfo(@Field("sguid") String sguid, @Field("ordertype") String ordertype);

    /**
     * Posts a ShopInfo and gets a ShopInfo back, the same type shopinfo returns.
     */
    @POST("shop/ShopSave")
    Observable<GlobalResponse<ShopInfo>> ShopSave(@Body ShopInfo body);

    @FormUrlEncoded
    @POST("shop/ShopStart")
    Observable<GlobalResponse<Object>> ShopStart(@Field("guid") String guid);

    @FormUrlEncoded
    @POST("shop/ShopStop")
    Observable<GlobalResponse<Object>> ShopStop(@Field("guid") String guid);

    /**
     * clienttype is an int here and in StatementDetailCancel.
     */
    @FormUrlEncoded
    @POST("client/StatementDelete")
    Observable<GlobalResponse<Object>> StatementDelete(@Field("clienttype") int clienttype, @Field("guid") String guid);

    @POST("client/StatementDetail")
    Observable<GlobalResponse<StateDetail>> StatementDetail(@Body StatementList body);

    /**
     * Same body as StatementDetail, but its data is a plain String.
     */
    @POST("client/StatementDetail2")
    Observable<GlobalResponse<String>> StatementDetail2(@Body StatementList body);

    @FormUrlEncoded
    @POST("client/StatementDetailCancel")
    Observable<GlobalResponse<Object>> StatementDetailCancel(@Field("clienttype") int clienttype, @Field("guid") String guid);

    @POST("client/StatementList")
    Observable<GlobalResponse<ArrayList<StatementListBack>>> StatementList(@Body StatementList body);

    /**
     * StatementPDF and StatementSave share the StatementSave body. The PDF call returns a String.
     */
    @POST("client/StatementPDF")
    Observable<GlobalResponse<String>> StatementPDF(@Body StatementSave body);

    @POST("client/statementSave")
    Observable<GlobalResponse<Object>> StatementSave(@Body StatementSave body);

    @FormUrlEncoded
    @POST("order/Stocktaking")
    Observable<GlobalResponse<Object>> Stocktaking(@Field("sguid") String sguid);

    /**
     * Adds one product by guid pair, while SupplierProRemove takes a JSON array of ids.
     */
    @FormUrlEncoded
    @POST("Client/SupplierProAdd")
    Observable<GlobalResponse<String>> SupplierProAdd(@Field("pguid") String pguid, @Field("clientguid") String clientguid);

    @POST("Client/SupplierProRemove")
    Observable<GlobalResponse<String>> SupplierProRemove(@Body ArrayList<String> body);

    @FormUrlEncoded
    @POST("LSSet/SyncDataDB")
    Observable<GlobalResponse<String>> SyncDataDB(@Field("mobile") String mobile);

    /**
     * All three keys are text, and the reply is a list of strings.
     */
    @FormUrlEncoded
    @POST("LSSet/SyncDataSQL")
    Observable<GlobalResponse<ArrayList<String>>> SyncDataSQL(@Field("lastsynctime") String lastsynctime, @Field("dbversion") String dbversion, @Field("cguid") String cguid);

    /**
     * SyncProApply and SyncProEdit post the same SyncProApply model to different actions.
     */
    @POST("company/syncProApply")
    Observable<GlobalResponse<Object>> SyncProApply(@Body SyncProApply body);

    @FormUrlEncoded
    @POST("company/SyncProDelete")
    Observable<GlobalResponse<Object>> SyncProDelete(@Field("otherguid") String otherguid, @Field("synctype") int synctype);

    @POST("company/SyncProEdit")
    Observable<GlobalResponse<Object>> SyncProEdit(@Body SyncProApply body);

    /**
     * The id is an int here, while SyncProDelete and SyncProRefuse are keyed by otherguid.
     */
    @FormUrlEncoded
    @POST("company/SyncProInfo")
    Observable<GlobalResponse<SyncProInfo>> SyncProInfo(@Field("id") int id);

    @POST("company/SyncProList")
    Observable<GlobalResponse<ArrayList<SyncProList>>> SyncProList(@Body SyncProListPost body);

    @POST("Company/SyncProManual")
    Observable<GlobalResponse<String>> SyncProManual();

    /**
     * SyncProPass and SyncProSet post the same ProSync model.
     */
    @POST("company/SyncProPass")
    Observable<GlobalResponse<Object>> SyncProPass(@Body ProSync body);

    @FormUrlEncoded
    @POST("company/SyncProRefuse")
    Observable<GlobalResponse<Object>> SyncProRefuse(@Field("otherguid") String otherguid);

    @POST("company/SyncProSet")
    Observable<GlobalResponse<Object>> SyncProSet(@Body ProSync body);

    /**
     * Keyed by pguid only.
     */
    @FormUrlEncoded
    @POST("LBLabel/Template_1_ColorSize")
    Observable<GlobalResponse<TemplateColorSize>> Template_1_ColorSize(@Field("pguid") String pguid);

    @FormUrlEncoded
    @POST("LBLabel/Template_1_v1")
    Observable<GlobalResponse<TemplateSource>> Template_1_v1(@Field("pguid") String pguid);

    @FormUrlEncoded
    @POST("LBLabel/TemplateDelete")
    Observable<GlobalResponse<Object>> TemplateDelete(@Field("id") int id);

    @POST("LBLabel/TemplateFontList")
    Observable<GlobalResponse<ArrayList<String>>> TemplateFontList();

    @FormUrlEncoded
    @POST("LBLabel/TemplateInfo_V1")
    Observable<GlobalResponse<Template>> TemplateInfo_V1(@Field("id") int id);

    @FormUrlEncoded
    @POST("LBLabel/TemplateInit")
    Observable<GlobalResponse<Object>> TemplateInit(@Field("cateid") String cateid);

    /**
     * Takes int paging, a cateid string and an int typeid.
     */
    @FormUrlEncoded
    @POST("LBLabel/TemplateListType")
    Observable<GlobalResponse<ArrayList<TemplateList>>> TemplateListType(@Field("pagenumber") int pagenumber, @Field("pagesize") int pagesize, @Field("cateid") String cateid, @Field("typeid") int typeid);

    /**
     * Returns an Integer. TemplateInfo_V1 and TemplateDelete take an int id, but UserDefaultSet
     * takes it as long.
     */
    @POST("LBLabel/TemplateSave_V1")
    Observable<GlobalResponse<Integer>> TemplateSave_V1(@Body Template body);

    /**
     * The route uses a lowercase print_v4 controller name and is sent verbatim.
     */
    @POST("print_v4/Test")
    Observable<GlobalResponse<PrintBack>> Test(@Body OrderPrint body);

    /**
     * Posts an UnCloseQuery filter and gets a list of UnCloseQuerryBack.
     */
    @POST("client/UnCloseQuery")
    Observable<GlobalResponse<ArrayList<UnCloseQuerryBack>>> UnCloseQuery(@Body UnCloseQuery body);

    @FormUrlEncoded
    @POST("LoginService/UpDateGTClientID")
    Observable<GlobalResponse<Object>> UpDateGTClientID(@Field("mobile") String mobile, @Field("clientid") String clientid);

    @FormUrlEncoded
    @POST("LoginService/UpDateUserKeyBoard")
    Observable<GlobalResponse<Object>> UpDateUserKeyBoard(@Field("mobile") String mobile, @Field("keyboardtype") String keyboardtype);

    /**
     * showstorenumber goes out as "true" or "false".
     */
    @FormUrlEncoded
    @POST("LoginService/UpDateUserShowStoreNumber")
    Observable<GlobalResponse<Object>> UpDateUserShowStoreNumber(@Field("mobile") String mobile, @Field("showstorenumber") boolean showstorenumber);

    /**
     * Multipart with two parts: a "description" part from the RequestBody, and a file part that
     * carries its own name.
     */
    @Multipart
    @POST("LSSet/UpLoadSQLiteDB")
    Observable<GlobalResponse<Object>> UpLoadSQLiteDB(@Part("description") RequestBody description, @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("LoginService/UserCancel")
    Observable<GlobalResponse<Object>> UserCancel(@Field("remark") String remark);

    @FormUrlEncoded
    @POST("shop/UserChangeName")
    Observable<GlobalResponse<Object>> UserChangeName(@Field("name") String name);

    @FormUrlEncoded
    @POST("LBLabel/UserDefaultGet")
    Observable<GlobalResponse<Template>> UserDefaultGet(@Field("typeid") int typeid);

    /**
     * id is a long here, while TemplateInfo_V1 takes an int id.
     */
    @FormUrlEncoded
    @POST("LBLabel/UserDefaultSet")
    Observable<GlobalResponse<Object>> UserDefaultSet(@Field("id") long id, @Field("typeid") int typeid);

    /**
     * Returns the UserInfo type that adduser and UserUpDate post, on the route as written.
     */
    @FormUrlEncoded
    @POST("sshop/UserInfo")
    Observable<GlobalResponse<UserInfo>> UserInfo(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("shop/UserList")
    Observable<GlobalResponse<ArrayList<User>>> UserList(@Field("key") String key);

    /**
     * Java name and route differ: UserPrinterSet posts a UserPrinterGet to
     * company/UserPrintSet_V1.
     */
    @POST("company/UserPrintSet_V1")
    Observable<GlobalResponse<Object>> UserPrinterSet(@Body UserPrinterGet body);

    /**
     * Java name and route differ: UserPrintImmeSet posts to company/ImmePrintSet.
     */
    @POST("company/ImmePrintSet")
    Observable<GlobalResponse<Object>> UserPrintImmeSet(@Body UserPrintImmeSet body);

    /**
     * Overload of UserPrintModeSet that sends printmode as a form field.
     */
    @FormUrlEncoded
    @POST("company/UserPrintModeSet")
    Observable<GlobalResponse<Object>> UserPrintModeSet(@Field("printmode") String printmode);

    /**
     * Overload on the same route that sends a UserPrintModeSet JSON body. The argument type
     * decides which encoding goes out.
     */
    @POST("company/UserPrintModeSet")
    Observable<GlobalResponse<Object>> UserPrintModeSet(@Body UserPrintModeSet body);

    @FormUrlEncoded
    @POST("company/UserRoleInfo")
    Observable<GlobalResponse<RoleGroupInfoSave>> UserRoleInfo(@Field("mobile") String mobile);

    /**
     * Posts a RoleGroupInfoSave, the type UserRoleInfo returns, and gets a SaveRoleBack back.
     */
    @POST("company/UserRoleSave")
    Observable<GlobalResponse<SaveRoleBack>> UserRoleSave(@Body RoleGroupInfoSave body);

    /**
     * Posts a UserInfo model, and its data is left untyped.
     */
    @POST("shop/UserUpDate")
    Observable<GlobalResponse<Object>> UserUpDate(@Body UserInfo body);
}
