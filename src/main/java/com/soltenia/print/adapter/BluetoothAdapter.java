/*
 * Binds each Bluetooth device in a list to a row that shows its name and address. A listener set
 * through setOnPisitionOnClickView receives the taps from every row; the base adapter supplies the
 * list, the layout and the holder.
 */
package com.soltenia.print.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;

import com.soltenia.print.R;
import com.soltenia.print.base.adapter.BaseAdapter;
import com.soltenia.print.base.adapter.BaseHolder;

import java.util.List;

public class BluetoothAdapter extends BaseAdapter<BluetoothDevice> {

    /**
     * One listener is shared by all rows and is read only when a tap happens, so it can be set
     * after the rows are bound.
     */
    private OnPisitionOnClickView onPisitionOnClickView;

    public BluetoothAdapter(Context mContext, List<BluetoothDevice> list, int layoutId) {
        super(mContext, list, layoutId);
    }

    public void setOnPisitionOnClickView(OnPisitionOnClickView onPisitionOnClickView) {
        this.onPisitionOnClickView = onPisitionOnClickView;
    }

    /**
     * A row shows the device's name and address; a tap tells the listener the name, then the
     * position.
     */
    @Override
    public void convert(final BaseHolder holder, final BluetoothDevice devide) {
        holder.setTextViewText(R.id.bluetooth_name, devide.getName())
                .setTextViewText(R.id.bluetooth_state, devide.getAddress());
        holder.getView(R.id.bluetooth_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPisitionOnClickView.setName(devide.getName());
                // The holder's position is read when the tap happens, not when the row is bound.
                onPisitionOnClickView.setOnClickView(holder.position);
            }
        });
    }

    public interface OnPisitionOnClickView {
        void setOnClickView(int position);

        void setName(String str);
    }
}
