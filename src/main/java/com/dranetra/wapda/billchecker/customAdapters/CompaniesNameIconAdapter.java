/*
 * Binds parallel arrays of company names, area names and logo drawables into RecyclerView cards.
 * Each bind fills one card and spins its logo once. A tap on the card passes the row's position to
 * an optional CompanyClickedListener, which the caller uses to look the company up in the same
 * arrays.
 */
package com.dranetra.wapda.billchecker.customAdapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranetra.wapda.billchecker.R;

public class CompaniesNameIconAdapter extends RecyclerView.Adapter<CompaniesNameIconAdapter.ViewHolder> {

    private Context context;
    /**
     * The three arrays are read with the same position index, so entry i of each describes one
     * company.
     */
    private String[] companyName;
    private Integer[] companyImage;
    private String[] areaName;
    /**
     * May be null, in which case taps are ignored.
     */
    private CompanyClickedListener companyClickedListener;

    public CompaniesNameIconAdapter(Context context,
                                    String[] companyName,
                                    String[] areaName,
                                    Integer[] companyImage,
                                    CompanyClickedListener companyClickedListener) {
        this.context = context;
        this.companyName = companyName;
        this.companyImage = companyImage;
        this.areaName = areaName;
        this.companyClickedListener = companyClickedListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.single_compay_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {


        holder.companyNameTv.setText(companyName[position]);
        holder.areaNameTv.setText(areaName[position]);

        // If decoding a large logo runs out of memory, the error is logged and the row keeps its
        // text. The image view then still holds whatever the recycled holder showed before.
        try {
            holder.companyImageCI.setImageResource(companyImage[position]);
        } catch (OutOfMemoryError e) {
            Log.d("TAG", "onBindViewHolder: OOM Error line 51 ");
        }

        // Animation
        RotateAnimation rotateAnimation = new RotateAnimation(

                0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // The rotation set up above turns the logo from 0 to 360 degrees about its centre over 500
        // ms at constant speed. It starts on every bind, so a card that scrolls back into view
        // spins again.
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(500);
        holder.companyImageCI.startAnimation(rotateAnimation);

        // ON Click Listener For CARD
        holder.cvCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (companyClickedListener != null) {
                    // getAdapterPosition gives the holder's current position at click time. This
                    // can differ from the bind-time position if items have moved since.
                    try {
                        companyClickedListener.onCompanyClicked(holder.getAdapterPosition());
                    } catch (ArithmeticException ae) {
                        // Falls back to the position captured when this row was bound.
                        companyClickedListener.onCompanyClicked(position);
                    }
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // Only companyName sets the count, so areaName and companyImage must be at least as long.
        // For example, with 5 names but 4 images, binding row 4 throws
        // ArrayIndexOutOfBoundsException.
        return companyName.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView areaNameTv;
        TextView companyNameTv;
        ImageView companyImageCI;
        LinearLayout cvCompany;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            areaNameTv = itemView.findViewById(R.id.area_name_id);
            companyNameTv = itemView.findViewById(R.id.company_name_id);
            companyImageCI = itemView.findViewById(R.id.company_img_id);
            cvCompany = itemView.findViewById(R.id.card_btn);

        }
    }


    /**
     * Implemented by the screen that owns the adapter. The int is a row index into the arrays
     * passed to the constructor.
     */
    public interface CompanyClickedListener {
        void onCompanyClicked(int position);
    }
}
