/*
 * Supplies company name and logo rows to an AdapterView through the older BaseAdapter API. Each
 * getView call inflates the same single_compay_item layout as the RecyclerView adapter, fills its
 * name and image from the parallel arrays, and starts a half-second spin of the logo.
 */
package com.dranetra.wapda.billchecker.customAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranetra.wapda.billchecker.R;

public class CompaniesNameNIconAdapter extends BaseAdapter {

    private Context context;
    /**
     * Created once in the constructor from the given context and reused by every getView call.
     */
    LayoutInflater inflater;
    private String[] companyName;
    private Integer[] companyImage;

    public CompaniesNameNIconAdapter(Context context, String[] companyName, Integer[] companyImage) {
        this.context = context;
        this.companyName = companyName;
        this.companyImage = companyImage;
        inflater = LayoutInflater.from(this.context);
    }


    @Override
    public int getCount() {
        // The row count comes from companyName alone, so companyImage needs at least as many
        // entries.
        return companyName.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, boxed as an Integer, rather than a name or image.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is not reused, so a new row view is inflated on every call. Because no
        // parent is passed, the row is built without layout params from a container.
        View view = inflater.inflate(R.layout.single_compay_item, null);
        TextView textView = view.findViewById(R.id.company_name_id);
        ImageView imageView = view.findViewById(R.id.company_img_id);

        textView.setText(companyName[position]);
        imageView.setImageResource(companyImage[position]);

        RotateAnimation rotateAnimation = new RotateAnimation(

                0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(500);
        imageView.startAnimation(rotateAnimation);

        return view;
    }

    @Override
    public long getItemId(int position) {
        // The row id equals its position.
        return position;
    }
}
