package com.soltenia.print.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.soltenia.print.base.adapter.BaseAdapter;
import com.soltenia.print.base.adapter.BaseHolder;

import java.util.List;

/**
 * Shares its simple name with android.bluetooth.BluetoothAdapter, so code that needs both must
 * fully qualify one of them.
 */
public class BluetoothAdapter extends BaseAdapter<BluetoothDevice> {

    public BluetoothAdapter(Context mContext, List<BluetoothDevice> list, int layoutId) {
        super(mContext, list, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, BluetoothDevice devide) {
    }

    public interface OnPisitionOnClickView {
        void setOnClickView(int position);

        void setName(String str);
    }
}
