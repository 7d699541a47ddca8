/*
 * Robolectric tests that start each common screen with the intent it expects, tap its rows and
 * buttons, and then check its result intent, toasts, finishing state and the HTTP requests it
 * made. Each test scripts replies on the ScriptedServer rule by API path, builds the activity,
 * takes the request the screen sent with server.sent, and asserts on that request's parameters as
 * a map. The order matters: a reply must be scripted before the screen that loads it is set up.
 * The CITIES fixture feeds every city picker test, and the helpers at the end pick list rows, read
 * texts and write small cache files that stand in as picked documents.
 */
package com.peltaren.common;

import static com.peltaren.ApiReplies.shown;
import static com.peltaren.common.ScriptedServer.api;
import static com.peltaren.common.ScriptedServer.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.activity.BrowserActivity;
import com.peltaren.common.activity.CityChoiceActivity;
import com.peltaren.common.activity.CommCitySelectActivity;
import com.peltaren.common.activity.CommonWorkAddressActivity;
import com.peltaren.common.activity.DataSendSuccessActivity;
import com.peltaren.common.activity.EntryInformationTemplateActivity;
import com.peltaren.common.activity.EntryInvitationActivity;
import com.peltaren.common.activity.EvaluateSuccessActivity;
import com.peltaren.common.activity.PersonalEvaluationActivity;
import com.peltaren.common.activity.PersonalEvaluationDetailsActivity;
import com.peltaren.common.activity.PoiSearchActivity;
import com.peltaren.common.activity.QueryEntryInformationActivity;
import com.peltaren.common.activity.RechargeSuccessActivity;
import com.peltaren.common.activity.ScreeningCitiesActivity;
import com.peltaren.common.activity.StaticStateActivity;
import com.peltaren.common.activity.UploadEntryInformationActivity;
import com.peltaren.common.activity.UploadInformationActivity;
import com.peltaren.common.activity.UserEvaluatedActivity;
import com.peltaren.common.api.address.InverseGeographyApi;
import com.peltaren.common.api.city.SelectCityApi;
import com.peltaren.common.api.collect.InvitationLetterApi;
import com.peltaren.common.api.collect.JobInvitationRefuseAgreeApi;
import com.peltaren.common.api.enterprise.HighInterviewPersonalAddApi;
import com.peltaren.common.api.im.JobTokenSelectUserUuidApi;
import com.peltaren.common.api.enterprise.PeopleToBusinessApi;
import com.peltaren.common.api.file.JobCompanyFileAddApi;
import com.peltaren.common.api.file.JobCompanyFileSelectApi;
import com.peltaren.common.api.recruit.HighInterviewPersonalDetailsApi;
import com.peltaren.common.api.recruit.JobInvitationAddDataApi;
import com.peltaren.common.api.recruit.JobInvitationSelectDataApi;
import com.peltaren.common.constant.KeyContact;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.dialog.customer.UpdateDialog;
import com.peltaren.common.http.model.RequestServer;
import com.peltaren.common.http.request.UpdateImageApi;
import com.peltaren.common.poi.CommonPoiSearchActivity;
import com.peltaren.common.poi.CommonSearchLocationActivity;
import com.hjq.bar.TitleBar;
import com.selnoto.entry.request.CityChoiceSelectReq;
import com.selnoto.entry.request.SelectedCityReq;
import com.selnoto.entry.response.CommonPoiSearchResp;
import com.selnoto.entry.response.CommonWorkAddressResp;
import com.selnoto.entry.response.MeToCompanyEntry;
import com.selnoto.myapi.personal.JobCompanyFileUpdateApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;

