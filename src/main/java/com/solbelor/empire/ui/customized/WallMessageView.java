/*
 * Renders one wall message row with its author, date and content. The constructor inflates the row
 * and keeps its three text views. bind keeps the NewsItem and copies its leaver, content and date
 * fields into them, so rebinding a reused row replaces all three texts.
 */
package com.solbelor.empire.ui.customized;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelor.empire.halloween.R;
import com.solbelor.empire.social.news.NewsItem;

public final class WallMessageView extends RelativeLayout {

    private TextView leaverView = null;
    private TextView dateView = null;
    private TextView contentView = null;
    /**
     * The last bound item. Only bind sets it.
     */
    private NewsItem message;

    public WallMessageView(Context context) {
        super(context);
        
        LayoutInflater inflater = LayoutInflater.from(context);
        View linearLayout = inflater.inflate(R.layout.wall_msg_list_item, null);
        
        leaverView = (TextView) linearLayout.findViewById(R.id.message_leaver);
        dateView = (TextView) linearLayout.findViewById(R.id.message_date);
        contentView = (TextView) linearLayout.findViewById(R.id.message_content);

        addView(linearLayout);
    }
    
    public final void bind(NewsItem clanmsg) {
        this.message = clanmsg;
        this.leaverView.setText(message.leaver);
        this.contentView.setText(message.content);
        this.dateView.setText(message.date);
    }
}
