/*
 * Builds a draft statement of one sale and one receipt for a new customer on a fresh signed-in
 * server. It opens the statement detail screen with that statement and waits until the PDF file
 * the screen saves is non-empty. The file is read back byte for byte, and the PDF header and
 * trailer are checked. Then its content is searched for the customer line, both rows and the
 * total, each encoded by hex the way the content stream writes text.
 */
package www.zhouyan.project.view.activity.client;

import static org.junit.Assert.assertTrue;
import static www.zhouyan.project.SignedIn.call;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.manager.ConstantManager;
import www.zhouyan.project.retrofit.ApiService;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.FeeForCustomer;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.StatementSave;

/**
 * 未核销 → 对账详情 (PDFStatementDetailActivity, a draft statement): the stand-in server writes the statement of the
 * chosen entries, a sale of a customer and his receipt, as a PDF (client/StatementPDF), which the screen saves as a file.
 */
@RunWith(RobolectricTestRunner.class)
public class PDFStatementDetailActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void statementIsWrittenAsAPdfOfItsRows() throws Exception {
        ApiService api = RetrofitManager.getInstance().getApiService(server.url());
        Customer customer = new Customer();
        customer.setName("张三");
        customer.setClienttype(1);
        customer = call(api.ClientSave(customer)).data;
        StatementSave statement = new StatementSave();
        statement.setName("张三");
        statement.setClientguid(customer.getGuid());
        List<StatementSave.DetailsBean> rows = new ArrayList<>();
        // A fixed order id lets the sale be listed as a statement row without reading it back from
        // the save response.
        String sale = "e0000000-0000-0000-0000-000000000001";
        // The order is built from JSON so that orderid and totalamount are set directly, with an
        // empty details list; 1000000 thousandths is 1000.00.
        call(api.OrderSave(ToolGson.getInstance().jsonToBean("{\"orderid\":\"" + sale + "\",\"ordertype\":1,\"clientguid\":\""
                + customer.getGuid() + "\",\"totalamount\":1000000,\"details\":[]}", InventoryDate.class)));
        FeeForCustomer receipt = new FeeForCustomer();
        receipt.setClientguid(customer.getGuid());
        receipt.setClienttype(1);
        receipt.setAmount(1000000);
        // The rows are the sale's fixed id and the id that ClientFee returns for the receipt, made
        // into a string.
        for (String detail : new String[]{sale, "" + call(api.ClientFee(receipt)).data}) {
            StatementSave.DetailsBean row = new StatementSave.DetailsBean();
            row.setDetailguid(detail);
            rows.add(row);
        }
        statement.setDetails(rows);

        // UnCloseQueryFragment: PDFStatementDetailActivity.start(activity, statementSave)
        File pdf = new File(ConstantManager.path + "/ls/张三的对账单.pdf");
        // Deleting first keeps a file left by an earlier run from satisfying the length wait
        // below.
        pdf.delete();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFStatementDetailActivity.class)
                .putExtra("type", 2).putExtra(PDFStatementDetailActivity.EXTRA_NAME2, statement);
        Robolectric.buildActivity(PDFStatementDetailActivity.class, intent).setup();
        SignedIn.until(() -> pdf.length() > 0);

        // ISO_8859_1 maps each byte to exactly one char, so binary bytes survive the conversion
        // and the hex runs can be searched as text.
        String written = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(written, written.startsWith("%PDF-1.4\n") && written.endsWith("%%EOF\n"));
        // the balance it leaves: the receipt pays the sale
        assertTrue(written, written.contains(hex("客户：张三")) && written.contains(hex("  销售单  1000.00"))
                && written.contains(hex("  收款  1000.00")) && written.contains(hex("合计：0.00")));
    }

    /** A text as the PDF's content stream shows it (UCS-2, hex). */
    static String hex(String text) {
        // Each UTF-16BE byte becomes two uppercase hex digits, so "0." gives 0030002E.
        StringBuilder hex = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_16BE)) {
            // Masking with 0xff keeps a byte above 0x7F from being sign-extended into a long run
            // of F digits.
            hex.append(String.format("%02X", b & 0xff));
        }
        return hex.toString();
    }
}
