/*
 * Menu click handler for saving. It calls saveOrShare(false) on the owner, turns an
 * OutOfMemoryError during rendering into a logged report and a toast, and always reports the click
 * as handled.
 */
package com.zalnonex.image;

import android.view.MenuItem;
import android.widget.Toast;

import cmn.Log2;

import com.appspot.swisscodemonkeys.resources.StringIds;

/**
 * 处理保存的菜单点击事件
 */
public final class SaveListener implements MenuItem.OnMenuItemClickListener {

    final ImageAction owner;

    public SaveListener(ImageAction imageAction) {
        this.owner = imageAction;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        try {
            owner.saveOrShare(false);
        } catch (OutOfMemoryError error) {
            Log2.report(error);
            Toast.makeText(this.owner.activity, StringIds.out_of_memory_toast, Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
