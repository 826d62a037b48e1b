/*
 * Drives the market dialog's progress loop on the thread that built the dialog. Each message 123
 * redraws the bar and duration text. While the product is unfinished, the handler reposts the
 * message 50 ms later, so the display updates roughly twenty times a second until progress reaches
 * 100.
 */
package com.solbelor.empire.ui.dialog;

import android.os.Handler;
import android.os.Message;

final class MarketHandler extends Handler
{
    final MarketDialog dialog;

    MarketHandler(final MarketDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(final Message msg)
    {
        switch (msg.what)
        {
            case 123:
                dialog.refreshProgress();

                // 生产结束: 停止刷新进度条, 关闭对话框.
                if (dialog.product.progress >= 100)
                {
                    dialog.dismiss();
                }
                else
                {
                    dialog.handler.sendEmptyMessageDelayed(123, 50);
                }
                break;
        }
    }
}
