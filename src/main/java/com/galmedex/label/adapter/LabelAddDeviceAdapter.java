/*
 * Lists Bluetooth devices by name and MAC address and reports a tapped row's position to a
 * registered listener. The list is held by reference, so a caller that changes it must notify the
 * adapter itself. The click handler is attached once per holder and reads the holder's current
 * adapter position at tap time, so recycled holders report the row they now show.
 */
package com.galmedex.label.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.galmedex.label.R;
import com.galmedex.label.model.LabelBluetoothMode;

import java.util.ArrayList;

public class LabelAddDeviceAdapter extends RecyclerView.Adapter<LabelAddDeviceAdapter.AddDeviceViewHolder> {



    private Context mContext;

    private LayoutInflater inflater;

    /**
     * The same list object the caller passed in; getItemCount and binding read it directly.
     */
    private ArrayList<LabelBluetoothMode> mDatas;

    private ClickItemLister clickItemLister;

    public void setClickItemLister(ClickItemLister clickItemLister) {
        this.clickItemLister = clickItemLister;
    }

    public LabelAddDeviceAdapter(Context context, ArrayList<LabelBluetoothMode> data) {

        mContext = context;
        mDatas = data;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public AddDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_label_add_device_item,parent,false);
        AddDeviceViewHolder myViewHolder = new AddDeviceViewHolder(view);
        return myViewHolder;

    }

    @Override
    public void onBindViewHolder(AddDeviceViewHolder holder, int position) {
       holder.device_name.setText(mDatas.get(position).getBluetoothName());
       holder.device_mac.setText(mDatas.get(position).getBluetoothMac());


       // Resets the row background to the click-feedback drawable on each bind.
       holder.device_item.setBackgroundResource(R.drawable.item_click_style);

    }

    class AddDeviceViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout device_item;
        private TextView device_name;
        private TextView device_mac;



        public AddDeviceViewHolder(View itemView) {
            super(itemView);
            device_item = itemView.findViewById(R.id.ll_label_add_device_item);
            device_name = itemView.findViewById(R.id.tv_label_add_device_name);
            device_mac = itemView.findViewById(R.id.tv_label_add_device_mac);
            // Set once when the holder is created rather than on each bind, so rebinding adds no
            // listeners.
            device_item.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onClick(View view) {

                    // With no listener registered, taps do nothing.
                    if (clickItemLister != null) {

                        // getAdapterPosition is NO_POSITION (-1) if the row is being removed or
                        // data changed before layout, and the listener receives that value
                        // unchanged.
                        clickItemLister.clickItem(AddDeviceViewHolder.this.getAdapterPosition());
                    }
                }
            });




        }
    }

    public interface ClickItemLister {

        void clickItem(int position);

    }
}
