/*
 * Background thread that fetches the item list from ItemManager, wraps the first one or two items
 * in ItemEntry objects, downloads an icon for each from its image URL, and publishes the list to
 * GameState.entries.
 */
package com.solbelor.empire;

import com.solbelor.promo.ItemEntry;
import com.solbelor.tracking.ItemManager;
import com.solbelor.empire.state.GameState;
import com.solbelor.service.api.model.Item;

import java.util.LinkedList;
import java.util.List;

final class ItemLoaderThread extends Thread {
  final LoadingActivity activity;

  ItemLoaderThread(final LoadingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    List<Item> items = ItemManager.getItems();
    List<ItemEntry> entries = new LinkedList();
    List<Item> tmpList = new LinkedList();
    if (items != null && items.size() > 0) {
      // keep at most the first two items
      if (items.size() < 2) {
        tmpList.add(items.get(0));
      } else {
        tmpList.add(items.get(0));
        tmpList.add(items.get(1));
      }
      if (tmpList.size() > 0) {
        for (Item item : tmpList) {
          ItemEntry entry = new ItemEntry();
          entry.info = item;
          entries.add(entry);
        }
        for (ItemEntry entry : entries) {
          // Downloads run one after another on this thread, so the list is published only after
          // every icon fetch has returned.
          entry.icon = LoadingActivity.downloadBitmap(entry.info.imageUrl);
        }
      }
    }
    // Assigned on every path: a null or empty item list publishes an empty list rather than null.
    GameState.entries = entries;
  }
}
