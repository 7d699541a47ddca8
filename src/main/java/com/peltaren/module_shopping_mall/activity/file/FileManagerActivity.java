/*
 * Shows file categories as ViewPager pages, with a horizontal strip of subcategories and three
 * sort toggles (time, download count, integral). It reloads no files itself: every filter change
 * is posted to the global event bus as a FileManagerWrapScreenWrap. getData fetches the top
 * categories and builds a leading 全部 page plus one FileManagerFragment per category. Selecting
 * page n > 0 then loads the subcategories of list[n - 1] into the strip. Clicks pass through the
 * SingleClick aspect: onClick builds a join point and an AjcClosure1. Proceeding that closure runs
 * onClick_aroundBody0, which dispatches on the clicked view.
 */
package com.peltaren.module_shopping_mall.activity.file;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnoto.entry.request.FileClassifyReq;
import com.selnoto.myapi.shopmail.StoreCategoryListBigCategoryApi;
import com.selnoto.myapi.shopmail.StoreCategoryListSubcategoryApi;
import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.manager.EventBusManager;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.module_shopping_mall.adapter.FileManagerChildClassifyAdapter;
import com.peltaren.module_shopping_mall.fragment.manager.FileManagerFragment;
import com.peltaren.wrap.FileManagerWrapScreenWrap;
import com.google.android.material.tabs.TabLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.shape.view.ShapeTextView;

import java.lang.annotation.Annotation;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

public class FileManagerActivity extends AppActivity {
    
    /**
     * SingleClick annotation of onClick, looked up by reflection on the first click and reused
     * afterwards.
     */
    private static Annotation ajc$anno$0;
    /**
     * Static join point part describing onClick. It is set once in ajc$preClinit and shared by
     * every onClick call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private TabLayout tabLayout;
    private ViewPager viewpager;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;
    private ImageView imgAddFile;
    private LinearLayout llControl;
    private TextView tvAllSelect;
    private RecyclerView readerViewChild;
    private FileManagerChildClassifyAdapter adapter;
    private TextView tvTime;
    private ImageView imgTimeUp;
    private ImageView imgTimeDown;
    private TextView tvXzl;
    private ImageView imgDownloadUp;
    private ImageView imgDownloadDown;
    private TextView tvJf;
    private ImageView imgJfUp;
    private ImageView imgJfDown;
    /**
     * For time, download and integral, empty or null means no sort, "1" means ascending and "2"
     * descending. Once set, each alternates between "1" and "2" until clickAll clears it.
     */
    private String time;
    private String download;
    private String integral;
    private ShapeTextView tvAllClassify;
    /**
     * Index of the subcategory last tapped in the strip.
     */
    private int checkChildPosition;
    
    /**
     * 是否是展开
     */
    private boolean isAllOpen = false;
    private TextView tvAll;
    private RelativeLayout llCz;
    private String subcategory;
    /**
     * Top categories from getData, where entry i belongs to pager page i + 1. It is null until
     * that request succeeds.
     */
    private List<FileClassifyReq> list;
    private String shopId;

    static {
        // Runs before any instance exists, so ajc$tjp_0 is ready by the first onClick.
        ajc$preClinit();
    }

