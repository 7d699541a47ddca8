/*
 * Feeds a letter-indexed city list built on PyAdapter. Letter entries get an item_letter header
 * showing the uppercased letter. Other entries get a city row, and tapping it passes its CityResp
 * to OnItemCityClickListener. PyAdapter picks which of the create and bind overrides handles each
 * position.
 */
package com.peltaren.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.peltaren.common.sidebar.CityResp;
import com.peltaren.common.sidebar.LetterHolder;
import com.peltaren.common.sidebar.PyAdapter;
import com.peltaren.common.sidebar.PyEntity;
import com.peltaren.home.R;

import java.util.ArrayList;
import java.util.List;

public class CAdapter extends PyAdapter<RecyclerView.ViewHolder> {
    /**
     * Keeps its own reference to the list and replaces null with an empty list. The superclass
     * still receives the original argument, null included.
     */
    private List<CityResp> entities;

    public CAdapter(List<CityResp> entities) {
        super(entities);
        this.entities = entities;
        if (entities == null) {
            this.entities = new ArrayList<>();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateLetterHolder(ViewGroup parent, int viewType) {
        return new LetterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_letter, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new com.peltaren.common.sidebar.VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_large_padding, parent, false));
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, final PyEntity entity, int position) {
        // These casts assume that onCreateHolder built a VH and that every non-letter entry is a
        // CityResp.
        com.peltaren.common.sidebar.VH vh = (com.peltaren.common.sidebar.VH) holder;
        CityResp en = (CityResp) entity;
        vh.tvName.setText(en.getName());
        vh.itemView.setOnClickListener(v -> onItemCityClickListener.onCity(en));
    }

    @Override
    public void onBindLetterHolder(RecyclerView.ViewHolder holder, LetterEntity entity, int position) {
        LetterHolder lh = (LetterHolder) holder;
        // Letters are shown in uppercase, so "b" displays as "B".
        lh.textView.setText(entity.letter.toUpperCase());
    }


    /**
     * Read when a city row is tapped, so it must be set before the first tap but may be set after
     * binding.
     */
    private OnItemCityClickListener onItemCityClickListener;

    public void setOnItemCityClickListener(OnItemCityClickListener onItemCityClickListener) {
        this.onItemCityClickListener = onItemCityClickListener;
    }

    public interface OnItemCityClickListener {
        void onCity(CityResp resp);
    }
}
