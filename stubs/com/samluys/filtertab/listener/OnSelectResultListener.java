// The project's own replacement for FilterTab's class of this name (not served), written from
// how this app calls it.
package com.samluys.filtertab.listener;

import com.samluys.filtertab.FilterResultBean;

import java.util.List;

/**
 * Told what was chosen in a filter tab's popup.
 */
public interface OnSelectResultListener {

    /** One item was chosen in a single-choice list. */
    void onSelectResult(FilterResultBean result);

    /** Several items were chosen at once (multi-choice lists; the plain popup never calls it). */
    void onSelectResultList(List<FilterResultBean> result);
}
