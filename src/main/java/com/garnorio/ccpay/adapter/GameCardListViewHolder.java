/*
 * Holds the name TextView of a GameCardListAdapter row, kept in the row tag.
 */
package com.garnorio.ccpay.adapter;

import android.widget.TextView;

class GameCardListViewHolder {

    final GameCardListAdapter adapter;
    TextView nameView;

    GameCardListViewHolder(GameCardListAdapter adapter) {
        this.adapter = adapter;
    }
}
