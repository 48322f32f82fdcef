/*
 * Lists Bluetooth devices one per row, with the name in bluetooth_name and the MAC address in
 * bluetooth_state. Taps on the row layout go to the position listener, so the caller picks the
 * device at that position.
 */
package com.soltenia.print.adapter;

import android.content.Context;

import com.soltenia.print.R;
import com.soltenia.print.base.adapter.BaseAdapter;
import com.soltenia.print.base.adapter.BaseHolder;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.printf.model.BluetoothModel;

import java.util.List;

public class MyBluetoothAdapter extends BaseAdapter<BluetoothModel> {
    OnItemClickListener.OnClickWithPositionListener onClickWithPositionListener;

    public void setOnClickWithPositionListener(OnItemClickListener.OnClickWithPositionListener onClickWithPositionListener) {
        this.onClickWithPositionListener = onClickWithPositionListener;
    }

    public MyBluetoothAdapter(Context mContext, List<BluetoothModel> data, int layoutId) {
        super(mContext, data, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, BluetoothModel data) {
        // The state view is filled with the device's MAC address, not with a connection state.
        holder.setTextViewText(R.id.bluetooth_name, data.getBluetoothName())
                .setOnClickListener(onClickWithPositionListener, R.id.bluetooth_layout)
                .setTextViewText(R.id.bluetooth_state, data.getBluetoothMac());
    }
}
