/*
 * Shows the current month's sign-in calendar: initView binds the views, writes the year and month
 * into the header and stores the month as 1 to 12. initData then starts two independent EasyHttp
 * POST requests. One turns each returned create_time into a DateEntity, appends it to the shared
 * list, shows the running count and passes the list to the calendar view. The other sets the sign
 * button's label and enabled state. The two callbacks complete in no fixed order.
 */
package com.peltaren.integral.activity;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.selnoto.entry.response.SignCalendarEntry;
import com.selnoto.myapi.user.ISignInApi;
import com.selnoto.myapi.user.SignInSignMonthListApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.integral.R;
import com.peltaren.integral.tool.DateEntity;
import com.peltaren.integral.widget.CalendarRecycleView;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.necer.view.WeekBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SignCalendarActivity extends AppActivity {

    private TitleBar title;
    private ImageView imgOne;
    private ImageView imgTwo;
    private LinearLayout lySignContent;
    private ImageView imgLeft;
    private TextView tvData;
    private ImageView imgRight;
    private CardView viewCard;
    private WeekBar weekBar;
    private CalendarRecycleView recyclerView;
    private TextView tvSign;
    private TextView tvYqd;
    /**
     * Sign-in dates collected from the month-list response; the list is created once in initView
     * and only appended to afterwards.
     */
    private ArrayList<DateEntity> list;
    /**
     * The month as 1 to 12, and its two-digit form sent to the server; monthStr is rebuilt from
     * month on each getRecord call.
     */
    private String monthStr;
    private int month;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_calendar;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title);
        imgOne = findViewById(R.id.img_one);
        imgTwo = findViewById(R.id.img_two);
        lySignContent = findViewById(R.id.ly_sign_content);
        imgLeft = findViewById(R.id.img_left);
        tvData = findViewById(R.id.tv_data);
        imgRight = findViewById(R.id.img_right);
        viewCard = findViewById(R.id.view_card);
        weekBar = findViewById(R.id.week_bar);
        weekBar.setTextColor(Color.parseColor("#ffffff"));
        recyclerView = findViewById(R.id.recyclerView);
        tvSign = findViewById(R.id.tv_sign);
        tvYqd = findViewById(R.id.tv_yqd);
        list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        tvData.setText(calendar.get(Calendar.YEAR)+"年"+(calendar.get(Calendar.MONTH)+1)+"月");
        // Calendar.MONTH is zero-based, so March gives 2 and is stored as 3.
        month = calendar.get(Calendar.MONTH)+1;
    }

    @Override
    protected void initData() {
        // Both requests use fields set in initView, so that hook must have run first.
        getRecord();
        isSign();

    }

    private void getRecord(){
        // Pads to two digits: 3 becomes "03", while 11 stays "11".
        if (month < 10){
            monthStr = "0"+month;
        }else {
            monthStr = ""+month;
        }
        EasyHttp.post(this).api(new SignInSignMonthListApi().setDay(monthStr))
                .request(new HttpCallback<HttpData<List<SignCalendarEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<SignCalendarEntry>> data) {
                        List<SignCalendarEntry> signRecords = data.getData();
                        if (signRecords != null){
                            for (int i = 0;i<signRecords.size();i++){
                                // create_time must be exactly three hyphen-separated integers
                                // (year, month, day); any extra text in the day part makes
                                // parseInt throw.
                                String[] split = signRecords.get(i).getCreate_time().split("-");
                                DateEntity dateEntity = new DateEntity(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                                dateEntity.create_time = signRecords.get(i).getCreate_time();
                                list.add(dateEntity);
                            }
                            // The count is the size of the whole list, not of this response alone.
                            tvYqd.setText("你已累计打卡"+list.size()+"天");
                            recyclerView.initRecordList(list);
                        }
                    }
                });
    }

    private void isSign(){
        EasyHttp.post(this).api(new ISignInApi()).request(new HttpCallback<HttpData<Boolean>>(this) {
            @Override
            public void onSucceed(HttpData<Boolean> data) {
                // The Boolean is unboxed here, so the response must carry a non-null value.
                boolean signedToday = data.getData();
                if (signedToday){
                    tvSign.setText("已签到");
                    // Disabling the button keeps a user who has already signed from pressing it
                    // again.
                    tvSign.setEnabled(false);
                }else {
                    tvSign.setText("签到");
                    tvSign.setEnabled(true);
                }
            }
        });
    }
}
