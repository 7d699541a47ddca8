/*
 * Flattens PyEntity items into one list that mixes generated LetterEntity header rows with the
 * entries, then serves RecyclerView from it: the view type depends on whether a position holds a
 * header, and creation and binding go to the subclass's letter or entry methods. update rebuilds
 * the whole list and notifies a full change; getLetterPosition finds a header to scroll to.
 */
package com.peltaren.common.sidebar;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * List grouped by the first letter of each entry's pinyin: entries are sorted by pinyin and each
 * group starts with a letter row. Entries whose pinyin does not start with a-z go last, under "#".
 *
 * @param <VH> the view holder type, shared by letter rows and entry rows
 */
public abstract class PyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private static final int TYPE_LETTER = 0;
    private static final int TYPE_ENTITY = 1;
    private static final String OTHER_LETTER = "#";

    /**
     * Letter rows and entries in display order.
     */
    private final List<PyEntity> mEntities = new ArrayList<>();

    public PyAdapter(List<? extends PyEntity> entities) {
        // The list is built straight away, so getItemCount is right before any update call.
        update(entities);
    }

    /**
     * Regroups the list around these entries, e.g. the ones a search kept; null shows nothing.
     * The given list is copied, not reordered.
     */
    public void update(List<? extends PyEntity> entities) {
        mEntities.clear();
        if (entities != null) {
            List<PyEntity> sorted = new ArrayList<>(entities);
            // Collections.sort is stable, so entries with the same key keep their input order;
            // keys compare by character code.
            Collections.sort(sorted, (a, b) -> {
                String pa = sortKey(a);
                String pb = sortKey(b);
                return pa.compareTo(pb);
            });
            String lastLetter = null;
            for (PyEntity entity : sorted) {
                String letter = letterOf(entity);
                // Sorting puts equal letters next to each other, so each letter gets one header.
                // Example: beijing, chengdu, bengbu become b, beijing, bengbu, c, chengdu.
                if (!letter.equals(lastLetter)) {
                    mEntities.add(new LetterEntity(letter));
                    lastLetter = letter;
                }
                mEntities.add(entity);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Position of the letter row for this letter, in either case, or -1 if no entry has it.
     */
    public int getLetterPosition(String letter) {
        for (int i = 0; i < mEntities.size(); i++) {
            PyEntity entity = mEntities.get(i);
            // A linear scan; ignoring case lets "A" find the header "a".
            if (entity instanceof LetterEntity && ((LetterEntity) entity).letter.equalsIgnoreCase(letter)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every entry that is not a header shares TYPE_ENTITY.
        return mEntities.get(position) instanceof LetterEntity ? TYPE_LETTER : TYPE_ENTITY;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LETTER) {
            return onCreateLetterHolder(parent, viewType);
        }
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        PyEntity entity = mEntities.get(position);
        if (entity instanceof LetterEntity) {
            onBindLetterHolder(holder, (LetterEntity) entity, position);
        } else {
            onBindHolder(holder, entity, position);
        }
    }

    public abstract VH onCreateLetterHolder(ViewGroup parent, int viewType);

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindHolder(VH holder, PyEntity entity, int position);

    public abstract void onBindLetterHolder(VH holder, LetterEntity entity, int position);

    /**
     * Lower-case pinyin, with a leading "{" for the "#" group so it sorts after z.
     */
    private static String sortKey(PyEntity entity) {
        String pinyin = pinyinOf(entity);
        // '{' comes right after 'z' in character order, so "123" becomes "{123" and sorts after
        // "zhuhai".
        return OTHER_LETTER.equals(letterOf(entity)) ? "{" + pinyin : pinyin;
    }

    private static String letterOf(PyEntity entity) {
        String pinyin = pinyinOf(entity);
        if (pinyin.isEmpty()) {
            return OTHER_LETTER;
        }
        char first = pinyin.charAt(0);
        // Only a to z count as letters; digits, other characters and an empty pinyin all go to
        // "#".
        return first >= 'a' && first <= 'z' ? String.valueOf(first) : OTHER_LETTER;
    }

    private static String pinyinOf(PyEntity entity) {
        String pinyin = entity.getPinyin();
        // Locale.ROOT keeps lower-casing the same whatever the device's language.
        return pinyin == null ? "" : pinyin.toLowerCase(Locale.ROOT);
    }

    /**
     * The letter row that starts a group; letter is lower case, or "#".
     */
    public static final class LetterEntity implements PyEntity {

        public final String letter;

        private LetterEntity(String letter) {
            this.letter = letter;
        }

        @Override
        public String getPinyin() {
            // Returning the letter lets a header pass as a PyEntity too.
            return letter;
        }
    }
}
