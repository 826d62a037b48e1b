/*
 * Dialog that lists the device contacts. show puts it on screen with a progress spinner and starts
 * a ContactsQueryThread. That thread fills contactsCursor and signals ImportContactsHandler, which
 * attaches a ContactsCursorAdapter to contactsList and hides the spinner. Dismissing closes the
 * cursor through ImportContactsDismissListener. The package-private fields are the state these
 * helpers share.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;

public final class ImportContactsDialog extends Dialog
{
    // 控件
    private ImageView        closeButton;
    private View             rootLayout;
    ListView                 contactsList;

    // 进度条
    ProgressDialog           progressDialog;

    // 联系人
    Cursor                   contactsCursor;

    // 跨线程通信前端
    Handler                  handler = new ImportContactsHandler(this);

    Context                  context;

    public ImportContactsDialog(final Context context)
    {
        super(context, R.style.customized_dialog);
        setContentView(R.layout.import_contacts_dialog);

        contactsList = (ListView) findViewById(R.id.contacts_list);

        // The spinner is created once here and reused by every call to show.
        progressDialog = new ProgressDialog(getContext());

        rootLayout = findViewById(R.id.layout_root);
        closeButton = (ImageView) findViewById(R.id.close_button);

        closeButton.setOnClickListener(new ImportContactsCloseListener(this));
        setOnDismissListener(new ImportContactsDismissListener(this));

        this.context = context;
    }

    @Override
    public final void show()
    {
        // The dialog is shown before the skin, spinner and query are set up, and each call to show
        // starts a fresh query thread.
        super.show();

        // 更新界面皮肤
        rootLayout.setBackgroundDrawable(ImageCache.giftBgDrawable);

        // 显示进度条
        progressDialog.show();

        // 在线程中载入联系人列表
        new ContactsQueryThread(this).start();
    }
}
