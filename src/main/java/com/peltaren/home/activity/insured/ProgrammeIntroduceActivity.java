/*
 * Fills a static information page with two vertical lists. The first adapter receives five empty
 * strings, so it draws five rows whose content comes entirely from ProgrammeIntroduceAdapter. The
 * second adapter receives a fixed payout table: death and grade 1 at 100%, then grades 2 to 6
 * falling by ten points each, from 80% down to 40%. initView creates both adapters, so it must run
 * before initData sets their data.
 */
package com.peltaren.home.activity.insured;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.peltaren.common.base.AppActivity;
import com.peltaren.home.R;
import com.peltaren.home.adapter.IndemnityAdapter;
import com.peltaren.home.adapter.ProgrammeIntroduceAdapter;
import com.peltaren.home.entry.IndemnityEntry;
import com.peltaren.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ProgrammeIntroduceActivity extends AppActivity {


    private WrapRecyclerView recyclerViewOne;
    private WrapRecyclerView recyclerViewTwo;
    private ProgrammeIntroduceAdapter introduceAdapter;
    private IndemnityAdapter indemnityAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_programme_introduce;
    }

    @Override
    protected void initView() {

        recyclerViewOne = findViewById(R.id.recyclerViewOne);
        recyclerViewOne.setLayoutManager(new LinearLayoutManager(this));
        introduceAdapter = new ProgrammeIntroduceAdapter(this);
        recyclerViewOne.setAdapter(introduceAdapter);

        recyclerViewTwo=findViewById(R.id.recyclerViewTwo);
        recyclerViewTwo.setLayoutManager(new LinearLayoutManager(this));
        indemnityAdapter = new IndemnityAdapter(this);
        recyclerViewTwo.setAdapter(indemnityAdapter);

    }

    @Override
    protected void initData() {

        List<String> data=new ArrayList<>();
        // Only the list's length matters here: five items produce five rows, and the strings
        // themselves carry no data.
        for(int i=0;i<5;i++){
            data.add("");
        }
        introduceAdapter.setData(data);


        List<IndemnityEntry> dataTwo=new ArrayList<>();
        // Each entry pairs a disability grade label with its payout percentage, kept as display
        // text rather than a number.
        dataTwo.add(new IndemnityEntry("死亡","100%"));
        dataTwo.add(new IndemnityEntry("1级","100%"));
        dataTwo.add(new IndemnityEntry("2级","80%"));
        dataTwo.add(new IndemnityEntry("3级","70%"));
        dataTwo.add(new IndemnityEntry("4级","60%"));
        dataTwo.add(new IndemnityEntry("5级","50%"));
        dataTwo.add(new IndemnityEntry("6级","40%"));
        indemnityAdapter.setData(dataTwo);
    }
}
