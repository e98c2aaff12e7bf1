/*
 * Click handler bound to one grid cell: it keeps the cell's position and passes it to the
 * adapter's listener, doing nothing while no listener is set.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

class ChoicePhotoClickListener implements View.OnClickListener {
    final ChoicePhotoAdapter adapter;
    final int position;

    ChoicePhotoClickListener(ChoicePhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onPhotoClick(position);
        }
    }
}