    // AspectJ join point for onClick, used by the SingleClick aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("FileManagerActivity.java", FileManagerActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.peltaren.module_shopping_mall.activity.file.FileManagerActivity", "android.view.View", "view", "",
                        "void"), 189);
    }

    /**
     * shopId is later handed to UploadFileActivity when the add button is pressed.
     */
    public static void start(Context context, String shopId) {
        Intent intent = new Intent(context, FileManagerActivity.class);
        intent.putExtra("shopId", shopId);
        context.startActivity(intent);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_manager;
    }
    
    @Override
    protected void initView() {
        shopId = getIntent().getStringExtra("shopId");
        tabLayout = findViewById(R.id.tab_layout);
        viewpager = findViewById(R.id.viewpager);
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        imgAddFile = findViewById(R.id.img_add_file);
        llControl = findViewById(R.id.ll_control);
        tvAllSelect = findViewById(R.id.tv_all_select);
        readerViewChild = findViewById(R.id.reader_view_child);
        tvTime = findViewById(R.id.tv_time);
        tvXzl = findViewById(R.id.tv_xzl);
        tvJf = findViewById(R.id.tv_jf);
        llCz = findViewById(R.id.ll_cz);
        tvAll = findViewById(R.id.tv_all);
        imgTimeUp = findViewById(R.id.img_time_up);
        imgTimeDown = findViewById(R.id.img_time_down);
        imgDownloadUp = findViewById(R.id.img_download_up);
        imgDownloadDown = findViewById(R.id.img_download_down);
        imgJfUp = findViewById(R.id.img_jf_up);
        imgJfDown = findViewById(R.id.img_jf_down);
        
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        readerViewChild.setLayoutManager(linearLayoutManager);
        adapter = new FileManagerChildClassifyAdapter(getContext());
        readerViewChild.setAdapter(adapter);
        
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            
            }
            
            @Override
            public void onPageSelected(int position) {
                // Subcategories belong to the previous category, so the selection is dropped on
                // every page change.
                subcategory = "";
                if (position == 0) {
                    if (adapter != null) {
                        adapter.clearData();
                    }
                } else {
                    // Page 0 is the 全部 page, which has no subcategories. Page 1 maps to
                    // list.get(0), page 2 to list.get(1), and so on.
                    getChildData(list.get(position - 1).getId());
                }
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
            
            }
        });
        
        adapter.setOnItemsClickListener(position -> {
            // Keeps exactly one item selected: the tapped position is marked and every other item
            // is cleared.
            for (int i = 0; i < adapter.getCount(); i++) {
                if (i == position) {
                    checkChildPosition = position;
                    adapter.getItem(i).setSelect(true);
                } else {
                    adapter.getItem(i).setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
            // The synthetic 全部 entry maps to an empty subcategory, and any other name is sent as
            // is.
            subcategory = "全部".equals(adapter.getItem(checkChildPosition).getName())?"":adapter.getItem(checkChildPosition).getName();
            
            sendNotify();
        });
        
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.common_accent_color));
        // Clicks on these five views reach onClick and, through the aspect, onClick_aroundBody0.
        setOnClickListener(imgAddFile, tvAll, tvTime, tvXzl, tvJf);
    }
    
    @Override
    protected void initData() {
        getData();
    }
    
    @Override
    public boolean isSwipeEnable() {
        return false;
    }
    
    // Body of onClick, invoked through the SingleClick aspect
    static final void onClick_aroundBody0(FileManagerActivity activity, View view, JoinPoint joinPoint) {
        if (view == activity.imgAddFile) {
            UploadFileActivity.start(activity, activity.shopId, "", 0);
        } else if (view == activity.tvAll) {
            //清空所有筛选项
            activity.clickAll();
        } else if (view == activity.tvTime) {
            activity.clickTimes();
        } else if (view == activity.tvXzl) {
            activity.clickDownload();
        } else if (view == activity.tvJf) {
            activity.clickJf();
        }
    }
    
    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            // Join point for this execution, with this activity as both this and target and the
            // view as its argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // The closure holds this, view and joinPoint in state[0..2], the order that
            // AjcClosure1.run reads them in.
            ProceedingJoinPoint proceedingJoinPoint = new AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // The reflective lookup happens only while the cached annotation is null. Later clicks
            // reuse the static field.
            if (annotation == null) {
                annotation = FileManagerActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            // Hands the closure and annotation to the aspect. The original body runs only when the
            // aspect proceeds the closure.
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect or body threw, unchanged and unwrapped.
            throw rethrow$(throwable);
        }
    }
    
    @Override
    public void onRightClick(View view) {
    
    }
    
    private void getData() {
        // The casts require getContext to return this activity, which serves as both
        // LifecycleOwner and OnHttpListener.
        EasyHttp.post((LifecycleOwner) getContext())
                .api(new StoreCategoryListBigCategoryApi())
                .request(new HttpCallback<HttpData<List<FileClassifyReq>>>((OnHttpListener) getContext()) {
                    @Override
                    public void onSucceed(HttpData<List<FileClassifyReq>> data) {
                        // The 全部 fragment goes first, with id 0, so that page index equals list
                        // index + 1, as onPageSelected assumes.
                        mPagerAdapter.addFragment(FileManagerFragment.getInstance(0,"全部"), "全部");
                        list = data.getData();
                        for (int i = 0; i < list.size(); i++) {
                            // Category ids are parsed as ints, so a non-numeric id throws
                            // NumberFormatException inside this callback.
                            mPagerAdapter.addFragment(FileManagerFragment.getInstance(Integer.parseInt(list.get(i).getId()),list.get(i).getName()),
                                    list.get(i).getName());
                        }
                        // The adapter is attached only after every fragment is added.
                        // setupWithViewPager must follow it so the tabs take the page titles.
                        viewpager.setAdapter(mPagerAdapter);
                        // 让TabLayout和ViewPager进行关联
                        tabLayout.setupWithViewPager(viewpager);
                    }
                });
    }
    
    private void getChildData(String id) {
        EasyHttp.post((LifecycleOwner) getContext())
                .api(new StoreCategoryListSubcategoryApi().setId(id))
                .request(new HttpCallback<HttpData<List<FileClassifyReq>>>((OnHttpListener) getContext()) {
                    @Override
                    public void onSucceed(HttpData<List<FileClassifyReq>> data) {
                        List<FileClassifyReq> records = data.getData();
                        // Prepends a synthetic 全部 entry with ids "888", and the click handler
                        // turns its name into an empty subcategory. records must be a mutable
                        // list, since add(0, …) on an unmodifiable list throws.
                        records.add(0, new FileClassifyReq("888", "888", "全部", "", false));
                        // Starts with only the 全部 entry marked as selected.
                        for (int i = 0; i < records.size(); i++) {
                            if (i == 0) {
                                records.get(i).setSelect(true);
                            } else {
                                records.get(i).setSelect(false);
                            }
                        }
                        adapter.setData(records);
                    }
                });
    }
    
    /**
     * 仅仅显示全部
     */
    private void clickAll() {
        //什么都没选 全部
        time = "";
        // Clears all four filters, highlights the 全部 label, greys the three sort labels and resets
        // every arrow before broadcasting.
        download = "";
        integral = "";
        subcategory = "";
        
        tvAll.setTextColor(Color.parseColor("#0971FE"));
        tvJf.setTextColor(Color.parseColor("#767985"));
        tvTime.setTextColor(Color.parseColor("#767985"));
        tvXzl.setTextColor(Color.parseColor("#767985"));
        
        imgTimeUp.setImageResource(R.mipmap.icon_new_small_up);
        imgTimeDown.setImageResource(R.mipmap.icon_small_new_down);
        
        imgDownloadUp.setImageResource(R.mipmap.icon_new_small_up);
        imgDownloadDown.setImageResource(R.mipmap.icon_small_new_down);
        
        imgJfUp.setImageResource(R.mipmap.icon_new_small_up);
        imgJfDown.setImageResource(R.mipmap.icon_small_new_down);
        
        sendNotify();
    }
    
    private void clickTimes() {
        //1向上 2向下
        if (TextUtils.isEmpty(time)) {
            //升序
            time = "1";
            imgTimeUp.setImageResource(R.mipmap.icon_small_new_up_select);
            imgTimeDown.setImageResource(R.mipmap.icon_small_new_down);
        } else if ("1".equals(time)) {
            //降序
            time = "2";
            imgTimeUp.setImageResource(R.mipmap.icon_new_small_up);
            imgTimeDown.setImageResource(R.mipmap.icon_small_new_down_select);
        } else if ("2".equals(time)) {
            //升序
            time = "1";
            imgTimeUp.setImageResource(R.mipmap.icon_small_new_up_select);
            imgTimeDown.setImageResource(R.mipmap.icon_small_new_down);
        }
        
        // Only the 全部 label is greyed and this label highlighted, so the other sort labels keep
        // their colors and several sorts can be active together.
        tvAll.setTextColor(Color.parseColor("#767985"));
        tvTime.setTextColor(Color.parseColor("#0971FE"));
        
        sendNotify();
    }
    
    private void clickDownload() {
        //1 向上 2 向下
        if (TextUtils.isEmpty(download)) {
            //升序
            download = "1";
            imgDownloadUp.setImageResource(R.mipmap.icon_small_new_up_select);
            imgDownloadDown.setImageResource(R.mipmap.icon_small_new_down);
        } else if ("1".equals(download)) {
            //降序
            download = "2";
            imgDownloadUp.setImageResource(R.mipmap.icon_new_small_up);
            imgDownloadDown.setImageResource(R.mipmap.icon_small_new_down_select);
        } else if ("2".equals(download)) {
            //升序
            download = "1";
            imgDownloadUp.setImageResource(R.mipmap.icon_small_new_up_select);
            imgDownloadDown.setImageResource(R.mipmap.icon_small_new_down);
        }
        
        // Greys 全部 and highlights the download label, leaving the time and integral labels as they
        // were.
        tvAll.setTextColor(Color.parseColor("#767985"));
        tvXzl.setTextColor(Color.parseColor("#0971FE"));
        sendNotify();
    }
    
    private void clickJf() {
        //1向上 2向下
        if (TextUtils.isEmpty(integral)) {
            //升序
            integral = "1";
            imgJfUp.setImageResource(R.mipmap.icon_small_new_up_select);
            imgJfDown.setImageResource(R.mipmap.icon_small_new_down);
        } else if ("1".equals(integral)) {
            //降序
            integral = "2";
            imgJfUp.setImageResource(R.mipmap.icon_new_small_up);
            imgJfDown.setImageResource(R.mipmap.icon_small_new_down_select);
        } else if ("2".equals(integral)) {
            //升序
            integral = "1";
            imgJfUp.setImageResource(R.mipmap.icon_small_new_up_select);
            imgJfDown.setImageResource(R.mipmap.icon_small_new_down);
        }
        
        tvAll.setTextColor(Color.parseColor("#767985"));
        tvJf.setTextColor(Color.parseColor("#0971FE"));
        
        sendNotify();
    }
    
    private void sendNotify() {
        // Posts the four current filter fields to the global event bus, where empty strings mean
        // no filter. Subscribers do the reloading, since this activity fetches no files.
        EventBusManager.getInstance().getGlobalEventBus().post(FileManagerWrapScreenWrap.getInstance(subcategory, time, download, integral));
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so a checked throwable passes through without being declared or
        // wrapped. The RuntimeException return type allows callers to write throw rethrow$(…).
        throw (T) thrown;
    }

    /**
     * Closure passed to the SingleClick aspect. Its state array holds the activity, the view and
     * the join point, in the order onClick builds it.
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            // Unpacks state in the order onClick filled it: activity, view, join point.
            FileManagerActivity.onClick_aroundBody0((FileManagerActivity) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
