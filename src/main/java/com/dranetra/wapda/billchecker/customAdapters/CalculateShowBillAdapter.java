/*
 * Binds a list of calculated-bill results into RecyclerView rows. Each row shows the equipment,
 * quantity and consumption text of the model at its position.
 */
package com.dranetra.wapda.billchecker.customAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranetra.wapda.billchecker.R;
import com.dranetra.wapda.billchecker.helpers.CalculateBillResultModel;

import java.util.ArrayList;

public class CalculateShowBillAdapter extends RecyclerView.Adapter<CalculateShowBillAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference rather than copied, so the caller must call a notify method after changing
     * this list for rows to update. The list must not be null, since getItemCount reads its size.
     */
    private ArrayList<CalculateBillResultModel> calculateBillResultModelArrayList;

    public CalculateShowBillAdapter(Context context, ArrayList<CalculateBillResultModel> calculateBillResultModelArrayList) {
        this.context = context;
        this.calculateBillResultModelArrayList = calculateBillResultModelArrayList;
    }

    @NonNull
    @Override
    public CalculateShowBillAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_calculated_bill, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CalculateShowBillAdapter.ViewHolder viewHolder, int position) {

        // The row's three TextViews are filled from the model at this index. Because recycled
        // holders are rebound here, every field is set on each bind.
        CalculateBillResultModel model = calculateBillResultModelArrayList.get(position);
        viewHolder.equipment.setText(model.getEquipment());
        viewHolder.qty.setText(model.getQuantity());
        viewHolder.consumption.setText(model.getConsumption());


    }


    @Override
    public int getItemCount() {
        return calculateBillResultModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView equipment;
        TextView qty;
        TextView consumption;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            equipment = itemView.findViewById(R.id.equipment_result);
            qty = itemView.findViewById(R.id.qty_result);
            // The consumption text goes into the view with id wattage_result.
            consumption = itemView.findViewById(R.id.wattage_result);

        }
    }

}
