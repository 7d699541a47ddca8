/*
 * Lets the user add or edit a bank card, filling the bank name and card number by photographing
 * the card. A tap on the camera icon opens the OCR camera screen, which is told to write its
 * picture to the FileUtil.getSaveFontFile path. onActivityResult then hands that same file to
 * RecognizeService.recBankCard and copies the result into the two fields. onCreate starts the OCR
 * SDK's access-token request, and onDestroy releases the camera native helper. Clicks go through
 * SingleClickAspect, which reaches the real click body in onClick_aroundBody0 by way of the
 * AjcClosure1 closure.
 */
package com.peltaren.my.activity.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.utils.FileUtil;
import com.peltaren.common.utils.RecognizeService;
import com.peltaren.my.R;
import com.peltaren.widget.view.ClearEditText;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

public class AddOrEditorBankCardActivity extends AppActivity {

    /**
     * Ties the camera launch in onClick_aroundBody0 to the check in onActivityResult; both must
     * use this value or the recognition step never runs.
     */
    private static final int REQUEST_CODE_BANKCARD = 111;

    /**
     * Cached SingleClick annotation of onClick, looked up by reflection on the first click and
     * reused afterwards.
     */
    private static Annotation ajc$anno$0;
    /**
     * Static description of the onClick execution point, set once by ajc$preClinit when the class
     * loads and used for every join point built in onClick.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private ImageView imgCamera;
    private TextView tvBankName;
    private ClearEditText edCardNo;

    /**
     * 0 means add and any other value means edit; BankCardListActivity sends 0 from its add footer
     * and 1 from a row tap.
     */
    private int bankCardType;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AddOrEditorBankCardActivity.java", AddOrEditorBankCardActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.peltaren.my.activity.bank.AddOrEditorBankCardActivity",
                        "android.view.View", "view", "", "void"), 93);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_or_editor_bank_card;
    }

    @Override
    protected void initView() {
        bankCardType = getIntent().getIntExtra("bankCardType", 0);

        imgCamera = findViewById(R.id.img_camera);
        edCardNo = findViewById(R.id.ed_card_no);
        tvBankName = findViewById(R.id.tv_bank_name);

        // Only the title differs between the modes: 0 gives "Add bank card", anything else "Edit
        // bank card".
        if (bankCardType == 0) {
            setTitle("添加银行卡");
        } else {
            setTitle("编辑银行卡");
        }

        setOnClickListener(imgCamera);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the OCR SDK's access-token request as the screen is created.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                accessToken.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {

            }
        }, getApplicationContext());
    }

    @Override
    protected void initData() {

    }

    /**
     * Actual click handling, reached only through AjcClosure1.run once SingleClickAspect lets the
     * click through; a camera-icon tap opens the OCR camera in bank-card mode with the photo path
     * as output.
     */
    static final void onClick_aroundBody0(AddOrEditorBankCardActivity activity, View view, JoinPoint joinPoint) {
        if (view == activity.imgCamera) {
            Intent intent = new Intent(activity, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFontFile(activity.getApplication()).getAbsolutePath());
            intent.putExtra("contentType", "bankCard");
            activity.startActivityForResult(intent, REQUEST_CODE_BANKCARD);
        }
    }

    // The click body runs through SingleClickAspect, which drops repeated clicks
    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            // Bundles activity, view and join point as closure state in the order AjcClosure1.run
            // unpacks them.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint =
                    new AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // Reflection runs only while the cache is empty, that is, on the first click.
            if (annotation == null) {
                annotation = AddOrEditorBankCardActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            // The aspect decides whether to proceed; if it does, the closure calls
            // onClick_aroundBody0.
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // rethrow$ lets any throwable, checked ones included, leave onClick without being
            // wrapped.
            throw rethrow$(throwable);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for this request code triggers recognition; a cancelled capture
        // changes nothing.
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == RESULT_OK) {
            // Reads the same file the camera was told to write. A null result leaves both fields
            // as they were; otherwise spaces are stripped from the number, so "6222 0000 1111"
            // shows as "622200001111".
            RecognizeService.recBankCard(this,
                    FileUtil.getSaveFontFile(getApplicationContext()).getAbsolutePath(),
                    result -> {
                        if (result != null) {
                            tvBankName.setText(result.getBankName());
                            edCardNo.setText(result.getBankCardNumber().replace(" ", ""));
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the camera native helper before the base activity tears down.
        CameraNativeHelper.release();
        super.onDestroy();
    }

    /**
     * The unchecked cast to T is erased at runtime, so any Throwable is thrown as it is without a
     * throws clause; the RuntimeException return type only lets callers write throw rethrow$(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Closure handed to SingleClickAspect; run ignores its args and calls onClick_aroundBody0 with
     * the activity, view and join point stored in state slots 0, 1 and 2.
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            AddOrEditorBankCardActivity.onClick_aroundBody0((AddOrEditorBankCardActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
            return null;
        }
    }
}
