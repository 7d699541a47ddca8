/*
 * Shows and edits the basic section of a job seeker's résumé: it loads the saved résumé and the
 * verified real name, lets the user change the work status, the month they started work, their
 * current city, household location, political status, WeChat and avatar, then saves. getCv fills
 * the screen and the map of birthday, age and sex derived from the ID number. getRealNameInfo
 * supplies the real name, and commitData needs that map before it will send anything. A successful
 * save posts BasicDataModifyApi, then refreshToken sends the avatar and real name through
 * TokenUpdateApi and closes the screen only when that call succeeds. Edits from dialogs, child
 * screens and the photo upload all land in shared fields (checkWorkStatus, code, userHead) that
 * commitData reads.
 */
package com.peltaren.home.activity.jobwanted;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnoto.entry.request.CityChoiceSelectReq;
import com.selnoto.entry.response.BasicResp;
import com.selnoto.entry.response.RealNameInfoResp;
import com.selnoto.entry.response.UserInfoResp;
import com.selnoto.myapi.im.TokenUpdateApi;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.activity.CityChoiceActivity;
import com.peltaren.common.aop.Permissions;
import com.peltaren.common.api.user.getRealInfoApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.constant.KeyContact;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.datasource.UserInfoSource;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.dialog.customer.NatureDialog;
import com.peltaren.common.dialog.user.ModifyUserHeadDialog;
import com.peltaren.common.dialog.user.PersonalityUserHeadDialog;
import com.peltaren.common.entry.NatureEntry;
import com.peltaren.common.helper.ImageCompressHelper;
import com.peltaren.common.helper.UploadHelp;
import com.peltaren.common.http.glide.GlideEngine;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.utils.IdCardUtils;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.api.BasicDataModifyApi;
import com.peltaren.home.api.SelectCvApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 简历模块-基础信息界面
 */
public class BasicDataActivity extends AppActivity implements StatusAction {

    /*****控件******/
    private RelativeLayout ryUserHead;                  //头像
    private CircleImageView imgUserHead;
    private RelativeLayout rySex;                       //性别
    private RelativeLayout ryBirthDate;                 //出生年月
    private RelativeLayout ryWorkState;                 //就业状态
    private RelativeLayout ryWorkDate;                 //参加工作时间
    private RelativeLayout ryCity;                      //现居住城市

    private RelativeLayout ryLocation;                  //户籍地址
    private RelativeLayout ryPoliticalOutlook;          //政治面貌
    private RelativeLayout ryPhone;                     //电话绑定
    private RelativeLayout ryEmail;                     //邮箱绑定
    private RelativeLayout ryWeChat;                     //微信绑定
    private RelativeLayout ryNickName;                  //我的昵称

    private TextView tvRealName;                        //真实姓名
    private TextView tvSex;                             //性别
    private TextView tvBirthDate;                       //出生年月
    private TextView tvWorkState;                       //就业状态
    private TextView tvWorkDate;                       //参加工作时间
    private TextView tvCity;                            //现居住城市

    private TextView tvLocation;                        //户籍地址
    private TextView tvPoliticalOutlook;                //政治面貌
    private TextView tvPhone;                           //电话号码
    private TextView tvEmail;                           //邮箱号
    private TextView tvWeChat;                           //微信号

    private StatusLayout statusLayout;

    /**
     * Keys "birthday", "age" and "sexCode" parsed from the résumé's ID number in getCv; stays null
     * until that request succeeds.
     */
    private Map<String, String> map;

    /**
     * Rebuilt each time showStartTimeDialog runs; the custom layout's buttons call back into
     * whichever instance is current.
     */
    private TimePickerView pvTime;
    /**
     * Set to today's year, month and day each time the start-time picker opens.
     */
    private int mYear, mMonth, mDay;
    /**
     * Stays 0 until getCv loads a status or the user picks one; commitData sends it as a string,
     * so an untouched empty status goes out as "0".
     */
    private int checkWorkStatus = 0; //选择工作状态
    /**
     * Avatar URL, taken from the résumé, from a preset chosen in PersonalityUserHeadDialog, or
     * from an upload as KeyContact.OSS_HOST plus the returned path.
     */
    private String userHead;//头像地址

    /**
     * Province, city and area codes joined with no separator, set only by the current-city result;
     * null is sent if the city was never re-chosen.
     */
    private String code;
    /**
     * Last city choice returned, overwritten by both the current-city and household-location
     * results.
     */
    private CityChoiceSelectReq req;

