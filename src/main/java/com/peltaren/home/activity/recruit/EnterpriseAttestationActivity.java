/*
 * Collects a company's certification details, submits them to the server and then refreshes the
 * user's token. Clicks pass through SingleClickAspect, which reaches onClick_aroundBody0 by way of
 * AjcClosure1. That handler opens the license-upload, place-search or entry-information screens,
 * or starts a submission. onActivityResult fills the form and the shared req and coordinate fields
 * from the license and place results. Submission runs as a chain: addEnterprise validates the form
 * and copies it into req, doSearchQueryStart looks the address up with an AMap POI search,
 * onPoiSearched stores the first hit's position and calls commitData, and commitData's success
 * triggers refreshToken.
 */
package com.peltaren.home.activity.recruit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.selnoto.entry.request.BusinessLicenseReq;
import com.selnoto.entry.response.CommonPoiSearchResp;
import com.selnoto.myapi.im.TokenUpdateApi;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.peltaren.common.activity.UploadEntryInformationActivity;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.api.enterprise.AddQiYeRzApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.poi.CommonPoiSearchActivity;
import com.peltaren.home.R;
import com.peltaren.manager.EventBusManager;
import com.peltaren.widget.view.ClearEditText;
import com.peltaren.wrap.RONGCloudWrap;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.lang.annotation.Annotation;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

public class EnterpriseAttestationActivity extends AppActivity implements PoiSearch.OnPoiSearchListener{
    /**
     * Cached SingleClick annotation of onClick. It is looked up by reflection on the first click
     * and reused on every later click.
     */
    private static Annotation singleClickAnnotation;
    /**
     * Static description of the onClick join point. It is built once in the static initializer and
     * passed to Factory.makeJP on each click.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    private RelativeLayout ry_company,ry_location,ry_qy_code,ry_upload_zz,ry_rz_zl;
    private ClearEditText edCompanyName,ed_qy_code;
    private AppCompatButton btn_apply;
    private TextView tv_location,tv_zz_zl,tv_yy_zz;
    /**
     * License data from UploadLicenseActivity. onActivityResult sets it, addEnterprise overwrites
     * parts of it from the form, and commitData sends all of it as the JSON snapshot.
     */
    private BusinessLicenseReq req;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * Position as "lat,lng", for example "30.5,114.3". The place-search result sets it, and a POI
     * hit in onPoiSearched overwrites it before commitData sends it.
     */
    private String coordinate;

    static {
        initJoinPoints();
    }

