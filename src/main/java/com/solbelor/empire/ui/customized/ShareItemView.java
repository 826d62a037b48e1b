/*
 * Renders one entry of the share list with an icon, a title and a gold text. The constructor only
 * inflates the row and looks up its views. bind copies an item's icon, title and gold into them
 * and sets the row background from ImageCache on every call, so the drawable cached at that moment
 * is used.
 */
package com.solbelor.empire.ui.customized;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.share.ShareItem;

public final class ShareItemView extends RelativeLayout{

    private ImageView icon = null;
    private TextView titleView = null;
    private TextView goldView = null;
    private RelativeLayout layout = null;
    
    public ShareItemView(Context context) {
        super(context);
        
        LayoutInflater inflater = LayoutInflater.from(context);
        View linearLayout = inflater.inflate(R.layout.share_list_item, null);
        
        icon = (ImageView) linearLayout.findViewById(R.id.icon);
        titleView = (TextView) linearLayout.findViewById(R.id.title);        
        goldView = (TextView) linearLayout.findViewById(R.id.gold);  
        layout = (RelativeLayout) linearLayout.findViewById(R.id.layout);
       
        addView(linearLayout);
    }
    
    public final void bind(ShareItem item) {
        icon.setImageBitmap(item.icon);        
        titleView.setText(item.title);        
        goldView.setText(item.gold);
        // The background is set here rather than in the constructor, so each rebind picks up the
        // current ImageCache drawable.
        layout.setBackgroundDrawable(ImageCache.shareItemDrawable);  
    }
}
