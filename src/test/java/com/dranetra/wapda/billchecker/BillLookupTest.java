/*
 * Drives the reference-number screen, its two history stores and the bill viewers through
 * Robolectric, and checks the address each bill request opens. The helpers build the screen for a
 * company position, pick a category, type a number and tap Get Bill, then read the billurl extra
 * from the started intent. Stored Remote Config values are set through SharedPrefHelper before a
 * screen is built. The LESCO screen is tested against pages served by a local HTTP server.
 */
package com.dranetra.wapda.billchecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dranetra.wapda.billchecker.helpers.DataBaseHelper;
import com.dranetra.wapda.billchecker.helpers.SharedPrefHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The reference screen, LESCO address, history in both databases, the bill viewers. */
public class BillLookupTest extends AppTestBase {

    /**
     * Expected prefixes: the built-in bill addresses, and LINK for the links the tests store in
     * the preferences.
     */
    private static final String PITC = "https://bill.pitc.com.pk/";
    private static final String LESCO = "http://www.lesco.gov.pk:36269/BillNew.aspx?";
    private static final String LINK = "https://links.example/";

    /**
     * A new helper over the application context on each call; the tests rely on screens built
     * afterwards reading the values it sets.
     */
    private static SharedPrefHelper prefs() {
        return new SharedPrefHelper(RuntimeEnvironment.getApplication());
    }

    private static GetRefNoActivity screen(int pos) {
        // pos is the company's position in the main list, as the main screen test shows for
        // positions 0 and 9.
        return Robolectric.buildActivity(GetRefNoActivity.class, new Intent().putExtra("pos", pos)).setup().get();
    }

    private static String field(Activity a) {
        return ((EditText) a.findViewById(R.id.edt_bill_ref_no_id)).getText().toString();
    }

    /** Picks the radio button, types the number and taps Get Bill; returns the screen opened (null if none). */
    private static Intent getBill(GetRefNoActivity a, int radio, String number) {
        a.findViewById(radio).performClick();
        ((EditText) a.findViewById(R.id.edt_bill_ref_no_id)).setText(number);
        a.findViewById(R.id.get_bill_txt_clicked_id).performClick();
        return nextStarted(a);
    }

    private static String billUrl(int pos, int radio, String number, Class<?> viewer) {
        // Fails unless the expected viewer class opens, then returns the address handed to it.
        Intent next = getBill(screen(pos), radio, number);
        assertEquals(viewer.getName(), next.getComponent().getClassName());
        return next.getStringExtra("billurl");
    }

    private static <T extends Activity> T viewer(Class<T> type, String url) {
        return Robolectric.buildActivity(type, new Intent().putExtra("billurl", url)).setup().get();
    }

    /**
     * Texts of every view with this id under root, in layout order, with duplicates kept.
     */
    private static List<String> shown(View root, int id) {
        List<String> found = new ArrayList<>();
        for (TextView tv : texts(root)) {
            if (tv.getId() == id) found.add(tv.getText().toString());
        }
        return found;
    }

    private static View row(View list, int i, int id) {
        return ((ViewGroup) list).getChildAt(i).findViewById(id);
    }

    /**
     * Opens the history chooser, taps the old or the new history button, then idles so that the
     * list it opens has appeared.
     */
    private static void openHistory(Activity a, int choice) {
        a.findViewById(R.id.hist_items_drop_btn_id).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        idle();
    }

