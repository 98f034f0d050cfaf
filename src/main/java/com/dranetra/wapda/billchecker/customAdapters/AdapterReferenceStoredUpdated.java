/*
 * Shows stored reference numbers in a RecyclerView list, with a company logo for each row, and
 * lets the user delete a row or pick one. Each row is bound from the shared list passed to the
 * constructor. A delete removes the record through DataBaseHelperUpdated first, and drops the row
 * from that same list only when exactly one record was deleted. A tap on the reference chip passes
 * the reference number to the optional ReferenceNumStoredClickListener.
 */
package com.dranetra.wapda.billchecker.customAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranetra.wapda.billchecker.R;
import com.dranetra.wapda.billchecker.helpers.DataBaseHelperUpdated;
import com.dranetra.wapda.billchecker.helpers.ReferenceDetailUpdated;

import java.util.ArrayList;

public class AdapterReferenceStoredUpdated extends RecyclerView.Adapter<AdapterReferenceStoredUpdated.ViewHolder> {

    private Context context;
    /**
     * Held by reference, so rows removed here also disappear from the caller's list.
     */
    private ArrayList<ReferenceDetailUpdated> referenceDetailArrayList;
    /**
     * Indexed by the numeric company code of each row.
     */
    private Integer[] companyLogos;
    /**
     * May be null, in which case taps on the reference chip do nothing.
     */
    private ReferenceNumStoredClickListener refClickListener;

    public AdapterReferenceStoredUpdated(Context context,
                                         ArrayList<ReferenceDetailUpdated> referenceDetailArrayList,
                                         Integer[] companyLogos, ReferenceNumStoredClickListener cl) {
        this.context = context;
        this.referenceDetailArrayList = referenceDetailArrayList;
        this.companyLogos = companyLogos;
        refClickListener = cl;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.ref_no_item2,
                        viewGroup, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        // pass values
        ReferenceDetailUpdated referenceDetailUpdated = referenceDetailArrayList.get(position);
        viewHolder.ID.setText(referenceDetailUpdated.getId());
        viewHolder.CAT.setText(referenceDetailUpdated.getCat());
        viewHolder.REFERENCE.setText(referenceDetailUpdated.getRefNo());
        viewHolder.COMPANY.setText(referenceDetailUpdated.getCompany());
        // The company field must parse as an integer that is a valid index into companyLogos; for
        // example, company "2" shows companyLogos[2].
        viewHolder.companyLogo.setImageResource(companyLogos[Integer.parseInt(referenceDetailUpdated.getCompany())]);


        // Setup Delete Button
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A helper is opened per click and closed right after the delete, so no database
                // connection outlives the click.
                DataBaseHelperUpdated dataBaseHelperUpdated = new DataBaseHelperUpdated(context);
                Integer deleted = dataBaseHelperUpdated
                        .deleteFav(referenceDetailUpdated.getRefNo(),
                                referenceDetailUpdated.getId());
                dataBaseHelperUpdated.close();

                // Only a result of exactly one deleted row counts as success; 0 or any other count
                // leaves the list untouched and shows the toast.
                if (deleted == 1) {
                    // The holder's current position is read at click time rather than the bound
                    // position, because earlier removals may have shifted this row.
                    referenceDetailArrayList.remove(viewHolder.getAdapterPosition());
                    // Rebinds every row, so each holder's listeners capture the item now at its
                    // shifted position.
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(context, "Unable to delete", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // Click on Ref Number chip
        viewHolder.rlRefNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refClickListener != null) {
                    refClickListener.onStoredRefNumClicked(referenceDetailUpdated.getRefNo());
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return referenceDetailArrayList.size();
    }

    /**
     * Caches the row's views once per inflated layout so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView ID, CAT, REFERENCE, COMPANY;
        ImageView companyLogo, delete;
        RelativeLayout rlRefNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ID = itemView.findViewById(R.id.ref_id);
            CAT = itemView.findViewById(R.id.ref_cat_id);
            REFERENCE = itemView.findViewById(R.id.ref_tv_id);
            COMPANY = itemView.findViewById(R.id.ref_tv_company_id);
            companyLogo = itemView.findViewById(R.id.ref_iv_company_id);
            delete = itemView.findViewById(R.id.ref_iv_delete_id);
            rlRefNum = itemView.findViewById(R.id.rl_ref_btn);

        }
    }

    /**
     * Implemented by the screen hosting the list to react to a chosen stored reference number.
     */
    public interface ReferenceNumStoredClickListener {
        void onStoredRefNumClicked(String refNumClicked);
    }


}
