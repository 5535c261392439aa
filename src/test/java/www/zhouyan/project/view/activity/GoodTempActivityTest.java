package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.zhouyan.project.SignedIn.call;
import static www.zhouyan.project.SignedIn.dict;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.printer.StandInPrinter;
import stubs.server.StandInServer;
import www.zhouyan.project.Documents;
import www.zhouyan.project.Printer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.Template;
import www.zhouyan.project.view.modle.UserPrintImmeSet;

/**
 * 标签打印 (GoodTempActivity): labels for two products, each in its colours and sizes, two of each; the stand-in
 * server renders them (Print_V3/LBPrint, TSPL) from the saved product, and they go to the default network printer,
 * the stubs' stand-in label printer. Printing labels is a paid feature (the account signs in paid, test code only).
 */
@RunWith(RobolectricTestRunner.class)
public class GoodTempActivityTest {

    private StandInServer server;
    private StandInPrinter printer;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start(true);
        printer = Printer.start(server, "吊牌打印机", 2, 3, new UserPrintImmeSet()); // 标签(热转印), 110mm
    }

    @After
    public void tearDown() {
        printer.stop();
        server.stop();
    }

    @Test
    public void labelsOfTwoProductsArePrinted() throws Exception {
        String dress = save("A1001", "碎花连衣裙", 168000, "红", "M");
        String shirt = save("B2002", "衬衫", 99000, "白", "L");
        SignedIn.sync();
        labels(dress);
        labels(shirt);

        List<String> jobs = Printer.await(printer, 2);
        assertEquals(2, jobs.size());
        assertTrue(jobs.get(0), jobs.get(0).matches("(?s)SIZE 40 mm,30 mm\n.*\"碎花连衣裙\".*\"货号:A1001\".*\"红 M\".*\"售价:168.00\".*PRINT 1,2\n"));
        assertTrue(jobs.get(1), jobs.get(1).matches("(?s)SIZE 40 mm,30 mm\n.*\"衬衫\".*\"货号:B2002\".*\"白 L\".*\"售价:99.00\".*PRINT 1,2\n"));
    }

    /**
     * A label designed in the template designer (LBLabel/TemplateSave_V1, as TemplateInfoNewFragment saves it): its
     * elements are printed where they were put (dots, 8 a mm), their fields filled from the product and the colour and
     * size; the fixed layout is not printed.
     */
    @Test
    public void labelsFollowTheDesignedTemplate() throws Exception {
        String dress = save("A1001", "碎花连衣裙", 168000, "红", "M");
        // a label as the designer's 新增 keeps it: of no type (Template has no setter for it), so of the type the template list shows
        Template design = ToolGson.getInstance().jsonToBean("{\"name\":\"小吊牌\",\"width\":50,\"height\":30,\"space\":2,"
                + "\"contentjsonModel\":[{\"type\":1,\"left\":24,\"top\":16,\"fontsize\":48,\"contentvalue\":\"{商品名称}\"},"
                + "{\"type\":1,\"left\":24,\"top\":72,\"fontsize\":24,\"contentvalue\":\"{颜色}/{规格} 吊牌价{吊牌价}\"},"
                + "{\"type\":2,\"codetype\":1,\"left\":200,\"top\":120,\"width\":160,\"height\":64,\"contentvalue\":\"{货号}\"}]}", Template.class);
        call(RetrofitManager.getInstance().getApiService(server.url()).TemplateSave_V1(design));
        SignedIn.sync();
        labels(dress);

        String job = Printer.await(printer, 1).get(0);
        assertTrue(job, job.matches("(?s)SIZE 50 mm,30 mm\n.*CLS\nTEXT 24,16,\"TSS24.BF2\",0,2,2,\"碎花连衣裙\"\n"
                + "TEXT 24,72,\"TSS24.BF2\",0,1,1,\"红/M 吊牌价168.00\"\nBARCODE 200,120,\"128\",64,1,0,2,2,\"A1001\"\nPRINT 1,2\n"));
    }

    /** 预览 (ll_requst_yl): the label pictures (Print_V3/LBPrint3), one page per colour and size, shown on GoodsTempPicActivity. */
    @Test
    public void previewShowsTheLabelPicture() throws Exception {
        String dress = save("A1001", "碎花连衣裙", 168000, "红", "M");
        SignedIn.sync();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodTempActivity.class).putExtra("pguid", dress);
        Activity labels = Documents.entry(intent, GoodTempActivity.class); // once its cells are in
        labels.findViewById(R.id.ll_requst_yl).performClick(); // no count yet
        assertEquals("暂无数量,无法预览标签", ShadowToast.getTextOfLatestToast());
        labels.findViewById(R.id.tv_add).performClick();
        SignedIn.idle();
        labels.findViewById(R.id.tv_add).performClick();
        SignedIn.idle();
        labels.findViewById(R.id.ll_requst_yl).performClick();
        SignedIn.until(() -> shadowOf(labels).peekNextStartedActivity() != null);

        assertEquals(GoodsTempPicActivity.class.getName(), shadowOf(labels).getNextStartedActivity().getComponent().getClassName());
        String[] pics = ToolGson.getInstance().jsonToBean(ToolFile.getString("pics"), String[].class);
        assertEquals(1, pics.length); // the preview asks one label of each colour and size
        Bitmap page = BitmapFactory.decodeByteArray(Base64.decode(pics[0], Base64.DEFAULT), 0, Base64.decode(pics[0], Base64.DEFAULT).length);
        assertEquals(320, page.getWidth()); // 40 x 30 mm at 8 dots a mm
        assertEquals(240, page.getHeight());
    }

    private String save(String itemno, String name, int price, String color, String size) throws InterruptedException {
        Goodsinfo good = new Goodsinfo();
        good.setItemno(itemno);
        good.setName(name);
        good.setTprice(price);
        good.setRprice(price); // 吊牌价
        good.setColors(dict("c-" + itemno, color));
        good.setSizes(dict("s-" + itemno, size));
        return call(RetrofitManager.getInstance().getApiService(server.url()).ProductSave(good)).data;
    }

    /** As GoodsFragment's 标签打印: GoodTempActivity.start(this, guid); one more label of each colour and size, twice; print. */
    private void labels(String pguid) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodTempActivity.class).putExtra("pguid", pguid);
        Activity labels = Documents.entry(intent, GoodTempActivity.class); // once its cells are in
        SignedIn.idle();
        labels.findViewById(R.id.tv_add).performClick();
        SignedIn.idle();
        labels.findViewById(R.id.tv_add).performClick();
        SignedIn.idle();
        int before = printer.texts().size();
        labels.findViewById(R.id.ll_requst_blue).performClick();
        Printer.await(printer, before + 1);
    }
}
