/*
 * Builds drawer rows from ChannelProgramme entries: an entry's section flag picks a section header
 * row and its home flag picks a normal row. getView inflates a fresh menu_item_list row on every
 * call, gets its view references through getViewHolder, switches the four layouts on or off and
 * sets the truncated title in the bundled bold font. setSelectedPosition records which row gets
 * the red background.
 */
package com.calrenix.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.calrenix.app.R;
import com.calrenix.app.StringUtil;
import com.calrenix.app.VolleySingleton;
import com.calrenix.app.json.ChannelProgramme;

/**
 * Binds ChannelProgramme entries to drawer rows, showing either a section row or a home row.
 */
public class MenuItemAdapter extends ArrayAdapter<ChannelProgramme> {
    /**
     * Index of the highlighted row; it is 0 until setSelectedPosition is called, so a home row at
     * position 0 is highlighted by default.
     */
    private int selectedPosition;
    private final int layoutResId;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;

    public MenuItemAdapter(Context context, int layoutResId) {
        super(context, 0);
        this.layoutResId = layoutResId;
        imageLoader = VolleySingleton.getInstance().getImageLoader() ;
        inflater = LayoutInflater.from(context);
    }

    private View inflateView(View convertView) {
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(layoutResId, null);
        }
        return convertView;
    }

    private MenuItemViewHolder getViewHolder(View view) {
        MenuItemViewHolder holder;
        Object tag = view.getTag();
        if(tag == null || !(tag instanceof MenuItemViewHolder)) {
            // No holder attached yet: create a new one.
            holder = new MenuItemViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.home_item_title);

            holder.homeLayout = (RelativeLayout)view.findViewById(R.id.homeLayout);
            holder.sectionTitleView = (TextView) view.findViewById(R.id.section_item_title);
            holder.contentLayout = (RelativeLayout)view.findViewById(R.id.contentLayout);
            holder.extraLayout = (RelativeLayout)view.findViewById(R.id.extraLayout);
            holder.sectionLayout = (RelativeLayout)view.findViewById(R.id.sectionLayout);
            view.setTag(holder);
        } else {
            // Reuse the attached holder.
            holder = (MenuItemViewHolder) tag;
        }
        return holder;
    }

    /**
     * Takes an Integer and unboxes it, so passing null throws a NullPointerException; getView
     * reads the value the next time it builds rows.
     */
    public void setSelectedPosition(Integer pos){
        this.selectedPosition = pos;
    }
   
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ChannelProgramme menuItem = getItem(position);

        // A new row is inflated on every call and convertView is not used, so inflateView always
        // receives a non-null view and returns it unchanged, and no earlier highlight or
        // visibility change carries over.
        View layout = inflater.inflate(R.layout.menu_item_list, null);

        View view = inflateView(layout);
        MenuItemViewHolder holder = getViewHolder(view);
        
        Typeface face = Typeface.createFromAsset(getContext().getAssets(), "fonts/Economica-Bold.ttf");

        String title = String.format("%s", StringUtil.truncate(menuItem.getTitle(), 75));
        // Section rows hide the content, extra and home layouts and show only the section title;
        // INVISIBLE keeps the hidden layouts' space in the row.
        if(menuItem.getSection()) {
            holder.contentLayout.setVisibility(View.INVISIBLE);
            holder.extraLayout.setVisibility(View.INVISIBLE);
            holder.homeLayout.setVisibility(View.INVISIBLE);
            holder.sectionLayout.setVisibility(View.VISIBLE);
            holder.sectionTitleView.setText(title);
            holder.sectionTitleView.setTypeface(face);
        } else if(menuItem.getHome()) {
            // Only a home row at the selected index gets the red background; other rows keep the
            // layout's default.
            if(position == selectedPosition){
                layout.setBackgroundColor(getContext().getResources().getColor(R.color.red));
            }

            holder.homeLayout.setVisibility(View.VISIBLE);
            holder.titleView.setText(title);
            holder.titleView.setTypeface(face);
        }

        // Rows with neither flag set are returned with the layout's default visibility and no
        // title.
        return view;
    }
}