    /**
     * Full phone number from the cached user info; the screen shows only a masked form, but this
     * unmasked value is what commitData sends.
     */
    private String commitPhone;
    /**
     * Filled by getRealNameInfo and sent as the name in refreshToken, so it is null if that
     * request has not succeeded.
     */
    private String realName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_basic_data;
    }

    @Override
    protected void initView() {
        // The right title button labelled "保存" routes to onRightClick and then commitData.
        setRightTitle("保存");
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));

        tvRealName = findViewById(R.id.tv_real_name);
        tvSex = findViewById(R.id.tv_sex);
        tvBirthDate = findViewById(R.id.tv_birth_date);
        ryUserHead = findViewById(R.id.ry_user_head);
        ryNickName = findViewById(R.id.ry_nick_name);
        imgUserHead = findViewById(R.id.user_head);
        rySex = findViewById(R.id.ry_sex);
        ryWorkState = findViewById(R.id.ry_work_state);
        ryBirthDate = findViewById(R.id.ry_birth_date);
        ryWorkDate = findViewById(R.id.ry_work_date);
        ryCity = findViewById(R.id.ry_city);
        ryLocation = findViewById(R.id.ry_location);
        ryPoliticalOutlook = findViewById(R.id.ry_political_outlook);
        ryPhone = findViewById(R.id.ry_phone);
        ryEmail = findViewById(R.id.ry_email);

        ryWeChat = findViewById(R.id.ry_we_chat);

        tvWorkDate = findViewById(R.id.tv_work_date);
        tvWorkState = findViewById(R.id.tv_work_state);
        tvCity = findViewById(R.id.tv_city);
        tvLocation = findViewById(R.id.tv_location);
        tvPoliticalOutlook = findViewById(R.id.tv_political_outlook);
        statusLayout = findViewById(R.id.status_layout);
        tvWeChat = findViewById(R.id.tv_we_chat);
        tvEmail = findViewById(R.id.tv_email);

        tvPhone = findViewById(R.id.tv_phone);

        // rySex, ryBirthDate and ryNickName are not registered, so tapping them never reaches
        // onClick; sex and birth date come from the ID number in getCv.
        setOnClickListener(ryUserHead, ryWorkState, ryWorkDate, ryCity, ryLocation,
                ryPoliticalOutlook, ryPhone, ryEmail, ryWeChat);
    }

    @Override
    public void onRightClick(View view) {
        commitData();
    }

    @Override
    protected void initData() {
        // Both requests start together and may finish in either order; commitData returns early
        // until getCv has filled map.
        getCv();
        getRealNameInfo();
        UserInfoResp userInfo = UserInfoSource.getInstance(this).getUserInfo();
        // The full number is kept for saving before the display copy is masked.
        commitPhone = userInfo.getUserPhonenumber();
        // Masking keeps the first three and last four characters, e.g. "12345678901" shows as
        // "123****8901"; a number shorter than four characters would make substring throw.
        String phonePrefix = userInfo.getUserPhonenumber().substring(0, 3);
        String phoneSuffix = userInfo.getUserPhonenumber().substring(userInfo.getUserPhonenumber().length() - 4, userInfo.getUserPhonenumber().length());
        tvPhone.setText(phonePrefix + "****" + phoneSuffix);
    }

    @Override
    public void onClick(View v) {

        // Position 1 opens the gallery or camera and uploads the image; position 2 picks a preset
        // avatar, which is stored and shown directly with no upload.
        if (v == ryUserHead) {
            new ModifyUserHeadDialog.Builder(this)
                    .setOnItemClickListener(position -> {

                        if (position == 1) {
                            photograph();
                        } else if (position == 2) {
                            new PersonalityUserHeadDialog.Builder(this)
                                    .setLister(userHead -> {
                                        this.userHead = userHead;
                                        GlideUtils.setImageUserHead(getContext(), imgUserHead, this.userHead);
                                    }).show();
                        }
                    }).show();
        } else if (v == ryWorkState) {//选取工作状态
            showOnTheJobStateDialog();
        } else if (v == ryWorkDate) {//选取参加工作时间
            showStartTimeDialog();
        } else if (v == ryCity) {//选取现居城市
            // Both city rows open the same CityChoiceActivity; onActivityResult tells them apart
            // by request code 104 or 105.
            startActivityForResult(new Intent(this, CityChoiceActivity.class), 104);
        } else if (v == ryLocation) {//选取户籍地址
            startActivityForResult(new Intent(this, CityChoiceActivity.class), 105);
        } else if (v == ryPoliticalOutlook) {//选取政治面貌
            showPoliticsDialog();
        } else if (v == ryPhone) {//手机号暂不可修改
        } else if (v == ryEmail) {//邮箱暂不可修改
        } else if (v == ryWeChat) {//变更微信号
            String weChat = tvWeChat.getText().toString().trim();

            // The current WeChat text is passed in; onActivityResult reads the edited value from
            // the "weChat" extra under request code 127.
            WeChatActivity.startForResult(this, TextUtils.isEmpty(weChat) ? "" : weChat);
        }
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     * 获取简历信息
     */
    private void getCv() {
        EasyHttp.post(this)
                .api(new SelectCvApi())
                .request(new HttpCallback<HttpData<BasicResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<BasicResp> data) {
                        BasicResp basicResp = data.getData();

                        // The map filled here is read again in commitData for age and sex, so
                        // saving does nothing until this request has succeeded.
                        map = IdCardUtils.getBirAgeSex(basicResp.getNameNumber());
                        // Any sexCode other than "M", including a missing one, shows as 女;
                        // commitData repeats this rule.
                        String sex = "M".equals(map.get("sexCode"))?"男":"女";
                        String age = map.get("age");
                        tvSex.setText(sex);
                        tvBirthDate.setText(map.get("birthday"));

                        tvLocation.setText(basicResp.getResidence());
                        tvPoliticalOutlook.setText(basicResp.getPolitical());
                        tvWorkDate.endBatchEdit();
                        tvCity.setText(basicResp.getCurrentResidence());
                        // The stored time is cut to year and month, e.g. "2015-07-01 00:00:00"
                        // splits on "-" into "2015", "07", … and shows "2015-07", the same form
                        // the picker writes and commitData extends.
                        if (!TextUtils.isEmpty(basicResp.getWorkTime())) {
                            String[] split = basicResp.getWorkTime().split("-");
                            tvWorkDate.setText(split[0]+"-"+split[1]);
                        }
                        // Codes 1 to 4 get a label; an empty status only sets a hint and leaves
                        // checkWorkStatus at 0, and another numeric code sets checkWorkStatus but
                        // leaves the text unchanged.
                        if (TextUtils.isEmpty(basicResp.getWorkStatus())) {
                            tvWorkState.setHint("请选择");
                        } else {
                            checkWorkStatus = Integer.parseInt(basicResp.getWorkStatus());
                            switch (basicResp.getWorkStatus()) {
                                case "1":
                                    tvWorkState.setText("离职-随时到岗");
                                    break;
                                case "2":
                                    tvWorkState.setText("在职-月内到岗");
                                    break;
                                case "3":
                                    tvWorkState.setText("在职-考虑机会");
                                    break;
                                case "4":
                                    tvWorkState.setText("在职-暂不考虑");

                                    break;
                            }
                        }
                        tvWeChat.setText(basicResp.getWecat());
                        tvEmail.setText(basicResp.getMail());


                        // Kept so that saving resends the existing avatar when the user does not
                        // change it.
                        userHead = basicResp.getHeadPortrait();
                        GlideUtils.setImageUserHead(getContext(), imgUserHead, basicResp.getHeadPortrait());
                    }
                });
    }

    private void getRealNameInfo() {
        EasyHttp.post(this)
                .api(new getRealInfoApi())
                .request(new HttpCallback<HttpData<RealNameInfoResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<RealNameInfoResp> data) {
                        // The page leaves its loading state only when the real-name request
                        // succeeds.
                        showComplete();
                        RealNameInfoResp real = data.getData();
                        tvRealName.setText(real.getName());
                        // Held for refreshToken, which sends it as the token's display name.
                        realName = real.getName();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }


    /**
     * 参加工作时间选择器
     */
    private void showStartTimeDialog() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        // Each value is read from a separate formatting of the current date.
        mYear = Integer.parseInt(sdf.format(new Date()));
        sdf = new SimpleDateFormat("MM");
        mMonth = Integer.parseInt(sdf.format(new Date()));
        sdf = new SimpleDateFormat("dd");
        mDay = Integer.parseInt(sdf.format(new Date()));

        Calendar startDate = Calendar.getInstance();
        // The selectable range starts on 1 January 1990; Calendar months are zero-based, so 0 is
        // January.
        startDate.set(1990, 0, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(2031, 12, 31);


        // Confirming formats the chosen date through getTime, so the row shows year and month
        // only.
        pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            tvWorkDate.setText(getTime(date));
        }).setLayoutRes(R.layout.view_custom_pick_time, v -> {


            // The custom layout supplies its own buttons: finish calls returnData, which fires the
            // select callback above, and then dismisses.
            TextView tvSubmit = v.findViewById(R.id.tv_finish);

            TextView tvCancel = v.findViewById(R.id.tv_cancel);

            tvSubmit.setOnClickListener(v1 -> {
                pvTime.returnData();
                pvTime.dismiss();
            });

            tvCancel.setOnClickListener(v12 -> pvTime.dismiss());


        }).setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged")).setType(new boolean[]{true, true, false, false, false, false}).isDialog(true).addOnCancelClickListener(view -> Log.i("pvTime", "onCancelClickListener")).setRangDate(startDate, endDate).setItemVisibleCount(6).setLineSpacingMultiplier(2.0f).isAlphaGradient(true).setTitleBgColor(Color.WHITE).setCancelColor(getResources().getColor(R.color.colorAccent)).setSubmitColor(getResources().getColor(R.color.colorAccent)).build();

        // In dialog mode the container is stretched to full width at the bottom, and the window
        // slides in from below with a 0.3 dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }

        // The picker always opens at today's date, not at the month already shown in the row.
        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);
        pvTime.show();
    }

    /**
     * 就业状态类型选择器
     */
    private void showOnTheJobStateDialog() {
        List list = new ArrayList<>();
        // Ids 1 to 4 are the same workStatus codes getCv reads back; the chosen id is parsed into
        // checkWorkStatus and its label shown.
        list.add(new NatureEntry("1", "离职"));
        list.add(new NatureEntry("2", "在职-月内到岗"));
        list.add(new NatureEntry("3", "在职-考虑机会"));
        list.add(new NatureEntry("4", "在职-暂不考虑"));

        new NatureDialog.Builder<>(getContext())
                .setTitle("请选择工作状态")
                .setData(list)
                .setCancel(true)
                .setListener(position -> {
                    checkWorkStatus = Integer.parseInt(((NatureEntry) list.get(position)).getId()); //选择状态
                    tvWorkState.setText(((NatureEntry) list.get(position)).getItemViewText());
                }).show();
    }

    /**
     * 政治面貌类型选择器
     */
    private void showPoliticsDialog() {
        // Only the chosen label is kept and sent as the political status; the ids are not used.
        List list = new ArrayList<>();
        list.add(new NatureEntry("1", "中共党员（含预备党员）"));
        list.add(new NatureEntry("2", "民主党派"));
        list.add(new NatureEntry("3", "无党派人士"));
        list.add(new NatureEntry("4", "团员"));
        list.add(new NatureEntry("5", "群众"));

        new NatureDialog.Builder<>(getContext())
                .setTitle("政治面貌")
                .setData(list)
                .setCancel(true)
                .setListener(position -> {
                    tvPoliticalOutlook.setText(((NatureEntry) list.get(position)).getItemViewText());
                }).show();
    }


    private String getTime(Date date) {//可根据需要自行截取数据显示
        // For example, a date in March 2018 becomes "2018-03".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");

        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 104 && resultCode == RESULT_OK) {
            // The current city shows as "city·area", and code joins the three codes, e.g. "A", "B"
            // and "C" become "ABC".
            req = (CityChoiceSelectReq) data.getSerializableExtra("selectCity");
            tvCity.setText(req.getCheckCity() + "·" + req.getCheckArea());

            code = req.getCheckProvinceCode() + req.getCheckCityCode() + req.getCheckAreaCode();
        }
        if (requestCode == 105 && resultCode == RESULT_OK) {
            // The household location keeps only the city name, and code is left unchanged.
            req = (CityChoiceSelectReq) data.getSerializableExtra("selectCity");
            tvLocation.setText(req.getCheckCity());
        }
        // 127 is the request code whose result carries the edited WeChat number in the "weChat"
        // extra.
        if (requestCode == 127 && resultCode == RESULT_OK) {
            String weChat = data.getStringExtra("weChat");
            tvWeChat.setText(weChat);
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // The picker allows one image, so only the first returned item is uploaded, using its
            // real file path.
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            File file = new File(localMedias.get(0).getRealPath());
            uploadUser(file);
        }
    }

    private void commitData() {

        // The name comes from the displayed text, so it is empty if the real-name request has not
        // returned.
        String name = tvRealName.getText().toString().trim();

        // map is filled by getCv, so saving waits until that request has succeeded.
        if (map == null) {
            return;
        }
        String age = map.get("age");

        String city = tvCity.getText().toString().trim();

        String workTime = tvWorkDate.getText().toString().trim();

        String politicalOutlook = tvPoliticalOutlook.getText().toString().trim();

        UserInfoResp userInfo = HawkUtil.getInstance().getSaveData("userInfo");

        String location = tvLocation.getText().toString().trim();

        // Sex is derived again from map with the same rule getCv uses, not read from the text
        // view.
        String sex = "M".equals(map.get("sexCode"))?"男":"女";

        String email = tvEmail.getText().toString().trim();


        String weChat = tvWeChat.getText().toString().trim();

        String commitPhoneNumber = commitPhone;


        // Only work time and city are required; every other field is sent as it stands, including
        // empty values.
        if (TextUtils.isEmpty(workTime)) {
            toast("请选择参加工作时间");
            return;
        }
        if (TextUtils.isEmpty(city)) {
            toast("请选择居住城市");
            return;
        }

        EasyHttp.post(this)
                .api(new BasicDataModifyApi()
                        .setName(name)
                        .setAge(age)
                        .setSex(sex)
                        .setHeadPortrait(TextUtils.isEmpty(userHead) ? "" : userHead)
                        .setCurrentResidence(city)
                        .setWorkTime(workTime + "-01 00:00:00")
                        .setPolitical(politicalOutlook)
                        .setResidence(location)
                        .setWorkStatus(String.valueOf(checkWorkStatus))
                        .setNumber(commitPhoneNumber)
                        .setCode(code)
                        .setMail(email)
                        .setWecat(weChat)
                ).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                super.onSucceed(data);
                // The screen is closed only by refreshToken's success, so a failed refresh leaves
                // it open after a successful save.
                refreshToken();
            }
        });
    }

    /**
     * Compression reports through its listener: onLoading shows the progress dialog, onSuccess
     * uploads the compressed file, and every end path hides the dialog again.
     */
    private void uploadUser(File file) {
        List<File> list = new ArrayList<>();
        list.add(file);
        ImageCompressHelper.getInstance(getActivity()).compressed(list);
        ImageCompressHelper.getInstance(getActivity()).setOnImageCompressListener(new ImageCompressHelper.OnImageCompressListener() {
            @Override
            public void onSuccess(File file) {
                UploadHelp.getInstance(getActivity()).uploadFile(file);
                UploadHelp.getInstance(getActivity()).setOnSuccessListener(new UploadHelp.OnSuccessListener() {
                    @Override
                    public void onSuccess(String url) {
                        // Views may only be touched on the UI thread, so the new URL is stored and
                        // shown there.
                        runOnUiThread(() -> {//UI 线程
                            hideDialog();
                            // The upload returns a path relative to KeyContact.OSS_HOST; the full
                            // URL is what commitData and refreshToken later send.
                            userHead = KeyContact.OSS_HOST + url;
                            GlideUtils.setImageUrl(getContext(), imgUserHead, userHead);
                        });
                    }

                    @Override
                    public void onFailure() {
                        hideDialog();
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
            }

            @Override
            public void onLoading() {
                showDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                hideDialog();
            }
        });
    }

    /**
     * Annotated to need the camera permission, because the picker also offers a camera tile.
     */
    @Permissions("android.permission.CAMERA")
    private void photograph() {

        // One image is picked from the gallery or camera and compressed; the result returns to
        // onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isPageStrategy(true)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isCompress(true)
                .synOrAsy(false)
                .cutOutQuality(60)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * 基础信息更新之后调用刷新token
     */
    private void refreshToken() {
        // The login type saved in Hawk storage is passed on as the token update's type.
        String loginType = HawkUtil.getInstance().getSaveData("loginType");

        EasyHttp.post(this)
                .api(new TokenUpdateApi()
                        .setLogo(TextUtils.isEmpty(userHead) ? "https://assets.example/headPortrait/headPortrait2.png" : userHead)
                        .setName(realName)
                        .setType(loginType)
                ).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                // This success is the normal way the screen closes after saving.
                finish();
            }


        });
    }

    /**
     * 弹出返回保存提示框
     */
    private void showTipsSaveDialog() {
        String city = tvCity.getText().toString().trim();

        String workTime = tvWorkDate.getText().toString().trim();
        // The screen closes silently only when both city and work time are empty; after getCv has
        // filled them, leaving always asks first.
        if (TextUtils.isEmpty(city) && TextUtils.isEmpty(workTime)) {
            finish();
        } else {
            new MessageDialog.Builder(this)
                    .setTitle("未提交")
                    .setMessage("当前编辑内容未提交，确认不提交吗?")

                    .setConfirm("确认")
                    .setCancel("取消")
                    .setCancelable(false)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            finish();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Both the system back button and the title bar's left button go through the same
        // unsaved-changes check.
        showTipsSaveDialog();
    }

    @Override
    public void onLeftClick(View v) {

        showTipsSaveDialog();
    }
}