    @Test
    public void getBillOpensTheViewerWithTheBuiltInAddressAndRemembersTheNumber() {
        GetRefNoActivity a = screen(0);
        // Position 0 shows a prefilled number before anything has been saved.
        assertEquals("13141131538600", field(a));
        Intent next = getBill(a, R.id.radio_dom_id, "12345678901234");
        assertEquals(ViewBillWebActivity.class.getName(), next.getComponent().getClassName());
        // Example: position 0 with the domestic radio gives the path iescobill/general, followed
        // by refno= and the typed number.
        assertEquals(PITC + "iescobill/general?refno=12345678901234", next.getStringExtra("billurl"));
        // Once a bill opens, the reference screen finishes with its dialog closed; the number is
        // remembered per company, so position 0 shows it again while position 1 keeps its default.
        assertTrue(a.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("12345678901234", field(screen(0)));
        assertEquals("18152241309230", field(screen(1)));
        // Position 5 with the industrial radio changes both the company segment and general to
        // industrial.
        assertEquals(PITC + "fescobill/industrial?refno=19134281899200",
                billUrl(5, R.id.radio_indus_id, "19134281899200", ViewBillWebActivity.class));
    }

    @Test
    public void getBillUsesTheRemoteConfigLinkOnlyWhenWebLinkStatusIsYes() {
        prefs().setWEBLINKGEPCOG(LINK + "gepcobill/general?refno=");
        // With the status set to no, the stored link is ignored and the built-in address is used.
        prefs().setWebLinkStatus("no");
        assertEquals(PITC + "gepcobill/general?refno=14122460155800",
                billUrl(3, R.id.radio_dom_id, "14122460155800", ViewBillWebActivity.class));
        prefs().setWebLinkStatus("yes");
        assertEquals(LINK + "gepcobill/general?refno=14122460155800",
                billUrl(3, R.id.radio_dom_id, "14122460155800", ViewBillWebActivity.class));
        // Only the general link was stored; the industrial address comes from that same link with
        // industrial in place of general.
        assertEquals(LINK + "gepcobill/industrial?refno=14122460155801",
                billUrl(3, R.id.radio_indus_id, "14122460155801", ViewBillWebActivity.class));
    }

    @Test
    public void emptyOrShortNumberIsRefusedWithAnErrorAndEmptyHistorySaysSo() {
        GetRefNoActivity a = screen(0);
        // Both an empty field and nine digits are refused: no screen opens and the field shows the
        // error.
        for (String bad : new String[]{"", "123456789"}) {
            assertNull(getBill(a, R.id.radio_dom_id, bad));
            assertEquals("Reference No cannot be Empty or less than 10 digits",
                    ((EditText) a.findViewById(R.id.edt_bill_ref_no_id)).getError().toString());
        }
        // The screen stays open and nothing is saved, so the history button only shows a toast.
        assertFalse(a.isFinishing());
        assertEquals("", prefs().getBillidIESCO());
        a.findViewById(R.id.hist_items_drop_btn_id).performClick();
        assertEquals("Nothing Found in history", ShadowToast.getTextOfLatestToast());
        // Ten digits is the shortest number accepted.
        assertEquals(PITC + "iescobill/general?refno=1234567890",
                getBill(a, R.id.radio_dom_id, "1234567890").getStringExtra("billurl"));
    }

    @Test
    public void lescoAddressIsBuiltFromBatchSubDivisionAndReference() {
        GetRefNoActivity a = screen(9);
        // At position 9 the two radio buttons are labelled U and R but keep the domestic and
        // industrial ids.
        assertEquals(R.id.radio_dom_id, textView(a.findViewById(R.id.radio_group), "U").getId());
        assertEquals(R.id.radio_indus_id, textView(a.findViewById(R.id.radio_group), "R").getId());
        // Example: 03118311146300 splits into batch 03 (first two digits), sub-division 11831
        // (next five) and reference 1146300 (last seven).
        assertEquals(LESCO + "BatchNo=03&SubDiv=11831&RefNo=1146300",
                getBill(a, R.id.radio_dom_id, "03118311146300").getStringExtra("billurl"));
        prefs().setWEBLINKLESCO(LINK + "lesco");
        prefs().setWebLinkStatusForLahore("yes");
        // With the Lahore status set to yes, the stored link is used as it is, with no number
        // appended, and it opens in the viewer without zoom.
        assertEquals(LINK + "lesco", billUrl(9, R.id.radio_indus_id, "12345678901234", ViewBillWebWOZoom.class));
    }

    @Test
    public void historyListsTheCompanyNumbersFillsTheFieldAndDeletes() {
        // Three saves for position 0, one of them repeating a number, and one save for position 1.
        getBill(screen(0), R.id.radio_dom_id, "10000000000001");
        getBill(screen(0), R.id.radio_indus_id, "10000000000002");
        getBill(screen(0), R.id.radio_dom_id, "10000000000001");
        getBill(screen(1), R.id.radio_dom_id, "20000000000001");
        GetRefNoActivity a = screen(0);
        View list = a.findViewById(R.id.ref_db_rcv);
        a.findViewById(R.id.hist_items_drop_btn_id).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        // The list keeps the order in which numbers were first saved, shows a repeated number once
        // and holds only position 0's numbers, each with its category.
        assertEquals(Arrays.asList("10000000000001", "10000000000002"), shown(list, R.id.ref_tv_id));
        assertEquals(Arrays.asList("Domestic", "Industrial"), shown(list, R.id.ref_cat_id));
        // Tapping a row copies its number into the field and hides the list.
        row(list, 1, R.id.rl_ref_btn).performClick();
        assertEquals("10000000000002", field(a));
        assertEquals(View.INVISIBLE, list.getVisibility());

        a.findViewById(R.id.hist_items_drop_btn_id).performClick();
        // The delete icon removes the row at once; back then hides the list instead of leaving the
        // screen.
        row(list, 0, R.id.ref_iv_delete_id).performClick();
        assertEquals(Arrays.asList("10000000000002"), shown(list, R.id.ref_tv_id));
        a.onBackPressed();
        assertEquals(View.INVISIBLE, list.getVisibility());
        assertFalse(a.isFinishing());
    }

    @Test
    public void olderHistoryIsOfferedInADialogAndGetBillMovesItsNumberToTheNewOne() {
        // Fills the older history database directly.
        DataBaseHelper old = new DataBaseHelper(RuntimeEnvironment.getApplication());
        for (String n : new String[]{"30000000000001", "30000000000002", "30000000000003"}) {
            old.insertRefHistDataInDb(n);
        }
        // A bill for a number from the older history moves that number: the toast reports it added
        // to the fresh history, and it leaves the older list.
        getBill(screen(0), R.id.radio_dom_id, "30000000000003");
        assertEquals("30000000000003 Added to Fresh History ", ShadowToast.getTextOfLatestToast());
        GetRefNoActivity a = screen(0);
        a.findViewById(R.id.hist_items_drop_btn_id).performClick();
        // With older history present, the history button offers a choice dialog instead of showing
        // the list.
        assertEquals("history exist", ShadowToast.getTextOfLatestToast());
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.prev_ver_hist_btn).performClick();
        idle();
        assertFalse(choose.isShowing());
        Dialog oldList = ShadowDialog.getLatestDialog();
        ListView lv = oldList.findViewById(R.id.lv_hist_item_id);
        assertEquals(Arrays.asList("30000000000001", "30000000000002"), shown(lv, R.id.tv_ref_no));
        // Deleting removes the row from the older database at once; the shown list updates only
        // after idling.
        row(lv, 0, R.id.del_hist_item_id).performClick();
        assertEquals("Ref No. 30000000000001 Deleted From History", ShadowToast.getTextOfLatestToast());
        assertEquals("30000000000002", old.listOfFavourites().get(0).refNo);
        idle();
        assertEquals(Arrays.asList("30000000000002"), shown(lv, R.id.tv_ref_no));
        // Picking an old number fills the field and closes the old-history dialog.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        assertEquals("30000000000002", field(a));
        assertFalse(oldList.isShowing());

        openHistory(a, R.id.new_ver_hist_btn);
        assertEquals(Arrays.asList("30000000000003"), shown(a.findViewById(R.id.ref_db_rcv), R.id.ref_tv_id));
        // The new history is kept per company: position 1 has none, so the button only shows a
        // toast.
        openHistory(screen(1), R.id.new_ver_hist_btn);
        assertEquals("Nothing Found in history", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewerLoadsTheAddressWithTheStoredHeadersEachOnlyWhenSet() {
        SharedPrefHelper p = prefs();
        p.setUA("BillUA/1.0");
        p.setExtraHead("com.example.app");
        p.setAcceptEncode("gzip");
        p.setAcceptLang("en-US");
        WebView wv = viewer(ViewBillWebActivity.class, "https://bill.example/b").findViewById(R.id.mywebview);
        assertEquals("https://bill.example/b", shadowOf(wv).getLastLoadedUrl());
        assertEquals(Map.of("X-Requested-With", "com.example.app", "Accept-Encoding", "gzip",
                "Accept-Language", "en-US"), shadowOf(wv).getLastAdditionalHttpHeaders());
        assertEquals("BillUA/1.0", wv.getSettings().getUserAgentString());
        // The progress dialog stays up from the load until the WebView client reports that the
        // page has finished.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(wv).getWebViewClient().onPageFinished(wv, "https://bill.example/b");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        p.setAcceptEncode("");
        p.setAcceptLang("");
        wv = viewer(ViewBillWebActivity.class, "https://bill.example/c").findViewById(R.id.mywebview);
        // With the encoding and language values blank, only X-Requested-With is sent.
        assertEquals(Map.of("X-Requested-With", "com.example.app"), shadowOf(wv).getLastAdditionalHttpHeaders());
    }

    @Test
    public void viewerSharesAnImageOfTheBillPrintsAndGoesBack() {
        ViewBillWebActivity a = viewer(ViewBillWebActivity.class, "https://bill.example/b");
        WebView wv = a.findViewById(R.id.mywebview);
        // Robolectric's WebView never gets a frame (WebView.setFrame goes to its provider): give it a phone's
        ReflectionHelpers.setField(wv, "mRight", 320);
        ReflectionHelpers.setField(wv, "mBottom", 400);
        // Without storage permissions, the first tap only shows a toast and asks for them; no
        // share chooser opens.
        a.findViewById(R.id.btn_share).performClick();
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(a).getAction());
        assertNull(shadowOf(a).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The first media row inserted gets id 1, so the shadow resolver sends the bitmap's JPEG
        // into this stream.
        Uri image = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shadowOf(a.getContentResolver()).registerOutputStream(image, jpeg);
        a.findViewById(R.id.btn_share).performClick();
        Intent chooser = nextStarted(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(image, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The decoded image is 320 pixels wide, the width given to the WebView above.
        assertEquals(320, BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size()).getWidth());

        a.findViewById(R.id.btn_print).performClick();
        // Robolectric reports no print feature, so the print tap only logs.
        assertEquals("Feature android.software.print not available",
                ShadowLog.getLogsForTag("PrintManager").get(0).msg);

        // The first back tap closes the load dialog that is still showing; only the second
        // finishes the screen.
        a.findViewById(R.id.btn_back_print_sc_id).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.btn_back_print_sc_id).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void kElectricViewerAndTheViewerWithoutZoom() {
        WebView wv = viewer(ViewBillWebActivityLK.class, "https://ke.example/").findViewById(R.id.mywebview);
        assertEquals("https://ke.example/", shadowOf(wv).getLastLoadedUrl());
        // The LK viewer turns built-in zoom on, and the WOZoom viewer leaves it off.
        assertTrue(wv.getSettings().getBuiltInZoomControls());
        wv = viewer(ViewBillWebWOZoom.class, LESCO + "BatchNo=03").findViewById(R.id.mywebview);
        assertEquals(LESCO + "BatchNo=03", shadowOf(wv).getLastLoadedUrl());
        assertFalse(wv.getSettings().getBuiltInZoomControls());
    }

    /** The LESCO screen on a page served here: what it shows | where duplicate bill goes. */
    private static String lescoScreen(int status, String page) throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the bill address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The content length is page.length(), which equals the byte count only for
            // single-byte text such as these pages.
            ex.sendResponseHeaders(status, page.length());
            ex.getResponseBody().write(page.getBytes());
            ex.close();
        });
        server.start();
        try {
            ViewBillWebActivityLesco a = Robolectric.buildActivity(ViewBillWebActivityLesco.class, new Intent()
                    .putExtra("billurl", "http://127.0.0.1:" + server.getAddress().getPort() + "/bill")
                    .putExtra("refno", "03118311146300")).setup().get();
            WebView wv = a.findViewById(R.id.mywebview);
            // Polls at most 400 × 25 ms, about 10 s, and idles each time so that anything posted
            // to the main thread runs.
            for (int i = 0; i < 400 && shadowOf(wv).getLastLoadDataWithBaseURL() == null; i++) {
                Thread.sleep(25);
                idle();
            }
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            a.findViewById(R.id.btn_duplicate_bill).performClick();
            Intent next = nextStarted(a);
            assertEquals(ViewBillWebWOZoom.class.getName(), next.getComponent().getClassName());
            return shadowOf(wv).getLastLoadDataWithBaseURL().data + " | " + next.getStringExtra("billurl");
        } finally {
            // Stopped in finally so that the port is freed even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void lescoScreenShowsTheDownloadedPageAndOpensTheDuplicateBill() throws Exception {
        assertEquals("<p>Bill 03118311146300</p> | " + LESCO + "BatchNo=03&SubDiv=11831&RefNo=1146300",
                lescoScreen(200, "<p>Bill 03118311146300</p>"));
        prefs().setWEBLINKLESCO(LINK + "lesco");
        prefs().setWebLinkStatusForLahore("yes");
        // A 404 page is replaced by xyz, and with the Lahore link switched on, duplicate bill
        // opens that link.
        assertEquals("xyz | " + LINK + "lesco", lescoScreen(404, "Not Found"));
    }
}
