/*
 * Renders VideoListItem entries as rows with a truncated title, a network thumbnail, a duration
 * label and a relative publish time. getView reuses or inflates a row through inflateView, reuses
 * cached views through getViewHolder, and turns the item's date_added text into a phrase such as
 * "3 hours ago" through formatDate.
 */
package com.calrenix.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.util.Log;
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
import com.calrenix.app.json.VideoListItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoListAdapter extends ArrayAdapter<VideoListItem> {
    private final int layoutResId;
    private ImageLoader imageLoader;
    /**
     * Limit passed to StringUtil.truncate: 50 for the related_item_list layout and 100 for any
     * other layout, fixed at construction.
     */
    private int maxTitleLength;

    public VideoListAdapter(Context context, int layoutResId) {
        super(context, 0);
        this.layoutResId = layoutResId;
        imageLoader = VolleySingleton.getInstance().getImageLoader() ;
        maxTitleLength = (layoutResId == R.layout.related_item_list) ? 50 : 100;
    }

    private View inflateView(View convertView) {
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(layoutResId, null);
        }
        return convertView;
    }

    /**
     * Parses publishedAt as yyyy-MM-dd HH:mm:ss and returns its distance from now as localized
     * relative text. With a minimum resolution of 0 the span can go down to seconds; for example,
     * a value three hours before now gives "3 hours ago".
     */
    private String formatDate(String publishedAt) {
        SimpleDateFormat dateFormat;

        dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");

        // Starts at the current time, so a date that fails to parse is shown as an elapsed time of
        // about zero rather than as an error.
        Date createdDate = new Date();

        try {
            createdDate = dateFormat.parse(publishedAt);
        } catch (ParseException e) {
            Log.e("tag", e.getMessage());
        }

        Date nowDate = new Date();

        String timeAgo = DateUtils
                    .getRelativeTimeSpanString(createdDate.getTime(),
                            nowDate.getTime(),0L).toString();

        return timeAgo;
    }

    private VideoListViewHolder getViewHolder(View view) {
        VideoListViewHolder holder;
        Object tag = view.getTag();
        if(tag == null || !(tag instanceof VideoListViewHolder)) {
            // No holder attached yet: create a new one.
            holder = new VideoListViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.video_item_title);
            holder.imageView = (NetworkImageView) view.findViewById(R.id.video_item_image);
            holder.durationView = (TextView) view.findViewById(R.id.video_item_duration);
            holder.dateView = (TextView) view.findViewById(R.id.video_item_date_string);
            view.setTag(holder);
        } else {
            // Reuse the attached holder.
            holder = (VideoListViewHolder) tag;
        }
        return holder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The font is read from the app's assets on every call.
        Typeface face = Typeface.createFromAsset(getContext().getAssets(), "fonts/Economica-Bold.ttf");
        View view = inflateView(convertView);
        VideoListViewHolder holder = getViewHolder(view);

        VideoListItem item = getItem(position);

        final String title = String.format("%s", StringUtil.truncate(item.getTitle(), maxTitleLength));
        holder.titleView.setText(title);
        holder.imageView.setImageUrl(item.getImage(), imageLoader);
        // String.valueOf turns a null human_duration into the text "null".
        holder.durationView.setText(String.valueOf(item.getHuman_duration()));

        final String date = formatDate(item.getDate_added());
        holder.dateView.setText(date);
        //Set Typefaces
        holder.titleView.setTypeface(face);

        return view;
    }
}
