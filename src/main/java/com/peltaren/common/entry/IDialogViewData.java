package com.peltaren.common.entry;

/**
 * An item that a list dialog can show: the text of its row and whether the row is the selected
 * one.
 */
public interface IDialogViewData {

    /**
     * Text shown in the row.
     */
    String getItemViewText();

    /**
     * Whether the row is shown as selected.
     */
    boolean isSelect();
}
