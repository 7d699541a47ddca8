/*
 * Shows a fixed block of posting rules in one TextView: three numbered sections covering job
 * titles, job descriptions and company introductions. JobDescriptionActivity opens it from its
 * notice link. Nothing is loaded or returned.
 */
package com.peltaren.home.activity.resume;

import android.widget.TextView;

import com.peltaren.common.base.AppActivity;
import com.peltaren.home.R;

public class JobSendStandardActivity extends AppActivity {
    private TextView tvContent;
    /**
     * Constant text built once per instance; the embedded "\n" breaks alone give the sections and
     * items their layout, since it is set as plain text.
     */
    private String content = "一、职位名称发布规范\n\n" +
            "职位名称请\u5306包含以下信息，包括但不限于:\n\n" +
            "1、含违法违规信息\n" +
            "2、含性别、学历、院校、地区、民族等歧视性信息\n" +
            "3、含认证、融资、招商、培训、推广、挂靠等非招聘或 非提供实际就业机会信息\n" +
            "4、含特殊字符、一职多岗、薪资体现、与职位名称无关 等不规范信息\n" +
            "\n" +
            "二、职位描述发布规范\n" +
            "\n" +
            "职位描述请\u5306包含以下信息，包括但不限于:\n" +
            "\n" +
            "1、含违法违规信息\n" +
            "2、含性别、学历、院校、地区、民族等歧视性信息\n" +
            "3、含认证、融资、招商、培训、推广、产品售卖、挂靠 等非招聘或非提供实际就业机会信息\n" +
            "4、含收费及潜在收\u8d40信息\n" +
            "5、含特殊字符、彩色字体底纹，图片等不规范信息\n" +
            "6、含微信、QQ、手机等联系方式信息\n" +
            "7、除岗位职责、任职条件、工作技能、薪资待遇、汇报 关系、业绩指标以外与职位描述无关信息\n" +
            "\n" +
            "三、公司内容简介规范\n" +
            "\n" +
            "公司简介请\u5306包含以下信息，包括但不限于:\n" +
            "\n" +
            "1、含第三方或违法违规链接\n" +
            "2、含商标、品牌、专利等侵权信息\n" +
            "3、含与企业性质、规模等不符或夸大宣传的信息\n" +
            "4、含特殊字符、彩色字体底纹、图片等不规范信息\n" +
            "5、含微信、QQ、手机等联系方式信息\n";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_send_standard;
    }

    @Override
    protected void initView() {
        tvContent = findViewById(R.id.tv_content);

        // Set once in initView; the text never changes afterwards.
        tvContent.setText(content);
    }

    /**
     * Left empty because the content is a constant and needs no loading.
     */
    @Override
    protected void initData() {

    }
}
