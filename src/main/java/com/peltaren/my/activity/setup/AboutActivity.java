/*
 * Shows an about screen whose first row dials a customer-service phone number fetched from the
 * server and whose other rows open web pages in BrowserActivity. initView binds the rows, routes
 * their taps to onClick and puts the status layout into its loading state. initData then posts a
 * CustomerServiceApi request, and both of its callbacks clear that loading state. The success
 * callback writes the official phone number into the first row's right-hand text, which callPhone
 * later reads back to build the number it dials.
 */
package com.peltaren.my.activity.setup;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.selnoto.entry.response.CustomerServiceResp;
import com.selnoto.myapi.my.CustomerServiceApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.activity.BrowserActivity;
import com.peltaren.common.aop.Permissions;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.constant.KeyContact;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.my.R;
import com.peltaren.widget.layout.SettingBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

public class AboutActivity extends AppActivity
        implements StatusAction {

    /**
     * Its right-hand text doubles as storage for the official phone number written by initData and
     * read by callPhone.
     */
    private SettingBar itemOne;
    private SettingBar itemTwo;
    private SettingBar itemThree;
    private SettingBar itemFour;
    private SettingBar itemFive;
    private StatusLayout statusLayout;
    private TextView tvVersionName;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        itemOne = findViewById(R.id.item_one);
        itemTwo = findViewById(R.id.item_two);
        itemThree = findViewById(R.id.item_three);
        itemFour = findViewById(R.id.item_four);
        itemFive = findViewById(R.id.item_five);
        statusLayout = findViewById(R.id.status_layout);
        tvVersionName = findViewById(R.id.tv_version_name);
        // Registers the five rows so taps reach onClick, which tells them apart by comparing view
        // identity.
        setOnClickListener(itemOne,itemTwo, itemThree, itemFive, itemFour);
        // The loading state is cleared from the success and failure callbacks in initData, so it
        // stays up until the customer-service request finishes.
        showLoading();
        tvVersionName.setText("V 1.0");
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == itemOne) {
            callPhone();
        }else if (view == itemTwo){

        }else if (view == itemThree){
            BrowserActivity.start(this, KeyContact.AGREEMENT_SEVEN);
        }else if (view == itemFour){
            BrowserActivity.start(this, KeyContact.AGREEMENT_FIVE);
        }else if (view == itemFive){
            BrowserActivity.start(this, "http://www.vendor.example/");
        }
    }

    @Override
    protected void initData() {
        EasyHttp.post(this)
                .api(new CustomerServiceApi())
                .request(new HttpCallback<HttpData<CustomerServiceResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<CustomerServiceResp> data) {
                        showComplete();
                        CustomerServiceResp resp =data.getData();
                        // Only the phone number is taken from the response; on failure this row's
                        // right text is left unchanged.
                        itemOne.setRightText(resp.getOfficialPhone());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        showComplete();
                    }
                });

    }

    @Permissions(Manifest.permission.CALL_PHONE)
    private void callPhone() {
        //Intent.ACTION_CALL 直接拨打电话
        //Intent.ACTION_DIAL 需要先跳转拨号界面,再手动拨打
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        // The number comes from whatever text the first row shows at tap time, so it reflects the
        // server value only once initData has succeeded.
        Uri data = Uri.parse("tel:" + itemOne.getRightText());
        callIntent.setData(data);
        startActivity(callIntent);
    }

    /**
     * Gives StatusAction's showLoading and showComplete the layout they switch between loading and
     * content.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
}
