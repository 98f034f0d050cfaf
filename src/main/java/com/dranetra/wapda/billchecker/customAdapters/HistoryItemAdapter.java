/*
 * Lists history reference numbers in a ListView and lets each row delete its entry. getView reuses
 * or inflates a row, fills in the reference number and sets a delete listener for the item at that
 * position. A delete removes the record through DataBaseHelper and then removes the item from the
 * adapter, which refreshes the list.
 */
package com.dranetra.wapda.billchecker.customAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dranetra.wapda.billchecker.R;
import com.dranetra.wapda.billchecker.helpers.DataBaseHelper;
import com.dranetra.wapda.billchecker.helpers.ReferenceDetail;

import java.util.ArrayList;

public class HistoryItemAdapter extends ArrayAdapter<ReferenceDetail> {

    public HistoryItemAdapter(Context context, ArrayList<ReferenceDetail> referenceDetails) {
        // The resource id is 0 because getView inflates item_ref_no itself.
        super(context, 0, referenceDetails);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        //Get Data item for this position
        final ReferenceDetail refDetail = getItem(position);
        //Check if existing view is being reused, otherwise inflation
        if (convertView == null) {

            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_ref_no,
                    parent, false);
        }
        // Lookup view for data population
        TextView refNo = convertView.findViewById(R.id.tv_ref_no);
        ImageView imageViewDelete = convertView.findViewById(R.id.del_hist_item_id);
        // Population Data into the template view using the data object
        refNo.setText(refDetail.refNo);

        // The listener is set again on each bind, because a recycled row would otherwise keep the
        // previous item's refDetail.
        imageViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast appears before the database call and does not depend on its result.
                Toast.makeText(getContext(), "Ref No. " + refDetail.refNo + " Deleted From History", Toast.LENGTH_SHORT).show();
                DataBaseHelper dataBaseHelper = new DataBaseHelper(getContext());
                dataBaseHelper.deleteFav(refDetail.refNo);
                dataBaseHelper.close();
                // ArrayAdapter.remove drops the first equal item and notifies the list to redraw.
                remove(refDetail);
            }
        });

        // Return the completed view to render on screen
        return convertView;
    }
}
