/*
 * Holds the name TextView of a GameCardAdapter row through its tag.
 */
package com.garnorio.ccpay.adapter;

import android.widget.TextView;

class GameCardViewHolder {

    final GameCardAdapter adapter;
    TextView nameView;

    GameCardViewHolder(GameCardAdapter adapter) {
        this.adapter = adapter;
    }
}
