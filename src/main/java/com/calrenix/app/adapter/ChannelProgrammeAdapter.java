/*
 * Turns ChannelProgramme items into list rows that show a truncated title in a bundled bold font
 * and a cover image fetched over the network. getView reuses or inflates a row through
 * inflateView, gets the row's cached view references through getViewHolder, and then fills them
 * in. The shared Volley ImageLoader from VolleySingleton loads the image into the
 * NetworkImageView.
 */
package com.calrenix.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.calrenix.app.R;
import com.calrenix.app.StringUtil;
import com.calrenix.app.VolleySingleton;
import com.calrenix.app.json.ChannelProgramme;

public class ChannelProgrammeAdapter extends ArrayAdapter<ChannelProgramme> {
    private final int layoutResId;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;

    public ChannelProgrammeAdapter(Context context, int layoutResId) {
        // Resource 0 is passed because getView is overridden and builds rows from layoutResId
        // itself.
        super(context, 0);
        this.layoutResId = layoutResId;
        imageLoader = VolleySingleton.getInstance().getImageLoader() ;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Inflates layoutResId only when the list supplies no recycled row; otherwise the recycled row
     * is returned as it is.
     */
    private View inflateView(View convertView) {
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(layoutResId, null);
        }
        return convertView;
    }

    /**
     * The holder is stored as the row's tag, so findViewById runs once per inflated row and
     * recycled rows reuse the same references.
     */
    private ChannelProgrammeViewHolder getViewHolder(View view) {
        ChannelProgrammeViewHolder holder;
        Object tag = view.getTag();
        if(tag == null || !(tag instanceof ChannelProgrammeViewHolder)) {
            // No holder attached yet: create a new one.
            holder = new ChannelProgrammeViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.item_title);
            holder.imageView = (NetworkImageView)view.findViewById(R.id.item_image);
            view.setTag(holder);
        } else {
            // Reuse the attached holder.
            holder = (ChannelProgrammeViewHolder) tag;
        }
        return holder;
    }
   
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ChannelProgramme channelProgramme = getItem(position);

        View view = inflateView(convertView);
        ChannelProgrammeViewHolder holder = getViewHolder(view);
        
        Typeface face = Typeface.createFromAsset(getContext().getAssets(), "fonts/Economica-Bold.ttf");

        String title = String.format("%s", StringUtil.truncate(channelProgramme.getTitle(), 75));
        holder.titleView.setText(title);
        
        // The cover_url string resource is used as a format pattern, with the programme id filled
        // into its placeholder.
        String imageUrl = String.format(getContext().getString(R.string.cover_url), channelProgramme.getId());
        holder.imageView.setImageUrl(imageUrl,imageLoader);
        
        //Set Typefaces
        holder.titleView.setTypeface(face);

        return view;
    }
}
