/*
 * Collects a morning start and end time and an afternoon start and end time, then returns them
 * joined into one string. Each of the four text views opens a WorkingHoursDialog whose options
 * come from TimeUtils.getWokTime. The morning pair uses bounds 0 and 12, the afternoon pair uses
 * 12 and 24, and the picked option is written back into the tapped view. The text views themselves
 * hold the state. Saving reads them, refuses to finish while any is empty, and sends the result
 * under "workingHouse".
 */
package com.peltaren.home.activity.recruit;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.utils.TimeUtils;
import com.peltaren.home.R;
import com.peltaren.home.dialog.WorkingHoursDialog;

/**
 *   工作时间选择
 */
public class WorkingHoursActivity extends AppActivity {


    private TextView tv_goto_work_time_one;
    private TextView tv_goto_work_time_two;
    private TextView tv_goto_work_time_three;
    private TextView tv_goto_work_time_four;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_working_hours;
    }

    /**
     * Uses request code 129; the caller reads the "workingHouse" extra on RESULT_OK.
     */
    public static void startForResult(Activity activity) {
        Intent i = new Intent(activity, WorkingHoursActivity.class);
        activity.startActivityForResult(i, 129);
    }

    @Override
    protected void initView() {
        setRightTitle("保存");
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
        tv_goto_work_time_one = findViewById(R.id.tv_goto_work_time_one);
        tv_goto_work_time_two = findViewById(R.id.tv_goto_work_time_two);
        tv_goto_work_time_three = findViewById(R.id.tv_goto_work_time_three);
        tv_goto_work_time_four = findViewById(R.id.tv_goto_work_time_four);
        setOnClickListener(tv_goto_work_time_one, tv_goto_work_time_two, tv_goto_work_time_three, tv_goto_work_time_four);

    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // The first argument selects which view the dialog writes to (0 to 3 in view order); the
        // other two are the bounds passed to TimeUtils.getWokTime.
        if (view == tv_goto_work_time_one) {
            showWorkingHoursDialog(0, 0, 12);
        }
        if (view == tv_goto_work_time_two) {
            showWorkingHoursDialog(1, 0, 12);


        }
        if (view == tv_goto_work_time_three) {
            showWorkingHoursDialog(2, 12, 24);

        }
        if (view == tv_goto_work_time_four) {
            showWorkingHoursDialog(3, 12, 24);

        }

    }

    /**
     * The listener gets the index of the picked option and rebuilds the list with the same bounds
     * to look up its text; a type outside 0 to 3 matches no case and changes nothing.
     */
    public void showWorkingHoursDialog(int type, int beignTime, int endTime) {
        new WorkingHoursDialog.Builder(this).setData(TimeUtils.getWokTime(beignTime, endTime)).setListener(position -> {
            switch (type) {
                case 0:
                    tv_goto_work_time_one.setText(TimeUtils.getWokTime(beignTime, endTime).get(position));
                    break;
                case 1:
                    tv_goto_work_time_two.setText(TimeUtils.getWokTime(beignTime, endTime).get(position));
                    break;
                case 2:
                    tv_goto_work_time_three.setText(TimeUtils.getWokTime(beignTime, endTime).get(position));
                    break;
                case 3:
                    tv_goto_work_time_four.setText(TimeUtils.getWokTime(beignTime, endTime).get(position));
                    break;
            }


        }).show();
    }

    @Override
    public void onRightClick(View view) {
        String startDate = tv_goto_work_time_one.getText().toString().trim();
        String endDate = tv_goto_work_time_two.getText().toString().trim();
        String startDate2 = tv_goto_work_time_three.getText().toString().trim();
        String endDate2 = tv_goto_work_time_four.getText().toString().trim();
        // Checks run in view order and stop at the first empty view, so a save shows at most one
        // toast.
        if (TextUtils.isEmpty(startDate)){
            toast("请选择上午工作开始时间");
            return;
        }
        if (TextUtils.isEmpty(endDate)){
            toast("请选择上午工作结束时间");
            return;
        }
        if (TextUtils.isEmpty(startDate2)){
            toast("请选择下午工作开始时间");
            return;
        }
        if (TextUtils.isEmpty(endDate2)){
            toast("请选择下午工作结束时间");
            return;
        }
        Intent intent = new Intent();
        // The format is "start-end,start2-end2": picks A, B, C and D give "A-B,C-D".
        intent.putExtra("workingHouse",startDate+"-"+endDate+","+startDate2+"-"+endDate2);
        setResult(RESULT_OK,intent);
        finish();
    }

}
