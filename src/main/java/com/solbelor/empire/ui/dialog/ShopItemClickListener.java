/*
 * Turns a tap in the building shop into a new map object built from the tapped BuildingData.
 * Outside the tutorial the object goes to placement by touch. In the tutorial it is placed at once
 * and the tutorial moves on. The dialog is dismissed on every path.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.tutorial.MapScroller;
import com.solbelor.empire.mapobject.BaseBuilding;
import com.solbelor.empire.mapobject.MapObjectFactory;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.TaskRunner;
import com.solbelor.empire.ui.handler.MainMenu;
import com.solbelor.empire.ui.hint.Tooltip;
import com.solbelor.empire.ui.hint.TouchController;
import com.solbelor.empire.ui.store.BuildingData;

final class ShopItemClickListener implements AdapterView.OnItemClickListener {
    final BuildingDialog dialog;
    
    ShopItemClickListener(BuildingDialog dialog) {
        this.dialog = dialog;
    }
    
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SoundEffects.playSound(SoundEffects.clickButton);
        // The position counts from the start of the page. For example, with a pageSize of 6, page
        // 2 and position 0 give index 6.
        int ix = dialog.pageSize * (dialog.pageIndicator.getCurrentPage() - 1) + position;
        BuildingData data = (BuildingData) dialog.items.get(ix);
        BaseBuilding obj = MapObjectFactory.createObjectOfType(data.type, data.id);

        // When the object cannot be built, the dialog closes and the return skips both placement
        // and the tutorial steps.
        if (!GameHelper.canBuild(obj)) {
            dialog.dismiss();
            return;
        }

        // Outside the tutorial, the object goes to the tooltip and touch selection. Otherwise it
        // is placed at once at the point the dialog was opened for.
        if (!GameState.inTutorial) {
            Tooltip.show(obj);
            // Selection starts only when MainMenu does not mark another dialog as shown.
            if (!MainMenu.dialogShown) {
                TouchController.beginSelection();
            }
        } else {
            MapObjectFactory.placeObject(obj.type, obj.typeIndex, dialog.placeX, dialog.placeY);
            MainMenu.updateTopButtons();
        }
        
        dialog.dismiss();
        
        // This runs after dismiss, so the tutorial stage is set up with the shop already closed.
        if (GameState.inTutorial) {
            // In the tutorial, mode 1 moves on to stage 2. Mode 5 switches to sub-mode 102 and then
            // checks tasks.
            if (MapScroller.mode == 1) {
                MapScroller.setupStage2();    
            } else if (MapScroller.mode == 5) {
                MapScroller.subMode = 102;
                MapScroller.setupSubMode();
                TaskRunner.checkTask();
            }
        }
    }
}