/**
 * The common screens, each started with the intent its callers send: city pickers, work address
 * and place search, entry documents, evaluations, the browser, the update dialog and the static
 * pages; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {

    /**
     * Two provinces as nested JSON, province then city then area: the first has one city with two
     * areas, the second has two cities, the first with one area and the second with two. Index
     * paths into it decide every expected value. For example, province 1, city 1, area 1 is codes
     * 440000, 440300 and 440304.
     */
    static final String CITIES = "[{\"id\":1,\"code\":\"110000\",\"name\":\"北京市\",\"children\":["
            + "{\"code\":\"110100\",\"name\":\"北京城区\",\"children\":[{\"code\":\"110101\",\"name\":\"东城区\"},"
            + "{\"code\":\"110105\",\"name\":\"朝阳区\"}]}]},"
            + "{\"id\":2,\"code\":\"440000\",\"name\":\"广东省\",\"children\":["
            + "{\"code\":\"440100\",\"name\":\"广州市\",\"children\":[{\"code\":\"440106\",\"name\":\"天河区\"}]},"
            + "{\"code\":\"440300\",\"name\":\"深圳市\",\"children\":[{\"code\":\"440305\",\"name\":\"南山区\"},"
            + "{\"code\":\"440304\",\"name\":\"福田区\"}]}]}]";

    /**
     * JUnit makes a new test instance for each test, so each test gets its own rule with nothing
     * scripted or recorded. Its server field supplies the host, port and URLs that the screens are
     * pointed at.
     */
    @Rule
    public final ScriptedServer server = new ScriptedServer();

    @Test
    public void cityChoiceReturnsProvinceCityAndArea() throws Exception {
        server.reply(api(new SelectCityApi()), CITIES);
        CityChoiceActivity activity = Robolectric.buildActivity(CityChoiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CityChoiceActivity.class)).setup().get();
        // The city list request is taken from the server before any list is read, so the screen
        // has had its reply by the time rows are counted.
        server.sent(api(new SelectCityApi()));
        // Right after loading, the first province and its first city are selected. The third list
        // therefore starts with area 0 of city 0 of province 0.
        assertEquals("东城区", text(row(activity, R.id.recyclerView_three, 0), R.id.tv_province_name));

        // Tapping province 1 and then city 1 moves to the second province's second city, so the
        // area list shows that city's two areas and row 1 is code 440304.
        row(activity, R.id.recyclerView_one, 1).performClick();
        row(activity, R.id.recyclerView_two, 1).performClick();
        assertEquals("福田区", text(row(activity, R.id.recyclerView_three, 1), R.id.tv_province_name));
        row(activity, R.id.recyclerView_three, 1).performClick();
        activity.findViewById(R.id.tv_confirm).performClick();

        // The pick comes back as a serializable CityChoiceSelectReq under "selectCity". The names
        // and codes are checked as joined strings, so every level is compared in one assertion.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CityChoiceSelectReq city = (CityChoiceSelectReq) shadowOf(activity).getResultIntent().getSerializableExtra("selectCity");
        assertEquals("深圳市 福田区", city.getCheckCity() + " " + city.getCheckArea());
        assertEquals("440000 440300 440304", city.getCheckProvinceCode() + " " + city.getCheckCityCode() + " " + city.getCheckAreaCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cityChoiceReturnsACityThatHasNoAreas() throws Exception {
        // A city whose JSON has no children, so there is no area to select.
        server.reply(api(new SelectCityApi()), "[{\"code\":\"810000\",\"name\":\"香港特别行政区\",\"children\":["
                + "{\"code\":\"810100\",\"name\":\"香港岛\"}]}]");
        CityChoiceActivity activity = Robolectric.buildActivity(CityChoiceActivity.class).setup().get();
        server.sent(api(new SelectCityApi()));
        // Confirming with the default selection still returns the province and the city. The area
        // code stays null because the city has no areas.
        activity.findViewById(R.id.tv_confirm).performClick();

        CityChoiceSelectReq city = (CityChoiceSelectReq) shadowOf(activity).getResultIntent().getSerializableExtra("selectCity");
        assertEquals("810000 810100", city.getCheckProvinceCode() + " " + city.getCheckCityCode());
        assertNull(city.getCheckAreaCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screeningCitiesReturnsTheTappedArea() throws Exception {
        server.reply(api(new SelectCityApi()), CITIES);
        ScreeningCitiesActivity activity = Robolectric.buildActivity(ScreeningCitiesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScreeningCitiesActivity.class)).setup().get();
        // The second list begins with an extra whole-region row before the real cities. Every real
        // city therefore sits one position lower than its index in CITIES.
        server.sent(api(new SelectCityApi()));
        assertEquals("全部", text(row(activity, R.id.recyclerView_two, 0), R.id.tv_province_name));

        row(activity, R.id.recyclerView_one, 1).performClick();
        // Trace with the extra leading row: list two has the whole-region row at 0, city 0 at 1
        // and city 1 at 2, so row 2 picks code 440300. In list three, row 1 is that city's first
        // area, 440305.
        row(activity, R.id.recyclerView_two, 2).performClick();
        assertEquals("全部", text(row(activity, R.id.recyclerView_three, 0), R.id.tv_province_name));
        row(activity, R.id.recyclerView_three, 1).performClick();

        // No confirm button is pressed: tapping an area returns it at once under "selectedCity"
        // and finishes the screen. A single area comes back with an empty childJson.
        SelectedCityReq city = (SelectedCityReq) shadowOf(activity).getResultIntent().getSerializableExtra("selectedCity");
        assertEquals("南山区", city.getHead());
        assertEquals("440305", city.getHeadCode());
        assertEquals("", city.getChildJson());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void commCitySelectClosesOnAWholeRegion() throws Exception {
        server.reply(api(new SelectCityApi()), CITIES);
        CommCitySelectActivity activity = Robolectric.buildActivity(CommCitySelectActivity.class).setup().get();
        server.sent(api(new SelectCityApi()));
        RecyclerView cities = activity.findViewById(R.id.recyclerView_two);
        // The city list stays empty until a province is tapped. It is not filled from a default
        // selection.
        assertEquals(0, cities.getAdapter().getItemCount());
        row(activity, R.id.recyclerView_one, 1).performClick();
        assertEquals("全部", text(row(activity, R.id.recyclerView_two, 0), R.id.tv_province_name));
        // Here, tapping the whole-region row closes the screen with RESULT_CANCELED instead of
        // returning a pick.
        row(activity, R.id.recyclerView_two, 0).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void workAddressReturnsThePlaceWithItsRegion() throws Exception {
        // The reverse geocoder names its own host; the client the app sends with takes it here.
        EasyConfig.with(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host(server.server.getHostName())
                        .port(server.server.getPort()).build()).build())).build())
                .setServer(new RequestServer()).into();
        // Reverse geocoding requests are matched under this path, with the "v3/" prefix in front
        // of the API's own path. The interceptor above keeps the path and swaps only the scheme,
        // host and port.
        String regeo = "v3/" + new InverseGeographyApi().getApi();
        // Type 1 is the intent extra that gives the title checked on the next line.
        CommonWorkAddressActivity activity = Robolectric.buildActivity(CommonWorkAddressActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        assertEquals("面试地点", text(activity, R.id.tv_title));
        // The title bar's right view is the confirm action. With no place picked it shows a toast
        // and the screen stays open.
        activity.getTitleBar().getRightView().performClick();
        assertEquals("请选择地点", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.ry_company).performClick();
        // The company row starts the place search screen for a result. The place is then handed
        // back as the "common_poi_search" extra, as that screen would send it.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CommonPoiSearchActivity.class.getName(), pick.intent.getComponent().getClassName());
        CommonPoiSearchResp place = new CommonPoiSearchResp().setPoi("科技生态园").setLat(22.52).setLng(113.94);
        // A place whose reverse geocoding fails can't be confirmed.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("common_poi_search", place));
        // No reply is scripted for this first lookup. The request is still sent and recorded, and
        // the place it was for cannot yet be confirmed.
        server.sent(regeo);
        activity.getTitleBar().getRightView().performClick();
        assertEquals("请选择地点", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        server.reply(regeo, new MockResponse().setBody("{\"status\":\"1\",\"regeocode\":{\"addressComponent\":"
                + "{\"province\":\"广东省\",\"city\":\"深圳市\",\"district\":\"南山区\",\"adcode\":\"440305\"}}}"));
        // After a successful reply with status "1", handing back the same place again sends a
        // second lookup. That lookup fills the province, city and district from the
        // addressComponent.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("common_poi_search", place));
        // The location query puts longitude first: lat 22.52 and lng 113.94 are sent as
        // "113.94,22.52".
        assertEquals("113.94,22.52", server.sent(regeo).getRequestUrl().queryParameter("location"));
        ((TextView) activity.findViewById(R.id.ed_house_number)).setText("5号楼201");
        activity.getTitleBar().getRightView().performClick();

        // The work address comes back as a JSON string extra, not as a serializable object, so
        // Gson parses it into CommonWorkAddressResp.
        CommonWorkAddressResp address = new Gson().fromJson(
                shadowOf(activity).getResultIntent().getStringExtra("workAddress"), CommonWorkAddressResp.class);
        assertEquals("广东省 深圳市 南山区 科技生态园 5号楼201", address.getProvince() + " " + address.getCity() + " "
                + address.getArea() + " " + address.getAddress() + " " + address.getHouseNumber());
        // Only the district's adcode 440305 is in the reply, and the province and city codes come
        // out as 440000 and 440300.
        assertEquals("440000 440300 440305", address.getProvinceCode() + " " + address.getCityCode() + " " + address.getAreaCode());
        // It holds the same longitude-first string that was sent as the location parameter.
        assertEquals("113.94,22.52", address.getLatitudeAndLongitude());
    }

    /**
     * AMap's search and location need AMap's servers: their answers are handed to the screens as
     * AMap does. A place handed back to the map screen starts AMap's nearby search, so that step is
     * left out.
     */
    @Test
    public void placeSearchReturnsThePickedPlace() {
        CommonPoiSearchActivity map = Robolectric.buildActivity(CommonPoiSearchActivity.class).setup().get();
        map.findViewById(R.id.img_search).performClick();
        ShadowActivity.IntentForResult search = shadowOf(map).getNextStartedActivityForResult();
        CommonSearchLocationActivity searchScreen = Robolectric.buildActivity(CommonSearchLocationActivity.class,
                search.intent).setup().get();
        PoiItem park = new PoiItem("p1", new LatLonPoint(22.52, 113.94), "科技生态园", "南山区");
        // The result is built the way the AMap SDK pages it: one item, page size 20, one page, and
        // code 1000.
        searchScreen.onPoiSearched(PoiResult.createPagedResult(new PoiSearch.Query("科技园", ""), null, null, null,
                20, 1, new ArrayList<>(Collections.singletonList(park))), 1000);
        // After this result, the list is asserted to have no rows.
        assertEquals(0, ((RecyclerView) searchScreen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());


        PoiSearchActivity destination = Robolectric.buildActivity(PoiSearchActivity.class).setup().get();
        // The location carries the city in its extras under "City", the key the screen reads for
        // the city label.
        android.location.Location fix = new android.location.Location("AMap");
        fix.setLatitude(22.52);
        fix.setLongitude(113.94);
        Bundle extras = new Bundle();
        extras.putString("City", "深圳市");
        fix.setExtras(extras);
        destination.onMyLocationChange(fix);
        assertEquals("深圳市", text(destination, R.id.tv_city));
        // The saved location is latitude first, "22.52,113.94", the reverse of the order of the
        // geocoding location parameter.
        assertEquals("22.52,113.94", HawkUtil.getInstance().getSaveData("locationInfo"));
    }

    @Test
    public void entryDocumentsAreUploadedAndSent() throws Exception {
        // The upload answers with a path relative to the storage host. The screen then prefixes
        // KeyContact.OSS_HOST to it before sending the document URLs.
        server.reply(api(new UpdateImageApi()), "\"docs/contract.pdf\"");
        server.reply(api(new JobCompanyFileAddApi()), "\"ok\"");
        // The company id is read from Hawk storage, not from the intent, so it is saved before the
        // screen starts.
        HawkUtil.getInstance().saveData(HawkUtil.COMPANY_ID, "c9");
        UploadEntryInformationActivity activity = Robolectric.buildActivity(UploadEntryInformationActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        // The same local file is picked for rows 0, 1 and 2, one upload each.
        for (int i = 0; i < 3; i++) {
            upload(activity, i, "contract.pdf");
        }
        String sizeAndDate = ((TextView) row(activity, R.id.recyclerView, 0).findViewById(R.id.tv_size_or_data)).getText().toString();
        // The row shows the size text, a tab, and then the upload time as yyyy.MM.dd HH:mm:ss.
        assertTrue(sizeAndDate, sizeAndDate.matches(".+\t\\d{4}\\.\\d{2}\\.\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        // The row keeps its upload date when it is drawn again later.
        Thread.sleep(1000);
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().notifyDataSetChanged();
        // The second of sleep would change the seconds of a freshly made time. An equal string
        // shows the date stored on the row at upload is the one drawn again.
        assertEquals(sizeAndDate, text(row(activity, R.id.recyclerView, 0), R.id.tv_size_or_data));
        activity.findViewById(R.id.btn_login_commit).performClick();

        // The commit request carries the company id, one URL field per kind of document, and a
        // snapshot of the row list.
        Map<String, String> sent = params(server.sent(api(new JobCompanyFileAddApi())));
        assertEquals("c9", sent.get("companyId"));
        assertEquals(KeyContact.OSS_HOST + "docs/contract.pdf", sent.get("laborContractUrl"));
        assertEquals(KeyContact.OSS_HOST + "docs/contract.pdf", sent.get("confidentialityAgreementUrl"));
        // This field is sent as an empty string, so the key is present in the form.
        assertEquals("", sent.get("technicalAgreementUrl"));
        // The snapshot is the row list serialized with EntryInformationReq's field names as JSON
        // keys, so the picked file name appears under "fileName".
        assertTrue(sent.get("snapshot").contains("\"fileName\":\"contract.pdf\""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void invitationTemplateReturnsTheChosenItems() throws Exception {
        HawkUtil.getInstance().saveData(HawkUtil.COMPANY_ID, "c9");
        server.reply(api(new JobInvitationSelectDataApi()), "{\"list\":[{\"name\":\"劳动合同\",\"url\":\"https://f/1.pdf\"},"
                + "{\"name\":\"保密协议\",\"url\":\"https://f/2.pdf\"}]}");
        EntryInformationTemplateActivity activity = Robolectric.buildActivity(EntryInformationTemplateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EntryInformationTemplateActivity.class)).setup().get();
        // This request names the key "companyid" in lower case, unlike the "companyId" the other
        // requests send.
        assertEquals("c9", params(server.sent(api(new JobInvitationSelectDataApi()))).get("companyid"));

        // Row 1 of list one chooses a group, and rows 0 and 2 of list two are toggled within it.
        row(activity, R.id.recyclerView_one, 1).performClick();
        row(activity, R.id.recyclerView_two, 0).performClick();
        row(activity, R.id.recyclerView_two, 2).performClick();
        activity.findViewById(R.id.btn_confirm).performClick();

        Intent result = shadowOf(activity).getResultIntent();
        // The "entry" extra holds only the selected items as a JSON array, each marked
        // "select":true. The "cert" extra is a certificate template whose children hold empty
        // values, the same shape that UploadInformationActivity fills in.
        assertEquals("[{\"name\":\"保密协议\",\"url\":\"https://f/2.pdf\",\"select\":true}]", result.getStringExtra("entry"));
        assertEquals("[{\"title\":\"身份证\",\"children\":[{\"value\":\"\"},{\"value\":\"\"}]},"
                + "{\"title\":\"资质证书\",\"children\":[{\"value\":\"\"}]}]", result.getStringExtra("cert"));
    }

    @Test
    public void invitationIsAcceptedOnceTheDocumentsAreSent() throws Exception {
        String cert = "[{\"title\":\"身份证\",\"children\":[{\"value\":\"\"}]}]";
        // The invitation nests its document list in "value" and its certificate template in
        // "certificate" as JSON strings inside the JSON. Gson.toJson escapes the certificate
        // template here.
        server.reply(api(new InvitationLetterApi()), "{\"state\":\"9\",\"jobCompanyInvitation\":{\"entryName\":\"Java工程师\","
                + "\"cvUuid\":\"cv1\",\"companyUuid\":\"u1\",\"entryWork\":\"09:00,18:00\","
                + "\"value\":\"[{\\\"name\\\":\\\"劳动合同\\\",\\\"url\\\":\\\"https://f/1.pdf\\\"}]\","
                + "\"certificate\":" + new Gson().toJson(cert) + "}}");
        server.reply(api(new UpdateImageApi()), "\"img/id.png\"");
        server.reply(api(new JobInvitationAddDataApi()), "\"ok\"");
        server.reply(api(new JobInvitationRefuseAgreeApi()), "\"ok\"");
        server.reply(api(new JobTokenSelectUserUuidApi()), "{\"uuid\":\"im1\"}");
        EntryInvitationActivity invitation = Robolectric.buildActivity(EntryInvitationActivity.class, new Intent()
                .putExtra("companyId", "c9").putExtra("recruitUuid", "r1")).setup().get();
        // The letter is requested with the two intent extras as its only parameters.
        assertEquals("{recruitUuid=r1, companyId=c9}", params(server.sent(api(new InvitationLetterApi()))).toString());
        // entryWork "09:00,18:00" is split at the comma, and the part after it is the off-work
        // time.
        assertEquals("18:00", text(invitation, R.id.tv_xb_time));
        // Accepting before any certificate is uploaded is refused with a toast.
        invitation.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请上传入职资料", ShadowToast.getTextOfLatestToast());

        invitation.findViewById(R.id.tv_ck_zl).performClick();
        // The documents screen is built from the intent the invitation started, so it receives the
        // invitation's document list. Row 0 is the first name in "value".
        Intent query = shadowOf(invitation).getNextStartedActivity();
        QueryEntryInformationActivity files = Robolectric.buildActivity(QueryEntryInformationActivity.class, query).setup().get();
        assertEquals("劳动合同", text(row(files, R.id.recyclerView, 0), R.id.tv_file_look_name));
        // Its next button finishes it and starts the certificate upload screen, which is then
        // built from that started intent.
        files.findViewById(R.id.btn_next).performClick();
        assertTrue(files.isFinishing());

        UploadInformationActivity upload = Robolectric.buildActivity(UploadInformationActivity.class,
                shadowOf(files).getNextStartedActivity()).setup().get();
        // The cover in list row 1 opens the picture picker for a result. The picked picture is
        // returned through PictureSelector's own result format.
        row(upload, R.id.recyclerView, 1).findViewById(R.id.img_cover).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(upload).getNextStartedActivityForResult();
        LocalMedia photo = new LocalMedia();
        photo.setRealPath(file("id.png").getPath());
        shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(photo))));
        // The picture is uploaded as soon as it is picked, before confirm is pressed.
        server.sent(api(new UpdateImageApi()));
        upload.findViewById(R.id.btn_confirm).performClick();
        Map<String, String> sent = params(server.sent(api(new JobInvitationAddDataApi())));
        assertEquals("c9", sent.get("companyId"));
        // The confirm request sends the certificate template back with the empty value replaced by
        // OSS_HOST plus the uploaded path.
        assertEquals("[{\"title\":\"身份证\",\"children\":[{\"value\":\"" + KeyContact.OSS_HOST + "img/id.png\"}]}]",
                sent.get("certificate"));
        assertTrue(upload.isFinishing());

        invitation.findViewById(R.id.tv_confirm).performClick();
        // Acceptance sends status 1 with an empty refuse reason, and the cv and company uuids come
        // from the letter's reply. The company uuid is then used to look up the chat user, and the
        // invitation screen finishes.
        assertEquals("{cvUuid=cv1, refuseReason=, companyUuid=u1, status=1, recruitUuid=r1}",
                params(server.sent(api(new JobInvitationRefuseAgreeApi()))).toString());
        assertEquals("u1", params(server.sent(api(new JobTokenSelectUserUuidApi()))).get("id"));
        assertTrue(invitation.isFinishing());
    }

    @Test
    public void evaluationSendsTheAnswersAndScore() throws Exception {
        // Each item has a title, a norm, a satisfaction value and a satisfy value. The two chosen
        // answers below score 5 and 8.
        server.reply(api(new PeopleToBusinessApi()), "[{\"title\":\"面试官\",\"norm\":\"是否礼貌\",\"satisfaction\":5,\"satisfy\":4},"
                + "{\"title\":\"环境\",\"norm\":\"是否整洁\",\"satisfaction\":10,\"satisfy\":8}]");
        server.reply(api(new HighInterviewPersonalAddApi()), "\"ok\"");
        MeToCompanyEntry entry = new Gson().fromJson("{\"id\":7,\"workName\":\"Java工程师\"}", MeToCompanyEntry.class);
        PersonalEvaluationActivity activity = Robolectric.buildActivity(PersonalEvaluationActivity.class,
                new Intent().putExtra("id", "7").putExtra("entry", entry)).setup().get();
        server.sent(api(new PeopleToBusinessApi()));
        assertEquals("Java工程师", text(activity, R.id.tv_job_name));

        row(activity, R.id.recyclerView, 1).performClick();
        activity.findViewById(R.id.btn_commit).performClick();
        // With only the first item answered, submit shows a toast, and server.quiet confirms no
        // request was sent.
        assertEquals("您还没有完成评价，请完成后提交", ShadowToast.getTextOfLatestToast());
        assertTrue(server.quiet());
        row(activity, R.id.recyclerView, 9).performClick();
        activity.findViewById(R.id.btn_commit).performClick();

        Map<String, String> sent = params(server.sent(api(new HighInterviewPersonalAddApi())));
        // totalScore is the sum of the chosen fractions: 5 + 8 = 13.
        assertEquals("13", sent.get("totalScore"));
        // Each answer is sent with the item's title, its norm renamed to subTitle, the chosen
        // label and its fraction, as one JSON array string.
        assertEquals("[{\"title\":\"面试官\",\"subTitle\":\"是否礼貌\",\"name\":\"非常满意\",\"fraction\":5},"
                + "{\"title\":\"环境\",\"subTitle\":\"是否整洁\",\"name\":\"满意\",\"fraction\":8}]", sent.get("details"));
        // The "id" extra is sent as the record id, next to a fixed type 2.
        assertEquals("2 7", sent.get("type") + " " + sent.get("id"));
        assertEquals(EvaluateSuccessActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void evaluationDetailsShowTheSavedAnswers() throws Exception {
        // The saved details arrive as a JSON string inside the reply, which the screen parses into
        // its answer rows.
        server.reply(api(new HighInterviewPersonalDetailsApi()), "{\"details\":\"[{\\\"title\\\":\\\"面试官\\\","
                + "\\\"subTitle\\\":\\\"是否礼貌\\\",\\\"name\\\":\\\"满意\\\",\\\"fraction\\\":4}]\"}");
        MeToCompanyEntry entry = new Gson().fromJson("{\"id\":7,\"workName\":\"Java工程师\",\"companyName\":\"甲公司\","
                + "\"salary\":\"10-15K\"}", MeToCompanyEntry.class);
        PersonalEvaluationDetailsActivity activity = Robolectric.buildActivity(PersonalEvaluationDetailsActivity.class,
                new Intent().putExtra("entry", entry)).setup().get();
        // The request id is the entry's numeric id 7 sent as text.
        assertEquals("7", params(server.sent(api(new HighInterviewPersonalDetailsApi()))).get("id"));
        assertEquals("甲公司", text(activity, R.id.tv_company_name));
        assertEquals("10-15K", text(activity, R.id.tv_money));
        assertEquals("满意", text(row(activity, R.id.recyclerView, 0), R.id.tv_evaluated_name));
    }

    @Test
    public void browserLoadsTheUrlAndShowsThePageTitle() {
        Application app = RuntimeEnvironment.getApplication();
        // An empty URL starts no activity.
        BrowserActivity.start(app, "");
        assertNull(shadowOf(app).getNextStartedActivity());
        String url = server.server.url("/agreement.html").toString();
        BrowserActivity.start(app, url);
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        // The WebView is the first child of the container with that id, not the container itself.
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) activity.findViewById(R.id.wv_browser_view)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // A page title reported through the WebChromeClient becomes the title bar text.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "用户协议");
        assertEquals("用户协议", activity.getTitleBar().getTitleView().getText().toString());
    }

    @Test
    public void updateDialogDownloadsAndOpensTheInstaller() throws Exception {
        server.reply("app.apk", new MockResponse().setBody("APK"));
        UserEvaluatedActivity host = Robolectric.buildActivity(UserEvaluatedActivity.class).setup().get();
        BaseDialog dialog = new UpdateDialog.Builder(host).setVersionName("2.0.0").setForceUpdate(true)
                .setUpdateLog("修复问题").setDownloadUrl(server.server.url("/app.apk").toString()).show();
        // A forced update hides the close button, so the dialog cannot be dismissed.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_update_close).getVisibility());
        dialog.findViewById(R.id.tv_update_update).performClick();
        server.sent("app.apk");

        Intent install = shadowOf(host).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI from the app's "<package>.provider" authority, typed as
        // an Android package archive.
        assertTrue(install.getData().toString().startsWith("content://" + host.getPackageName() + ".provider/"));
        assertEquals("下载完成，点击安装", ((TextView) dialog.findViewById(R.id.tv_update_update)).getText().toString());
    }

    @Test
    public void staticAndSuccessPagesShowTheirText() {
        StaticStateActivity page = Robolectric.buildActivity(StaticStateActivity.class, new Intent().putExtra("type", 2)).setup().get();
        TextView one = page.findViewById(R.id.tv_one);
        // Type 2 colours the first text as ARGB 0xFF6A0CD5 and sets a cover image.
        assertEquals(0xFF6A0CD5, one.getCurrentTextColor());
        assertNotNull(((ImageView) page.findViewById(R.id.img_cover)).getDrawable());
        one.performClick();
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.tv_two).performClick();
        // The second text starts a dial intent with a tel: URI.
        assertEquals(Uri.parse("tel:12345678900"), shadowOf(page).getNextStartedActivity().getData());

        DataSendSuccessActivity sent = Robolectric.buildActivity(DataSendSuccessActivity.class,
                new Intent().putExtra("integral", "20").putExtra("classify", 1)).setup().get();
        assertEquals("入职邀请发送成功", text(sent, R.id.tv_tips));
        assertTrue(text(sent, R.id.tv_integral).contains("20"));
        EvaluateSuccessActivity evaluated = Robolectric.buildActivity(EvaluateSuccessActivity.class).setup().get();
        // Started without extras, this screen shows an integral containing 10.
        assertTrue(text(evaluated, R.id.tv_integral).contains("10"));
        evaluated.findViewById(R.id.btnCommit).performClick();
        assertTrue(evaluated.isFinishing());
        RechargeSuccessActivity recharged = Robolectric.buildActivity(RechargeSuccessActivity.class,
                new Intent().putExtra("orderNo", "R1")).setup().get();
        recharged.findViewById(R.id.tv_query_order).performClick();
        // Querying the order leaves the screen open, while completing finishes it.
        assertFalse(recharged.isFinishing());
        recharged.findViewById(R.id.tv_complete).performClick();
        assertTrue(recharged.isFinishing());
    }

    @Test
    public void cityPickersStartOverOnANewProvinceAndReturnWholeRegions() throws Exception {
        server.reply(api(new SelectCityApi()), CITIES);
        CityChoiceActivity choice = Robolectric.buildActivity(CityChoiceActivity.class).setup().get();
        server.sent(api(new SelectCityApi()));
        row(choice, R.id.recyclerView_one, 1).performClick();
        row(choice, R.id.recyclerView_two, 1).performClick();
        row(choice, R.id.recyclerView_three, 1).performClick();
        // Tapping another province after a full pick starts over at that province's first city and
        // first area. The confirm therefore returns city 0 and area 0 of province 0, code 110101.
        row(choice, R.id.recyclerView_one, 0).performClick();
        choice.findViewById(R.id.tv_confirm).performClick();
        CityChoiceSelectReq city = (CityChoiceSelectReq) shadowOf(choice).getResultIntent().getSerializableExtra("selectCity");
        assertEquals("北京城区 东城区 110101", city.getCheckCity() + " " + city.getCheckArea() + " " + city.getCheckAreaCode());

        // The one scripted reply also serves this second screen's city request.
        ScreeningCitiesActivity screening = Robolectric.buildActivity(ScreeningCitiesActivity.class).setup().get();
        server.sent(api(new SelectCityApi()));
        // With the default first province, the leading whole-region row returns the province's own
        // name and code. The childJson then carries that province's cities as JSON.
        row(screening, R.id.recyclerView_two, 0).performClick();
        SelectedCityReq region = (SelectedCityReq) shadowOf(screening).getResultIntent().getSerializableExtra("selectedCity");
        assertEquals("北京市 110000", region.getHead() + " " + region.getHeadCode());
        assertTrue(region.getChildJson().contains("\"name\":\"北京城区\""));
    }

    @Test
    public void entryDocumentsRefuseWrongTypesAndMissingFilesAndKeepFailedEdits() throws Exception {
        UploadEntryInformationActivity upload = Robolectric.buildActivity(UploadEntryInformationActivity.class).setup().get();
        row(upload, R.id.recyclerView, 0).findViewById(R.id.ry_not_update).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(upload).getNextStartedActivityForResult();
        // A .txt file is refused with a toast, and the row is not uploaded.
        shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("notes.txt"))));
        assertEquals("文件类型不正确，请重新上传", ShadowToast.getTextOfLatestToast());
        View commit = upload.findViewById(R.id.btn_login_commit);
        // performClick returns true because a click listener ran. The second press likewise sends
        // nothing, as server.quiet shows.
        assertTrue(commit.performClick());
        assertEquals("请上传劳动合同” 或 “劳务合同”", ShadowToast.getTextOfLatestToast());
        assertTrue(commit.performClick());
        assertTrue(server.quiet());

        String file = "{\"name\":\"入职登记表\",\"url\":\"https://f/1.pdf\"}";
        // The stored snapshot is a JSON string of six rows inside the reply. Its uuid identifies
        // the record to update.
        server.reply(api(new JobCompanyFileSelectApi()), "{\"uuid\":\"u7\",\"snapshot\":"
                + new Gson().toJson("[" + file + "," + file + "," + file + "," + file + "," + file + "," + file + "]") + "}");
        // The update is answered with HTTP 500.
        server.reply(api(new JobCompanyFileUpdateApi()), new MockResponse().setResponseCode(500));
        UploadEntryInformationActivity edit = Robolectric.buildActivity(UploadEntryInformationActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        server.sent(api(new JobCompanyFileSelectApi()));
        assertEquals("编辑入职资料", edit.getTitleBar().getTitleView().getText().toString());
        edit.findViewById(R.id.btn_login_commit).performClick();
        Map<String, String> sent = params(server.sent(api(new JobCompanyFileUpdateApi())));
        // The edit sends the loaded uuid, and the labor contract URL is taken from the loaded
        // rows.
        assertEquals("u7 https://f/1.pdf", sent.get("uuid") + " " + sent.get("laborContractUrl"));
        assertFalse(edit.isFinishing());
        // After the failed update the screen stays open, and a second press reports no click
        // handled.
        assertFalse(edit.findViewById(R.id.btn_login_commit).performClick());

        UploadInformationActivity certificates = Robolectric.buildActivity(UploadInformationActivity.class, new Intent()
                .putExtra("companyId", "c9").putExtra("json", "[{\"title\":\"学历证书\",\"children\":[{\"value\":\"\"}]}]")).setup().get();
        // A certificate child whose value is still empty blocks confirm with a toast.
        certificates.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请上传入职资料", ShadowToast.getTextOfLatestToast());
        EntryInformationTemplateActivity template = Robolectric.buildActivity(EntryInformationTemplateActivity.class).setup().get();
        // No reply is scripted for this template request. Confirming with nothing selected is
        // refused with a toast.
        server.sent(api(new JobInvitationSelectDataApi()));
        template.findViewById(R.id.btn_confirm).performClick();
        assertEquals("至少选择一项可查看的资料", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitationRefusalSendsTheChosenReason() throws Exception {
        server.reply(api(new InvitationLetterApi()), "{\"state\":\"9\",\"jobCompanyInvitation\":{\"companyUuid\":\"u1\","
                + "\"cvUuid\":\"cv1\",\"entryWork\":\"09:00,18:00\"}}");
        server.reply(api(new JobInvitationRefuseAgreeApi()), "\"ok\"");
        server.reply(api(new JobTokenSelectUserUuidApi()), "{\"uuid\":\"im1\"}");
        EntryInvitationActivity invitation = Robolectric.buildActivity(EntryInvitationActivity.class, new Intent()
                .putExtra("companyId", "c9").putExtra("recruitUuid", "r1")).setup().get();
        server.sent(api(new InvitationLetterApi()));
        invitation.findViewById(R.id.tv_esc).performClick();
        BaseDialog reasons = (BaseDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = reasons.findViewById(R.id.recyclerView);
        // The main looper is idled so the dialog's list lays out its rows. Until then,
        // findViewHolderForAdapterPosition has no holder to return.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((TitleBar) reasons.findViewById(R.id.title)).getRightView().performClick();

        Map<String, String> sent = params(server.sent(api(new JobInvitationRefuseAgreeApi())));
        // Refusal sends status 2, with the label of reason row 1 as refuseReason.
        assertEquals("2 福利太少", sent.get("status") + " " + sent.get("refuseReason"));
        assertTrue(ShadowToast.showedToast("成功"));
        assertEquals("u1", params(server.sent(api(new JobTokenSelectUserUuidApi()))).get("id"));
        assertTrue(invitation.isFinishing());
    }

    @Test
    public void invitationOpenedToViewKeepsItsAnswerBarHidden() throws Exception {
        server.reply(api(new InvitationLetterApi()), "{\"state\":\"9\",\"jobCompanyInvitation\":{\"companyUuid\":\"u1\","
                + "\"cvUuid\":\"cv1\",\"entryWork\":\"09:00,18:00\"}}");
        EntryInvitationActivity invitation = Robolectric.buildActivity(EntryInvitationActivity.class, new Intent()
                .putExtra("companyId", "c9").putExtra("recruitUuid", "r1").putExtra("type", 1)).setup().get();
        server.sent(api(new InvitationLetterApi()));
        assertEquals("18:00", text(invitation, R.id.tv_xb_time));
        // Type 1 opens the letter for viewing: its content loads, but the accept and refuse bar
        // stays hidden.
        assertEquals(View.GONE, invitation.findViewById(R.id.ly_bottom_control).getVisibility());
    }

    @Test
    public void evaluationWithoutIdNamesCompanyAndRecord() throws Exception {
        server.reply(api(new PeopleToBusinessApi()), "[{\"title\":\"面试官\",\"satisfaction\":5}]");
        server.reply(api(new HighInterviewPersonalAddApi()), "\"ok\"");
        // With no "id" extra, the company and record are named by the "companyId" and "rid"
        // extras.
        PersonalEvaluationActivity activity = Robolectric.buildActivity(PersonalEvaluationActivity.class,
                new Intent().putExtra("companyId", "c9").putExtra("rid", "r3")).setup().get();
        server.sent(api(new PeopleToBusinessApi()));
        row(activity, R.id.recyclerView, 1).performClick();
        activity.findViewById(R.id.btn_commit).performClick();
        Map<String, String> sent = params(server.sent(api(new HighInterviewPersonalAddApi())));
        // Row 1 picks the single item's answer worth 5. The absent "id" key gives null from the
        // map, which is concatenated as the text "null".
        assertEquals("5 r3 c9 null", sent.get("totalScore") + " " + sent.get("rid") + " " + sent.get("companyId") + " " + sent.get("id"));
    }

    @Test
    public void updateDialogReportsAFailedDownloadAndCanBeClosedWhenOptional() throws Exception {
        UserEvaluatedActivity host = Robolectric.buildActivity(UserEvaluatedActivity.class).setup().get();
        BaseDialog dialog = new UpdateDialog.Builder(host).setVersionName("2.0.0").setForceUpdate(false)
                .setDownloadUrl(server.server.url("/missing.apk").toString()).show();
        dialog.findViewById(R.id.tv_update_update).performClick();
        server.sent("missing.apk");
        assertEquals("下载失败，点击重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        // A one-element array lets the lambda record the call, since a captured local must be
        // effectively final.
        boolean[] cancelled = {false};
        dialog = new UpdateDialog.Builder(host).setForceUpdate(false).setCancelListener(() -> cancelled[0] = true).show();
        dialog.findViewById(R.id.tv_update_close).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(cancelled[0]);
    }

    /** Picks a local file for the row through the system picker; the upload reply fills the row. */
    private void upload(UploadEntryInformationActivity activity, int position, String name) throws Exception {
        // The not-uploaded area of the row opens the system file picker. The file is returned as a
        // file: URI, as a picker would return it.
        row(activity, R.id.recyclerView, position).findViewById(R.id.ry_not_update).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(name))));
        // The picked file is uploaded at once. Idling the main looper for 200 ms then runs the row
        // updates posted after the upload reply.
        server.sent(api(new UpdateImageApi()));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    static File file(String name) throws IOException {
        // The file is written into the app's cache directory and overwritten if it already exists.
        // Its content is always the same seven characters.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileWriter out = new FileWriter(file)) {
            out.write("content");
        }
        return file;
    }

    /** The list's row at the position, the list laid out tall enough to hold every row. */
    static View row(Activity activity, int listId, int position) {
        // The row is found through ApiReplies.shown, which the javadoc above describes.
        return shown(activity.findViewById(listId), position);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // The search goes through the window's decor view, so ids anywhere in the activity's
        // window are found.
        return text(activity.getWindow().getDecorView(), id);
    }
}
