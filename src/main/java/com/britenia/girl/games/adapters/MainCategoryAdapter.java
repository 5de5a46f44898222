/*
 * Adapts main categories for a dropdown control. Only the dropdown rows are built here, from
 * main_category_item, with an optional icon and the name. The closed view uses ArrayAdapter's own
 * handling of the layout resource passed in.
 */
package com.britenia.girl.games.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.britenia.girl.games.R;
import com.britenia.girl.games.domain.MainCategory;

import java.util.List;

public class MainCategoryAdapter extends ArrayAdapter<MainCategory> {
    private Activity mContext;
    private int mLayout;
    private List<MainCategory> categories;
    private LayoutInflater mLayoutInflater;

    /**
     * resource goes to ArrayAdapter for the closed view. The inflater comes from the activity, so
     * rows use its theme.
     */
    public MainCategoryAdapter(@NonNull Activity context, int resource, @NonNull List<MainCategory> objects) {
        super(context, resource, objects);
        mContext = context;
        categories = objects;
        mLayout = resource;
        mLayoutInflater = mContext.getLayoutInflater();
    }

    @Override
    public View getDropDownView(int position, @Nullable View view, @NonNull ViewGroup parent) {
       // A recycled row is reused as it is; a new row is inflated only when none is offered.
       if( view == null){
           view = mLayoutInflater.inflate(R.layout.main_category_item, parent, false);
       }

       MainCategory mainCategory = categories.get(position);
       // A category without an icon starts no Glide load and leaves the image view unchanged.
       if (mainCategory.icon != null) {
           RequestOptions options = new RequestOptions();
           options.centerCrop();
           Glide.with(parent).load(mainCategory.icon).apply(options).into((ImageView) view.findViewById(R.id.mainCategoryIcon));
       }
       ((TextView) view.findViewById(R.id.mainCategoryName)).setText(mainCategory.nom);

       return view;
    }

}