    /**
     * Describes onClick to the aspect as a public method that takes a View named view and returns
     * void.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("EnterpriseAttestationActivity.java", EnterpriseAttestationActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.peltaren.home.activity.recruit.EnterpriseAttestationActivity",
                        "android.view.View", "view", "", "void"), 85);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_attestation;
    }

    @Override
    protected void initView() {
        ry_company = findViewById(R.id.ry_company);
        ry_location = findViewById(R.id.ry_location);
        ry_qy_code = findViewById(R.id.ry_qy_code);
        edCompanyName = findViewById(R.id.ed_company_name);
        tv_location = findViewById(R.id.tv_location);
        btn_apply = findViewById(R.id.btn_apply);
        tv_zz_zl= findViewById(R.id.tv_zz_zl);
        tv_yy_zz= findViewById(R.id.tv_yy_zz);
        ry_upload_zz = findViewById(R.id.ry_upload_zz);
        ry_rz_zl = findViewById(R.id.ry_rz_zl);
        ed_qy_code = findViewById(R.id.ed_qy_code);
        // All six views route to onClick, but clicks on ry_company and ry_qy_code reach branches
        // that do nothing.
        setOnClickListener(ry_company,ry_location,ry_qy_code,btn_apply,ry_upload_zz,ry_rz_zl);
    }

    @Override
    protected void initData() {

    }

    /**
     * Holds the real click handling. It runs only when SingleClickAspect lets the join point
     * proceed, and it picks the action by comparing view references.
     */
    static final void onClick_aroundBody0(EnterpriseAttestationActivity activity, View view, JoinPoint point) {
        if (view == activity.ry_company) {


        } else if (view == activity.ry_location) {
            CommonPoiSearchActivity.startForResult(activity);
        } else if (view==activity.ry_qy_code){

        } else if (view==activity.btn_apply){
           activity.addEnterprise();
        } else if (view==activity.ry_upload_zz){
            // The chosen license comes back in onActivityResult under
            // UploadLicenseActivity.REQUEST_CODE.
            UploadLicenseActivity.startForResult(activity);
        } else if (view==activity.ry_rz_zl){
            activity.startActivity(UploadEntryInformationActivity.class);
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Routes the click through SingleClickAspect before the handler above runs
        try {
            // Builds a join point that has this activity as both this and target and the clicked
            // view as its argument.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, point};
            // Packs the activity, view and join point so the aspect can run onClick_aroundBody0
            // through proceed.
            ProceedingJoinPoint proceedingPoint = new AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = EnterpriseAttestationActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            // The aspect gets the closure and the annotation, and the handler above runs only if
            // the aspect proceeds.
            aspect.aroundJoinPoint(proceedingPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Lets any throwable, checked or not, escape unchanged, because onClick cannot declare
            // checked exceptions.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (UploadLicenseActivity.REQUEST_CODE == requestCode && RESULT_OK == resultCode) {
            // Replaces req with the uploaded license and copies its name, address and credit code
            // into the form. The text set on tv_yy_zz is what addEnterprise treats as proof of the
            // upload.
            req = (BusinessLicenseReq) data.getSerializableExtra("businessLicense");
            edCompanyName.setText(req.getUnitName());
            tv_location.setText(req.getAddress());
            ed_qy_code.setText(req.getSocialCreditCode());
            tv_yy_zz.setText("已上传");
        }
        // Handles a picked place by showing its detail text, or nothing if there is none, followed
        // by the place name. For example, details "Block 3" and place "Park" give "Block 3Park".
        // It also stores the place's coordinates.
        if(requestCode==121&&resultCode==RESULT_OK){
            CommonPoiSearchResp resp = (CommonPoiSearchResp) data.getSerializableExtra("common_poi_search");
            StringBuilder adress = new StringBuilder();
            adress.append(TextUtils.isEmpty(resp.getPoiDetails())?"":resp.getPoiDetails()).append("").append(resp.getPoi());
            tv_location.setText(adress.toString());
            coordinate=resp.getLat()+","+resp.getLng();
            req.setAddress(resp.getPoi());
        }
    }

    /**
     * Checks name, address, license marker and credit code in that order and toasts the first one
     * missing; text made only of spaces counts as empty. Only when all four pass are the trimmed
     * values copied into req and the address looked up, which leads on to submission.
     */
    private void addEnterprise() {
        if(TextUtils.isEmpty(edCompanyName.getText().toString().trim())){
            toast("请填写公司名称");
            return;
        }
        if(TextUtils.isEmpty(tv_location.getText().toString().trim())){
            toast("请填写公司地址");
            return;
        }
        if(TextUtils.isEmpty(tv_yy_zz.getText().toString().trim())){
            toast("请点击上传营业执照");
            return;
        }
        if(TextUtils.isEmpty(ed_qy_code.getText().toString().trim())){
            toast("请输入统一社会信用码");
            return;
        }
        req.setUnitName(edCompanyName.getText().toString().trim());
        // This replaces the place name stored by onActivityResult with the full text shown,
        // details plus place name.
        req.setAddress(tv_location.getText().toString().trim());
        req.setSocialCreditCode(ed_qy_code.getText().toString().trim());

        doSearchQueryStart(req.getAddress());
    }

    /**
     * Starts an asynchronous keyword POI search for the address, with an empty city code and type
     * and 10 results per page. The result arrives in onPoiSearched.
     */
    private void doSearchQueryStart(String adress) {
        String cityCode = "";//城市编码
        String addressName = adress;//地址
         query = new PoiSearch.Query(addressName, cityCode, "");
        query.setPageSize(10);
        query.setPageNum(current);
        // Each submit attempt builds a new PoiSearch and replaces the one held in the field.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }



    /**
     * 确认认证后刷新token
     */
    private void refreshToken() {
        // Reads the saved login type and sends it together with the company name from the form and
        // a fixed default logo.
        String loginType = HawkUtil.getInstance().getSaveData("loginType");
        EasyHttp.post(this)
                .api(new TokenUpdateApi().setLogo("https://cdn.example/defaultImg/default_company.png").setName(edCompanyName.getText().toString().trim()).setType(loginType))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // On success, posts the object from RONGCloudWrap.getInstance(2) on the
                        // global event bus, then opens UnderReviewActivity and closes this screen.
                        EventBusManager.getInstance().getGlobalEventBus().post(RONGCloudWrap.getInstance(2));
                        startActivity(UnderReviewActivity.class);
                       finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Only a success code goes on to commitData; any other code ends the submission without a
     * message. With at least one hit, the first hit's coordinates replace coordinate. With no
     * hits, the earlier value, or null, is kept and the data is still submitted.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        //可以通过PoiResult所包含的搜索结果信息来解析poi搜索结果。
        if (i == AMapException.CODE_AMAP_SUCCESS) {//返回结果成功
            if (poiResult != null && poiResult.getQuery() != null) {
                List<PoiItem> poiItems = poiResult.getPois();
                if (poiItems != null && !poiItems.isEmpty()) {
                    PoiItem item = poiItems.get(0);
                    coordinate=item.getLatLonPoint().getLatitude() + "," +item.getLatLonPoint().getLongitude();
                }
            }
            commitData();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 提交数据
     */
    private void commitData() {
        // Sends the credit code, address, coordinate, photo, name and the whole req as JSON. This
        // is the same BusinessLicenseReq form that EnterpriseDetailsActivity parses from its
        // snapshot.
        EasyHttp.post(this)
                .api(new AddQiYeRzApi()
                        .setCreditCode(req.getSocialCreditCode()).setCompanyAddress(req.getAddress())
                        .setCoordinate(coordinate).setCompanyPhoto(req.getCompanyPhoto())
                        .setSnapshot(new Gson().toJson(req))
                        .setCompanyName(req.getUnitName()))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        // Starts the token refresh before the toast shows. The refresh's own
                        // success is what closes this screen.
                        refreshToken();
                        toast("企业认证信息已提交");

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Throws the given throwable without checking by casting it to an inferred type parameter. It
     * never returns; the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Keeps the activity, view and join point in state and replays the click handler when the
     * aspect proceeds.
     */
    public static class AjcClosure1 extends AroundClosure
    {
        public AjcClosure1(java.lang.Object[] array)
        {
            super(array);
        }
        @Override
        public java.lang.Object run(java.lang.Object[] array)
        {
            java.lang.Object[] state=this.state;
            // Slots 0, 1 and 2 must follow the order of the array built in onClick.
            com.peltaren.home.activity.recruit.EnterpriseAttestationActivity.onClick_aroundBody0((EnterpriseAttestationActivity)state[0], (android.view.View)state[1],(org.aspectj.lang.JoinPoint)state[2]);
            return null;
        }
    }
}
